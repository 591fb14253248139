package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 일자별 현재가 정보 DailyData
 * 
 * <pre>
 * 	gubun 		 구분
 *  code 		 코드
 *  currentPrc   현재가
 *  highPrc 	 일고가
 *  rate	     등락률
 *  date 		 날짜
 *  updateTime 	 최신화
 * </pre>
 */
public class DailyTable {
	private static final String TAG = DailyTable.class.getSimpleName();
	Context context = null;
	/**
	 * uid has no AUTOINCREMENT, so the id of a deleted row may be reused.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[DailyData] (" //
			+ " [uid] INTEGER PRIMARY KEY NOT NULL UNIQUE, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[currentPrc] TEXT, " //
			+ "[highPrc] TEXT, " //
			+ "[rate] TEXT, " //
			+ "[date] TEXT, "//
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public DailyTable() {
	}

	public DailyTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// IF NOT EXISTS leaves an existing DailyData table as it is.
		db.execSQL(createSql);
	}

	/**
	 * Empty, so upgrades never change this table.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
