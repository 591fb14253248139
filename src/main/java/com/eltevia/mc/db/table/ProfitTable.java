/*
 * Creates the ProfitData SQLite table: an autoincrementing uid plus gubun, code, accumTrdVol,
 * accumTrdCst and updateTime, all declared TEXT.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

public class ProfitTable {
    private static final String TAG = ProfitTable.class.getSimpleName();
    Context context = null;
    /**
     * Because the volume and amount columns are TEXT, ORDER BY on them compares strings and puts
     * "100" before "99"; cast them in the query to sort numerically.
     */
    String createSql = "CREATE TABLE IF NOT EXISTS " +
            "[ProfitData] ( " +
            "[uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
            "[gubun] TEXT, " +
            "[code] TEXT, " +           //종목코드
            "[accumTrdVol] TEXT, " +    //누적거래량
            "[accumTrdCst] TEXT, " +    //누적거래대금
            "[updateTime] TEXT)";

    public ProfitTable(){}
    public ProfitTable(Context context){
        this.context = context;
    }

    public void createTable(SQLiteDatabase db){
        DebugLog.debugTagged(TAG, "createTable > " + createSql);
        db.execSQL(createSql);
    }
    public void upgradeTable(SQLiteDatabase db, int oldVer, int newVer){

    }
}
