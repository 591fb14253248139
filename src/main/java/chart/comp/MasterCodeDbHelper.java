/*
 * Opens the SQLite database Mastercode.db at schema version 1 and creates the mastercode table the
 * first time it is opened.
 */
package chart.comp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class MasterCodeDbHelper extends SQLiteOpenHelper {
	public MasterCodeDbHelper(Context context) {
		super(context, "Mastercode.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE mastercode(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, code TEXT, chosung TEXT, position INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so every stored row is lost
		// on upgrade.
		db.execSQL("DROP TABLE IF EXISTS mastercode");
		onCreate(db);
	}
}
