/*
 * Lays out panel_pega_prod, panel_pega_pizzas and panel_pega_preparo for a given width, height and
 * scale, after LayoutBuilder scales all views at rate 0.3. Unlike LS_pegaprod_layout_pe, the
 * product panel has no setores or produtos lists. Instead, listview_lancados fills all the height
 * between the top views and the bottom buttons. The pizza panel stacks panelpizza under a centred
 * lbl_codigo_pizza. Statements read values written by earlier ones, so their order must be kept.
 */
package iFox.PdvRest.designerscripts;

public class LS_pegaprod_layout_pe_teclado {
	/**
	 * Every key must be present in views, or the .vw access on the null from get throws
	 * NullPointerException.
	 */
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {		
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
	
		views.get("panel_pega_prod").vw.setWidth((int)((1d * width)));
		views.get("panel_pega_prod").vw.setHeight((int)((1d * height)));
	
		views.get("panel_pega_pizzas").vw.setWidth((int)((1d * width)));
		views.get("panel_pega_pizzas").vw.setHeight((int)((1d * height)));
	
		views.get("lbl_nome_conta").vw.setLeft(0);
	
		views.get("label1").vw.setLeft(0);
		views.get("label1").vw.setWidth((int)((1d * width)));
	
		views.get("listview_lancados").vw.setWidth((int)((1d * width)));
	
		views.get("listview_lancados").vw.setLeft(0);
	
		views.get("lbl_codigo_produto").vw.setWidth((int)((1d * width)));
	
		// lbl_codigo follows the scaled width of lbl_nome_conta, which this method never sets.
		views.get("lbl_codigo").vw.setLeft((views.get("lbl_nome_conta").vw.getLeft() + views.get("lbl_nome_conta").vw.getWidth()));
	
		views.get("panel2").vw.setWidth((int)((1d * width)));
	
		views.get("btn_voltar").vw.setWidth((int)((0.5d * width)));
	
		views.get("btn_confirma").vw.setWidth((int)((0.5d * width)));
	
		views.get("imageview1").vw.setLeft(0);
	
		views.get("btn_voltar").vw.setLeft(0);
	
		// btn_voltar and btn_confirma each take half the width, with btn_confirma starting where
		// btn_voltar ends.
		views.get("btn_confirma").vw.setLeft((views.get("btn_voltar").vw.getLeft() + views.get("btn_voltar").vw.getWidth()));
	
		views.get("lbl_codigo_produto").vw.setLeft(0);
	
		views.get("lbl_codigo_produto").vw.setWidth((int)((1d * width)));
	
		views.get("imageview1").vw.setTop((int)((1d * height - views.get("imageview1").vw.getHeight())));
	
		// Bottom-aligned: the top is the height minus the view's own scaled height.
		views.get("btn_voltar").vw.setTop((int)((1d * height - views.get("btn_voltar").vw.getHeight())));
	
		views.get("btn_confirma").vw.setTop((int)((1d * height - views.get("btn_confirma").vw.getHeight())));
	
		// The list takes the full remaining height, not half; height 1600 minus a button of 100
		// and lbl_nome_conta, panel2, lbl_codigo_produto and label1 at 60+80+50+40 leaves 1270.
		views.get("listview_lancados").vw.setHeight((int)((1d * height - (views.get("btn_voltar").vw.getHeight() + (views.get("lbl_nome_conta").vw.getHeight() + views.get("panel2").vw.getHeight() + views.get("lbl_codigo_produto").vw.getHeight() + views.get("label1").vw.getHeight())))));
	
		// The list ends at the btn_voltar top set above: 1500 - 1270 = 230.
		views.get("listview_lancados").vw.setTop((views.get("btn_voltar").vw.getTop() - views.get("listview_lancados").vw.getHeight()));
	
		// label1 sits directly above the list, e.g. 230 - 40 = 190.
		views.get("label1").vw.setTop((views.get("listview_lancados").vw.getTop() - views.get("label1").vw.getHeight()));
	
		views.get("lbl_codigo_pizza").vw.setTop((int)((5d * scale)));
	
		// lbl_codigo_pizza is centred at width/2 minus half its width, and panelpizza then starts
		// at its bottom edge.
		views.get("lbl_codigo_pizza").vw.setLeft((int)((0.5d * width - views.get("lbl_codigo_pizza").vw.getWidth()/2d)));
	
		views.get("panelpizza").vw.setWidth((int)((1d * width)));
	
		views.get("panelpizza").vw.setTop((views.get("lbl_codigo_pizza").vw.getTop() + views.get("lbl_codigo_pizza").vw.getHeight()));
	
		views.get("lbl_parte_pizza_1").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_2").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_3").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_4").vw.setWidth((int)((1d * width)));
	
