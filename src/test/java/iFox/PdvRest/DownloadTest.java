package iFox.PdvRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import posserver.PosServer;

public class DownloadTest extends AppTest {
	private static final String DOWNLOAD = "click btn_iniciar; click btn_download; click btn_download; answer OK, baixar...";

	private static int rows(String csv) throws Exception {
		// Subtracts the header line: a file with a header and 40 data lines gives 40.
		return Files.readAllLines(Paths.get("stubs/posserver/data", csv)).size() - 1;
	}

	private void assertCatalogue(String run) throws Exception {
		assertTrue(run, last(run, "download").contains("lbl_info: Fim da transferência..."));
		assertEquals(String.valueOf(rows("produtos.csv")), count("tab_produtos"));
		assertEquals(String.valueOf(rows("setores.csv")), count("tab_setores"));
		assertEquals(String.valueOf(rows("preparos.csv")), count("tab_preparos"));
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "last_update.txt").exists());
	}

	@Test
	public void downloadPushedFilesThenResetTheDatabase() throws Exception {
		assertCatalogue(host.run(DOWNLOAD));
		// The reset empties tab_produtos, leaving the download as the way to reload items.
		String run = host.run("click but_atualizar_db; answer OK, atualizar...");
		assertTrue(run, run.contains("Fazer download para recarregar itens."));
		assertEquals("0", count("tab_produtos"));
	}

	@Test
	public void downloadInlineInGarcomMode() throws Exception {
		// Both the server and the app's settings are switched, and the CSV copies in the files
		// folder must then equal the stub files exactly.
		server.setGarcom(true);
		settings("usa_garcom_eletronico=S");
		assertCatalogue(host.run(DOWNLOAD));
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		for (String csv : new String[] {"produtos.csv", "setores.csv", "preparos.csv"})
			assertEquals(Files.readString(Paths.get("stubs/posserver/data", csv)), Files.readString(new File(dir, csv).toPath()));
	}

	@Test
	public void unreachableServerClosesTheScreen() throws Exception {
		server.stop();
		String run = host.run(DOWNLOAD);
		assertTrue(run, run.contains("Não foi possível se conectar ao Servidor"));
		assertTrue(run, run.endsWith(last(run, "menu")));
	}

	private static void push(String name, String content) throws Exception {
		try (Socket s = new Socket("127.0.0.1", PosServer.PUSH_PORT)) {
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			byte[] n = name.getBytes(StandardCharsets.UTF_8), c = content.getBytes(StandardCharsets.UTF_8);
			// Frame layout: the name length as 4 little-endian bytes, then the name, then a 4-byte
			// -1 and an 8-byte little-endian content length, then the content. For "x" that length
			// is 1.
			out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(n.length).array());
			out.write(n);
			out.write(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt(-1).putLong(c.length).array());
			out.write(c);
			out.flush();
			// Reading one byte waits for the receiver's reply before the socket closes.
			s.getInputStream().read();
		}
	}

	@Test
	public void pushedFileIsKeptInsideTheInternalFolder() throws Exception {
		host.run(DOWNLOAD);
		// The pushes run on another thread because host.run blocks this one. "wait 4000" keeps the
		// app's main thread running while the files arrive.
		Thread pusher = new Thread(() -> {
			try {
				push("../fora.txt", "x");
				push("dentro.txt", "y");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		pusher.start();
		host.run("wait 4000");
		pusher.join();
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		// The name with "../" must not produce a file beside the files folder, while the plain
		// name is written inside it with content "y".
		assertFalse(new File(dir.getParentFile(), "fora.txt").exists());
		assertEquals("y", new String(Files.readAllBytes(new File(dir, "dentro.txt").toPath()), StandardCharsets.UTF_8));
	}
}
