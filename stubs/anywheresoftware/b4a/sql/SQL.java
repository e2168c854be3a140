// Stand-in for the B4A library class SQL (SQLite database).
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.objects.collections.List;

import java.util.Locale;

public class SQL {
	private SQLiteDatabase db;

	// Opens dir/fileName; a database opened before by this object is closed first.
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		Close();
		int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
	}

	public void Close() {
		if (db != null && db.isOpen())
			db.close();
		db = null;
	}

	private SQLiteDatabase db() {
		if (db == null)
			throw new IllegalStateException("SQL object was not initialized.");
		return db;
	}

	public void ExecNonQuery(String sql) {
		db().execSQL(sql);
	}

	public void ExecNonQuery2(String sql, List args) {
		Object[] a = new Object[args == null ? 0 : args.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = args.Get(i);
		db().execSQL(sql, a);
	}

	public String ExecQuerySingleResult(String sql) {
		return ExecQuerySingleResult2(sql, null);
	}

	// First column of the first row, or null. A statement that returns no rows (DELETE, UPDATE...) is executed.
	public String ExecQuerySingleResult2(String sql, String[] args) {
		if (!returnsRows(sql)) {
			db().execSQL(sql, args == null ? new Object[0] : args);
			return null;
		}
		try (Cursor c = db().rawQuery(sql, args)) {
			if (c.getColumnCount() == 0 || !c.moveToFirst() || c.isNull(0))
				return null;
			return c.getString(0);
		}
	}

	// Cursor over a query (for dbutils); the caller closes it.
	public Cursor ExecQuery2(String sql, String[] args) {
		return db().rawQuery(sql, args);
	}

	private static boolean returnsRows(String sql) {
		String s = sql.trim();
		while (s.startsWith("(") || s.startsWith("--") || s.startsWith("/*")) {
			if (s.startsWith("(")) {
				s = s.substring(1).trim();
			} else if (s.startsWith("--")) {
				int nl = s.indexOf('\n');
				s = nl < 0 ? "" : s.substring(nl + 1).trim();
			} else {
				int end = s.indexOf("*/");
				s = end < 0 ? "" : s.substring(end + 2).trim();
			}
		}
		String w = s.split("[\\s(]", 2)[0].toUpperCase(Locale.ROOT);
		return w.equals("SELECT") || w.equals("WITH") || w.equals("PRAGMA") || w.equals("VALUES") || w.equals("EXPLAIN");
	}
}
