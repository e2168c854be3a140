/*
 * After scaling, stacks three full-width buttons down the screen, each with an icon inset by 2
 * percent of the width, and puts a progress bar below the second button. The gaps of 10 and 20 are
 * multiplied by scale, so spacing follows that argument. Each top after the first depends on the
 * button above it, which fixes the order of the statements.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_download_layout {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("btn_db").vw.setLeft((int)(0.00 * width));
		views.get("btn_db").vw.setWidth((int)(1 * width));
		views.get("btn_db").vw.setTop((int)(0.02 * height));		
		
		views.get("img_db").vw.setLeft((int)(0.02 * width));
		views.get("img_db").vw.setTop((int)(0.02 * height));
		
		views.get("btn_download").vw.setLeft((int)(0.00 * width));
		views.get("btn_download").vw.setWidth((int)(1 * width));
		// With btn_db at top 20 and height 60, and scale 2, this button and its icon go to top
		// 100.
		views.get("btn_download").vw.setTop((int)(views.get("btn_db").vw.getTop() + views.get("btn_db").vw.getHeight() + 10.0 * scale));
		
		views.get("img_download").vw.setLeft((int)(0.02 * width));
		views.get("img_download").vw.setTop((int)(views.get("btn_db").vw.getTop() + views.get("btn_db").vw.getHeight() + 10.0 * scale));
		
		views.get("btn_voltar").vw.setLeft((int)(0.00 * width));
		views.get("btn_voltar").vw.setWidth((int)(1 * width));
		views.get("btn_voltar").vw.setTop((int)(views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 10.0 * scale));
		
		views.get("img_voltar").vw.setLeft((int)(0.02 * width));
		views.get("img_voltar").vw.setTop((int)(views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 10.0 * scale));

		views.get("progressbar").vw.setLeft((int)(0.00 * width));
		views.get("progressbar").vw.setWidth((int)(1 * width));
		views.get("progressbar").vw.setTop((int)(views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 20.0 * scale));
		// The bar height is fixed at 30 times scale and replaces whatever height scaling gave it.
		views.get("progressbar").vw.setHeight((int)(30.0 * scale));
		
	}
}
