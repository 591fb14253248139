/*
 * Creates the MyIconMapData SQLite table, keyed by an integer gid, with gubun, code and codeName
 * text, a sortNum that defaults to 0 when omitted, and an updateTime text.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

public class MyIconMapTable {

    private static final String TAG = MyIconMapTable.class.getSimpleName();
    Context context = null;
    /**
     * IF NOT EXISTS turns a second createTable call on a database that already has this table into
     * a no-op instead of an error.
     */
    String createSql = "CREATE TABLE IF NOT EXISTS " +
            "[MyIconMapData] ( " +
            "[gid] INTEGER PRIMARY KEY NOT NULL, " +
            "[gubun] TEXT, " +
            "[code] TEXT, " +
            "[codeName] TEXT, " +
            "[sortNum] INTEGER NOT NULL DEFAULT '0', " +
            "[updateTime] TEXT)";

    public MyIconMapTable() {}
    public MyIconMapTable(Context context) {
        this.context = context;
    }

    public void createTable(SQLiteDatabase db) {
        DebugLog.debugTagged(TAG, "createTable > " + createSql);
        db.execSQL(createSql);
    }
    public void upgradeTable(SQLiteDatabase db, int oldVer, int newVer) {
    }

}
