/*
 * Scales every view at rate 0.3, then stacks five full-width buttons down the screen. Each button
 * has an icon placed 2% of the width in from the left, at the same top as its button. Each button
 * after the first is positioned from the one above it, so the statements must run in this order.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_layout {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate must be set before scaleAll, which resizes all views using it.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
		//abre mesa:
		views.get("btn_abre_mesa").vw.setLeft((int) ((0d) * width));
		views.get("btn_abre_mesa").vw.setWidth((int) ((1d) * width));
		views.get("btn_abre_mesa").vw.setTop((int) ((0.02d) * height));
				//icon:
				views.get("img_abre_mesa").vw.setLeft((int) ((0.02d) * width));
				views.get("img_abre_mesa").vw.setTop((int) ((0.02d) * height));
		//conta:
				views.get("btn_conta").vw.setLeft((int) ((0d) * width));
				views.get("btn_conta").vw.setWidth((int) ((1d) * width));
				// Top is the previous button's bottom plus a 10*scale gap: with height 1000,
				// btn_abre_mesa at 20 and 100 tall, and scale 1.5, btn_conta starts at 135.
				views.get("btn_conta").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 10d * scale));
						//icon::
						views.get("img_conta").vw.setLeft((int) ((0.02d) * width));
						// Icon tops repeat the button's formula rather than reading the button's
						// top, so both must change together.
						views.get("img_conta").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 10d * scale));
		//consulta:
				views.get("btn_consulta").vw.setLeft((int) ((0d) * width));
				views.get("btn_consulta").vw.setWidth((int) ((1d) * width));
				views.get("btn_consulta").vw.setTop((int) (views.get("btn_conta").vw.getTop() + views.get("btn_conta").vw.getHeight() + 10d * scale));
						//icon:
						views.get("img_consulta").vw.setLeft((int) ((0.02d) * width));
						views.get("img_consulta").vw.setTop((int) (views.get("btn_conta").vw.getTop() + views.get("btn_conta").vw.getHeight() + 10d * scale));
		//download:
				views.get("btn_download").vw.setLeft((int) ((0d) * width));
				views.get("btn_download").vw.setWidth((int) ((1d) * width));
				views.get("btn_download").vw.setTop((int) (views.get("btn_consulta").vw.getTop() + views.get("btn_consulta").vw.getHeight() + 10d * scale));
						//icon:
						views.get("img_download").vw.setLeft((int) ((0.02d) * width));
						views.get("img_download").vw.setTop((int) (views.get("btn_consulta").vw.getTop() + views.get("btn_consulta").vw.getHeight() + 10d * scale));
		//voltar:
				views.get("btn_voltar").vw.setLeft((int) ((0d) * width));
				views.get("btn_voltar").vw.setWidth((int) ((1d) * width));
				// Nothing limits the chain to the screen height, so tall buttons can push
				// btn_voltar past the bottom.
				views.get("btn_voltar").vw.setTop((int) (views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 10d * scale));
						//icon:
						views.get("img_voltar").vw.setLeft((int) ((0.02d) * width));
						views.get("img_voltar").vw.setTop((int) (views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 10d * scale));

    }

}
