package iFox.PdvRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.InputStream;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;

public class EmiteContaTest extends AppTest {
	private static final String CONTA_12 = "click btn_iniciar; click btn_conta; input 12; answer OK";

	@Before
	public void order() throws Exception {
		assertEquals("\u0002OK\u0003", ask("050:12.0:5:2:Maria|:101:2:6.5::0:0:0:0::201:1:89.9:1:0:0:0:0::"));
	}

	private static void assertBill(String run) {
		String bill = last(run, "emite_mostra_conta");
		assertTrue(run, bill.contains("listview_conta: 2 items\n"
				+ "    0:   101  COCA COLA LATA                 2      13.00\n"
				+ "    1:   201  PICANHA NA CHAPA               1      89.90   MAL PASSADO\n"));
		assertTrue(run, bill.contains("lbl_total_conta: 102,90\n"));
		assertTrue(run, bill.contains("lbl_servico: 10,29\n"));
		assertTrue(run, bill.contains("lbl_nome: Maria\n"));
		assertTrue(run, bill.contains("lbl_atendente: Atendente: JOAO\n"));
	}

	@Test
	public void showsTheBillPushedByTheServer() throws Exception {
		assertBill(host.run(CONTA_12));
	}

	@Test
	public void showsTheBillInlineInGarcomModeAndPrintsIt() throws Exception {
		server.setGarcom(true);
		settings("usa_garcom_eletronico=S");
		assertBill(host.run(CONTA_12));
		String csv = new String(java.nio.file.Files.readAllBytes(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "conta.csv").toPath()), "UTF-8");
		assertEquals(csv, 3, csv.split("\n", -1).length - 1);
		String run = host.run("click btn_imprimir; answer Sim");
		assertTrue(run, run.endsWith(last(run, "menu")));
		assertTrue(server.ultimaImpressao(), server.ultimaImpressao().contains("PICANHA"));
		// the bill's connection ends after its screen has closed: the menu goes on to the map
		run = host.run("wait 5000; click btn_mapa");
		assertTrue(run, last(run, "mapa_mesas").contains("12  ABERTA"));
	}

	@Test
	public void refusedAccountsGiveTheirMessageAndClose() throws Exception {
		String run = host.run("click btn_iniciar; click btn_conta; input 13; answer OK");
		assertTrue(run, run.contains("dialog: Emitir Conta | CONTA: 13 não existe."));
		run = host.run("click btn_bar; input 12; answer OK");
		assertTrue(run, run.contains("dialog: Emitir Conta | CONTA BAR: 12 não existe."));
		ask("057:12.0:");
		run = host.run("click btn_conta; input 12; answer OK");
		assertTrue(run, run.contains("dialog: Conta Emitida |  Conta em cobrança não aceita lançamentos..."));
		server.stop();
		run = host.run("click btn_conta; input 12; answer OK");
		assertTrue(run, run.contains("Não foi possível se conectar ao Servidor"));
		assertTrue(run, run.endsWith(last(run, "menu")));
	}

	@Test
	public void printsThroughTheServer() throws Exception {
		host.run(CONTA_12);
		String run = host.run("click btn_imprimir; answer Sim");
		assertTrue(run, run.contains("dialog: Conta Solicitada |  Retirar Cupom..."));
		assertTrue(run, run.endsWith(last(run, "menu")));
		assertTrue(server.ultimaImpressao(), server.ultimaImpressao().contains("2 COCA COLA LATA"));
	}

	@Test
	public void printsOnTheBluetoothPrinterThenMarksTheBillIssued() throws Exception {
		settings("bt_usa_bt=S;bt_printer_name=PRINTER;bt_printer_mac=00:11:22:33:44:55");
		BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(printer).setName("MPT-II PRINTER");
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(printer));
		InputStream paper = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
		assertTrue(last(host.run(CONTA_12), "emite_mostra_conta").contains("btn_imprimir: Imprimir BT"));
		String run = host.run("click btn_imprimir; answer Sim");
		assertTrue(run, run.contains("Conta Impressa..."));
		assertTrue(run, run.endsWith(last(run, "menu")));
		String printed = new String(paper.readAllBytes(), "windows-1252");
		assertTrue(printed, printed.contains("\n1 PICANHA NA CHAPA                   89,90\n"));
		assertTrue(printed, printed.contains("\nTOTAL                               113,19\n"));
		assertTrue(server.conta(12, 0).emitida);
	}
}
