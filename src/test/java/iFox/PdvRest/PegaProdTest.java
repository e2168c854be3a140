/*
 * Drives the product-picking screen of table 12 and checks what it writes to tab_contas and what
 * reaches the test server. open turns off the attendant and people prompts, loads the catalogue
 * and opens the table, so each test starts on the picking screen. Items are added by tapping list
 * entries, the keypad takes weights and typed prices, and a long click removes a row after a Sim
 * answer. Confirming must send the items and delete only this table's rows, while a refused order
 * keeps them.
 */
package iFox.PdvRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import posserver.PosServer;

public class PegaProdTest extends AppTest {
	/**
	 * Keys 1 and 2 then btn_entra open table 12, the account whose items confirmaSendsTheOrder
	 * later reads back from the server.
	 */
	private static final String MESA_12 = "click btn_iniciar; click btn_abre_mesa; click btn_1; click btn_2; click btn_entra";
	/**
	 * Two taps on the first product of the opening sector; they end up as one row of code 101 with
	 * QTE 2, not two rows.
	 */
	private static final String COCA_2X = "item listview_produtos 0; item listview_produtos 0";

	private String open() throws Exception {
		settings("pede_atendente=N;pede_pessoas=N");
		catalogue();
		return host.run(MESA_12);
	}

	@Test
	public void itemsOfEveryKindAreRecorded() throws Exception {
		open();
		host.run(COCA_2X);
		// Product 1 of sector 1 asks for a weight: the keys comma, 3, 5 give QTE 0.35 for code
		// 202.
		host.run("item listview_setores 1; item listview_produtos 1; click btn_virgula; click btn_3; click btn_5; click btn_entra");
		// Product 0 of that sector with the third preparation in the list stores PREPARO_COD as |3
		// for code 201.
		host.run("item listview_produtos 0; item listview_preparos 2; click btn_confirma_preparo");
		// The pizza of sector 2 takes flavours 301 and 302 from the pizza lists, and confirming
		// both the pizza and its preparation records them on the row of code 300.
		String run = host.run("item listview_setores 2; item listview_produtos 0; item listview_setores_pega_pizza 2; "
				+ "item listview_produtos_pega_pizza 0; item listview_produtos_pega_pizza 1; click btn_confirma_pizza; click btn_confirma_preparo");
		// Four rows: the cola, the weighed item, the prepared item and the pizza.
		assertEquals("4", count("tab_contas"));
		assertEquals("2", row("QTE", 101));
		assertEquals("0.35", row("QTE", 202));
		assertEquals("|3", row("PREPARO_COD", 201));
		assertEquals("301 302 MUSSARELA CALABRESA", row("PARTE_PIZZA_1||' '||PARTE_PIZZA_2||' '||NOME_PIZZA_A||' '||NOME_PIZZA_B", 300));
		assertTrue(run, last(run, "abre_conta_pegaprod").contains("listview_lancados: 4 items"));
	}

	@Test
	public void variablePriceRowsKeepTheirOwnQuantities() throws Exception {
		open();
		String diversos = "item listview_produtos 3; click btn_%s; click btn_0; click btn_entra; ";
		host.run("item listview_setores 1; " + String.format(diversos, 1) + String.format(diversos, 2) + String.format(diversos, 1));
		// Prices 10, 20 and 10 typed for code 299 must add up across its rows to 10 + 20 + 10 =
		// 40.
		assertEquals(40, Double.parseDouble(row("sum(QTE*UNITARIO)", 299)), 0);
	}

	@Test
	public void longClickRemovesAnItemAfterConfirmation() throws Exception {
		open();
		String run = host.run(COCA_2X + "; longitem listview_lancados 0; answer Sim");
		// The confirmation names the row's quantity, 2, and its product; answering Sim deletes
		// that single cola row, leaving none.
		assertTrue(run, run.contains("dialog: Estornar Item | Deseja mesmo Estornar:   Qte: 2  COCA COLA LATA [Sim] [Não]"));
		assertEquals("0", count("tab_contas"));
	}

	@Test
	public void confirmaSendsTheOrder() throws Exception {
		open();
		// a row of another account, left by a send that failed
		rotinas._sqldatabase.ExecNonQuery("INSERT INTO tab_contas (CODIGO_CONTA,SUBDIVISAO,CODIGO,QTE,UNITARIO) VALUES (13,0,102,1,6)");
		String run = host.run(COCA_2X + "; click btn_confirma");
		assertTrue(run, run.endsWith(last(run, "menu")));
		// Only account 13's row is left, so the send deleted the rows of table 12 alone.
		assertEquals("13", rotinas._sqldatabase.ExecQuerySingleResult("SELECT group_concat(CODIGO_CONTA) FROM tab_contas"));
		// The server holds the two taps as one item of code 101 with quantity 2.
		PosServer.Item item = server.conta(12, 0).itens.get(0);
		assertEquals(101, item.codigo);
		assertEquals(2, item.qte, 0);
	}

	@Test
	public void refusedOrderKeepsTheItems() throws Exception {
		open();
		// With these two ask calls made before confirming, the send must show the refusal text,
		// leave btn_confirma enabled and keep the one cola row.
		ask("050:12.0:5:2:Maria|:");
		ask("057:12.0:");
		String run = host.run(COCA_2X + "; click btn_confirma");
		assertTrue(run, run.contains("CONTA EMITIDA Nenhum produto lançado."));
		assertTrue(((android.widget.Button) host.view("btn_confirma")).isEnabled());
		assertEquals("1", count("tab_contas"));
	}
}
