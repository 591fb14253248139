package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 알람 정보 AlarmData
 * 
 * <pre>
 * 	gubun 		 구분
 *  code 		 코드
 *  codeName   	 종목명
 *  alarmType 		 알람구분
 *  screenName	     화면명
 *  screenIdx 	 	화면인덱스
 *  alarmTime 		알람시간
 *  dayCheck			요일체크
 *  onoff			알람 온/오프
 *  soundPath 	 알람음
 *  soundAction 	알람음
 *  screenGroupId 	화면그룹ID
 *  screenMenuIdx 	화면메뉴ID
 * </pre>
 */
public class AlarmTable {
	private static final String TAG = AlarmTable.class.getSimpleName();
	Context context = null;
	/**
	 * uid uses AUTOINCREMENT, so SQLite never reuses the id of a deleted row.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[AlarmData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[codeName] TEXT, " //
			+ "[alarmType] TEXT, " //
			+ "[screenName] TEXT, " //
			+ "[screenIdx] TEXT, " //
			+ "[alarmTime] TEXT, " //
			+ "[dayCheck] TEXT, " //
			+ "[onoff] TEXT, " //
			+ "[soundPath] TEXT, " //
			+ "[soundAction] TEXT, " //
			+ "[screenGroupId] TEXT, " //
			+ "[screenMenuIdx] TEXT" + ")";

	/**
	 * Constructor
	 */
	public AlarmTable() {
	}

	/**
	 * The context is stored but is not used by any method shown in this class.
	 */
	public AlarmTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// IF NOT EXISTS makes repeated calls harmless, but it also leaves an existing table's
		// columns unchanged.
		db.execSQL(createSql);
	}

	/**
	 * Left empty, so a schema upgrade never changes this table.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
