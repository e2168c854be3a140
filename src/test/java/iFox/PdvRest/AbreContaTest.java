/*
 * Drives account opening through AppHost's typed steps and checks the screens each run printed,
 * along with the fields main keeps for the open account. Every test starts with the keypad steps
 * in MESA_12. It then answers whatever prompts the settings and the server's state bring up. The
 * account is refused when its number is empty, zero, out of range or already issued, when prices
 * are stale, or when the server is down.
 */
package iFox.PdvRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AbreContaTest extends AppTest {
	/**
	 * Keys 1, 2 and enter on the table keypad, so every run that starts with this asks for account
	 * 12.
	 */
	private static final String MESA_12 = "click btn_iniciar; click btn_abre_mesa; click btn_1; click btn_2; click btn_entra";

	@Test
	public void newTableAccountAsksAttendantAndPeopleThenOpensTheOrder() throws Exception {
		catalogue();
		String run = host.run(MESA_12);
		// last() cuts the run at the final abre_conta screen, so the check sees the prompt left
		// after the steps and not an earlier one.
		assertTrue(run, last(run, "abre_conta").contains("lbl_nome_conta: Senha Atendente"));
		// The password 1234 must resolve to attendant code 5, as checked at the end.
		run = host.run("click btn_1; click btn_2; click btn_3; click btn_4; click btn_entra");
		assertTrue(run, last(run, "abre_conta").contains("lbl_nome_conta: Qte de Pessoas"));
		run = host.run("click btn_3; click btn_entra");
		assertTrue(run, last(run, "abre_conta_pegaprod").contains("lbl_codigo: 12"));
		assertEquals(12, main._codigo_conta);
		assertEquals(5, main._cod_atendente);
		assertEquals(3, main._qte_pessoas);
	}

	@Test
	public void existingAccountGoesStraightToTheOrder() throws Exception {
		catalogue();
		// Another device's request frame to the server comes first, so the same keys for table 12
		// skip the attendant and people prompts.
		ask("050:12.0:5:2:Maria|:101:1:6.5::0:0:0:0::");
		String run = host.run(MESA_12);
		assertTrue(run, last(run, "abre_conta_pegaprod").contains("lbl_codigo: 12"));
	}

	@Test
	public void unknownAttendantIsRefused() throws Exception {
		// settle prints a one-button dialog and then clicks it, so the run holds both the refusal
		// and the password prompt shown again afterwards.
		String run = host.run(MESA_12 + "; click btn_9; click btn_9; click btn_entra");
		assertTrue(run, run.contains("dialog: Atendente não existe | Digite a Senha do Atendente."));
		assertTrue(run, last(run, "abre_conta").contains("lbl_nome_conta: Senha Atendente"));
	}

	@Test
	public void nameStepTakesTheCapitalisedName() throws Exception {
		// With only the customer name asked for, the name field comes straight after the keypad.
		settings("pede_atendente=N;pede_pessoas=N;pede_nome_cliente=S");
		catalogue();
		String run = host.run(MESA_12 + "; enter tx_nome_cliente");
		assertTrue(run, run.contains("NOME INVÁLIDO !!"));
		run = host.run("type tx_nome_cliente maria da silva; enter tx_nome_cliente");
		assertTrue(run, last(run, "abre_conta_pegaprod").contains("lbl_codigo: 12"));
		// Each word is capitalised: "maria da silva" becomes "Maria Da Silva".
		assertEquals("Maria Da Silva", main._nome_cliente);
	}

	@Test
	public void refusedAccounts() throws Exception {
		ask("050:13.0:5:2:Maria|:101:1:6.5::0:0:0:0::");
		ask("057:13.0:");
		// Enter with nothing keyed, then 0, are both invalid values; 600 is outside the allowed
		// range of account numbers.
		String run = host.run("click btn_iniciar; click btn_abre_mesa; click btn_entra");
		assertTrue(run, run.contains("VALOR INVÁLIDO !!"));
		run = host.run("click btn_0; click btn_entra");
		assertTrue(run, run.contains("VALOR INVÁLIDO !!"));
		run = host.run("click btn_6; click btn_0; click btn_0; click btn_entra");
		assertTrue(run, run.contains("Número da Conta fora da Faixa"));
		run = host.run("click btn_1; click btn_3; click btn_entra");
		assertTrue(run, run.contains("CONTA EMITIDA, NÃO ACEITA LANÇAMENTOS"));
		// An old timestamp in last_update.txt makes the app report changed prices for account 12.
		anywheresoftware.b4a.keywords.Common.File.WriteString(main._datadirectory, "last_update.txt", "01/01/2020 00:00:00");
		run = host.run("click btn_1; click btn_2; click btn_entra");
		assertTrue(run, run.contains("Existem PREÇOS alterados, fazer DOWNLOAD"));
		server.stop();
		run = host.run("click btn_1; click btn_2; click btn_entra");
		assertTrue(run, run.contains("Não foi possível se conectar ao Servidor"));
		assertTrue(run, run.endsWith(last(run, "menu")));
	}
}
