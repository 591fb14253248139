/*
 * Holds the SQL for the LogData table: an auto-increment uid plus text columns matching the
 * LogEntry fields. onCreate runs that SQL; onUpgrade does nothing, so an existing table is left
 * unchanged when the version changes.
 */
package com.ss.galaxystock.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LogDbHelper {
	Context context = null;
	/**
	 * IF NOT EXISTS makes a repeated onCreate call leave an existing table and its rows alone.
	 */
	String createTableSql = "CREATE TABLE IF NOT EXISTS LogData "
			+ " ( uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, date TEXT, time TEXT, pageCode TEXT, prePageCode TEXT"
			+ ", verModeCnt TEXT, horModeCnt TEXT, verSplitCnt TEXT, horSplitCnt TEXT, pageSplit TEXT, reserve TEXT, viewTime TEXT, startTime TEXT"
			+ ", endTime TEXT, updateTime TEXT)";

	public LogDbHelper() {
	}

	public LogDbHelper(Context context) {
		this.context = context;
	}


	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
