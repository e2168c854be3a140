/*
 * Scales every view at rate 0.3, then builds a two-column menu grid: two rows of half-width button
 * pairs followed by four full-width rows. Each icon sits at its button's top with a 2% inset from
 * the column edge. Each row's top is the bottom of the row above plus a 5*scale gap, so the
 * statements must keep their order.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_layout_pe {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// The rate is set before scaleAll so that scaling uses 0.3.
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
		//abre mesa:
		views.get("btn_abre_mesa").vw.setLeft((int) ((0d) * width));
		views.get("btn_abre_mesa").vw.setWidth((int) ((0.5d) * width));
		views.get("btn_abre_mesa").vw.setTop((int) ((0.02d) * height));
				//icon:
				views.get("img_abre_mesa").vw.setLeft((int) ((0.02d) * width));
				views.get("img_abre_mesa").vw.setTop((int) ((0.02d) * height));
				
		//abre bar:
		views.get("btn_abre_bar").vw.setLeft((int) ((0.5d) * width));
		// Half-width cells: width 720 gives two 360-wide buttons at left 0 and 360.
		views.get("btn_abre_bar").vw.setWidth((int) ((0.5d) * width));
		views.get("btn_abre_bar").vw.setTop((int) ((0.02d) * height));
				//icon:
				views.get("img_abre_bar").vw.setLeft((int) ((0.52d) * width));
				views.get("img_abre_bar").vw.setTop((int) ((0.02d) * height));
				
		//conta:
				views.get("btn_conta").vw.setLeft((int) ((0d) * width));
				views.get("btn_conta").vw.setWidth((int) ((0.5d) * width));
				// With height 600 the first row is at 12; a 90-tall row and scale 1.5 put this row
				// at 12+90+7.5, truncated to 109.
				views.get("btn_conta").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 5d * scale));
						//icon::
						views.get("img_conta").vw.setLeft((int) ((0.02d) * width));
						views.get("img_conta").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 5d * scale));
						
		//bar:
				views.get("btn_bar").vw.setLeft((int) ((0.5d) * width));
				views.get("btn_bar").vw.setWidth((int) ((0.5d) * width));
				// Shares btn_conta's formula, so both second-row cells start at the same top.
				views.get("btn_bar").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 5d * scale));
						//icon::
						views.get("img_bar").vw.setLeft((int) ((0.52d) * width));
						views.get("img_bar").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 5d * scale));
						
		//consulta:
				views.get("btn_consulta").vw.setLeft((int) ((0d) * width));
				views.get("btn_consulta").vw.setWidth((int) ((1d) * width));
				// Only btn_conta's height counts here, so btn_bar's height does not move the rows
				// below.
				views.get("btn_consulta").vw.setTop((int) (views.get("btn_conta").vw.getTop() + views.get("btn_conta").vw.getHeight() + 5d * scale));
						//icon:
						views.get("img_consulta").vw.setLeft((int) ((0.02d) * width));
						views.get("img_consulta").vw.setTop((int) (views.get("btn_conta").vw.getTop() + views.get("btn_conta").vw.getHeight() + 5d * scale));
		//mapa:
				views.get("btn_mapa").vw.setLeft((int) ((0d) * width));
				views.get("btn_mapa").vw.setWidth((int) ((1d) * width));
				views.get("btn_mapa").vw.setTop((int) (views.get("btn_consulta").vw.getTop() + views.get("btn_consulta").vw.getHeight() + 5d * scale));
						//icon:
						views.get("img_mapa").vw.setLeft((int) ((0.02d) * width));
						// Icon tops recompute the button formula instead of reading the button, so
						// any change must be made in both.
						views.get("img_mapa").vw.setTop((int) (views.get("btn_consulta").vw.getTop() + views.get("btn_consulta").vw.getHeight() + 5d * scale));
						
		//download:
				views.get("btn_download").vw.setLeft((int) ((0d) * width));
				views.get("btn_download").vw.setWidth((int) ((1d) * width));
				// btn_download takes its top from btn_mapa's position.
				views.get("btn_download").vw.setTop((int) (views.get("btn_mapa").vw.getTop() + views.get("btn_mapa").vw.getHeight() + 5d * scale));
						//icon:
						views.get("img_download").vw.setLeft((int) ((0.02d) * width));
						views.get("img_download").vw.setTop((int) (views.get("btn_mapa").vw.getTop() + views.get("btn_mapa").vw.getHeight() + 5d * scale));
		//voltar:
				views.get("btn_voltar").vw.setLeft((int) ((0d) * width));
				views.get("btn_voltar").vw.setWidth((int) ((1d) * width));
				// No step clamps the chain to height, so large buttons can push btn_voltar below
				// the visible area.
				views.get("btn_voltar").vw.setTop((int) (views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 5d * scale));
						//icon:
						views.get("img_voltar").vw.setLeft((int) ((0.02d) * width));
						views.get("img_voltar").vw.setTop((int) (views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 5d * scale));

    }

}
