// Stand-in for the B4A runtime's ActivityWrapper: loads a layout into the activity, binds its views and runs its designer script.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public class ActivityWrapper {
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}

	// This stub inflates the Android layout resource named after the lower-cased layout name
	// before running the compiled designer script, whereas B4A reads the designer's .bal file from
	// the app's assets.
	public void LoadLayout(String name, BA ba) throws Exception {
		String file = name.toLowerCase(BA.cul);
		String pkg = ba.context.getPackageName();
		int id = ba.context.getResources().getIdentifier(file, "layout", pkg);
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		View root = LayoutInflater.from(ba.context).inflate(id, ba.vg, false);
		ba.vg.addView(root, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		bind(root, ba, views);
		float scale = BALayout.getDeviceScale();
		LayoutBuilder.setScreen(getWidth(), getHeight(), scale);
		Class.forName(pkg + ".designerscripts.LS_" + file)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, getWidth(), getHeight(), scale);
	}

	/** Binds each named view to the module's field _name (creating the wrapper if the field is empty) and wires its events. */
	private void bind(View v, BA ba, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		if (v.getId() != View.NO_ID && v != ba.vg) {
			String name = ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			Object module = ba.activity;
			Field f = null;
			try {
				f = module.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				// views that only have event subs have no field
			}
			Object value = f == null ? null : f.get(module);
			if (value == null && f != null && ViewWrapper.class.isAssignableFrom(f.getType())) {
				value = f.getType().getDeclaredConstructor().newInstance();
				f.set(module, value);
			}
			ViewWrapper w;
			if (value instanceof ViewWrapper) {
				w = (ViewWrapper) value;
			} else {
				w = new ViewWrapper();
				if (value != null)
					value.getClass().getMethod("_designercreateview", ViewWrapper.class).invoke(value, w);
			}
			w.setObject(v);
			w.wire(ba, name);
			views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba, views);
	}
}
