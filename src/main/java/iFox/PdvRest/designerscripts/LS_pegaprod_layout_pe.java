/*
 * Positions the views of three full-screen panels (panel_pega_prod, panel_pega_pizzas and
 * panel_pega_preparo) for a given screen width, height and scale. LayoutBuilder first scales every
 * view at rate 0.3. The code then overwrites sizes and positions with fractions of width and
 * height. Heights that are never reset keep their scaled designer values and feed the later sums.
 * Many statements read values that earlier statements wrote, so the order of statements is part of
 * the layout.
 */
package iFox.PdvRest.designerscripts;

public class LS_pegaprod_layout_pe {
	/**
	 * Every key read here must be present in views, because LinkedHashMap.get returns null for a
	 * missing key and the .vw access then throws NullPointerException; width and height are the
	 * target area in pixels, and scale multiplies the fixed 5-unit gaps.
	 */
	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {		
		// Scaling comes first so that the explicit sizes below replace the scaled ones.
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
	
		// The two lists split the width 40/60, and the int casts truncate, so width 1001 gives 400
		// and 600 and leaves one pixel unused at the right.
		views.get("listview_setores").vw.setWidth((int)((0.4d * width)));
	
		views.get("listview_produtos").vw.setWidth((int)((0.6d * width)));
	
		views.get("listview_lancados").vw.setLeft(0);
	
		views.get("listview_setores").vw.setLeft(0);
	
		// This is chained to the left and width of listview_setores, so those must already be set;
		// with width 1000 it lands at 0 + 400 = 400.
		views.get("listview_produtos").vw.setLeft((views.get("listview_setores").vw.getLeft() + views.get("listview_setores").vw.getWidth()));
	
		// lbl_nome_conta never gets a width here, so lbl_codigo follows its scaled designer width.
		views.get("lbl_codigo").vw.setLeft((views.get("lbl_nome_conta").vw.getLeft() + views.get("lbl_nome_conta").vw.getWidth()));
	
		// Each heading copies the left and width of its list so that it spans the same column.
		views.get("label3").vw.setLeft(views.get("listview_setores").vw.getLeft());
		views.get("label3").vw.setWidth(views.get("listview_setores").vw.getWidth());
	
		views.get("label4").vw.setLeft(views.get("listview_produtos").vw.getLeft());
		views.get("label4").vw.setWidth(views.get("listview_produtos").vw.getWidth());
	
		views.get("btn_voltar").vw.setWidth((int)((0.5d * width)));
	
		views.get("btn_confirma").vw.setWidth((int)((0.5d * width)));
	
		views.get("imageview1").vw.setLeft(0);
	
		views.get("btn_voltar").vw.setLeft(0);
	
		// btn_voltar and btn_confirma each take half the width and sit side by side.
		views.get("btn_confirma").vw.setLeft((views.get("btn_voltar").vw.getLeft() + views.get("btn_voltar").vw.getWidth()));
	
		// Bottom-aligned: the top is the height minus the view's own scaled height.
		views.get("imageview1").vw.setTop((int)((1d * height - views.get("imageview1").vw.getHeight())));
	
		views.get("btn_voltar").vw.setTop((int)((1d * height - views.get("btn_voltar").vw.getHeight())));
	
		views.get("btn_confirma").vw.setTop((int)((1d * height - views.get("btn_confirma").vw.getHeight())));
	
		// Each of the three lists gets half of the height left after btn_voltar, lbl_nome_conta,
		// label3 and label1; with height 1600, a button of 100 and labels of 60+50+40, each list
		// is (1600 - 250) / 2 = 675.
		views.get("listview_setores").vw.setHeight((int)(((1d * height - (views.get("btn_voltar").vw.getHeight() + (views.get("lbl_nome_conta").vw.getHeight() + views.get("label3").vw.getHeight() + views.get("label1").vw.getHeight()))) / 2d)));
	
		views.get("listview_produtos").vw.setHeight((int)(((1d * height - (views.get("btn_voltar").vw.getHeight() + (views.get("lbl_nome_conta").vw.getHeight() + views.get("label3").vw.getHeight() + views.get("label1").vw.getHeight()))) / 2d)));
	
		views.get("listview_lancados").vw.setHeight((int)(((1d * height - (views.get("btn_voltar").vw.getHeight() + (views.get("lbl_nome_conta").vw.getHeight() + views.get("label3").vw.getHeight() + views.get("label1").vw.getHeight()))) / 2d)));
	
		// This reads the btn_voltar top set above, so the list ends at the button row; a button
		// top of 1500 and a height of 675 give a top of 825.
		views.get("listview_lancados").vw.setTop((views.get("btn_voltar").vw.getTop() - views.get("listview_lancados").vw.getHeight()));
	
		// Both column lists start at the summed heights of lbl_nome_conta and label3, e.g. 60 + 50
		// = 110.
		views.get("listview_setores").vw.setTop((views.get("lbl_nome_conta").vw.getHeight() + views.get("label3").vw.getHeight()));
	
		views.get("listview_produtos").vw.setTop((views.get("lbl_nome_conta").vw.getHeight() + views.get("label3").vw.getHeight()));
	
		// label1 sits directly above listview_lancados, so this must run after that list gets its
		// top.
		views.get("label1").vw.setTop((views.get("listview_lancados").vw.getTop() - views.get("label1").vw.getHeight()));
	
		// The pizza panel repeats the 40/60 column split, with the product list chained to the
		// right edge of the setores list.
		views.get("listview_setores_pega_pizza").vw.setWidth((int)((0.4d * width)));
	
		views.get("listview_produtos_pega_pizza").vw.setWidth((int)((0.6d * width)));
	
		views.get("listview_setores_pega_pizza").vw.setHeight((int)((1d * height - views.get("lbl_parte_pizza_1").vw.getTop())));
	
		views.get("listview_produtos_pega_pizza").vw.setHeight((int)((1d * height - views.get("lbl_parte_pizza_1").vw.getTop())));
	
		views.get("listview_produtos_pega_pizza").vw.setLeft((views.get("listview_setores_pega_pizza").vw.getLeft() + views.get("listview_setores_pega_pizza").vw.getWidth()));
	
		// Both pizza lists start 5*scale from the top; scale 2 gives 10.
		views.get("listview_setores_pega_pizza").vw.setTop((int)((5d * scale)));
	
		views.get("listview_produtos_pega_pizza").vw.setTop((int)((5d * scale)));
	
		views.get("lbl_parte_pizza_1").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_2").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_3").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_4").vw.setWidth((int)((1d * width)));
	
