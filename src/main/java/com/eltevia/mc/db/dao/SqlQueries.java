/*
 * Runs small SQL lookups against an open SQLite database and copies parsed chart and list records
 * into model objects. Each query method binds its arguments as placeholders, reads at most the
 * first row of the cursor, closes the cursor and returns a default of 0 or an empty string when no
 * row is found. The MasterData lookups for gubun "3" also rewrite the name they return using parts
 * of the code. The fill methods copy fields one record at a time, and the convert wrappers loop
 * over a raw list, build one new model per element and append it to the caller's result list. The
 * caller supplies the database, and the class keeps no state between calls.
 */
package com.eltevia.mc.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltevia.mc.chart.ChartBar;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ChartRecord;
import com.eltevia.mc.chart.ListDetail;
import com.eltevia.mc.chart.ListRecord;
import com.eltevia.mc.db.model.InvestorRecord;
import com.eltevia.mc.db.model.NewsData;
import com.eltevia.mc.db.model.PriceData;
import com.eltevia.mc.db.model.StockQuote;
import com.eltevia.mc.db.model.stock.ExtendedStockData;

import java.util.ArrayList;

class SqlQueries {

    // ── GroupData ────────────────────────────────────────────────────

    public static int countGroupByName(SQLiteDatabase db, String name) {
        // count(*) always yields exactly one row, so the value read is the number of matching
        // rows, which is 0 when nothing matches.
        int count = 0;
        // The name is passed as a bound argument rather than joined into the SQL text, so quotes
        // in it need no escaping.
        Cursor cursor = db.rawQuery("select count(*) from GroupData where name=?", new String[]{name});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        // The cursor is closed on both paths before the count is returned.
        cursor.close();
        return count;
    }

    public static int countGroupData(SQLiteDatabase db) {
        int count = 0;
        // An empty argument array matches the query, which has no placeholders.
        Cursor cursor = db.rawQuery("select count(*) from GroupData ", new String[0]);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static String getGroupName(SQLiteDatabase db, String uid) {
        // If no group has this uid, the empty string is returned.
        String name = "";
        Cursor cursor = db.rawQuery("select name from GroupData where uid=?", new String[]{uid});
        // Only the first row is read, so if several rows share the uid, one of them is returned
        // and the rest are ignored.
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            name = cursor.getString(0);
        }
        cursor.close();
        return name;
    }

