// Stand-in for the B4A library class File (file-system helper).
package anywheresoftware.b4a.objects.streams;

import android.content.res.AssetManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class File {
	// Pseudo-folder that stands for the APK assets.
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getAbsolutePath();
	}

	private static boolean isAssets(String dir) {
		return ASSETS.equals(dir);
	}

	private static AssetManager assets() {
		return BA.applicationContext.getAssets();
	}

	public static boolean Exists(String dir, String fileName) {
		if (isAssets(dir)) {
			try (InputStream in = assets().open(fileName)) {
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		if (isAssets(dir))
			return false;
		return new java.io.File(dir, fileName).delete();
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		if (isAssets(dir))
			return assets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		if (isAssets(dirTarget))
			throw new IOException("Assets folder is read-only");
		java.io.File target = new java.io.File(dirTarget, fileTarget);
		if (!isAssets(dirSource) && new java.io.File(dirSource, fileSource).getCanonicalFile().equals(target.getCanonicalFile()))
			return;
		try (InputStream in = open(dirSource, fileSource); OutputStream out = new FileOutputStream(target, false)) {
			byte[] buf = new byte[65536];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
		}
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(open(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws FileNotFoundException {
		if (isAssets(dir))
			throw new FileNotFoundException("Assets folder is read-only: " + fileName);
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return w;
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		try (InputStream in = open(dir, fileName)) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				bos.write(buf, 0, n);
			return new String(bos.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		if (isAssets(dir))
			throw new IOException("Assets folder is read-only");
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, fileName), false)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	// Reads text line by line (UTF-8).
	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		public String ReadLine() throws IOException {
			return reader.readLine();
		}

		public void Close() throws IOException {
			if (reader != null)
				reader.close();
		}
	}

	// Writes text line by line; each line is pushed to the stream at once.
	public static class TextWriterWrapper {
		private Writer writer;

		public void Initialize(OutputStream out) {
			writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
		}

		public void Initialize2(OutputStream out, String charset) {
			writer = new OutputStreamWriter(out, Charset.forName(charset));
		}

		public void Write(String text) throws IOException {
			writer.write(text);
			writer.flush();
		}

		public void WriteLine(String text) throws IOException {
			writer.write(text);
			writer.write('\n');
			writer.flush();
		}

		public void Flush() throws IOException {
			writer.flush();
		}

		public void Close() throws IOException {
			if (writer != null)
				writer.close();
		}
	}
}
