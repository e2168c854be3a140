// Stand-in for the B4A library class StringUtils (CSV loading).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.util.ArrayList;

public class StringUtils {
	// Reads dir/fileName (UTF-8) into a List of String[] rows. The header row is kept; empty lines are skipped.
	public List LoadCSV(String dir, String fileName, char separator) throws IOException {
		List rows = new List();
		for (String[] r : parseCSV(File.ReadString(dir, fileName), separator))
			rows.Add(r);
		return rows;
	}

	// A field that starts with '"' is quoted: it may hold separators and line breaks, and "" stands for one '"'.
	static ArrayList<String[]> parseCSV(String text, char sep) {
		ArrayList<String[]> rows = new ArrayList<>();
		ArrayList<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		boolean lineEmpty = true, inQuotes = false, fieldStart = true;
		if (text.startsWith("\uFEFF"))
			text = text.substring(1);
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = text.charAt(i);
			if (inQuotes) {
				if (c == '"') {
					if (i + 1 < n && text.charAt(i + 1) == '"') {
						field.append('"');
						i++;
					} else
						inQuotes = false;
				} else
					field.append(c);
				continue;
			}
			if (c == '\r' && i + 1 < n && text.charAt(i + 1) == '\n')
				continue;
			if (c == '\n' || c == '\r') {
				if (!lineEmpty) {
					fields.add(field.toString());
					rows.add(fields.toArray(new String[0]));
				}
				fields.clear();
				field.setLength(0);
				lineEmpty = true;
				fieldStart = true;
				continue;
			}
			lineEmpty = false;
			if (c == sep) {
				fields.add(field.toString());
				field.setLength(0);
				fieldStart = true;
			} else if (c == '"' && fieldStart) {
				inQuotes = true;
				fieldStart = false;
			} else {
				field.append(c);
				fieldStart = false;
			}
		}
		if (!lineEmpty) {
			fields.add(field.toString());
			rows.add(fields.toArray(new String[0]));
		}
		return rows;
	}
}
