/*
 * Defines the EtcMapData table and migrates it when the database version rises. createTable runs
 * the CREATE statement. upgradeTable hands every version step from old to new to migrateStep,
 * which acts only on version 7: it adds the ename column and sets the NeedMaster preference.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

/**
 * 종목리스트 EtcMapData
 * 
 * <pre>
 * 	gid 		 그룹 ID
 *  gubun 		 구분
 *  code 		 코드
 *  codeName 	 종목명
 *  ename 		 영문이름
 *  sortNum 	 순번
 *  updateTime 		 최신화
 * </pre>
 */
public class EtcMapTable {
	private static final String TAG = EtcMapTable.class.getSimpleName();
	Context context = null;
	/**
	 * gid is the primary key, so the table keeps at most one row per gid.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[EtcMapData] (" //
			+ " [gid] INTEGER PRIMARY KEY NOT NULL, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[codeName] TEXT, " //
			+ "[ename] TEXT, " //
			+ "[sortNum] INTEGER NOT NULL DEFAULT '0', " //
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public EtcMapTable() {
	}

	public EtcMapTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		db.execSQL(createSql);
	}

	public void migrateStep(SQLiteDatabase sqldb, int version) {
		if (version == 7) {
			sqldb.execSQL("ALTER TABLE EtcMapData ADD COLUMN [ename] TEXT;");
			PrefUtil.setStringPref(context, "NeedMaster", "Y");
		}
	}

	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLog.debugTagged(TAG, "upgrade > " + oldVersion + "~" + newVersion);
		int numVersionsToUpgrade = newVersion - oldVersion;

		// For an upgrade from 5 to 8, this calls migrateStep with 6, 7 and 8. When newVersion is
		// not above oldVersion, the loop does not run.
		for (int offset = 1; offset <= numVersionsToUpgrade; offset++) {
			int nextVersion = oldVersion + offset;
			migrateStep(db, nextVersion);
		}
	}

}
