/*
 * Lays out the same three panels by hand for a given width, height and scale, after scaling every
 * view at rate 0.3. The product panel puts lbl_codigo_produto over panel2 in a left column, beside
 * listview_lancados. The pizza panel puts panelpizza on the left half and four stacked part labels
 * on the right half, and the preparation panel is placed as in the other landscape layout. Each
 * step reads values set by earlier ones, so statement order matters, and every key must be in the
 * map.
 */
package iFox.PdvRest.designerscripts;

import java.util.LinkedHashMap;

public class LS_pegaprod_layout_deitado_teclado {

public static void LS_general(LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		double prop = 1.0;
		views.get("panel_pega_prod").vw.setWidth((int)(width * prop));
views.get("panel_pega_prod").vw.setHeight((int)(height * prop));
views.get("label1").vw.setTop(0);
views.get("lbl_nome_conta").vw.setLeft(0);
views.get("lbl_nome_conta").vw.setTop(0);
views.get("lbl_codigo").vw.setLeft(views.get("lbl_nome_conta").vw.getLeft() + views.get("lbl_nome_conta").vw.getWidth());
views.get("lbl_codigo").vw.setTop(0);
views.get("lbl_codigo_produto").vw.setWidth((int)(width * 0.45));
views.get("lbl_codigo_produto").vw.setLeft(0);
// The product code label sits 2*scale under lbl_codigo, whose height, like lbl_nome_conta's width,
// comes only from scaling.
views.get("lbl_codigo_produto").vw.setTop((int)(views.get("lbl_codigo").vw.getTop()+views.get("lbl_codigo").vw.getHeight()+(2*scale)));
views.get("panel2").vw.setWidth((int)(width*0.45));
views.get("panel2").vw.setLeft(0);
// panel2 fills the height left after btn_voltar, lbl_codigo, lbl_codigo_produto and a 10*scale
// margin; with height 720, scale 1.5 and heights 60, 40 and 40 it is 720 - 60 - 40 - 40 - 15 =
// 565. Only btn_voltar's height is read here, and nothing below changes that height.
views.get("panel2").vw.setHeight((int)((height * prop) - views.get("btn_voltar").vw.getHeight()-views.get("lbl_codigo").vw.getHeight()-views.get("lbl_codigo_produto").vw.getHeight()-(10*scale)));
views.get("panel2").vw.setTop(views.get("lbl_codigo_produto").vw.getTop() + views.get("lbl_codigo_produto").vw.getHeight());
double prop5 = 0.45;
views.get("listview_lancados").vw.setWidth((int)(width * (prop5)));
// listview_lancados starts 2*scale right of panel2 and is as wide as panel2 (0.45 of the width),
// so the buttons below mirror these two columns.
views.get("listview_lancados").vw.setLeft((int)(views.get("panel2").vw.getWidth()+(2*scale)));
views.get("btn_voltar").vw.setWidth(views.get("panel2").vw.getWidth());
views.get("btn_confirma").vw.setWidth(views.get("listview_lancados").vw.getWidth());
views.get("btn_voltar").vw.setLeft(0);
views.get("btn_confirma").vw.setLeft(views.get("listview_lancados").vw.getLeft());
views.get("imageview1").vw.setLeft(0);
// imageview1 takes btec_0's width, and its top is set three times; only the last assignment, the
// bottom of panelpizza, stays.
views.get("imageview1").vw.setTop(views.get("btn_voltar").vw.getTop());
views.get("imageview1").vw.setWidth(views.get("btec_0").vw.getWidth());
views.get("label1").vw.setWidth((int)(width * (prop5)));
views.get("label1").vw.setLeft(views.get("listview_lancados").vw.getLeft());
views.get("lbl_nome_conta").vw.setTop(0);
views.get("lbl_codigo").vw.setTop(0);
views.get("btn_voltar").vw.setTop((int)((height * prop) + 3 * scale - views.get("btn_voltar").vw.getHeight()));
views.get("btn_confirma").vw.setTop((int)((height * prop) + 3 * scale - views.get("btn_confirma").vw.getHeight()));
views.get("imageview1").vw.setTop(views.get("btn_confirma").vw.getTop()+views.get("btn_confirma").vw.getHeight()-views.get("imageview1").vw.getHeight());
views.get("listview_lancados").vw.setTop(views.get("label1").vw.getTop() + views.get("label1").vw.getHeight());
// The list runs from under label1 down to the panel height minus btn_confirma's height; with
// label1 at 40 and btn_confirma at 60 on height 720, that gives top 40 and height 620.
views.get("listview_lancados").vw.setHeight((int)((height * prop)-views.get("btn_confirma").vw.getHeight()-views.get("label1").vw.getHeight()));
views.get("panel_pega_pizzas").vw.setWidth((int)(width * (prop)));
views.get("panel_pega_pizzas").vw.setHeight((int)(height * (prop)));
views.get("lbl_codigo_pizza").vw.setTop((int)(5*scale));
// panelpizza starts 5*scale down and takes the full height, so its bottom is 5*scale past the
// panel height. The part labels start at its right edge, half the width.
views.get("panelpizza").vw.setTop((int)(5*scale));
views.get("panelpizza").vw.setWidth((int)(width*0.5));
views.get("panelpizza").vw.setLeft(0);
views.get("panelpizza").vw.setHeight((int)(height * (prop)));

// The first part label starts at 0.2 of the height, and each following label, then the confirm
// button, sits 5*scale under the one above. This replaces the top first given to
// btn_confirma_pizza, while this height stays.
views.get("btn_confirma_pizza").vw.setHeight((int)(height * 0.2));
views.get("btn_confirma_pizza").vw.setTop(views.get("panelpizza").vw.getTop() + views.get("panelpizza").vw.getHeight());
views.get("imageview1").vw.setTop(views.get("panelpizza").vw.getTop() + views.get("panelpizza").vw.getHeight());
views.get("lbl_parte_pizza_1").vw.setWidth((int)(width * 0.5));
views.get("lbl_parte_pizza_1").vw.setLeft(views.get("panelpizza").vw.getLeft() + views.get("panelpizza").vw.getWidth());
views.get("lbl_parte_pizza_1").vw.setTop((int)(height * 0.2));
views.get("lbl_parte_pizza_2").vw.setWidth((int)(width * 0.5));
views.get("lbl_parte_pizza_2").vw.setLeft(views.get("panelpizza").vw.getLeft() + views.get("panelpizza").vw.getWidth());
views.get("lbl_parte_pizza_2").vw.setTop((int)(views.get("lbl_parte_pizza_1").vw.getTop() + views.get("lbl_parte_pizza_1").vw.getHeight() + 5 * scale ));
views.get("lbl_parte_pizza_3").vw.setWidth((int)(width * 0.5));
views.get("lbl_parte_pizza_3").vw.setLeft(views.get("panelpizza").vw.getLeft() + views.get("panelpizza").vw.getWidth());
views.get("lbl_parte_pizza_3").vw.setTop((int)(views.get("lbl_parte_pizza_2").vw.getTop() + views.get("lbl_parte_pizza_2").vw.getHeight() + 5 * scale ));
views.get("lbl_parte_pizza_4").vw.setWidth((int)(width * 0.5));
views.get("lbl_parte_pizza_4").vw.setLeft(views.get("panelpizza").vw.getLeft() + views.get("panelpizza").vw.getWidth());
views.get("lbl_parte_pizza_4").vw.setTop((int)(views.get("lbl_parte_pizza_3").vw.getTop() + views.get("lbl_parte_pizza_3").vw.getHeight() + 5 * scale ));
views.get("btn_confirma_pizza").vw.setTop((int)(views.get("lbl_parte_pizza_4").vw.getTop() + views.get("lbl_parte_pizza_4").vw.getHeight() + 5 * scale ));
views.get("btn_confirma_pizza").vw.setWidth((int)(width * 0.5));
views.get("btn_confirma_pizza").vw.setLeft(views.get("panelpizza").vw.getLeft() + views.get("panelpizza").vw.getWidth());
views.get("panel_pega_preparo").vw.setWidth((int)(width * (prop)));
views.get("panel_pega_preparo").vw.setHeight((int)(height * (prop)));

// The preparation panel matches the other landscape layout: a 0.35-width column with label5 over
// listview_preparos, and label6, tx_preparo and the two buttons to its right.
views.get("label5").vw.setLeft(0);
views.get("label5").vw.setTop(0);
double prop6a = 0.35;
views.get("label5").vw.setWidth((int)(width * (prop6a)));
views.get("listview_preparos").vw.setTop(views.get("label5").vw.getTop()+views.get("label5").vw.getHeight());
views.get("listview_preparos").vw.setWidth((int)(width * (prop6a)));
views.get("listview_preparos").vw.setLeft(0);
views.get("listview_preparos").vw.setHeight((int)(height*(prop)) - (views.get("label5").vw.getHeight()));
views.get("label6").vw.setTop(views.get("listview_preparos").vw.getTop());
views.get("label6").vw.setLeft((int)(views.get("listview_preparos").vw.getLeft()+views.get("listview_preparos").vw.getWidth()+5*scale));
views.get("label6").vw.setWidth((int)(width*0.65));
views.get("tx_preparo").vw.setLeft((int)(views.get("listview_preparos").vw.getLeft()+views.get("listview_preparos").vw.getWidth()+5*scale));
views.get("tx_preparo").vw.setTop(views.get("label6").vw.getTop()+views.get("label6").vw.getHeight());
views.get("tx_preparo").vw.setWidth((int)(width*0.65));
views.get("btn_confirma_preparo").vw.setTop((int)((height*prop)-views.get("btn_confirma_preparo").vw.getHeight()));
views.get("btn_confirma_preparo").vw.setWidth((int)(width*0.65-150*scale));
views.get("btn_confirma_preparo").vw.setLeft((int)(((width*prop)+20*scale)-views.get("listview_preparos").vw.getWidth()-views.get("btn_confirma_preparo").vw.getWidth()/2.0));
views.get("btn_limpa_preparo").vw.setTop((int)(views.get("tx_preparo").vw.getTop()+views.get("tx_preparo").vw.getHeight()+10*scale));
views.get("btn_limpa_preparo").vw.setWidth((int)(width*0.65-150*scale));
views.get("btn_limpa_preparo").vw.setLeft((int)(((width*prop)+20*scale)-views.get("listview_preparos").vw.getWidth()-views.get("btn_limpa_preparo").vw.getWidth()/2.0));


	}
}
