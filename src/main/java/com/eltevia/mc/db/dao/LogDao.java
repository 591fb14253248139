/*
 * Inserts, reads and deletes rows of the LogData table through the dbHelper inherited from
 * StockDbManager. Each public method holds the inherited lock for its whole run, so calls from
 * different threads never interleave on the database. The write methods open a writable handle,
 * wrap their statements in BEGIN and COMMIT sent through the helper, and close both the handle and
 * the helper in finally. loadMyIconMap opens a readable handle and maps each column back onto a
 * LogEntry by its column name.
 */
package com.eltevia.mc.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ss.galaxystock.log.LogEntry;

import java.util.ArrayList;
import java.util.Date;

public class LogDao extends StockDbManager {

    public LogDao(Context context) {
        super(context);
    }

    /**
     * Routes one column value to the LogEntry setter whose key matches the column name exactly
     * (case-sensitive). For example, "viewTime" with "1200" calls setViewTime("1200"). Names
     * without a branch, such as updateTime, are dropped, so a new LogData column also needs a
     * branch here before it can reach the entry.
     */
    private void setAlarmField(LogEntry entry, String key, String value) {

        if ("uid".equals(key)) {
            entry.setUid(value);
        } else if ("date".equals(key)) {
            entry.setDate(value);
        } else if ("time".equals(key)) {
            entry.setTime(value);
        } else if ("pageCode".equals(key)) {
            entry.setPageCode(value);
        } else if ("prePageCode".equals(key)) {
            entry.setPrePageCode(value);
        } else if ("verModeCnt".equals(key)) {
            entry.setVerModeCnt(value);
        } else if ("horModeCnt".equals(key)) {
            entry.setHorModeCnt(value);
        } else if ("verSplitCnt".equals(key)) {
            entry.setVerSplitCnt(value);
        } else if ("horSplitCnt".equals(key)) {
            entry.setHorSplitCnt(value);
        } else if ("pageSplit".equals(key)) {
            entry.setPageSplit(value);
        } else if ("reserve".equals(key)) {
            entry.setReserve(value);
        } else if ("viewTime".equals(key)) {
            entry.setViewTime(value);
        } else if ("startTime".equals(key)) {
            entry.setStartTime(value);
        } else if ("endTime".equals(key)) {
            entry.setEndTime(value);
        }
    }

    /**
     * Log 등록
     */
    public int insertLog (LogEntry entry) {

        // Thread에서 DB Lock
        synchronized (lock) {
            // Declared outside the try so that the catch and finally blocks can reach the handle.
            SQLiteDatabase sdb = null;
            try {
                // Open
                sdb = dbHelper.openDatabase(false);
                // Trx
                dbHelper.beginTransaction(sdb);

                // The current epoch time in milliseconds, written as a decimal string into
                // updateTime, which is the column loadMyIconMap sorts on.
                String nowTimeData = String.valueOf(new Date().getTime());

                // Query
                String query = "insert into LogData (date, time, pageCode, prePageCode, verModeCnt, horModeCnt, verSplitCnt, horSplitCnt, pageSplit, reserve," +
                        " viewTime, startTime, endTime, updateTime) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                // These 14 values must stay in the same order as the 14 columns and placeholders
                // above. uid is not supplied, so its value comes from the table definition.
                String[] params = {
                        entry.getDate(),
                        entry.getTime(),
                        entry.getPageCode(),
                        entry.getPrePageCode(),
                        entry.getVerModeCnt(),
                        entry.getHorModeCnt(),
                        entry.getVerSplitCnt(),
                        entry.getHorSplitCnt(),
                        entry.getPageSplit(),
                        entry.getReserve(),
                        entry.getViewTime(),
                        entry.getStartTime(),
                        entry.getEndTime(),
                        nowTimeData
                };

                // execute
                dbHelper.execRawSql(sdb, query, params);
                // Commit
                dbHelper.commitTransaction(sdb);

            } catch(Exception e) {
                e.printStackTrace();
                // On any exception the open transaction is rolled back and -1 is returned, while 0
                // means the row was committed.
                dbHelper.rollbackTransaction(sdb);
                return -1;
            } finally {
                sdb.close();
                dbHelper.close();
            }
        }
        return 0;
    }

    /**
     * Log 조회
     */
    public ArrayList<LogEntry> loadMyIconMap() {

        ArrayList<LogEntry> list = new ArrayList<>();

        // Thread에서 DB Lock
        synchronized (lock) {

            SQLiteDatabase sdb = dbHelper.openDatabase(true);

            try {

                String query = "select * from LogData order by updateTime asc";

                // An empty array because the query has no placeholders.
                String[] params = {};

                Cursor c = sdb.rawQuery(query, params);

                int itemCnt = 0;
                while (c.moveToNext()) {

                    LogEntry unit = new LogEntry();

                    // Because the query selects every column, uid comes back too. Each column is
                    // handed to setAlarmField by name, so the column order in the table does not
                    // matter.
                    for (int i = 0; i < c.getColumnCount(); i++) {

                        setAlarmField(unit, c.getColumnName(i), c.getString(i));
                    }

                    list.add(unit);
                    itemCnt++;
                }
                c.close();

            } catch(Exception e) {
                e.printStackTrace();
                // A failure part-way through discards the rows already read. The caller then
                // receives an empty list, the same result as an empty table.
                list.clear();

            } finally {
                if (sdb != null) sdb.close();
            }
        }

        return list;
    }

    /**
     * Log 삭제 (UID 순차 삭제)
     */
    public boolean deleteByUids(String[] ids) {

        // Thread에서 DB Lock
        synchronized (lock) {
            SQLiteDatabase sdb = null;
            try {
                // Open
                sdb = dbHelper.openDatabase(false);
                // Trx
                dbHelper.beginTransaction(sdb);

                // All deletes share one transaction, so they are committed together. An uid that
                // matches no row deletes nothing, and an empty array commits an empty transaction
                // and returns true.
                for (String id : ids) {
                    // Query
                    String query = "delete from LogData where uid = ?";

                    // execute
                    dbHelper.execRawSql(sdb, query, new String[]{id});
                }
                // Commit
                dbHelper.commitTransaction(sdb);

            } catch(Exception e) {
                e.printStackTrace();
                // false signals the failure; true is returned only after the commit.
                return false;
            } finally {
                sdb.close();
                dbHelper.close();
            }
        }
        return true;
    }
}
