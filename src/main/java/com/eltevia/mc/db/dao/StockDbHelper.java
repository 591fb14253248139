/*
 * SQLiteOpenHelper for the stock_ex.db file at schema version 8. It also provides thin wrappers
 * that open handles and send transaction control as raw SQL, logging each step through DebugLog
 * while debug is true. Data access classes call openDatabase, then beginTransaction, execRawSql,
 * and either commitTransaction or rollbackTransaction, and close the handle last. Schema work is
 * handed to the table classes: onCreate asks each one to create its table, and onUpgrade asks each
 * one to upgrade from the stored version and then runs onCreate again.
 */
package com.eltevia.mc.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.galaxystock.log.LogDbHelper;
import com.eltevia.mc.db.table.AlarmTable;
import com.eltevia.mc.db.table.ChartTable;
import com.eltevia.mc.db.table.CompAlarmTable;
import com.eltevia.mc.db.table.ConfigTable;
import com.eltevia.mc.db.table.DailyTable;
import com.eltevia.mc.db.table.EtcMapTable;
import com.eltevia.mc.db.table.GroupMapTable;
import com.eltevia.mc.db.table.GroupTable;
import com.eltevia.mc.db.table.HomeStockTable;
import com.eltevia.mc.db.table.InvestorTable;
import com.eltevia.mc.db.table.MasterTable;
import com.eltevia.mc.db.table.MemoTable;
import com.eltevia.mc.db.table.MenuKeywordTable;
import com.eltevia.mc.db.table.MyIconMapTable;
import com.eltevia.mc.db.table.NewsTable;
import com.eltevia.mc.db.table.ProfitTable;
import com.eltevia.mc.db.table.SearchMapTable;
import com.eltevia.mc.db.table.StockTable;
import com.eltevia.mc.db.table.TotalMapTable;
import com.eltevia.mc.util.DebugLog;

public class StockDbHelper extends SQLiteOpenHelper {

    private static final String TAG = StockDbHelper.class.getSimpleName();

    /**
     * Starts true and is never changed in this class, so every wrapper call logs. execRawSql logs
     * the full SQL text but not the bind values.
     */
    boolean debug = true;

    Context context = null;

    public StockDbHelper(Context context) {
        // Android runs onCreate when the file has no schema yet and onUpgrade when the stored
        // version is below 8, so raising this number is what triggers the upgrade path.
        super(context, "stock_ex.db", null, 8);
        this.context = context;
    }

    /**
     * SQLite DB open
     */
    public SQLiteDatabase openDatabase(boolean readFlag) {
        if (debug) DebugLog.debugTagged(TAG, "open > ");
        // DB Open방식에 따른 분기
        return readFlag ? this.getReadableDatabase() : this.getWritableDatabase();
    }

    /**
     * SQLite DB trx begin
     */
    public void beginTransaction(SQLiteDatabase sdb) {
        if (debug) DebugLog.debugTagged(TAG, "begin > ");
        // The transaction is plain SQL rather than SQLiteDatabase.beginTransaction, so the caller
        // must send exactly one COMMIT or ROLLBACK on this same handle before closing it.
        sdb.execSQL("BEGIN;");
    }

    /**
     * DB Execute
     */
    public void execRawSql(SQLiteDatabase sdb, String sql) {
        if (debug) DebugLog.debugTagged(TAG, "rawExecSQL > " + sql);
        sdb.execSQL(sql);
    }

    /**
     * DB Execute
     */
    public void execRawSql(SQLiteDatabase sdb, String sql, String[] bindArgs) {
        if (debug) DebugLog.debugTagged(TAG, "rawExecSQL > " + sql);
        // bindArgs fill the ? placeholders in order. execSQL returns no rows, so SELECT statements
        // go through rawQuery instead.
        sdb.execSQL(sql, bindArgs);
    }

    /**
     * SQLite DB trx commit
     */
    public void commitTransaction(SQLiteDatabase sdb) {
        if (debug) DebugLog.debugTagged(TAG, "commit > ");
        sdb.execSQL("COMMIT;");
    }

