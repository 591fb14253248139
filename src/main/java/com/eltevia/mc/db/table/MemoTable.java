/*
 * Creates the MemoData table, which holds one memo text per gubun and code along with a sort
 * number. upgradeTable makes no change.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 메모테이블 MemoData
 * 
 * <pre>
 * 	uid 		 유니크키
 *  gubun 		 구분
 * 	code 		 코드
 *  desc 		 내용
 *  sortNum 	 순번
 *  updateTime 	 최신화
 * </pre>
 * 
 */
public class MemoTable {
	private static final String TAG = MemoTable.class.getSimpleName();
	Context context = null;
	/**
	 * desc is bracketed because DESC is an SQL keyword and would not parse as a bare column name.
	 * sortNum defaults to 0 when an insert leaves it out.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[MemoData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[desc] TEXT, " //
			+ "[sortNum] INTEGER NOT NULL DEFAULT '0', " //
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public MemoTable() {
	}

	public MemoTable(Context context) {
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
