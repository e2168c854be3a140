package iFox.PdvRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ConsultaMapaTest extends AppTest {
	@Test
	public void sectorListsItsCatalogueProductsWithPrices() throws Exception {
		catalogue();
		String run = host.run("click btn_iniciar; click btn_consulta; item listview_setores 0; click btn_voltar");
		String setor = Files.readAllLines(Paths.get("stubs/posserver/data/setores.csv")).get(1).split(",")[0];
		List<String[]> rows = Files.readAllLines(Paths.get("stubs/posserver/data/produtos.csv")).stream()
				.map(l -> l.split(",")).filter(f -> f[0].equals(setor)).collect(Collectors.toList());
		String shown = last(run, "consulta_produto");
		assertTrue(shown, shown.contains("listview_produtos: " + rows.size() + " items"));
		for (String[] f : rows)
			assertTrue(shown, shown.contains(": " + f[1] + "   ") && shown.contains(f[2].substring(0, Math.min(20, f[2].length())) + "  " + f[3].replace('.', ',')));
		assertTrue(run, run.endsWith(last(run, "menu")));
	}

	@Test
	public void mapListsTheAccountsOfTheServer() throws Exception {
		assertEquals("\u0002OK\u0003", ask("050:12.0:5:2:Maria|:101:2:6.5::0:0:0:0::"));
		String run = host.run("click btn_iniciar; click btn_mapa; click btn_voltar");
		String map = last(run, "mapa_mesas");
		assertTrue(run, map.contains("listview_conta: 1 items") && map.contains("12  ABERTA  13.00"));
		assertTrue(run, run.endsWith(last(run, "menu")));
	}

	@Test
	public void unreachableServerClosesTheMap() throws Exception {
		server.stop();
		String run = host.run("click btn_iniciar; click btn_mapa");
		assertTrue(run, last(run, "mapa_mesas").contains("Não foi possível se conectar ao Servidor"));
		assertTrue(run, run.endsWith(last(run, "menu")));
	}
}
