/*
 * Applies only LayoutBuilder's uniform scaling at rate 0.3 to every view, without setting any
 * view's size or position explicitly.
 */
package iFox.PdvRest.designerscripts;

public class LS_searchtemplate {
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {		
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	
	}
}
