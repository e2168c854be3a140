package iFox.PdvRest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import posserver.PosServer;

/** Each test starts a new app process, pointed by its settings at a POS server stand-in of its own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final AppHost host = new AppHost();
	protected final PosServer server = new PosServer(0, new java.io.File("stubs/posserver/data"));

	@Before
	public void startServer() throws Exception {
		AppHost.reset();
		server.start();
		settings("host=127.0.0.1;port=" + server.port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Edits the app's copy of its settings, as a user would. */
	protected static void settings(String pairs) throws Exception {
		Launcher.editSettings(pairs);
	}

	/** Sends one request frame (body without its markers) to the server, as another device would, and returns the reply. */
	protected String ask(String body) throws Exception {
		try (java.net.Socket s = new java.net.Socket("127.0.0.1", server.port())) {
			s.getOutputStream().write(("\u0002" + body + "\u0003").getBytes("UTF-8"));
			byte[] reply = new byte[4096];
			int n = s.getInputStream().read(reply);
			return new String(reply, 0, Math.max(n, 0), "UTF-8");
		}
	}

	/** Starts the app and loads the server's catalogue into its database as the download's import does. */
	protected void catalogue() throws Exception {
		host.run("");
		for (String f : new String[] {"produtos.csv", "setores.csv", "preparos.csv"})
			java.nio.file.Files.copy(new java.io.File("stubs/posserver/data", f).toPath(), new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), f).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		rotinas._repassa_produtos(main.processBA);
		rotinas._repassa_setores(main.processBA);
		rotinas._repassa_preparos(main.processBA);
	}

	/** The given columns of the tab_contas row of product codigo. */
	protected static String row(String columns, int codigo) throws Exception {
		return rotinas._sqldatabase.ExecQuerySingleResult("SELECT " + columns + " FROM tab_contas WHERE CODIGO=" + codigo);
	}

	protected static String count(String table) throws Exception {
		return rotinas._sqldatabase.ExecQuerySingleResult("SELECT count(*) FROM " + table);
	}

	/** The text after the last screen of the given activity that the run printed. */
	protected static String last(String run, String activity) {
		int at = run.lastIndexOf("[" + activity + " ");
		if (at < 0)
			throw new AssertionError("no screen of " + activity + " in\n" + run);
		return run.substring(at);
	}
}
