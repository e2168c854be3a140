/*
 * After scaling, stacks three labels from the top with the list beneath them, and puts lbl_nome to
 * the right of lbl_nome_conta. The list height is set before the tops, but it reads only label
 * heights, which nothing here changes, so the order does not matter. The list fills the rest of
 * the screen: height 600 minus labels of 40, 30 and 30 leaves 500.
 */
package iFox.PdvRest.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_emite_conta_layout_deitado {
	
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		views.get("listview_conta").vw.setHeight((int)((height * 1.0) - views.get("lbl_nome_conta").vw.getHeight() - views.get("lbl_atendente").vw.getHeight() - views.get("label1").vw.getHeight()));
		
		views.get("lbl_nome_conta").vw.setTop(0);
		views.get("lbl_atendente").vw.setTop(views.get("lbl_nome_conta").vw.getTop() + views.get("lbl_nome_conta").vw.getHeight());
		views.get("label1").vw.setTop(views.get("lbl_atendente").vw.getTop() + views.get("lbl_atendente").vw.getHeight());
		views.get("listview_conta").vw.setTop(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight());

		views.get("lbl_nome").vw.setTop(0);
		views.get("lbl_nome").vw.setLeft(views.get("lbl_nome_conta").vw.getLeft() + views.get("lbl_nome_conta").vw.getWidth());
	}
}
