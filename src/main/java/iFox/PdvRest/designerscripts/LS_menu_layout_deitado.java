/*
 * Scales every view at rate 0.3, then lays out a menu. Its first two rows each hold two half-width
 * buttons side by side, and each later row holds one full-width button. Each icon shares its
 * button's top and sits 2% of the width in from its column's left edge. Rows are chained, each top
 * derived from the row above plus a 3*scale gap, so statement order matters.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu_layout_deitado {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		// scaleAll uses the rate set on the previous line, so that call comes first.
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
		// The right column starts at half the width; for width 800 both columns are 400 wide, the
		// second at left 400.
		views.get("btn_abre_bar").vw.setWidth((int) ((0.5d) * width));
		views.get("btn_abre_bar").vw.setTop((int) ((0.02d) * height));
				//icon:
				views.get("img_abre_bar").vw.setLeft((int) ((0.52d) * width));
				views.get("img_abre_bar").vw.setTop((int) ((0.02d) * height));
				
		//conta:
				views.get("btn_conta").vw.setLeft((int) ((0d) * width));
				views.get("btn_conta").vw.setWidth((int) ((0.5d) * width));
				// The gap is 3*scale: with height 500 the first row sits at 10; if it is 80 tall
				// and scale is 2, this row starts at 96.
				views.get("btn_conta").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 3d * scale));
						//icon::
						views.get("img_conta").vw.setLeft((int) ((0.02d) * width));
						views.get("img_conta").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 3d * scale));
						
		//bar:
				views.get("btn_bar").vw.setLeft((int) ((0.5d) * width));
				views.get("btn_bar").vw.setWidth((int) ((0.5d) * width));
				// Takes its top from btn_abre_mesa just like btn_conta, so the two cells of the
				// second row share a top.
				views.get("btn_bar").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 3d * scale));
						//icon::
						views.get("img_bar").vw.setLeft((int) ((0.52d) * width));
						views.get("img_bar").vw.setTop((int) (views.get("btn_abre_mesa").vw.getTop() + views.get("btn_abre_mesa").vw.getHeight() + 3d * scale));
						
		//consulta:
				views.get("btn_consulta").vw.setLeft((int) ((0d) * width));
				views.get("btn_consulta").vw.setWidth((int) ((1d) * width));
				// Only btn_conta's height drives this row, so btn_bar's height has no effect on
				// the rows below.
				views.get("btn_consulta").vw.setTop((int) (views.get("btn_conta").vw.getTop() + views.get("btn_conta").vw.getHeight() + 3d * scale));
						//icon:
						views.get("img_consulta").vw.setLeft((int) ((0.02d) * width));
						views.get("img_consulta").vw.setTop((int) (views.get("btn_conta").vw.getTop() + views.get("btn_conta").vw.getHeight() + 3d * scale));
		//mapa:
				views.get("btn_mapa").vw.setLeft((int) ((0d) * width));
				views.get("btn_mapa").vw.setWidth((int) ((1d) * width));
				views.get("btn_mapa").vw.setTop((int) (views.get("btn_consulta").vw.getTop() + views.get("btn_consulta").vw.getHeight() + 3d * scale));
						//icon::
						views.get("img_mapa").vw.setLeft((int) ((0.02d) * width));
						views.get("img_mapa").vw.setTop((int) (views.get("btn_consulta").vw.getTop() + views.get("btn_consulta").vw.getHeight() + 3d * scale));
						
		//download:
				views.get("btn_download").vw.setLeft((int) ((0d) * width));
				views.get("btn_download").vw.setWidth((int) ((1d) * width));
				// Follows btn_mapa, which must therefore be placed first.
				views.get("btn_download").vw.setTop((int) (views.get("btn_mapa").vw.getTop() + views.get("btn_mapa").vw.getHeight() + 3d * scale));
						//icon:
						views.get("img_download").vw.setLeft((int) ((0.02d) * width));
						views.get("img_download").vw.setTop((int) (views.get("btn_mapa").vw.getTop() + views.get("btn_mapa").vw.getHeight() + 3d * scale));
		//voltar:
				views.get("btn_voltar").vw.setLeft((int) ((0d) * width));
				views.get("btn_voltar").vw.setWidth((int) ((1d) * width));
				// The chain is not bounded by height, so tall rows can push btn_voltar off the
				// bottom.
				views.get("btn_voltar").vw.setTop((int) (views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 3d * scale));
						//icon:
						views.get("img_voltar").vw.setLeft((int) ((0.02d) * width));
						views.get("img_voltar").vw.setTop((int) (views.get("btn_download").vw.getTop() + views.get("btn_download").vw.getHeight() + 3d * scale));

    }

}
