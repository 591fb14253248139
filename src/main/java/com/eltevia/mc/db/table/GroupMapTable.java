/*
 * Defines the GroupMapData table, which ties a gid to code rows with sort and rank numbers, and
 * upgrades it step by step. upgradeTable passes each version after oldVersion, up to and including
 * newVersion, to migrateStep, which acts only on version 7.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

/**
 * 그룹매핑 테이블 GroupMapData
 * 
 * <pre>
 * 	gid 		 그룹 ID
 *  gubun 		 구분
 *  code 		 코드
 *  codeName 	 종목명
 *  ename 		 영문이름
 *  sortNum 	 순번
 *  rankNum 	 순번
 *  updateTime 		 최신화
 * </pre>
 * 
 */
public class GroupMapTable {
	private static final String TAG = GroupMapTable.class.getSimpleName();
	Context context = null;
	/**
	 * Unlike EtcMapData, gid here is not a key, so one gid can carry many rows. sortNum and
	 * rankNum default to 0.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[GroupMapData] (" //
			+ " [gid] INTEGER NOT NULL, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[codeName] TEXT, " //
			+ "[ename] TEXT, " //
			+ "[sortNum] INTEGER NOT NULL DEFAULT '0', " //
			+ "[rankNum] INTEGER NOT NULL DEFAULT '0', " //
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public GroupMapTable() {
	}

	public GroupMapTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		db.execSQL(createSql);
	}

	public void migrateStep(SQLiteDatabase sqldb, int version) {
		if (version == 7) {
			sqldb.execSQL("ALTER TABLE GroupMapData ADD COLUMN [ename] TEXT;");
			// Stores "Y" under NeedMaster through the Context given to the constructor, leaving a
			// flag for other code once the column has been added.
			PrefUtil.setStringPref(context, "NeedMaster", "Y");
		}
	}

	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLog.debugTagged(TAG, "upgrade > " + oldVersion + "~" + newVersion);
		int numVersionsToUpgrade = newVersion - oldVersion;

		for (int offset = 1; offset <= numVersionsToUpgrade; offset++) {
			int nextVersion = oldVersion + offset;
			migrateStep(db, nextVersion);
		}
	}
}