    public static String getGroupUid(SQLiteDatabase db, String name) {
        // If no group has this name, the empty string is returned.
        String uid = "";
        Cursor cursor = db.rawQuery("select uid from GroupData where name=?", new String[]{name});
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            uid = cursor.getString(0);
        }
        cursor.close();
        return uid;
    }

    // Highest numeric suffix among groups named "<localName> <number>"; 0 if none.
    public static int findMaxGroupIndex(SQLiteDatabase db, String localName) {
        int max = 0;
        // LIKE keeps names that start with the prefix and a space, and the nested replace removes
        // that prefix and then every remaining space. For localName "Group", the names "Group 3",
        // "Group 12" and "Group A" become "3", "12" and "A". SQLite's LIKE ignores ASCII case but
        // replace does not, so "group 5" passes the filter and comes back as "group5".
        String sql = "select replace(replace(name, ? || ' ', ''), ' ', '') from GroupData where name like ? || ' %'";
        // Both placeholders get the same prefix. String.valueOf turns a null localName into the
        // text "null".
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(localName), String.valueOf(localName)});
        StockDbManager.logDebug("Find Size = " + cursor.getCount());
        if (cursor.getCount() != 0) {
            // A fresh cursor sits before the first row, so moveToNext visits every row, starting
            // with the first.
            while (cursor.moveToNext()) {
                String raw = cursor.getString(0);
                // A name made only of the prefix and spaces leaves an empty remainder. That
                // remainder would pass the "[0-9]*" check and then make Integer.valueOf throw, so
                // it is skipped first.
                if (raw.isEmpty()) continue;
                // matches needs the whole remainder to be digits, so "3" is kept and "3a" is
                // rejected.
                if (raw.matches("[0-9]*")) {
                    // A string of digits that is too large for an int makes Integer.valueOf throw
                    // NumberFormatException.
                    int num = Integer.valueOf(cursor.getString(0));
                    if (num > max) {
                        max = num;
                    }
                    StockDbManager.logDebug("check : " + cursor.getString(0) + ", max = " + max);
                } else {
                    StockDbManager.logDebug("check : " + cursor.getString(0) + " out!!");
                }
            }
        }
        cursor.close();
        return max;
    }

    // ── MemoData ─────────────────────────────────────────────────────

    public static int countMemoData(SQLiteDatabase db, String key, String code) {
        int count = 0;
        // A memo row is matched on both gubun and code.
        Cursor cursor = db.rawQuery("select count(*) from MemoData where gubun=? and code=?", new String[]{key, code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    // ── StockData ────────────────────────────────────────────────────

    public static int countStockData(SQLiteDatabase db, String key, String code) {
        int count = 0;
        Cursor cursor = db.rawQuery("select count(*) from StockData where gubun=? and code=?", new String[]{key, code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    // ── ProfitData ───────────────────────────────────────────────────

    public static int countProfitDataByCode(SQLiteDatabase db, String code) {
        int count = 0;
        Cursor cursor = db.rawQuery("select count(*) from ProfitData where code=?", new String[]{code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    // ── GroupMapData ─────────────────────────────────────────────────

    public static int countGroupMapByKey(SQLiteDatabase db, String uid, String key, String code) {
        int count = 0;
        // Counts the rows for one gid, gubun and code combination. It is 0 or more and does not
        // check that the combination is unique.
        Cursor cursor = db.rawQuery("select count(*) from GroupMapData where gid=? and gubun=? and code=?", new String[]{uid, key, code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countGroupMapData(SQLiteDatabase db, String uid, String key, String code) {
        int count = 0;
        // The SQL matches countGroupMapByKey apart from a trailing space, so both methods return
        // the same count.
        Cursor cursor = db.rawQuery("select count(*) from GroupMapData where gid=? and gubun=? and code=? ", new String[]{uid, key, code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countGroupMapByGrp(SQLiteDatabase db, String groupName) {
        int count = 0;
        // The groupName argument is bound to the gid column.
        Cursor cursor = db.rawQuery("select count(*) from GroupMapData where gid=?", new String[]{groupName});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countGroupMapByGid(SQLiteDatabase db, String uid) {
        int count = 0;
        Cursor cursor = db.rawQuery("select count(*) from GroupMapData where gid=?", new String[]{uid});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    // ── MasterData queries ──────────────────────────────────────────
    // For gubun "3" a code "X/Y" is looked up by Y and shown as "name(x/y)".

    public static String getEname(SQLiteDatabase db, String key, String code) {
        String ename = "";
        String searchCode = code;
        // Only gubun "3" with a slash is searched by the part after the slash, so code "ab/cd"
        // looks up "cd".
        if ("3".equals(key) && code.contains("/")) {
            String[] tokens = code.split("/");
            // split drops trailing empty strings, so "ab/" gives a single token and the full code
            // is searched.
            if (tokens.length > 1 && tokens[1] != null) {
                searchCode = tokens[1];
            }
        }
        Cursor cursor = db.rawQuery("select ename from MasterData where gubun=? and code=?", new String[]{key, searchCode});
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            ename = cursor.getString(0);
        }
        cursor.close();
        // The reformatting runs only for gubun "3" when a name was found. Other gubun values
        // return the stored name unchanged.
        if (!"".equals(ename) && "3".equals(key)) {
            StringBuffer sb = new StringBuffer();
            // Only the text before the first "(" is kept. A name with no "(" contributes nothing,
            // so the result begins directly with "(".
            if (ename.contains("(")) {
                sb.append(ename.substring(0, ename.indexOf("(")));
            }
            // Without a slash, the builder is dropped and the stored name is returned as read.
            if (code.contains("/")) {
                String[] tokens = code.split("/");
                // Each part supplies the characters at indexes 3 to 5. Code "abcdef/ghijkl" with
                // name "Foo(x)" gives "Foo(def/jkl)". A part shorter than six characters makes
                // substring throw StringIndexOutOfBoundsException.
                sb.append("(").append(tokens[0].substring(3, 6)).append("/").append(tokens[1].substring(3, 6)).append(")");
                ename = sb.toString();
            }
        }
        return ename;
    }

    /**
     * Follows the same search and reformatting steps as getEname, but reads the codeName column.
     */
    public static String getCodeName(SQLiteDatabase db, String key, String code) {
        String codeName = "";
        String searchCode = code;
        if ("3".equals(key) && code.contains("/")) {
            String[] tokens = code.split("/");
            if (tokens.length > 1 && tokens[1] != null) {
                searchCode = tokens[1];
            }
        }
        Cursor cursor = db.rawQuery("select codeName from MasterData where gubun=? and code=?", new String[]{key, searchCode});
        if (cursor.getCount() != 0 && cursor.moveToFirst()) {
            // Only the first matching row is read.
            codeName = cursor.getString(0);
        }
        cursor.close();
        if (!"".equals(codeName) && "3".equals(key)) {
            StringBuffer sb = new StringBuffer();
            if (codeName.contains("(")) {
                sb.append(codeName.substring(0, codeName.indexOf("(")));
            }
            if (code.contains("/")) {
                String[] tokens = code.split("/");
                // As in getEname, "abcdef/ghijkl" with codeName "Bar(y)" becomes "Bar(def/jkl)".
                sb.append("(").append(tokens[0].substring(3, 6)).append("/").append(tokens[1].substring(3, 6)).append(")");
                codeName = sb.toString();
            }
        }
        return codeName;
    }

    // ── TotalMapData ─────────────────────────────────────────────────

    public static int countTotalMapByCode(SQLiteDatabase db, String key, String code) {
        int count = 0;
        // Counts TotalMapData rows matching both gubun and code.
        Cursor cursor = db.rawQuery("select count(*) from TotalMapData where gubun=? and code=?", new String[]{key, code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countTotalMapData(SQLiteDatabase db) {
        int count = 0;
        // Counts every row in TotalMapData, with no filter.
        Cursor cursor = db.rawQuery("select count(*) from TotalMapData ", new String[0]);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    // ── SearchMapData ────────────────────────────────────────────────

    public static int countSearchMapByCode(SQLiteDatabase db, String key, String code) {
        int count = 0;
        // Counts SearchMapData rows matching both gubun and code.
        Cursor cursor = db.rawQuery("select count(*) from SearchMapData where gubun=? and code=?", new String[]{key, code});
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countSearchMapData(SQLiteDatabase db) {
        int count = 0;
        // Counts every row in SearchMapData, with no filter.
        Cursor cursor = db.rawQuery("select count(*) from SearchMapData ", new String[0]);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    public static int countUnused(SQLiteDatabase db) {
        // Returns 0 without querying the database.
        return 0;
    }

    // ── Conversion: parsed chart data -> domain objects ──────────────

    public static void fillStockRecord(ListRecord record, StockQuote stockData) {
        // An empty or null code falls back to gubun followed by code item; for gubun "A" and code
        // item "005930" the title is "A005930".
        stockData.setTitle(LogDao.byteUtil.nullToEmpty(record.getCode()).equals("") ? new StringBuffer(record.getGubun()).append(record.getCodeItem()).toString() : LogDao.byteUtil.nullToEmpty(record.getCode()));
        // Several fields cross into slots with other names: market cap comes from accumulated
        // trade volume, sign from market price total amount, volume from market weight and
        // turnover from rank.
        stockData.setMarketCap(record.getAccumTrdVol());
        // The value gets the raw code, so it can stay null or empty even when the title used the
        // fallback.
        stockData.setValue(record.getCode());
        stockData.setCodeName(record.getCodeName());
        stockData.setEName(record.getEname());
        stockData.setCurrentPrc(record.getCurrentPrc());
        stockData.setDaebi(record.getDaebi());
        stockData.setDate(record.getDate());
        stockData.setHighPrc(record.getHighPrc());
        stockData.setLowPrc(record.getLowPrc());
        stockData.setSign(record.getMktPrcTAmt());
        stockData.setVolume(record.getMktWeight());
        stockData.setNationCode(record.getNationCode());
        stockData.setOpenPrc(record.getOpenPrc());
        stockData.setTurnover(record.getRank());
        stockData.setRate(record.getRate());
        stockData.setTime(record.getTime());
        stockData.setYesterdayPrc(record.getYesterdayPrc());
        stockData.setHigh52(record.getHigh52());
        stockData.setLow52(record.getLow52());
    }

    public static void fillQuoteRecord(ChartData chartData, ExtendedStockData stockData) {
        // The title falls back to gubun plus code item when the code (text12) is null or empty,
        // mirroring fillStockRecord; the positions of the detail fields are those of DetailParser.
        stockData.setTitle(LogDao.byteUtil.nullToEmpty(chartData.getText12()).equals("") ? new StringBuffer(chartData.getText9()).append(chartData.getText11()).toString() : LogDao.byteUtil.nullToEmpty(chartData.getText12()));
        // The value is the raw text12, which can be null or empty even when the title was built
        // from text9 and text11.
        stockData.setValue(chartData.getText12());
        // Text fields 10, 13, 16 to 19, 21, 22, 25 and 41 to 44 are not read here.
        stockData.setTradeAmt(chartData.getText20());
        stockData.setHigh52(chartData.getText23());
        stockData.setHigh52Date(chartData.getText14());
        stockData.setLow52(chartData.getText24());
        stockData.setLow52Date(chartData.getText15());
        stockData.setSunJasan(chartData.getText26());
        stockData.setSuick(chartData.getText27());
        stockData.setTotalShintak(chartData.getText28());
        stockData.setTujaRegion(chartData.getText29());
        stockData.setTujaType(chartData.getText30());
        stockData.setSetDate(chartData.getText31());
        stockData.setSetPrc(chartData.getText32());
        stockData.setCompany(chartData.getText33());
        stockData.setCharge(chartData.getText34());
        stockData.setProductInfo(chartData.getText35());
        stockData.setOnlineYN(chartData.getText36());
        stockData.setTradeDate(chartData.getText37());
        stockData.setMktPrcTAmt(chartData.getText38());
        stockData.setAccumTrdCst(chartData.getText39());
        stockData.setForeignSum(chartData.getText40());
        stockData.setUlmtprc(chartData.getText45());
        stockData.setLlmtprc(chartData.getText46());
        stockData.setFrgnHidnRate(chartData.getText47());
        stockData.setDenmPrc(chartData.getText48());
        stockData.setListStkCnt(chartData.getText49());
        stockData.setPer(chartData.getText50());
        stockData.setMrktDivCls(chartData.getText51());
        stockData.setIndKnd(chartData.getText52());
        stockData.setUnit(chartData.getText53());
    }

    public static void fillPriceRecord(ChartRecord record, PriceData priceData) {
        // value1 is copied as the current price, value4 as the date and value5 as the rate.
        priceData.setCurrentPrc(record.getValue1());
        priceData.setDate(record.getValue4());
        priceData.setRate(record.getValue5());
        // The high price comes from value6 and falls back to value3 when value6 is null or empty.
        // With value6 "" and value3 "1500", the high price becomes "1500".
        if (record.getValue6() == null || record.getValue6().length() == 0) {
            priceData.setHighPrc(record.getValue3());
        } else {
            priceData.setHighPrc(record.getValue6());
        }
    }

    public static void fillMarketRecord(ListDetail detail, NewsData newsData) {
        // If getGubun returns null, the equals call throws and the catch sets the news gubun to
        // that null unchanged. An exception from getNewsType is handled the same way, falling back
        // to the plain gubun.
        try {
            // For gubun "1", the newsType is appended to the gubun; with newsType "2" it becomes "12".
            if (detail.getGubun().equals("1")) {
                newsData.setNewsGubun(new StringBuilder(String.valueOf(detail.getGubun())).append(detail.getNewsType()).toString());
            } else {
                newsData.setNewsGubun(detail.getGubun());
            }
        } catch (Exception e) {
            newsData.setNewsGubun(detail.getGubun());
        }
        // The remaining fields are copied unchanged, including the continuation flag and key used
        // for paging.
        newsData.setIsCont(detail.getIsCont());
        newsData.setContKey(detail.getContKey());
        newsData.setNewsCode(detail.getCode());
        newsData.setLabel(detail.getTitle());
        newsData.setDate(detail.getDate());
        newsData.setTime(detail.getTime());
        newsData.setUrl(detail.getUrl());
    }

    public static void fillProfitRecord(ChartBar bar, InvestorRecord record) {
        // value1 to value4 hold person, organ, foreigner and date, in that order.
        record.setPerson(bar.getValue1());
        record.setOrgan(bar.getValue2());
        record.setForeigner(bar.getValue3());
        record.setDate(bar.getValue4());
    }

    // ── List conversion wrappers ─────────────────────────────────────

    public static void convertStockList(ArrayList list, ArrayList result) {
        // Items are appended in source order, and result is not cleared first. An element of the
        // wrong type throws ClassCastException partway through, leaving the items already
        // converted in result.
        for (int i = 0; i < list.size(); i++) {
            StockQuote item = new StockQuote();
            fillStockRecord((ListRecord) list.get(i), item);
            result.add(item);
        }
    }

    public static void convertMarketList(ArrayList list, ArrayList result) {
        // Each element must be a ListDetail; each one becomes a new NewsData appended to result.
        for (int i = 0; i < list.size(); i++) {
            NewsData item = new NewsData();
            fillMarketRecord((ListDetail) list.get(i), item);
            result.add(item);
        }
    }

    public static void convertPriceList(ArrayList list, ArrayList result) {
        // Each element must be a ChartRecord; each one becomes a new PriceData, with the same
        // high-price fallback as fillPriceRecord.
        for (int i = 0; i < list.size(); i++) {
            PriceData item = new PriceData();
            fillPriceRecord((ChartRecord) list.get(i), item);
            result.add(item);
        }
    }

    public static void convertProfitList(ArrayList list, ArrayList result) {
        // Each element must be a ChartBar; each one becomes a new InvestorRecord appended to
        // result.
        for (int i = 0; i < list.size(); i++) {
            InvestorRecord item = new InvestorRecord();
            fillProfitRecord((ChartBar) list.get(i), item);
            result.add(item);
        }
    }
}