		// The part labels stack down from 5*scale below 60% of the height; height 1600, scale 2
		// and a label height of 80 give 970, 1060, 1150 and 1240.
		views.get("lbl_parte_pizza_1").vw.setTop((int)((0.6d * height + (5d * scale))));
	
		views.get("lbl_parte_pizza_2").vw.setTop((int)((views.get("lbl_parte_pizza_1").vw.getTop() + views.get("lbl_parte_pizza_1").vw.getHeight() + (5d * scale))));
	
		views.get("lbl_parte_pizza_3").vw.setTop((int)((views.get("lbl_parte_pizza_2").vw.getTop() + views.get("lbl_parte_pizza_2").vw.getHeight() + (5d * scale))));
	
		views.get("lbl_parte_pizza_4").vw.setTop((int)((views.get("lbl_parte_pizza_3").vw.getTop() + views.get("lbl_parte_pizza_3").vw.getHeight() + (5d * scale))));
	
		views.get("btn_confirma_pizza").vw.setTop((int)((1d * height - views.get("btn_confirma_pizza").vw.getHeight())));
	
		views.get("btn_confirma_pizza").vw.setLeft((int)((0.5d * width - views.get("btn_confirma_pizza").vw.getWidth()/2d)));
	
		views.get("panel_pega_preparo").vw.setWidth((int)((1d * width)));
		views.get("panel_pega_preparo").vw.setHeight((int)((1d * height)));
	
		views.get("label5").vw.setWidth((int)((1d * width)));
	
		views.get("listview_preparos").vw.setWidth((int)((1d * width)));
	
		views.get("label6").vw.setWidth((int)((1d * width)));
	
		views.get("tx_preparo").vw.setWidth((int)((1d * width)));
	
		// The text box height is derived from the width: width 1000 gives 200.
		views.get("tx_preparo").vw.setHeight((int)((0.2d * width)));
	
		views.get("btn_limpa_preparo").vw.setWidth((int)((0.3d * width)));
	
		views.get("btn_limpa_preparo").vw.setLeft(0);
	
		views.get("btn_limpa_preparo").vw.setTop((int)((1d * height - views.get("btn_limpa_preparo").vw.getHeight())));
	
		// The preparo buttons split the bottom row 30/70, with the second chained to the right
		// edge of the first.
		views.get("btn_confirma_preparo").vw.setWidth((int)((0.7d * width)));
	
		views.get("btn_confirma_preparo").vw.setLeft((views.get("btn_limpa_preparo").vw.getLeft() + views.get("btn_limpa_preparo").vw.getWidth()));
	
		views.get("btn_confirma_preparo").vw.setTop((int)((1d * height - views.get("btn_confirma_preparo").vw.getHeight())));
	
		views.get("label6").vw.setTop(0);
	
		views.get("tx_preparo").vw.setTop((int)((views.get("label6").vw.getTop() + views.get("label6").vw.getHeight() + (5d * scale))));
	
		views.get("label5").vw.setTop((int)((views.get("tx_preparo").vw.getTop() + views.get("tx_preparo").vw.getHeight() + (5d * scale))));
	
		// The list fills the height left after label6, tx_preparo, label5 and btn_confirma_preparo
		// and starts directly under label5.
		views.get("listview_preparos").vw.setHeight((int)((1d * height - views.get("label6").vw.getHeight() - views.get("tx_preparo").vw.getHeight() - views.get("label5").vw.getHeight() - views.get("btn_confirma_preparo").vw.getHeight())));
	
		views.get("listview_preparos").vw.setTop((views.get("label5").vw.getTop() + views.get("label5").vw.getHeight()));
	
	}
}