		// lbl_parte_pizza_1 starts 5*scale below 60% of the height, and each later part stacks
		// under the previous one with the same gap; height 1600, scale 2 and a label height of 80
		// give tops of 970, 1060, 1150 and 1240.
		views.get("lbl_parte_pizza_1").vw.setTop((int)((0.6d * height + (5d * scale))));
	
		views.get("lbl_parte_pizza_2").vw.setTop((int)((views.get("lbl_parte_pizza_1").vw.getTop() + views.get("lbl_parte_pizza_1").vw.getHeight() + (5d * scale))));
	
		views.get("lbl_parte_pizza_3").vw.setTop((int)((views.get("lbl_parte_pizza_2").vw.getTop() + views.get("lbl_parte_pizza_2").vw.getHeight() + (5d * scale))));
	
		views.get("lbl_parte_pizza_4").vw.setTop((int)((views.get("lbl_parte_pizza_3").vw.getTop() + views.get("lbl_parte_pizza_3").vw.getHeight() + (5d * scale))));
	
		views.get("btn_confirma_pizza").vw.setTop((int)((1d * height - views.get("btn_confirma_pizza").vw.getHeight())));
	
		// Horizontally centred: width 1000 and a button of 300 give 500 - 150 = 350.
		views.get("btn_confirma_pizza").vw.setLeft((int)((0.5d * width - views.get("btn_confirma_pizza").vw.getWidth()/2d)));
	
