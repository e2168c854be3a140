// Stand-in for the B4A runtime's DateTime: the clock and date formatting.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	private static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		format = new SimpleDateFormat(pattern);
	}

	public static String Date(long ticks) {
		return format.format(new Date(ticks));
	}
}
