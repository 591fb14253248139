/*
 * Creates the GroupData table, one row per group holding a name, a count and a sort number.
 * upgradeTable leaves the table as it is for any version change.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 그룹 테이블 GroupData
 * 
 * <pre>
 * 	uid 		 	유니크키
 *  name 		 	그룹명
 *  count   		그룹개수
 *  sortNum 	 	순번
 *  updateTime 	 	최신화
 * </pre>
 * 
 */
public class GroupTable {
	private static final String TAG = GroupTable.class.getSimpleName();
	Context context = null;
	/**
	 * uid is AUTOINCREMENT, so SQLite never reuses the uid of a deleted group. name must be
	 * non-null, while count and sortNum fall back to 0.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[GroupData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " //
			+ "[name] TEXT NOT NULL, " //
			+ "[count] INTEGER NOT NULL DEFAULT '0', " //
			+ "[sortNum] INTEGER NOT NULL DEFAULT '0', " //
			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public GroupTable() {
	}

	public GroupTable(Context context) {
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
