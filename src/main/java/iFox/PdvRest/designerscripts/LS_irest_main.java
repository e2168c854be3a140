/*
 * After scaling, centres the start button and its image on the screen and draws a full-width line
 * at 85 percent of the height, with a logo at its right end. The exit button and its image rest on
 * top of the line at the right. Their placement reads the line's top, so the line is placed first.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_irest_main {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// Centring subtracts half the scaled width: width 800 and a button 200 wide give left 300,
		// and the int division drops an odd pixel.
		views.get("btn_iniciar").vw.setLeft((int)((width * 0.5) - (views.get("btn_iniciar").vw.getWidth() / 2)));
		views.get("btn_iniciar").vw.setTop((int)((height * 0.5) - (views.get("btn_iniciar").vw.getHeight() / 2)));		
		
		views.get("img_start").vw.setLeft((int)((width * 0.5) - (views.get("img_start").vw.getWidth() / 2)));
		views.get("img_start").vw.setTop((int)((height * 0.5) - (views.get("img_start").vw.getHeight() / 2)));
		
		views.get("linha_logo").vw.setWidth((int)(1.0 * width));
		views.get("linha_logo").vw.setTop((int)(0.85 * height));
		
		views.get("img_logo").vw.setLeft((int)(1 * width - views.get("img_logo").vw.getWidth()));
		views.get("img_logo").vw.setTop((int)(0.85 * height));				

		views.get("btn_sair").vw.setLeft((int)(1.0 * width - views.get("btn_sair").vw.getWidth()));
		views.get("btn_sair").vw.setTop(views.get("linha_logo").vw.getTop() -  views.get("btn_sair").vw.getHeight());

		views.get("img_sair").vw.setLeft((int)(views.get("btn_sair").vw.getLeft() + 30.0 * scale - views.get("img_sair").vw.getWidth()));
		views.get("img_sair").vw.setTop(views.get("linha_logo").vw.getTop() - views.get("img_sair").vw.getHeight());
	}
}
