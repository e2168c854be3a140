/*
 * After scaling, centres the start button and its image horizontally at 30 percent of the height
 * and runs a full-width line at 75 percent, with a logo at its right end. The exit button, its
 * image and the server label sit just above the line. Their tops subtract their own heights from
 * the line's top, so the line must be placed first.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_irest_main_pe {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		views.get("btn_iniciar").vw.setLeft((int)((0.5 * width) - (views.get("btn_iniciar").vw.getWidth() / 2)));
		views.get("btn_iniciar").vw.setTop((int)(0.3 * height - (views.get("btn_iniciar").vw.getHeight() / 2)));		
	
		views.get("img_start").vw.setLeft((int)((0.5 * width) - (views.get("img_start").vw.getWidth() / 2)));
		views.get("img_start").vw.setTop((int)(0.3 * height - (views.get("img_start").vw.getHeight() / 2)));
			
		views.get("linha_logo").vw.setWidth((int) (1.0 * width));
		views.get("linha_logo").vw.setTop((int) (0.75 * height));
		
		views.get("img_logo").vw.setLeft((int)(1 * width - views.get("img_logo").vw.getWidth()));
		views.get("img_logo").vw.setTop((int) (0.75 * height));
			
		views.get("btn_sair").vw.setLeft((int)(1 * width - views.get("btn_sair").vw.getWidth()));
		views.get("btn_sair").vw.setTop(views.get("linha_logo").vw.getTop() -  views.get("btn_sair").vw.getHeight());
		
		// With the button at left 600, scale 1.5 and an image 30 wide, the image's left is 600 +
		// 15 - 30 = 585.
		views.get("img_sair").vw.setLeft((int)(views.get("btn_sair").vw.getLeft() + 10.0 * scale - views.get("img_sair").vw.getWidth()));
		views.get("img_sair").vw.setTop(views.get("linha_logo").vw.getTop() - views.get("img_sair").vw.getHeight());

		views.get("lbl_ipserver").vw.setTop(views.get("linha_logo").vw.getTop() -  views.get("lbl_ipserver").vw.getHeight());
		views.get("lbl_ipserver").vw.setLeft((int)(10.0 * scale));
	}
}
