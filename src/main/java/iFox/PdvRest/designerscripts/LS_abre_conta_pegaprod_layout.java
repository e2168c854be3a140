/*
 * Sets the library scale rate to 0.3, then passes the whole view map to scaleAll; width, height
 * and scale are never read.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_abre_conta_pegaprod_layout {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

	}
}
