/*
 * Checks the start screen through the app host: clicking btn_iniciar must show the menu with all
 * eight of its buttons and a label naming the test server's port, and btn_sair must end with no
 * activity showing.
 */
package iFox.PdvRest;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest extends AppTest {
	@Test
	public void iniciarOpensTheMenu() throws Exception {
		String run = host.run("click btn_iniciar");
		String menu = last(run, "menu");
		for (String b : new String[] {"btn_abre_mesa", "btn_abre_bar", "btn_conta", "btn_bar", "btn_consulta", "btn_mapa", "btn_download", "btn_voltar"})
			assertTrue(run, menu.contains(b + ": "));
		assertTrue(run, run.contains("lbl_ipserver: Servidor: 127.0.0.1:" + server.port()));
	}

	@Test
	public void sairClosesTheApp() throws Exception {
		String run = host.run("click btn_sair");
		assertTrue(run, run.contains("[no activity]"));
	}
}
