/*
 * After scaling, pins the back button and an image to the bottom, stacks the name label, attendant
 * label, header and list from the top, and places the summary labels and a print button under the
 * list. The list height is the screen height minus every other stacked height, both summary rows
 * and the back button. The later tops read the list's new top and height, so those must be set
 * first.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_emite_conta_layout_pe {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		// The back button and its image are pinned to the bottom edge.
		views.get("btn_voltar").vw.setTop((int)((height * 1.0) - views.get("btn_voltar").vw.getHeight()));
		views.get("imageview1").vw.setTop((int)((height * 1.0) - views.get("imageview1").vw.getHeight()));
		
		views.get("imageview1").vw.setLeft(0);
		views.get("btn_voltar").vw.setLeft(0);
		views.get("btn_voltar").vw.setWidth((int)(1 * width));

		views.get("lbl_nome_conta").vw.setTop(0);
		views.get("lbl_nome_conta").vw.setLeft(0);

		views.get("listview_conta").vw.setLeft(0);
		views.get("listview_conta").vw.setWidth((int)(1 * width));
		
		views.get("label1").vw.setLeft(0);
		views.get("label1").vw.setWidth((int)(1 * width));		
		views.get("lbl_atendente").vw.setTop(views.get("lbl_nome_conta").vw.getTop() + views.get("lbl_nome_conta").vw.getHeight());
		views.get("label1").vw.setTop(views.get("lbl_atendente").vw.getTop() + views.get("lbl_atendente").vw.getHeight());
		views.get("listview_conta").vw.setTop(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight());

		// With height 800, labels of 40, 30 and 30, summary rows of 40 and 40 and a button of 60,
		// the list is 560 tall.
		views.get("listview_conta").vw.setHeight((int)((height * 1.0) - views.get("lbl_nome_conta").vw.getHeight() - views.get("lbl_atendente").vw.getHeight() - views.get("label1").vw.getHeight() - views.get("lbl_servico").vw.getHeight() - views.get("lbl_total_conta").vw.getHeight() - views.get("btn_voltar").vw.getHeight()));
		
		views.get("lbl_nome").vw.setTop(0);
		views.get("lbl_nome").vw.setLeft(views.get("lbl_nome_conta").vw.getLeft() + views.get("lbl_nome_conta").vw.getWidth());
		// label3 and lbl_servico share the row right under the list, and label5 and
		// lbl_total_conta share the next row; these lines must run after the list's top and height
		// are set.
		views.get("label3").vw.setTop(views.get("listview_conta").vw.getTop() + views.get("listview_conta").vw.getHeight());
		views.get("lbl_servico").vw.setTop(views.get("listview_conta").vw.getTop() + views.get("listview_conta").vw.getHeight());
		views.get("label5").vw.setTop(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight());
		views.get("lbl_total_conta").vw.setTop(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight());
		views.get("btn_imprimir").vw.setLeft(0);
		views.get("btn_imprimir").vw.setTop(views.get("listview_conta").vw.getTop() + views.get("listview_conta").vw.getHeight());

	}
}
