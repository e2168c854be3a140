/*
 * Scales every view at rate 0.3, then stacks label1 at the top and listview_conta under it, with
 * btn_voltar and imageview1 anchored to the bottom edge at left 0.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_mapa_mesa_pe {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
		
		//botão voltar
		views.get("btn_voltar").vw.setTop((int) (1d*height - views.get("btn_voltar").vw.getHeight()));
		
		//imagem mapa
		views.get("imageview1").vw.setTop((int) (1d*height - views.get("imageview1").vw.getHeight()));
		views.get("imageview1").vw.setLeft(0);
		
		views.get("btn_voltar").vw.setLeft(0);
		views.get("btn_voltar").vw.setWidth((int) (1d * width));
		
		views.get("label1").vw.setLeft(0);
		views.get("label1").vw.setWidth((int) (1d * width));
		views.get("label1").vw.setTop(0);
		
		views.get("listview_conta").vw.setLeft(0);
		views.get("listview_conta").vw.setWidth((int) (1d * width));
		// Must stay after label1's top is set to 0 just above.
		views.get("listview_conta").vw.setTop((int)(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()));
		// This is the height left after the button, the label and a 5*scale gap: height 800,
		// button 60, label 40 and scale 2 give 690.
		views.get("listview_conta").vw.setHeight((int) (1d * height - views.get("btn_voltar").vw.getHeight() - views.get("label1").vw.getHeight() - 5d * scale));

    }

}
