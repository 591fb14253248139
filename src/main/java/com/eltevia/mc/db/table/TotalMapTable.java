/*
 * Creates the TotalMapData SQLite table and brings older databases up to the current layout. A new
 * database gets ename straight from createSql, while upgradeTable passes each version from
 * oldVer+1 to newVer to addEnameColumn, whose version check alone decides whether the table is
 * altered and the NeedMaster preference is set to "Y".
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

public class TotalMapTable {
    private static final String TAG = TotalMapTable.class.getSimpleName();
    Context context = null;
    String createSql = "CREATE TABLE IF NOT EXISTS " +
            "[TotalMapData] ( " +
            "[gid] INTEGER PRIMARY KEY NOT NULL, " +
            "[gubun] TEXT, " +
            "[code] TEXT, " +
            "[codeName] TEXT, " +
            "[ename] TEXT, " +
            "[sortNum] INTEGER NOT NULL DEFAULT '0', " +
            "[updateTime] TEXT)";

    public TotalMapTable(){}
    public TotalMapTable(Context context){
        this.context = context;
    }

    public void createTable(SQLiteDatabase db){
        DebugLog.debugTagged(TAG, "createTable > " + createSql);
        db.execSQL(createSql);
    }

    // Version 7 adds the ename column and flags that the master data must be reloaded
    public void addEnameColumn(SQLiteDatabase db, int oldVer){
        if (oldVer == 7) {
            db.execSQL("ALTER TABLE TotalMapData ADD COLUMN [ename] TEXT;");
            PrefUtil.setStringPref(context, "NeedMaster", "Y");
        }
    }

    public void upgradeTable(SQLiteDatabase db, int oldVer, int newVer){
        DebugLog.debugTagged(TAG, "upgrade > " + oldVer + "~" + newVer);
        // Example: oldVer 6 and newVer 7 give a single call with 7, which adds ename; an upgrade
        // from 7 to 9 passes 8 and 9 and leaves the table unchanged.
        for (int i = 1, cnt = newVer - oldVer; i <= cnt; i++) {
            addEnameColumn(db, oldVer + i);
        }
    }
}
