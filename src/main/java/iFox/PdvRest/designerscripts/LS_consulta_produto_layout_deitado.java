/*
 * After scaling, puts two lists side by side below their header labels, 40 and 60 percent of the
 * width, and pins the back button and an image to the bottom edge. The lists take their tops from
 * the headers' scaled positions. The headers then copy the lists' left and width, so the lists
 * must be placed first. Every named key must be in the map, or get returns null and the call
 * throws.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_consulta_produto_layout_deitado {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("listview_setores").vw.setLeft(0);
		// The height is the screen height minus the header and the back button: height 600, header
		// 40 and button 60 give 500.
		views.get("listview_setores").vw.setHeight((int)((height * 1.0) - views.get("label3").vw.getHeight() - views.get("btn_voltar").vw.getHeight()));
		views.get("listview_setores").vw.setTop(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight());
		// With width 800 this list is 320 wide, and the product list starts at x 320 and is 480
		// wide.
		views.get("listview_setores").vw.setWidth((int)(0.4 * width));

		views.get("listview_produtos").vw.setLeft(views.get("listview_setores").vw.getLeft() + views.get("listview_setores").vw.getWidth());
		views.get("listview_produtos").vw.setHeight((int)((height * 1.0) - views.get("label4").vw.getHeight() - views.get("btn_voltar").vw.getHeight()));
		views.get("listview_produtos").vw.setTop(views.get("label4").vw.getTop() + views.get("label4").vw.getHeight());
		views.get("listview_produtos").vw.setWidth((int)(0.6 * width));
		
		views.get("label3").vw.setLeft(0);
		views.get("label3").vw.setWidth(views.get("listview_setores").vw.getWidth());
		
		views.get("label4").vw.setLeft(views.get("listview_produtos").vw.getLeft());
		views.get("label4").vw.setWidth(views.get("listview_produtos").vw.getWidth());
		
		
		views.get("btn_voltar").vw.setWidth((int)(1 * width));
		views.get("btn_voltar").vw.setTop((int)((height * 1.0) - views.get("btn_voltar").vw.getHeight()));
		views.get("imageview1").vw.setTop((int)((height * 1.0) - views.get("imageview1").vw.getHeight()));		

	}
}
