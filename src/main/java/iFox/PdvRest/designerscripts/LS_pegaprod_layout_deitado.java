/*
 * Positions every view of the landscape product-picking screen by hand for a given width, height
 * and scale, after first scaling all views at rate 0.3. It lays out three panels in turn: the
 * product panel with three side-by-side lists, the pizza panel with two lists and four stacked
 * part labels, and the preparation panel with a list beside a text field. Each step reads sizes
 * and positions set by earlier steps, so statement order matters. Every key looked up must exist
 * in the map; otherwise get returns null and the next call throws NullPointerException.
 */
package iFox.PdvRest.designerscripts;

import java.util.LinkedHashMap;

public class LS_pegaprod_layout_deitado {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Scaling runs before any placement, so every getWidth and getHeight read below returns
		// the scaled size.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		double prop = 1.0;
		views.get("panel_pega_prod").vw.setWidth((int)(width * prop));
views.get("panel_pega_prod").vw.setHeight((int)(height * prop));
views.get("lbl_nome_conta").vw.setLeft(0);
// lbl_codigo starts at the right edge of lbl_nome_conta, whose width comes only from the scaling
// step.
views.get("lbl_codigo").vw.setLeft(views.get("lbl_nome_conta").vw.getLeft() + views.get("lbl_nome_conta").vw.getWidth());
double prop2 = 0.2;
// The three list widths are 0.2, 0.35 and 0.45 of the width, which add up to the full width; with
// width 1280 they are 256, 448 and 576, placed at lefts 0, 256 and 704.
views.get("listview_setores").vw.setWidth((int)(width * (prop2)));
double prop2_1 = 0.35;
views.get("listview_produtos").vw.setWidth((int)(width * (prop2_1)));
double prop2_2 = 0.45;
views.get("listview_lancados").vw.setWidth((int)(width * (prop2_2)));
// btn_voltar spans the first two lists (704 in the 1280 example) and btn_confirma spans the third,
// so the buttons split the bottom row at the same edge as the lists.
views.get("btn_voltar").vw.setWidth(views.get("listview_setores").vw.getWidth() + views.get("listview_produtos").vw.getWidth());
views.get("btn_confirma").vw.setWidth(views.get("listview_lancados").vw.getWidth());
views.get("listview_setores").vw.setLeft(0);
views.get("listview_produtos").vw.setLeft(views.get("listview_setores").vw.getLeft() + views.get("listview_setores").vw.getWidth());
views.get("listview_lancados").vw.setLeft(views.get("listview_produtos").vw.getLeft() + views.get("listview_produtos").vw.getWidth());
views.get("btn_voltar").vw.setLeft(0);
views.get("btn_confirma").vw.setLeft(views.get("listview_lancados").vw.getLeft());
views.get("imageview1").vw.setLeft(0);
// Each header label takes the width and left of the list it heads: label3 over listview_setores,
// label4 over listview_produtos, label1 over listview_lancados.
views.get("label3").vw.setWidth((int)(width * (prop2)));
views.get("label3").vw.setLeft(views.get("listview_setores").vw.getLeft());
views.get("label4").vw.setWidth((int)(width * (prop2_1)));
views.get("label4").vw.setLeft(views.get("listview_produtos").vw.getLeft());
views.get("label1").vw.setWidth((int)(width * (prop2_2)));
views.get("label1").vw.setLeft(views.get("listview_lancados").vw.getLeft());
views.get("lbl_nome_conta").vw.setTop(0);
views.get("lbl_codigo").vw.setTop(0);
views.get("label1").vw.setTop(views.get("lbl_codigo").vw.getTop() + views.get("lbl_codigo").vw.getHeight());
views.get("label3").vw.setTop(views.get("lbl_nome_conta").vw.getTop() + views.get("lbl_nome_conta").vw.getHeight());
views.get("label4").vw.setTop(views.get("lbl_codigo").vw.getTop() + views.get("lbl_codigo").vw.getHeight());
// Each button's bottom edge lands 3*scale below the panel height; with height 720, scale 1.5 and
// button height 60, the top is (int)(720 + 4.5 - 60) = 664.
views.get("btn_voltar").vw.setTop((int)((height * prop) + 3 * scale - views.get("btn_voltar").vw.getHeight()));
views.get("btn_confirma").vw.setTop((int)((height * prop) + 3 * scale - views.get("btn_confirma").vw.getHeight()));
// imageview1's bottom edge is aligned with btn_confirma's. Its top is set again further down, so
// that its bottom meets the bottom of the pizza sector list; the last assignment is the one that
// stays.
views.get("imageview1").vw.setTop(views.get("btn_confirma").vw.getTop()+views.get("btn_confirma").vw.getHeight()-views.get("imageview1").vw.getHeight());
// listview_lancados is placed under label4 rather than label1, but both labels share a top under
// lbl_codigo and have the same scaled height source.
views.get("listview_setores").vw.setTop(views.get("label3").vw.getTop() + views.get("label3").vw.getHeight());
views.get("listview_produtos").vw.setTop(views.get("label4").vw.getTop() + views.get("label4").vw.getHeight());
views.get("listview_lancados").vw.setTop(views.get("label4").vw.getTop() + views.get("label4").vw.getHeight());
double prop2_22 = 0.7;
// All three lists get 0.7 of the height, 504 at height 720, independent of where the buttons were
// placed.
views.get("listview_setores").vw.setHeight((int)(height * (prop2_22)));
views.get("listview_produtos").vw.setHeight((int)(height * (prop2_22)));
views.get("listview_lancados").vw.setHeight((int)(height * (prop2_22)));
views.get("panel_pega_pizzas").vw.setWidth((int)(width * (prop)));
views.get("panel_pega_pizzas").vw.setHeight((int)(height * (prop)));
// In the pizza panel the sector list takes 0.2 of the width and the product list 0.4, both full
// height from the top, leaving the right 0.4 for the part labels and the confirm button.
views.get("listview_setores_pega_pizza").vw.setWidth((int)(width * 0.2));
views.get("listview_setores_pega_pizza").vw.setLeft(0);
views.get("listview_setores_pega_pizza").vw.setTop(0);
views.get("listview_setores_pega_pizza").vw.setHeight((int)(height * (prop)));
double prop2_4 = 0.4;
views.get("listview_produtos_pega_pizza").vw.setWidth((int)(width * (prop2_4)));
views.get("listview_produtos_pega_pizza").vw.setLeft(views.get("listview_setores_pega_pizza").vw.getLeft() + views.get("listview_setores_pega_pizza").vw.getWidth());
views.get("listview_produtos_pega_pizza").vw.setTop(0);
views.get("listview_produtos_pega_pizza").vw.setHeight((int)(height * (prop)));
views.get("btn_confirma_pizza").vw.setHeight((int)(height * 0.2));
// This top is overwritten once the four part labels are stacked; only the height set above
// survives from these two lines.
views.get("btn_confirma_pizza").vw.setTop(views.get("listview_setores_pega_pizza").vw.getTop() + views.get("listview_setores_pega_pizza").vw.getHeight());
views.get("imageview1").vw.setTop(views.get("listview_setores_pega_pizza").vw.getTop() + views.get("listview_setores_pega_pizza").vw.getHeight() - views.get("imageview1").vw.getHeight());
views.get("lbl_parte_pizza_1").vw.setWidth((int)(width * (prop2_4)));
views.get("lbl_parte_pizza_1").vw.setLeft(views.get("listview_produtos_pega_pizza").vw.getLeft() + views.get("listview_produtos_pega_pizza").vw.getWidth());
// The first part label starts at 0.2 of the height (144 at 720). Each later label, and then the
// confirm button, starts 5*scale below the bottom of the one above, so the scaled label heights
// decide where the button ends.
views.get("lbl_parte_pizza_1").vw.setTop((int)(height * 0.2));
views.get("lbl_parte_pizza_2").vw.setWidth((int)(width * (prop2_4)));
views.get("lbl_parte_pizza_2").vw.setLeft(views.get("listview_produtos_pega_pizza").vw.getLeft() + views.get("listview_produtos_pega_pizza").vw.getWidth());
views.get("lbl_parte_pizza_2").vw.setTop((int)(views.get("lbl_parte_pizza_1").vw.getTop() + views.get("lbl_parte_pizza_1").vw.getHeight() + 5 * scale ));
views.get("lbl_parte_pizza_3").vw.setWidth((int)(width * (prop2_4)));
views.get("lbl_parte_pizza_3").vw.setLeft(views.get("listview_produtos_pega_pizza").vw.getLeft() + views.get("listview_produtos_pega_pizza").vw.getWidth());
views.get("lbl_parte_pizza_3").vw.setTop((int)(views.get("lbl_parte_pizza_2").vw.getTop() + views.get("lbl_parte_pizza_2").vw.getHeight() + 5 * scale ));
views.get("lbl_parte_pizza_4").vw.setWidth((int)(width * (prop2_4)));
views.get("lbl_parte_pizza_4").vw.setLeft(views.get("listview_produtos_pega_pizza").vw.getLeft() + views.get("listview_produtos_pega_pizza").vw.getWidth());
views.get("lbl_parte_pizza_4").vw.setTop((int)(views.get("lbl_parte_pizza_3").vw.getTop() + views.get("lbl_parte_pizza_3").vw.getHeight() + 5 * scale ));
views.get("btn_confirma_pizza").vw.setTop((int)(views.get("lbl_parte_pizza_4").vw.getTop() + views.get("lbl_parte_pizza_4").vw.getHeight() + 5 * scale ));
views.get("btn_confirma_pizza").vw.setWidth((int)(width * (prop2_4)));
views.get("btn_confirma_pizza").vw.setLeft(views.get("listview_produtos_pega_pizza").vw.getLeft() + views.get("listview_produtos_pega_pizza").vw.getWidth());
views.get("panel_pega_preparo").vw.setWidth((int)(width * (prop)));
views.get("panel_pega_preparo").vw.setHeight((int)(height * (prop)));


// The preparation panel splits into a left column of 0.35 of the width, holding label5 above
// listview_preparos, and a right column 0.65 wide that starts 5*scale past the list.
views.get("label5").vw.setLeft(0);
views.get("label5").vw.setTop(0);
double prop6 = 0.35;
views.get("label5").vw.setWidth((int)(width * (prop6)));
views.get("listview_preparos").vw.setTop(views.get("label5").vw.getTop()+views.get("label5").vw.getHeight());
views.get("listview_preparos").vw.setWidth((int)(width * (prop6)));
views.get("listview_preparos").vw.setLeft(0);
views.get("listview_preparos").vw.setHeight((int)(height*(prop)) - (views.get("label5").vw.getHeight()));
views.get("label6").vw.setTop(views.get("listview_preparos").vw.getTop());
views.get("label6").vw.setLeft((int)(views.get("listview_preparos").vw.getLeft()+views.get("listview_preparos").vw.getWidth()+5*scale));
views.get("label6").vw.setWidth((int)(width*0.65));
views.get("tx_preparo").vw.setLeft((int)(views.get("listview_preparos").vw.getLeft()+views.get("listview_preparos").vw.getWidth()+5*scale));
views.get("tx_preparo").vw.setTop(views.get("label6").vw.getTop()+views.get("label6").vw.getHeight());
views.get("tx_preparo").vw.setWidth((int)(width*0.65));
// Both buttons get width 0.65*width - 150*scale and a left of width + 20*scale - list width - half
// the button width; with width 1280 and scale 1 that gives width 682 and left 1300 - 448 - 341 =
// 511. btn_confirma_preparo sits on the panel bottom, while btn_limpa_preparo sits 10*scale under
// tx_preparo.
views.get("btn_confirma_preparo").vw.setTop((int)((height*prop)-views.get("btn_confirma_preparo").vw.getHeight()));
views.get("btn_confirma_preparo").vw.setWidth((int)(width*0.65-150*scale));
views.get("btn_confirma_preparo").vw.setLeft((int)(((width*prop)+20*scale)-views.get("listview_preparos").vw.getWidth()-views.get("btn_confirma_preparo").vw.getWidth()/2.0));
views.get("btn_limpa_preparo").vw.setTop((int)(views.get("tx_preparo").vw.getTop()+views.get("tx_preparo").vw.getHeight()+10*scale));
views.get("btn_limpa_preparo").vw.setWidth((int)(width*0.65-150*scale));
views.get("btn_limpa_preparo").vw.setLeft((int)(((width*prop)+20*scale)-views.get("listview_preparos").vw.getWidth()-views.get("btn_limpa_preparo").vw.getWidth()/2.0));



	}
}
