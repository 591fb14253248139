/*
 * Creates the SearchMapData SQLite table and brings older databases up to the current layout. A
 * new database gets ename straight from createSql, while upgradeTable passes each version from
 * oldVer+1 to newVer to addEnameColumn, whose version check alone decides whether the table is
 * altered and the NeedMaster preference is set to "Y".
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

public class SearchMapTable {
    private static final String TAG = SearchMapTable.class.getSimpleName();
    Context context = null;
    String createSql = "CREATE TABLE IF NOT EXISTS " +
            "[SearchMapData] ( " +
            "[gid] INTEGER PRIMARY KEY NOT NULL, " +
            "[gubun] TEXT, " +
            "[code] TEXT, " +
            "[codeName] TEXT, " +
            "[ename] TEXT, " +
            "[sortNum] INTEGER NOT NULL DEFAULT '0', " +
            "[updateTime] TEXT)";

    public SearchMapTable(){}
    public SearchMapTable(Context context){
        this.context = context;
    }

    public void createTable(SQLiteDatabase db){
        DebugLog.debugTagged(TAG, "createTable > " + createSql);
        db.execSQL(createSql);
    }

    // Version 7 adds the ename column and flags that the master data must be reloaded
    public void addEnameColumn(SQLiteDatabase db, int oldVer){
        if (oldVer == 7) {
            db.execSQL("ALTER TABLE SearchMapData ADD COLUMN [ename] TEXT;");
            PrefUtil.setStringPref(context, "NeedMaster", "Y");
        }
    }

    public void upgradeTable(SQLiteDatabase db, int oldVer, int newVer){
        DebugLog.debugTagged(TAG, "upgrade > " + oldVer + "~" + newVer);
        // Example: oldVer 5 and newVer 8 give calls with 6, 7 and 8, so only 7 alters the table;
        // when newVer is not above oldVer the loop runs zero times.
        for (int i = 1, cnt = newVer - oldVer; i <= cnt; i++) {
            addEnameColumn(db, oldVer + i);
        }
    }
}
