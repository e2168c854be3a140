// Stand-in for the third-party B4A string helper class stringfunctions.
package adr.stringfunctions;

import anywheresoftware.b4a.BA;

import java.util.Locale;

// VB-style helpers; none of them needs _initialize to have been called.
public class stringfunctions {
	public String _initialize(BA ba) {
		return "";
	}

	// InStr: 0-based index of search in text, -1 if absent.
	public long _instr(String text, String search) {
		if (text == null || search == null)
			return -1;
		return text.indexOf(search);
	}

	// Len.
	public long _len(String text) {
		return text == null ? 0 : text.length();
	}

	// Mid: length characters from the 1-based position start, clipped to the text; "" when nothing is left.
	public String _mid(String text, int start, int length) {
		if (text == null || length <= 0)
			return "";
		long from = (long) start - 1;
		long to = Math.min(text.length(), from + length);
		from = Math.max(0, from);
		if (from >= to)
			return "";
		return text.substring((int) from, (int) to);
	}

	// UCase.
	public String _ucase(String text) {
		return text == null ? "" : text.toUpperCase(Locale.ROOT);
	}
}
