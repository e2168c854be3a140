/*
 * Scales every view at rate 0.3, then pins label1 to the top and places listview_conta right below
 * it, filling the rest of the height.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mapa_mesa_deitado {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
		//listview
		views.get("listview_conta").vw.setHeight((int) (1d * height - views.get("label1").vw.getHeight()));
		
		views.get("label1").vw.setTop(0);
		// Uses label1's top after it was set to 0 above.
		views.get("listview_conta").vw.setTop((int) (views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()));

    }

}
