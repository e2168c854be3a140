/*
 * Drives the typed-code screen of table 12: products are entered by code on the btec_ keypad, with
 * an X key putting a quantity before the code, and pizza flavours by code on the bcod_ keypad.
 * open turns off the attendant and people prompts, loads the catalogue and opens the table through
 * btn_entra_teclado. The tests check the rows written to tab_contas, the item the server receives
 * on confirming, weights and typed prices asked for after the code, and the dialog for a code not
 * in the catalogue.
 */
package iFox.PdvRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import posserver.PosServer;

public class TecladoTest extends AppTest {
	private static final String MESA_12 = "click btn_iniciar; click btn_abre_mesa; click btn_1; click btn_2; click btn_entra_teclado";

	private String open() throws Exception {
		settings("pede_atendente=N;pede_pessoas=N");
		catalogue();
		return host.run(MESA_12);
	}

	/**
	 * Turns a string into one click per character on the keypad named by prefix, writing X as the
	 * key x; keys("btec_", "3X1") gives "click btec_3; click btec_x; click btec_1; ".
	 */
	private static String keys(String prefix, String digits) {
		StringBuilder s = new StringBuilder();
		for (char c : digits.toCharArray())
			s.append("click ").append(prefix).append(c == 'X' ? "x" : String.valueOf(c)).append("; ");
		return s.toString();
	}

	@Test
	public void codeWithQuantityIsSentToTheServer() throws Exception {
		String run = open();
		assertTrue(run, last(run, "abre_conta_pegaprod_teclado").contains("lbl_codigo: 12"));
		// 3X101 enters quantity 3 of code 101, stored as QTE 3.
		run = host.run(keys("btec_", "3X101") + "click btec_entra");
		assertEquals("3", row("QTE", 101));
		// a row of another account, left by a send that failed
		rotinas._sqldatabase.ExecNonQuery("INSERT INTO tab_contas (CODIGO_CONTA,SUBDIVISAO,CODIGO,QTE,UNITARIO) VALUES (13,0,102,1,6)");
		// As on the list screen, confirming sends table 12's item and must leave the other
		// account's row in place.
		run = host.run("click btn_confirma");
		assertTrue(run, run.endsWith(last(run, "menu")));
		assertEquals("13", rotinas._sqldatabase.ExecQuerySingleResult("SELECT group_concat(CODIGO_CONTA) FROM tab_contas"));
		PosServer.Item item = server.conta(12, 0).itens.get(0);
		assertEquals(101, item.codigo);
		assertEquals(3, item.qte, 0);
	}

	@Test
	public void pizzaByFlavourCodes() throws Exception {
		open();
		// Code 300 opens the pizza choice, and its two flavours are typed as 301 and 302 on the
		// bcod_ keypad.
		host.run(keys("btec_", "300") + "click btec_entra; " + keys("bcod_", "301") + "click bcod_entra; "
				+ keys("bcod_", "302") + "click bcod_entra; click btn_confirma_pizza; click btn_confirma_preparo");
		assertEquals("301 302 MUSSARELA CALABRESA", row("PARTE_PIZZA_1||' '||PARTE_PIZZA_2||' '||NOME_PIZZA_A||' '||NOME_PIZZA_B", 300));
	}

	@Test
	public void variablePriceAndWeightAfterPreparation() throws Exception {
		open();
		// Forcing PEGA_PREPARO on code 202 puts the preparation step before its weight, which must
		// still be stored as 0.35.
		rotinas._sqldatabase.ExecNonQuery("UPDATE tab_produtos SET PEGA_PREPARO=1 WHERE CODIGO=202");
		host.run(keys("btec_", "202") + "click btec_entra; click btn_confirma_preparo; click btn_virgula; click btn_3; click btn_5; click btn_entra");
		assertEquals("0.35", row("QTE", 202));
		// Code 299 typed twice with prices 10 and 20 gives two rows worth 10 + 20 = 30 in all.
		host.run(keys("btec_", "299") + "click btec_entra; click btn_1; click btn_0; click btn_entra; "
				+ keys("btec_", "299") + "click btec_entra; click btn_2; click btn_0; click btn_entra");
		assertEquals("2", row("count(*)", 299));
		assertEquals(30, Double.parseDouble(row("sum(QTE*UNITARIO)", 299)), 0);
	}

	@Test
	public void unknownCodeIsRefused() throws Exception {
		open();
		// Code 999 is not in the catalogue: a dialog refuses it and no row is written.
		String run = host.run(keys("btec_", "999") + "click btec_entra");
		assertTrue(run, run.contains("dialog: Produto não Cadastrado. | Código inválido"));
		assertEquals("0", count("tab_contas"));
	}
}
