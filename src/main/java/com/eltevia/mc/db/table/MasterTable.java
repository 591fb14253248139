package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 종목조회 MasterData
 * 
 * <pre>
 * 	uid 		 유니크키
 *  gubun 		 구분
 * 	code 		 코드
 *  codeName 	 종목명
 *  stock    	 주식구분
 *  ename 	 	 영문이름
 *  initName 	 이름초성
 *  fStock  	 "F"주식구분
 *  fStockInitName "F"이름초성
 *  indexGubun 	 지표구분
 *  sortNum 	 순번
 *  updateTime 		최신화
 * </pre>
 * 
 */
public class MasterTable {
	private static final String TAG = MasterTable.class.getSimpleName();
	Context context = null;
	/**
	 * sortNum has no NOT NULL and no default here, unlike the other tables, so it can be null.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[MasterData] (" //
			+ " [uid] INTEGER PRIMARY KEY NOT NULL UNIQUE, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[codeName] TEXT, " //
			+ "[stock] TEXT, " //
			+ "[ename] TEXT, " //
			+ "[initName] TEXT, " //
			+ "[fStock] TEXT, " //
			+ "[fStockInitName] TEXT, " //
			+ "[indexGubun] TEXT, " //
			+ "[sortNum] INTEGER, " //
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public MasterTable() {
	}

	public MasterTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// IF NOT EXISTS leaves an existing MasterData table as it is.
		db.execSQL(createSql);
	}

	/**
	 * Empty, so upgrades never change this table.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
