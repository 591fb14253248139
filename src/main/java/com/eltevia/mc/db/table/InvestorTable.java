/*
 * Creates the InvestorData table, whose columns match the fields of InvestorRecord. upgradeTable
 * makes no change for any version.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 투자자 정보 InvestorData
 * 
 * <pre>
 * 	gubun 		 구분
 *  code 		 코드
 *  person   	 개인
 *  organ 		 기관
 *  foreigner	     외인
 *  date 		 날짜
 *  updateTime 	 최신화
 * </pre>
 */
public class InvestorTable {
	private static final String TAG = InvestorTable.class.getSimpleName();
	Context context = null;
	/**
	 * Every value column is TEXT, so the person, organ and foreigner figures are stored and
	 * compared as strings. uid is an AUTOINCREMENT key that SQLite fills in.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[InvestorData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[person] TEXT, " //
			+ "[organ] TEXT, " //
			+ "[foreigner] TEXT, " //
			+ "[date] TEXT, "//
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public InvestorTable() {
	}

	public InvestorTable(Context context) {
		super();
		this.context = context;
	}

	/**
	 * IF NOT EXISTS means a repeat call leaves an existing table and its rows untouched.
	 */
	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		db.execSQL(createSql);
	}

	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
