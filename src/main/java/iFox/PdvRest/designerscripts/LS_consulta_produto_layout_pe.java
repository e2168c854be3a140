/*
 * After scaling, stacks a header, the sector list, a second header and the product list from the
 * top, with each list 40 percent of the height. The back button and an image are pinned to the
 * bottom edge. Each later top is the previous view's top plus its height, so these statements must
 * keep their order.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_consulta_produto_layout_pe {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("label3").vw.setTop(0);
		views.get("label3").vw.setWidth((int)(1 * width));
		
		views.get("listview_setores").vw.setLeft(0);
		views.get("listview_setores").vw.setWidth((int)(1 * width));
		// With height 1000 each list is 400 tall, and with a 50-pixel header the first list spans
		// y 50 to 450.
		views.get("listview_setores").vw.setHeight((int)(0.4 * height));
		views.get("listview_setores").vw.setTop(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight());
		
		views.get("label4").vw.setWidth((int)(1 * width));
		views.get("label4").vw.setTop(views.get("listview_setores").vw.getTop() + views.get("listview_setores").vw.getHeight());
		
		views.get("listview_produtos").vw.setTop(views.get("label4").vw.getTop() + views.get("label4").vw.getHeight());		
		views.get("listview_produtos").vw.setLeft(0);
		views.get("listview_produtos").vw.setWidth((int)(1 * width));
		views.get("listview_produtos").vw.setHeight((int)(0.4 * height));
		
		views.get("btn_voltar").vw.setTop((int)((height * 1.0) - views.get("btn_voltar").vw.getHeight()));
		views.get("btn_voltar").vw.setWidth((int)(1 * width));
		views.get("imageview1").vw.setTop((int)((height * 1.0) - views.get("imageview1").vw.getHeight()));
	}
}
