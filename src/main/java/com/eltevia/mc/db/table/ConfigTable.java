/*
 * Holds the CREATE statement for the ConfigData table, which has two integer columns and no key,
 * and runs it against the SQLiteDatabase it is given.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 환경설정 ConfigData
 * 
 * <pre>
 * 	groupIndex 	 그룹 인덱스
 *  groupCount 		 그룹 총 개수
 * </pre>
 * 
 */
public class ConfigTable {
	private static final String TAG = ConfigTable.class.getSimpleName();
	Context context = null;
	/**
	 * Neither column is a key and both default to 0, so the table can hold any number of rows,
	 * including identical ones.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[ConfigData] (" //
			+ " [groupIndex] INTEGER NOT NULL DEFAULT '0', " //
			+ "[groupCount] INTEGER NOT NULL DEFAULT '0' " + ")";

	/**
	 * Constructor
	 */
	public ConfigTable() {
	}

	public ConfigTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		db.execSQL(createSql);
	}

	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
