// Stand-in for the B4A runtime's LayoutBuilder: the helpers that the compiled designer scripts call.
package anywheresoftware.b4a.keywords;

import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;
	private static float density = 1;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScreen(int w, int h, float scale) {
		width = w;
		height = h;
		density = scale;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view by how much this screen's diagonal differs from the designer's 320 x 480 reference, damped by the scale rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double diagonal = Math.sqrt((double) width * width + (double) height * height) / density / Math.sqrt(320 * 320 + 480 * 480);
		double factor = 1 + scaleRate * (diagonal - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> v = a.vw;
			v.setLeft((int) (v.getLeft() * factor));
			v.setTop((int) (v.getTop() * factor));
			v.setWidth((int) (v.getWidth() * factor));
			v.setHeight((int) (v.getHeight() * factor));
			if (v.getObject() instanceof TextView)
				((TextView) v.getObject()).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v.getObject()).getTextSize() * factor));
		}
	}
}
