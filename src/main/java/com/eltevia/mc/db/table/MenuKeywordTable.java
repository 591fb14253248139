package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 주요기능 키워드 MenuKeywordData
 * <pre>
 * 	uid 		 유니크키
 *  searchWord	 검색 대상
 *  keywords 	 키워드
 * </pre>
 */
public class MenuKeywordTable {
	private static final String TAG = MenuKeywordTable.class.getSimpleName();
	Context context = null;
	/**
	 * uid uses AUTOINCREMENT, so ids are never reused after a row is deleted.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[MenuKeywordData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "//
			+ "[searchWord] TEXT, "//
			+ "[keywords] TEXT"//
			+ ")";

	/**
	 * Constructor
	 */
	public MenuKeywordTable() {
	}

	public MenuKeywordTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// IF NOT EXISTS keeps an existing table and its schema.
		db.execSQL(createSql);
	}

	/**
	 * Empty, so upgrades never change this table.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
