package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 차트 정보 ChartData
 * 
 * <pre>
 * 	gubun 		 구분
 *  code 		 코드
 *  pcode   	 코드
 *  tcode 		 코드
 *  openPrc	     시가
 *  highPrc 	 고가
 *  lowPrc 		 저가
 *  closePrc 	 종가
 *  tradeAmt 	 거래량
 *  date 		 날짜
 *  updateTime 	 최신화
 * </pre>
 */
public class ChartTable {
	private static final String TAG = ChartTable.class.getSimpleName();
	Context context = null;
	/**
	 * uid has no AUTOINCREMENT here, so the id of a deleted row may be reused.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[ChartData] (" //
			+ " [uid] INTEGER PRIMARY KEY NOT NULL UNIQUE, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[pcode] INTEGER NOT NULL DEFAULT '0', " //
			+ "[tcode] INTEGER NOT NULL DEFAULT '0', " //
			+ "[openPrc] TEXT, " //
			+ "[highPrc] TEXT, " //
			+ "[lowPrc] TEXT, " //
			+ "[closePrc] TEXT, "//
			+ "[tradeAmt] TEXT, "//
			+ "[date] TEXT, "//
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public ChartTable() {
	}

	public ChartTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// Repeated calls do nothing, because of IF NOT EXISTS.
		db.execSQL(createSql);
	}

	/**
	 * Empty, so an existing ChartData table keeps its columns through upgrades.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
