// Stand-in for the B4A runtime's ListViewWrapper: one- and two-line items, each with a return value.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<>();
	private SingleLineLayout single;
	private TwoLinesLayout two;

	public static class SingleLineLayout {
		public LabelWrapper Label;
	}

	public static class TwoLinesLayout {
		public LabelWrapper Label;
		public LabelWrapper SecondLabel;
	}

	private LabelWrapper template() {
		LabelWrapper l = new LabelWrapper();
		l.setObject(new TextView(getObject().getContext()));
		return l;
	}

	@Override
	public void setObject(ListView view) {
		super.setObject(view);
		single = new SingleLineLayout();
		single.Label = template();
		two = new TwoLinesLayout();
		two.Label = template();
		two.SecondLabel = template();
		view.setAdapter(new Adapter());
	}

	@Override
	public void wire(final BA ba, final String name) {
		super.wire(ba, name);
		if (ba.subExists(name + "_itemclick"))
			getObject().setOnItemClickListener((p, v, position, id) -> ba.raiseEvent(this, name + "_itemclick", position, items.get(position)[2]));
		if (ba.subExists(name + "_itemlongclick"))
			getObject().setOnItemLongClickListener((p, v, position, id) -> {
				ba.raiseEvent(this, name + "_itemlongclick", position, items.get(position)[2]);
				return true;
			});
	}

	public SingleLineLayout getSingleLineLayout() {
		return single;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return two;
	}

	private void add(CharSequence first, CharSequence second, Object value) {
		items.add(new Object[] {first, second, value});
		((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void AddSingleLine(CharSequence text) {
		add(text, null, text);
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(text, null, value);
	}

	public void AddTwoLines(CharSequence first, CharSequence second) {
		add(first, second, first);
	}

	public void AddTwoLines2(CharSequence first, CharSequence second, Object value) {
		add(first, second, value);
	}

	public void Clear() {
		items.clear();
		((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return items.get(index)[2];
	}

	public int getSize() {
		return items.size();
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}

	private static TextView styled(TextView like, CharSequence text) {
		TextView t = new TextView(like.getContext());
		t.setTextSize(TypedValue.COMPLEX_UNIT_PX, like.getTextSize());
		t.setTextColor(like.getTextColors());
		t.setTypeface(like.getTypeface());
		t.setText(text);
		return t;
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[2];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			if (item[1] == null)
				return styled(single.Label.getObject(), (CharSequence) item[0]);
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			row.addView(styled(two.Label.getObject(), (CharSequence) item[0]));
			row.addView(styled(two.SecondLabel.getObject(), (CharSequence) item[1]));
			return row;
		}
	}
}
