// Stand-in for the B4A code module DBUtils (library module).
package iFox.PdvRest;

import android.database.Cursor;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
	private static dbutils mostCurrent = new dbutils();

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	// Runs the query and returns one String[] per row (every column as text, SQL NULL as null); limit 0 = all rows.
	public static List _executememorytable(BA ba, SQL sql, String query, String[] args, int limit) throws Exception {
		List rows = new List();
		try (Cursor c = sql.ExecQuery2(query, args)) {
			int cols = c.getColumnCount();
			while ((limit <= 0 || rows.getSize() < limit) && c.moveToNext()) {
				String[] row = new String[cols];
				for (int i = 0; i < cols; i++) {
					// A BLOB column is decoded here as UTF-8 text, whereas the library reads it
					// with the cursor's getString, which throws on a BLOB on Android.
					int type = c.getType(i);
					if (type == Cursor.FIELD_TYPE_NULL)
						row[i] = null;
					else if (type == Cursor.FIELD_TYPE_BLOB)
						row[i] = new String(c.getBlob(i), java.nio.charset.StandardCharsets.UTF_8);
					else
						row[i] = c.getString(i);
				}
				rows.Add(row);
			}
		}
		return rows;
	}

	// Copies fileName from the assets to File.DirInternal unless it is already there; returns that folder.
	public static String _copydbfromassets(BA ba, String fileName) throws Exception {
		String target = File.getDirInternal();
		if (!File.Exists(target, fileName))
			File.Copy(File.getDirAssets(), fileName, target, fileName);
		return target;
	}
}
