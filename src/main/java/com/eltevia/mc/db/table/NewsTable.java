/*
 * Creates the NewsData SQLite table, keyed by an autoincrementing uid, with every other column,
 * including date, time and url, declared TEXT.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 뉴스 테이블
 */
public class NewsTable {
    private static final String TAG = NewsTable.class.getSimpleName();
    Context context = null;
    /**
     * With AUTOINCREMENT, SQLite never reuses the uid of a deleted row; IF NOT EXISTS leaves an
     * existing table untouched when createTable runs again.
     */
    String createSql = "CREATE TABLE IF NOT EXISTS " +
            "[NewsData] ( " +
            "[uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
            "[gubun] TEXT, " +
            "[code] TEXT, " +             //종목코드
            "[newsGubun] TEXT, " +
            "[isCont] TEXT, " +
            "[contKey] TEXT, " +
            "[newsCode] TEXT, " +
            "[title] TEXT, " +
            "[date] TEXT, " +
            "[time] TEXT, " +
            "[url] TEXT, " +
            "[updateTime] TEXT)";

    public NewsTable(){}
    public NewsTable(Context context){
        this.context = context;
    }

    public void createTable(SQLiteDatabase db){
        DebugLog.debugTagged(TAG, "createTable > " + createSql);
        db.execSQL(createSql);
    }
    public void upgradeTable(SQLiteDatabase db, int oldVer, int newVer){
    }
}