		views.get("lbl_parte_pizza_1cod").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_2cod").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_3cod").vw.setWidth((int)((1d * width)));
	
		views.get("lbl_parte_pizza_4cod").vw.setWidth((int)((1d * width)));
	
		// The cod labels take their tops from the plain part labels, so each lands on the same row
		// as its matching lbl_parte_pizza label.
		views.get("lbl_parte_pizza_1cod").vw.setTop((int)((0.6d * height + (5d * scale))));
	
		views.get("lbl_parte_pizza_2cod").vw.setTop((int)((views.get("lbl_parte_pizza_1").vw.getTop() + views.get("lbl_parte_pizza_1").vw.getHeight() + (5d * scale))));
	
		views.get("lbl_parte_pizza_3cod").vw.setTop((int)((views.get("lbl_parte_pizza_2").vw.getTop() + views.get("lbl_parte_pizza_2").vw.getHeight() + (5d * scale))));
	
		views.get("lbl_parte_pizza_4cod").vw.setTop((int)((views.get("lbl_parte_pizza_3").vw.getTop() + views.get("lbl_parte_pizza_3").vw.getHeight() + (5d * scale))));
	
		// btn_confirma_pizzacod gets the same bottom-centre placement as btn_confirma_pizza.
		views.get("btn_confirma_pizzacod").vw.setTop((int)((1d * height - views.get("btn_confirma_pizzacod").vw.getHeight())));
	
		views.get("btn_confirma_pizzacod").vw.setLeft((int)((0.5d * width - views.get("btn_confirma_pizzacod").vw.getWidth()/2d)));
	
		views.get("panel_pega_preparo").vw.setWidth((int)((1d * width)));
		views.get("panel_pega_preparo").vw.setHeight((int)((1d * height)));
	
		views.get("label5").vw.setWidth((int)((1d * width)));
	
		views.get("listview_preparos").vw.setWidth((int)((1d * width)));
	
		views.get("label6").vw.setWidth((int)((1d * width)));
	
		views.get("tx_preparo").vw.setWidth((int)((1d * width)));
	
		// The text box height follows the width, not the height, so width 1000 gives 200.
		views.get("tx_preparo").vw.setHeight((int)((0.2d * width)));
	
		views.get("btn_limpa_preparo").vw.setWidth((int)((0.3d * width)));
	
		views.get("btn_limpa_preparo").vw.setLeft(0);
	
		views.get("btn_limpa_preparo").vw.setTop((int)((1d * height - views.get("btn_limpa_preparo").vw.getHeight())));
	
		// The two preparo buttons split one bottom row 30/70; width 1000 gives 300 and 700, with
		// the second starting at 300.
		views.get("btn_confirma_preparo").vw.setWidth((int)((0.7d * width)));
	
		views.get("btn_confirma_preparo").vw.setLeft((views.get("btn_limpa_preparo").vw.getLeft() + views.get("btn_limpa_preparo").vw.getWidth()));
	
		views.get("btn_confirma_preparo").vw.setTop((int)((1d * height - views.get("btn_confirma_preparo").vw.getHeight())));
	
		views.get("label6").vw.setTop(0);
	
		// label6 is at the top, and tx_preparo and then label5 stack under it with 5*scale gaps.
		views.get("tx_preparo").vw.setTop((int)((views.get("label6").vw.getTop() + views.get("label6").vw.getHeight() + (5d * scale))));
	
		views.get("label5").vw.setTop((int)((views.get("tx_preparo").vw.getTop() + views.get("tx_preparo").vw.getHeight() + (5d * scale))));
	
		// The list takes the height left after label6, tx_preparo, label5 and btn_confirma_preparo
		// and starts right under label5; e.g. 1600 - (60 + 200 + 50 + 100) = 1190.
		views.get("listview_preparos").vw.setHeight((int)((1d * height - views.get("label6").vw.getHeight() - views.get("tx_preparo").vw.getHeight() - views.get("label5").vw.getHeight() - views.get("btn_confirma_preparo").vw.getHeight())));
	
		views.get("listview_preparos").vw.setTop((views.get("label5").vw.getTop() + views.get("label5").vw.getHeight()));
	
	}
}
