package iFox.PdvRest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app here (README: "Running the app"): -Dsteps="click btn_iniciar; ..." or -Dsteps.file=FILE, and
 * -Dconfig="host=127.0.0.1;port=9100" to edit the app's copy of its settings before it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * Runs one session of the app under Robolectric and prints the whole step log to standard
	 * output, so the run can be read without assertions.
	 */
	@Test
	public void run() throws Exception {
		String steps = System.getProperty("steps", "");
		// A steps file, when given, replaces any -Dsteps value; the two are never combined.
		if (System.getProperty("steps.file") != null)
			steps = new String(Files.readAllBytes(Paths.get(System.getProperty("steps.file"))), StandardCharsets.UTF_8);
		// The settings must be written before the first step runs, so that the app reads the
		// edited file when it starts.
		editSettings(System.getProperty("config", ""));
		System.out.print(new AppHost().run(steps));
	}

	/** Writes the app's copy of config.txt, as a user would edit it, with the given key=value pairs. */
	static void editSettings(String pairs) throws Exception {
		java.io.File copy = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "config.txt");
		String text;
		// The app's own copy is edited if it already exists; otherwise the packaged asset is the
		// starting text.
		try (java.io.InputStream in = copy.exists() ? new java.io.FileInputStream(copy) : RuntimeEnvironment.getApplication().getAssets().open("config.txt")) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		for (String pair : pairs.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				text = text.replaceAll("(?m)^" + pair.substring(0, eq).trim() + "=.*$", java.util.regex.Matcher.quoteReplacement(pair.trim()));
		}
		Files.write(copy.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