    /**
     * SQLite DB trx rollback
     */
    public void rollbackTransaction(SQLiteDatabase sdb) {
        if (debug) DebugLog.debugTagged(TAG, "rollback > ");
        sdb.execSQL("ROLLBACK;");
    }

    /**
     * SQLite DB Close
     */
    public void closeDatabase(SQLiteDatabase sdb) {
        if (debug) DebugLog.debugTagged(TAG, "close > ");
        // Closes only the given handle and leaves the helper itself open.
        sdb.close();
    }


    /**
     * Table 생성
     */
    @Override
    public void onCreate(SQLiteDatabase sdb) {

        // The framework calls this inside its own transaction. Each table class creates its table
        // on the handle passed in, so all of them, plus the tables LogDbHelper creates below, end
        // up in this one file.
        new MasterTable(context).createTable(sdb);

        // 그룹 테이블
        new GroupTable(context).createTable(sdb);

        // 그룹 맵 테이블
        new GroupMapTable(context).createTable(sdb);

        // 종목 테이블
        new StockTable(context).createTable(sdb);

        // 일별 테이블
        new DailyTable(context).createTable(sdb);

        // 투자자 수신 테이블
        new InvestorTable(context).createTable(sdb);

        // 메모 테이블
        new MemoTable(context).createTable(sdb);

        // 기사 테이블
        new NewsTable(context).createTable(sdb);

        // 차트 테이블
        new ChartTable(context).createTable(sdb);

        // env 테이블
        new ConfigTable(context).createTable(sdb);

        // 검색 테이블
        new SearchMapTable(context).createTable(sdb);

        // 총합 맵 테이블
        new TotalMapTable(context).createTable(sdb);

        // 기타 맵 테이블
        new EtcMapTable(context).createTable(sdb);

        // 수익 테이블
        new ProfitTable(context).createTable(sdb);

        new MenuKeywordTable(context).createTable(sdb);

        // 마이아이콘 테이블
        new MyIconMapTable(context).createTable(sdb);

        // 알람
        new AlarmTable(context).createTable(sdb);
        // A new table class needs a createTable line here and a matching upgradeTable call in
        // onUpgrade.
        new CompAlarmTable(context).createTable(sdb);

        new HomeStockTable(context).createTable(sdb);

        new LogDbHelper(context).onCreate(sdb);
    }


    /**
     * Table 수정
     * DB Table 추가시 아래 sub-method만 추가해주면됨
     */
    @Override
    public void onUpgrade(SQLiteDatabase sdb, int prevDbVer, int newDbVer) {

        // Each table class receives the stored and target versions (for example 7 and 8) and
        // decides for itself what to alter.
        new MasterTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 그룹 테이블
        new GroupTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 그룹 맵 테이블
        new GroupMapTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 종목 테이블
        new StockTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 일별 테이블
        new DailyTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 투자자 수신 테이블
        new InvestorTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 메모 테이블
        new MemoTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 기사 테이블
        new NewsTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 차트 테이블
        new ChartTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // env 테이블
        new ConfigTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 검색 테이블
        new SearchMapTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 총합 맵 테이블
        new TotalMapTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 기타 맵 테이블
        new EtcMapTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 수익 테이블
        new ProfitTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 마이아이콘 테이블
        new MyIconMapTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 메뉴 테이블
        new MenuKeywordTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 알람
        new AlarmTable(context).upgradeTable(sdb, prevDbVer, newDbVer);
        new CompAlarmTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // 홈 종목
        new HomeStockTable(context).upgradeTable(sdb, prevDbVer, newDbVer);

        // LogDbHelper is given this file's version numbers, not its own.
        new LogDbHelper(context).onUpgrade(sdb, prevDbVer, newDbVer);

        // Upgrade 이후 onCreate 발생 (첫 Install Table Create)
        this.onCreate(sdb);
    }
}
