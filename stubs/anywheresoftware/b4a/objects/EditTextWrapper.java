// Stand-in for the B4A runtime's EditTextWrapper: a text field that raises EnterPressed.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper<EditText> {
	@Override
	public void wire(final BA ba, final String name) {
		super.wire(ba, name);
		if (ba.subExists(name + "_enterpressed"))
			getObject().setOnEditorActionListener((v, actionId, event) -> {
				ba.raiseEvent(this, name + "_enterpressed");
				return true;
			});
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setSelectionStart(int position) {
		getObject().setSelection(Math.min(position, getObject().length()));
	}
}
