package iFox.PdvRest;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private final AppHost host = new AppHost();

	@Before
	public void reset() throws Exception {
		AppHost.reset();
	}

	@Test
	public void iniciarOpensTheMenu() throws Exception {
		String run = host.run("click btn_iniciar");
		String menu = run.substring(run.indexOf("[menu"));
		for (String b : new String[] {"btn_abre_mesa", "btn_abre_bar", "btn_conta", "btn_bar", "btn_consulta", "btn_mapa", "btn_download", "btn_voltar"})
			assertTrue(run, menu.contains(b + ": "));
	}

	@Test
	public void sairClosesTheApp() throws Exception {
		String run = host.run("click btn_sair");
		assertTrue(run, run.contains("[no activity]"));
	}
}
