package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 알람 정보 CompAlarmData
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
public class CompAlarmTable {
	private static final String TAG = CompAlarmTable.class.getSimpleName();
	Context context = null;
	/**
	 * This schema repeats the AlarmData columns in a separate table, so a column change made to
	 * one must also be made to the other.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[CompAlarmData] (" //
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
	public CompAlarmTable() {
	}

	public CompAlarmTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// IF NOT EXISTS makes repeated calls harmless, and an existing table's schema stays as it
		// is.
		db.execSQL(createSql);
	}

	/**
	 * Empty, so this table is not changed on upgrade.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
