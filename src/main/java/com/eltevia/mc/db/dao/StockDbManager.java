/*
 * Wraps every query on the stock database behind read and write helpers that take one class-wide
 * lock, open a connection, run a lambda and always close it; writes run in one transaction that
 * rolls back and returns a fallback on any exception. Static row helpers build ContentValues and
 * map cursor columns onto StockData by name, so joined selects can overlay master, quote and list
 * columns in a chosen order. Public methods are grouped by table, and many are aliases that simply
 * forward to one implementation.
 */
package com.eltevia.mc.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.GroupBlock;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.FavoriteItem;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.LiveAlarmSettings;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.db.ValueHolder;
import com.eltevia.mc.db.model.InvestorRecord;
import com.eltevia.mc.db.model.NewsData;
import com.eltevia.mc.db.model.PriceData;
import com.eltevia.mc.util.DebugLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.IntConsumer;
import java.util.function.Supplier;

/**
 * Data access for stock_ex.db (the schema is owned by StockDbHelper and db/table/*).
 *
 * <pre>
 * MasterData       master stock list sent by MasterMain (search, names, gubun of a code)
 * GroupData        watch groups;  GroupMapData  the stocks of each group
 * SearchMapData    recently viewed stocks (newest first)
 * MyIconMapData    quick stocks (pinned to the quick panel, at most 16)
 * TotalMapData     list last shown by the market pages (indices, FX, rates, tech picks)
 * EtcMapData       list last shown by the market-cap / portfolio / discovery pages
 * HomeStockData    home widget lists, one set per HomewidgetType
 * StockData        last quote of each gubun + code; DailyData, InvestorData, NewsData its details
 * MemoData         memo of a stock;  ProfitData  holding (quantity, buy price) of a stock
 * AlarmData        price / menu alarms (AlarmSettings);  CompAlarmData  competition alarms
 * ConfigData       group index and count;  MenuKeywordData  keywords of the menu search
 * </pre>
 *
 * Master list (text/plain part of MasterMain): one stock a line, fields separated by '|' in the
 * column order of MasterData: gubun|code|codeName|stock|ename|initName|fStock|fStockInitName|indexGubun|sortNum
 * (initName holds the Korean initial consonants of codeName, used by the search; stock is the market
 * shown next to a code, fStock the exchange of an overseas stock, read as extraInfo06; without a
 * sortNum the lines keep their order).
 */
public class StockDbManager {

    private static final String TAG = StockDbManager.class.getSimpleName();

    /** Default watch group created on first start and after a reset. */
    static final String DEFAULT_GROUP_NAME = "관심그룹 1";
    /** Group kept for the coupon stocks; StartActivity re-creates the defaults when it is gone. */
    static final String COUPON_GROUP_NAME = "mPOP Coupon";
    /** Prefix of generated group names ("관심그룹 2", ...). */
    static final String GROUP_NAME_PREFIX = "관심그룹";

    /**
     * Checked by putQuick before every insert; once reached, putQuick returns -1, which also ends
     * restoreQuick's loop.
     */
    static final int MAX_QUICK_STOCKS = 16;

    /** One lock for every DAO instance, since they all share one database file. */
    protected static final Object lock = new Object();

    /**
     * One shared instance of the stateless ByteUtil, so callers need not create their own.
     */
    public static final ByteUtil byteUtil = new ByteUtil();

    /** Set by cancelSync/restoreData while a restore or HTS sync is being applied. */
    static volatile boolean syncCancelled = false;

    protected StockDbHelper dbHelper;

    protected Context context;

    /**
     * Each instance creates its own StockDbHelper over the same file; only the static lock keeps
     * two instances from working on it at once.
     */
    public StockDbManager(Context context) {
        this.context = context;
        this.dbHelper = new StockDbHelper(context);
    }

    public static void logDebug(String msg) {
        DebugLog.debugTagged(TAG, msg);
    }

    /**
     * Null-safe text helper shared by the DAO and SqlQueries.
     */
    public static class ByteUtil {
        public String nullToEmpty(String text) {
            return text == null ? "" : text;
        }
    }

    // ── plumbing ─────────────────────────────────────────────────────

    interface DbWork<T> {
        /**
         * Work run with an open database inside read or write; any exception it throws is caught
         * there and replaced by the fallback.
         */
        T run(SQLiteDatabase sdb) throws Exception;
    }

    <T> T read(DbWork<T> work, T fallback) {
        // Opens the database with openDatabase(true) while holding the class-wide lock, prints and
        // swallows any exception by returning fallback, and closes the connection in every case,
        // so work must not keep the database or a cursor past its return.
        synchronized (lock) {
            SQLiteDatabase sdb = null;
            try {
                sdb = dbHelper.openDatabase(true);
                return work.run(sdb);
            } catch (Exception e) {
                e.printStackTrace();
                return fallback;
            } finally {
                if (sdb != null) sdb.close();
            }
        }
    }

    <T> T write(DbWork<T> work, T fallback) {
        // Like read but inside a transaction: the commit comes only after work returns, so an
        // exception thrown midway, such as the cancel in syncFavorites, rolls back every change of
        // the call and returns fallback; a failing rollback is ignored so that the close still
        // runs.
        synchronized (lock) {
            SQLiteDatabase sdb = null;
            try {
                sdb = dbHelper.openDatabase(false);
                dbHelper.beginTransaction(sdb);
                T result = work.run(sdb);
                dbHelper.commitTransaction(sdb);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                if (sdb != null) {
                    try {
                        dbHelper.rollbackTransaction(sdb);
                    } catch (Exception ignore) {
                    }
                }
                return fallback;
            } finally {
                if (sdb != null) sdb.close();
            }
        }
    }

    /**
     * Epoch milliseconds as text; cleanUp casts the stored column back to integer to compare ages.
     */
    static String now() {
        return String.valueOf(new Date().getTime());
    }

    static String nvl(String text) {
        return text == null ? "" : text;
    }

    static int count(SQLiteDatabase sdb, String sql, String[] args) {
        Cursor c = sdb.rawQuery(sql, args);
        // Reads column 0 of the first row and gives 0 when there is none, so it also serves
        // single-value selects such as the max()+1 of nextSortNum.
        int n = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return n;
    }

    static String text(SQLiteDatabase sdb, String sql, String[] args) {
        Cursor c = sdb.rawQuery(sql, args);
        // Gives null when no row matches; callers wrap it in nvl when they need "".
        String s = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return s;
    }

    /**
     * Maps the cursor's current row to one object; it must not move the cursor, since readRows
     * advances it.
     */
    interface RowReader<T> {
        T read(Cursor c);
    }

    /** Every row of a query, each made by the reader. */
    static <T> ArrayList<T> readRows(SQLiteDatabase sdb, String sql, String[] args, RowReader<T> reader) {
        ArrayList<T> list = new ArrayList<>();
        Cursor c = sdb.rawQuery(sql, args);
        while (c.moveToNext()) {
            list.add(reader.read(c));
        }
        c.close();
        return list;
    }

    /** The first column of every row. */
    static ArrayList<String> readTexts(SQLiteDatabase sdb, String sql, String[] args) {
        return readRows(sdb, sql, args, c -> c.getString(0));
    }

    /** The sortNum that puts a new row last: one above the highest in use (from: table and where). */
    static int nextSortNum(SQLiteDatabase sdb, String from, String[] args) {
        // Example: rows numbered 1, 2 and 5 give 6, and an empty table gives ifnull(null, 0) + 1 =
        // 1. The from text is pasted into the SQL, so it may carry a where clause whose ? marks
        // take args, as putGroupStock does with GroupMapData where gid=?.
        return count(sdb, "select ifnull(max(sortNum), 0) + 1 from " + from, args);
    }

    /** Row of a stock list table (SearchMapData, TotalMapData, EtcMapData). */
    static ContentValues listRow(String gubun, String code, String codeName, String ename, int sortNum) {
        ContentValues v = new ContentValues();
        v.put("gubun", gubun);
        v.put("code", code);
        v.put("codeName", codeName);
        v.put("ename", ename);
        v.put("sortNum", sortNum);
        v.put("updateTime", now());
        return v;
    }

    /** Row of GroupMapData: a list row of the group gid. */
    static ContentValues groupRow(String gid, String gubun, String code, String codeName, String ename, int sortNum) {
        ContentValues v = listRow(gubun, code, codeName, ename, sortNum);
        v.put("gid", gid);
        return v;
    }

    /** Empties the tables in one transaction. */
    void clearTables(final String... tables) {
        // Every table is emptied in one write, so a failure on any of them leaves all of them
        // untouched.
        write(sdb -> {
            for (String table : tables) {
                sdb.delete(table, null, null);
            }
            return null;
        }, null);
    }

    /** Copies a column into StockData by name; columns without a field are ignored. */
    static void setStockField(StockData d, String key, String value) {
        // Null values for gubun, code, codeName and ename are skipped, so a left-joined column
        // that found no row cannot erase a value an earlier column of the same name set; every
        // other field takes null as it comes. Both uid and gid go to setUid, so whichever comes
        // later in the select wins.
        switch (key) {
            case "gubun": if (value != null) d.setTimeTextAlias(value); break;
            case "code": if (value != null) d.setCode(value); break;
            case "uid": case "gid": d.setUid(value); break;
            case "codeName": if (value != null) d.setCodeName(value); break;
            case "stock": d.setStock(value); break;
            case "fStock": d.setExtraInfo06(value); break;
            case "ename": if (value != null) d.setEname(value); break;
            case "nationCode": d.setNationCode(value); break;
            case "currentPrc": d.setCurrentPrc(value); break;
            case "highPrc": d.setHighPrc(value); break;
            case "lowPrc": d.setLowPrc(value); break;
            case "openPrc": d.setOpenPrc(value); break;
            case "closePrc": d.setClosePrc(value); break;
            case "yesterdayPrc": d.setYesterdayPrc(value); break;
            case "daebi": d.setDaebi(value); break;
            case "totalDaebi": d.setTotalDaebi(value); break;
            case "rate": d.setRate(value); break;
            case "date": d.setDate(value); break;
            case "time": d.setTime(value); break;
            case "tradeAmt": d.setTradeAmt(value); break;
            case "high52": d.setHigh52(value); break;
            case "high52Date": d.setHigh52Date(value); break;
            case "low52": d.setLow52(value); break;
            case "low52Date": d.setLow52Date(value); break;
            case "sunJasan": d.setSunJasan(value); break;
            case "suick": d.setSuick(value); break;
            case "totalShintak": d.setTotalShintak(value); break;
            case "tujaRegion": d.setTujaRegion(value); break;
            case "tujaType": d.setTujaType(value); break;
            case "setDate": d.setSetDate(value); break;
            case "setPrc": d.setSetPrc(value); break;
            case "company": d.setCompany(value); break;
            case "charge": d.setCharge(value); break;
            case "productInfo": d.setProductInfo(value); break;
            case "onlineYN": d.setOnlineYN(value); break;
            case "tradeDate": d.setTradeDate(value); break;
            case "mktPrcTAmt": d.setMktPrcTAmt(value); break;
            case "accumTrdCst": d.setAccumTrdCst(value); break;
            case "foreignSum": d.setForeignSum(value); break;
            case "ulmtprc": d.setUlmtprc(value); break;
            case "llmtprc": d.setLlmtprc(value); break;
            case "frgnHidnRate": d.setFrgnHidnRate(value); break;
            case "denmPrc": d.setDenmPrc(value); break;
            case "listStkCnt": d.setListStkCnt(value); break;
            case "per": d.setPer(value); break;
            case "mrktDivCls": d.setMrktDivCls(value); break;
            case "indKnd": d.setIndKnd(value); break;
            case "unit": d.setUnit(value); break;
            case "interestRate": d.setInterestRate(value); break;
            case "mktWeight": d.setMktWeight(value); break;
            // GroupMapData carries rankNum, while the quote tables carry rank; both end in one
            // field.
            case "rank": case "rankNum": d.setRank(value); break;
            case "accumTrdVol": d.setAccumTrdVol(value); break;
            case "updateTime": d.setUpdateTime(value); break;
            default: break;
        }
    }

    /**
     * Applies every column of each row in select order through setStockField; columns with no
     * field are ignored, so callers may select extra columns freely.
     */
    static ArrayList<StockData> readStocks(SQLiteDatabase sdb, String sql, String[] args) {
        return readRows(sdb, sql, args, c -> {
            StockData d = new StockData();
            // later columns win, so the list tables (selected last) name the row
            for (int i = 0; i < c.getColumnCount(); i++) {
                setStockField(d, c.getColumnName(i), c.getString(i));
            }
            return d;
        });
    }

    /**
     * Keeps only the first row, so callers add limit 1 or an order that puts the wanted row first;
     * no rows gives null.
     */
    static StockData readStock(SQLiteDatabase sdb, String sql, String[] args) {
        ArrayList<StockData> list = readStocks(sdb, sql, args);
        return list.size() > 0 ? list.get(0) : null;
    }

    /** Quote columns of the StockData / HomeStockData tables. */
    static ContentValues quoteValues(StockData d) {
        // Holds every quote column but neither codeName nor ename, so selects that put master
        // names before s.* keep them; saveStockList adds codeName on its own.
        ContentValues v = new ContentValues();
        v.put("gubun", fullGubun(d));
        v.put("code", d.getCode());
        v.put("nationCode", d.getNationCode());
        v.put("currentPrc", d.getCurrentPrc());
        v.put("highPrc", d.getHighPrc());
        v.put("lowPrc", d.getLowPrc());
        v.put("openPrc", d.getOpenPrc());
        v.put("closePrc", d.getClosePrc());
        v.put("yesterdayPrc", d.getYesterdayPrc());
        v.put("daebi", d.getDaebi());
        v.put("totalDaebi", d.getTotalDaebi());
        v.put("rate", d.getRate());
        v.put("date", d.getDate());
        v.put("time", d.getTime());
        v.put("tradeAmt", d.getTradeAmt());
        v.put("high52", d.getHigh52());
        v.put("high52Date", d.getHigh52Date());
        v.put("low52", d.getLow52());
        v.put("low52Date", d.getLow52Date());
        v.put("sunJasan", d.getSunJasan());
        v.put("suick", d.getSuick());
        v.put("totalShintak", d.getTotalShintak());
        v.put("tujaRegion", d.getTujaRegion());
        v.put("tujaType", d.getTujaType());
        v.put("setDate", d.getSetDate());
        v.put("setPrc", d.getSetPrc());
        v.put("company", d.getCompany());
        v.put("charge", d.getCharge());
        v.put("productInfo", d.getProductInfo());
        v.put("onlineYN", d.getOnlineYN());
        v.put("tradeDate", d.getTradeDate());
        v.put("mktPrcTAmt", d.getMktPrcTAmt());
        v.put("accumTrdCst", d.getAccumTrdCst());
        v.put("foreignSum", d.getForeignSum());
        v.put("ulmtprc", d.getUlmtprc());
        v.put("llmtprc", d.getLlmtprc());
        v.put("frgnHidnRate", d.getFrgnHidnRate());
        v.put("denmPrc", d.getDenmPrc());
        v.put("listStkCnt", d.getListStkCnt());
        v.put("per", d.getPer());
        v.put("mrktDivCls", d.getMrktDivCls());
        v.put("indKnd", d.getIndKnd());
        v.put("unit", d.getUnit());
        v.put("interestRate", d.getInterestRate());
        v.put("mktWeight", d.getMktWeight());
        v.put("rank", d.getRank());
        v.put("accumTrdVol", d.getAccumTrdVol());
        v.put("updateTime", now());
        return v;
    }

    /** Gubun with its sub gubun: a one-letter gubun of a reply gets the market text ("1" + "0"). */
    static String fullGubun(StockData d) {
        // Storing quotes under this form lets the join in listSelect, which matches s.gubun to the
        // list's gubun, find them again.
        String gubun = d.getGubun();
        return gubun.length() == 1 ? gubun + d.getMarketText() : gubun;
    }

    /** Replaces the stored quote of one stock. */
    static void putQuote(SQLiteDatabase sdb, StockData d) {
        // Delete then insert under the same full gubun and code, so this method never leaves two
        // quotes for one stock; a stock with an empty code is skipped.
        if (d == null || d.getCode().length() == 0) return;
        ContentValues v = quoteValues(d);
        sdb.delete("StockData", "gubun=? and code=?", new String[]{fullGubun(d), d.getCode()});
        sdb.insert("StockData", null, v);
    }

    /** Master row of a stock, or null. */
    static StockData masterRow(SQLiteDatabase sdb, String gubun, String code) {
        return readStock(sdb, "select * from MasterData where gubun=? and code=? limit 1", new String[]{nvl(gubun), nvl(code)});
    }

    /** Joins a list table with the stored quotes and the master's market (stock); the list's own columns come last. */
    static String listSelect(String table) {
        // Column order matters: s.* comes first, then the master's stock, then the list's gubun,
        // code, codeName, sortNum and updateTime, so readStocks ends with the list's own values
        // even where the quote has the same columns. Both joins are left joins, so a listed stock
        // with no stored quote still appears, with its quote fields null.
        return "select s.*, x.stock, m.gubun, m.code, m.codeName, m.sortNum, m.updateTime from " + table
                + " m left join StockData s on s.gubun=m.gubun and s.code=m.code"
                + " left join MasterData x on x.gubun=m.gubun and x.code=m.code";
    }

    // ── database set-up ──────────────────────────────────────────────

    /** Opens the database once so that it is created or upgraded (DbStarter). */
    public void updateDb() {
        // The work does nothing; the database is opened, a transaction committed and the
        // connection closed only for the side effects of opening it.
        write(sdb -> null, null);
    }

    public void open() {
        updateDb();
    }

    /** Creates any table that does not exist yet. */
    public void initTables() {
        write(sdb -> {
            dbHelper.onCreate(sdb);
            return null;
        }, null);
    }

    public void initAlarmTable() {
        // Both alarm tables are created in one transaction, so neither is kept if the other fails.
        write(sdb -> {
            new com.eltevia.mc.db.table.AlarmTable(context).createTable(sdb);
            new com.eltevia.mc.db.table.CompAlarmTable(context).createTable(sdb);
            return null;
        }, null);
    }

    /** Drops the detail caches of the quotes that were stored more than a day ago (DbCleaner). */
    public void cleanUp() {
        // Example: run at 1,000,000,000,000 ms, the limit is 999,913,600,000; updateTime text is
        // cast to integer so that the comparison is numeric, not by string. The array holds one
        // Long bound to the ? of each delete.
        final Object[] limit = {new Date().getTime() - 24L * 60 * 60 * 1000};
        write(sdb -> {
            // StockData rows are not in this list, so a stale quote stays until putQuote replaces
            // it.
            String[] tables = {"DailyData", "InvestorData", "NewsData", "ChartData"};
            for (String table : tables) {
                sdb.execSQL("delete from " + table + " where cast(updateTime as integer) < ?", limit);
            }
            return null;
        }, null);
    }

    /** First start: writes the single ConfigData row (group index 0, group count). */
    public void initData() {
        write(sdb -> {
            // The count check makes this a one-time insert; a later call leaves the row and its
            // groupIndex alone.
            if (count(sdb, "select count(*) from ConfigData", new String[0]) == 0) {
                ContentValues v = new ContentValues();
                v.put("groupIndex", 0);
                v.put("groupCount", SqlQueries.countGroupData(sdb));
                sdb.insert("ConfigData", null, v);
            }
            return null;
        }, null);
    }

    // ── master list ──────────────────────────────────────────────────

    /**
     * Stores the master list of MasterMain. A forced update (or a first load) replaces the whole
     * list; otherwise each line replaces the row of its gubun and code.
     */
    public void saveMaster(InputStream stream, final boolean forceUpdate) {
        // Lines are parsed before the database is opened, so a read error returns with nothing
        // changed; split with -1 keeps trailing empty fields, and lines that are blank or have
        // fewer than three fields are dropped.
        final ArrayList<String[]> rows = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() == 0) continue;
                String[] f = line.split("\\|", -1);
                if (f.length < 3) continue;
                rows.add(f);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        write(sdb -> {
            if (forceUpdate) {
                sdb.delete("MasterData", null, null);
            }
            // Numbering continues after the rows already present; after a forced update the table
            // is empty, so it starts at 0.
            int sort = count(sdb, "select count(*) from MasterData", new String[0]);
            String[] cols = {"gubun", "code", "codeName", "stock", "ename", "initName", "fStock", "fStockInitName", "indexGubun"};
            String time = now();
            for (String[] f : rows) {
                if (!forceUpdate) {
                    // Without a forced update each line first deletes its old row, so an updated
                    // stock keeps a single row but takes a new sortNum from the counter.
                    sdb.delete("MasterData", "gubun=? and code=?", new String[]{f[0].trim(), f[1].trim()});
                }
                ContentValues v = new ContentValues();
                for (int i = 0; i < cols.length; i++) {
                    // A short line gets "" for each missing column instead of null.
                    v.put(cols[i], i < f.length ? f[i].trim() : "");
                }
                // A numeric tenth field is stored as is, otherwise the running counter is used;
                // the counter advances on every line either way, so three lines on an empty table,
                // the middle one carrying 40, get 0, 40 and 2.
                v.put("sortNum", f.length > 9 && f[9].trim().matches("[0-9]+") ? Integer.parseInt(f[9].trim()) : sort);
                sort++;
                v.put("updateTime", time);
                sdb.insert("MasterData", null, v);
            }
            // stocks put in a group before the list came (the default group) take their names now
            sdb.execSQL("update GroupMapData set codeName=(select x.codeName from MasterData x where x.gubun=GroupMapData.gubun and x.code=GroupMapData.code),"
                    + " ename=(select x.ename from MasterData x where x.gubun=GroupMapData.gubun and x.code=GroupMapData.code)"
                    + " where ifnull(codeName, '')='' and exists (select 1 from MasterData x where x.gubun=GroupMapData.gubun and x.code=GroupMapData.code)");
            logDebug("saveMaster rows = " + rows.size());
            return null;
        }, null);
    }

    /** Name / code / English name / initial-consonant search over the master list. */
    public ArrayList<StockData> searchStocks(String text) {
        return searchMaster(null, null, text);
    }

    public ArrayList<StockData> queryByName(String text) {
        return searchStocks(text);
    }

    public ArrayList<StockData> searchStocksByType(String gubun, String text) {
        return searchMaster(gubun, null, text);
    }

    public ArrayList<StockData> queryByCategory(String gubun, String text) {
        return searchStocksByType(gubun, text);
    }

    public ArrayList<StockData> searchStocksBySubtitle(String gubun, String subtitle, String text) {
        return searchMaster(gubun, subtitle, text);
    }

    public ArrayList<StockData> queryByCategoryAndSubtitle(String gubun, String subtitle, String text) {
        return searchStocksBySubtitle(gubun, subtitle, text);
    }

    /** Whole master list of one gubun, by name (the index bar pages through it). */
    public ArrayList<StockData> getStocksByType(String gubun) {
        return searchMaster(gubun, null, "");
    }

    public ArrayList<StockData> getItemsByCategory(String gubun) {
        return getStocksByType(gubun);
    }

    public ArrayList<StockData> getStocksByTypeAndCategory(String gubun, String subtitle) {
        return searchMaster(gubun, subtitle, "");
    }

    public ArrayList<StockData> getItemsByCategoryAndSubtitle(String gubun, String subtitle) {
        return getStocksByTypeAndCategory(gubun, subtitle);
    }

    ArrayList<StockData> searchMaster(final String gubun, final String subtitle, final String text) {
        return read(sdb -> {
            // where 1=1 lets each filter below be appended with and, whatever filters are set.
            StringBuilder sql = new StringBuilder("select * from MasterData where 1=1");
            ArrayList<String> args = new ArrayList<>();
            // A null gubun searches every market, while an empty one matches only rows whose gubun
            // is empty.
            if (gubun != null) {
                sql.append(" and gubun=?");
                args.add(gubun);
            }
            if (subtitle != null && subtitle.length() > 0) {
                // indexGubun holds a comma list; wrapping both it and the pattern in commas
                // matches whole entries only, so subtitle A matches A,B but not AB.
                sql.append(" and (',' || indexGubun || ',') like ?");
                args.add("%," + subtitle + ",%");
            }
            String word = nvl(text).trim();
            // Example: text sam matches the name, the English name (case folded by upper) and both
            // initial-consonant columns anywhere, but the code only as the prefix sam%. A blank
            // text adds no condition and returns the whole filtered list ordered by name.
            if (word.length() > 0) {
                String like = "%" + word + "%";
                sql.append(" and (codeName like ? or code like ? or upper(ename) like upper(?) or initName like ? or fStockInitName like ?)");
                args.add(like);
                args.add(word + "%");
                args.add(like);
                args.add(like);
                args.add(like);
            }
            sql.append(" order by codeName");
            return readStocks(sdb, sql.toString(), args.toArray(new String[0]));
        }, new ArrayList<StockData>());
    }

    /** Distinct sub-categories (indexGubun, comma separated) of the overseas indices ("11"). */
    public ArrayList<String> getCategoryNames() {
        // Each returned text may itself list several names separated by commas; distinct works on
        // the whole text, not on each name.
        return read(sdb -> readTexts(sdb, "select distinct indexGubun from MasterData where gubun=? and indexGubun<>''", new String[]{"11"}),
                new ArrayList<String>());
    }

    public ArrayList<String> getIndexGubunList() {
        return getCategoryNames();
    }

    /** Gubun of a code in the master list, "" when unknown. */
    public String getGubunByCode(final String code) {
        // Where a code is listed under several gubuns, the row with the lowest sortNum decides.
        return read(sdb -> nvl(text(sdb, "select gubun from MasterData where code=? order by sortNum limit 1", new String[]{nvl(code)})), "");
    }

    public String getGubun(String code) {
        return getGubunByCode(code);
    }

    /** Name of a code in the master list, "" when unknown. */
    public String getCodeName(final String code) {
        return read(sdb -> nvl(text(sdb, "select codeName from MasterData where code=? order by sortNum limit 1", new String[]{nvl(code)})), "");
    }

    public String findCodeName(String code) {
        return getCodeName(code);
    }

    public String findName(String code) {
        return getCodeName(code);
    }

    public String getNameByCode(String code) {
        return getCodeName(code);
    }

    /** Name of a gubun + code (FX pairs "X/Y" of gubun 3 are shown as "name(x/y)"). */
    public String getCodeName(final String gubun, final String code) {
        return read(sdb -> SqlQueries.getCodeName(sdb, nvl(gubun), nvl(code)), "");
    }

    public String lookupCodeName(String gubun, String code) {
        return getCodeName(gubun, code);
    }

    public String getCodeNameFromGroup(String gubun, String code) {
        return getCodeName(gubun, code);
    }

    public String lookupName(String gubun, String code) {
        return getCodeName(gubun, code);
    }

    /** Gives listed stocks that came without a name ("-" or empty) their master name. */
    public void fillItems(final ArrayList<StockData> list) {
        // Runs as a read because only the passed objects change, not the database; names are
        // looked up by code alone, and a code the master lacks keeps its old value.
        read(sdb -> {
            for (StockData d : list) {
                if (d.getCodeName() == null || d.getCodeName().length() == 0 || "-".equals(d.getCodeName())) {
                    String name = text(sdb, "select codeName from MasterData where code=? limit 1", new String[]{d.getCode()});
                    if (name != null) d.setCodeName(name);
                }
            }
            return null;
        }, null);
    }

    /** Master code of a code as the server sent it (the code itself when it is not listed). */
    public String resolveCode(final String code) {
        return read(sdb -> {
            // Matches exactly or case-insensitively, so aapl returns the stored AAPL; no match, or
            // a database error through the fallback, gives back the input itself.
            String found = text(sdb, "select code from MasterData where code=? or upper(code)=upper(?) limit 1", new String[]{nvl(code), nvl(code)});
            return found == null ? code : found;
        }, code);
    }

    /** Master row of a stock, null when the stock is not listed. */
    public StockData findStock(final String gubun, final String code) {
        return read(sdb -> masterRow(sdb, gubun, code), null);
    }

    public StockData findItem(String gubun, String code) {
        return findStock(gubun, code);
    }

    public StockData m(String gubun, String code) {
        return findStock(gubun, code);
    }

    /** Master row of a stock; an empty record when the stock is not listed. */
    public StockData getStock(String gubun, String code) {
        StockData d = findStock(gubun, code);
        // Never null, so callers can read fields without a check; an unlisted stock yields a fresh
        // StockData with its default values.
        return d == null ? new StockData() : d;
    }

    public StockData getMarketRecord(String gubun, String code) {
        return getStock(gubun, code);
    }

    public StockData selectExchange(String gubun, String code) {
        return getStock(gubun, code);
    }

    public ArrayList<StockData> findItemsByCode(final String code) {
        return read(sdb -> readStocks(sdb, "select * from MasterData where code=? order by sortNum", new String[]{nvl(code)}),
                new ArrayList<StockData>());
    }

    /** Gubun of a code (the market it is listed in). */
    public String getMarketType(String code) {
        return getGubunByCode(code);
    }

    /** Label = code, title = name, value = the market text (stock column) of a listed stock. */
    public LabelInfo getStockInfo(String gubun, String code) {
        StockData d = getStock(gubun, code);
        LabelInfo info = new LabelInfo();
        info.setLabel(d.getCode());
        info.setTitle(d.getCodeName());
        // The value is the master's stock column, which quote rows do not hold.
        info.setValue(d.getStock());
        return info;
    }

    public boolean hasMarketUnit(final String gubun, final String code) {
        return read(sdb -> count(sdb, "select count(*) from MasterData where gubun=? and code=?", new String[]{nvl(gubun), nvl(code)}) > 0, false);
    }

    /** Exchange rates of the master list (gubun 3). */
    public ArrayList<StockData> getExchangeList() {
        // sortNum keeps the master list's line order.
        return read(sdb -> readStocks(sdb, "select * from MasterData where gubun=? order by sortNum", new String[]{"3"}),
                new ArrayList<StockData>());
    }

    public ArrayList<StockData> getCurrencies() {
        return getExchangeList();
    }

    public ArrayList<StockData> getCurrencyList() {
        return getExchangeList();
    }

    public ArrayList<StockData> getExchangeItems() {
        return getExchangeList();
    }

    public ArrayList<StockData> getRateItems() {
        return getExchangeList();
    }

    /** Stored FX quotes (gubun 3) whose pair contains the currency code. */
    public ArrayList<StockData> queryExchanges(final String currency) {
        // Pair codes are matched as substrings, so one currency code finds every stored pair that
        // names it on either side.
        return read(sdb -> readStocks(sdb, "select * from StockData where gubun=? and code like ? order by uid",
                new String[]{"3", "%" + nvl(currency) + "%"}), new ArrayList<StockData>());
    }

    public ArrayList<StockData> queryByCode(String currency) {
        return queryExchanges(currency);
    }

    /** Menu keywords (MenuKeywordData) whose keywords contain the query; value = search word. */
    public ArrayList<ValueHolder> findKeywords(final String query) {
        // The query may appear anywhere in either column; only searchWord is returned, one
        // ValueHolder per row.
        return read(sdb -> readRows(sdb, "select searchWord from MenuKeywordData where keywords like ? or searchWord like ?",
                new String[]{"%" + nvl(query) + "%", "%" + nvl(query) + "%"}, c -> {
            ValueHolder h = new ValueHolder();
            h.value = c.getString(0);
            return h;
        }), new ArrayList<ValueHolder>());
    }

    // ── watch groups ─────────────────────────────────────────────────

    static ArrayList<GroupItem> readGroups(SQLiteDatabase sdb, String where, String[] args) {
        // The stock count is computed live from GroupMapData rather than read from
        // GroupData.count, so it is right even when releaseGroup was not called; columns land as
        // uid to groupId, count to groupCode, sortNum to sortOrder and updateTime to memo. where
        // must start with a space.
        return readRows(sdb, "select g.uid, g.name, (select count(*) from GroupMapData m where m.gid=g.uid), g.sortNum, g.updateTime"
                + " from GroupData g" + where + " order by g.sortNum, g.uid", args, c -> {
            GroupItem g = new GroupItem();
            g.setGroupId(c.getString(0));
            g.setGroupName(c.getString(1));
            g.setGroupCode(c.getString(2));
            g.setSortOrder(c.getString(3));
            g.setMemo(c.getString(4));
            return g;
        });
    }

    /** Watch groups in their order; groupCode carries the number of stocks in the group. */
    public ArrayList<GroupItem> getGroups() {
        return read(sdb -> readGroups(sdb, "", new String[0]), new ArrayList<GroupItem>());
    }

    public ArrayList<GroupItem> getGroupList() {
        return getGroups();
    }

    public ArrayList<GroupItem> loadGroups() {
        return getGroups();
    }

    public ArrayList<GroupItem> getGroupItems() {
        return getGroups();
    }

    /** Groups of a name. */
    public ArrayList<GroupItem> findGroupItems(final String name) {
        return read(sdb -> readGroups(sdb, " where g.name=?", new String[]{nvl(name)}), new ArrayList<GroupItem>());
    }

    public String getGroupName(final String groupId) {
        return read(sdb -> SqlQueries.getGroupName(sdb, nvl(groupId)), "");
    }

    /**
     * A new group starts with count 0 and a sortNum that puts it last; the result is the new
     * rowid, or -1 when the insert fails.
     */
    static long insertGroup(SQLiteDatabase sdb, String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("count", 0);
        v.put("sortNum", nextSortNum(sdb, "GroupData", new String[0]));
        v.put("updateTime", now());
        return sdb.insert("GroupData", null, v);
    }

    /** Adds a group at the end; returns its uid or -1. */
    public long addGroup(final String name) {
        return write(sdb -> insertGroup(sdb, name), -1L);
    }

    /** Adds a group under the next free generated name. */
    public long addGroup() {
        return addGroup(getNewGroupName());
    }

    /** "관심그룹 n" with n one above the highest number in use. */
    public String getNewGroupName() {
        // Example: with the highest generated number at 3, the name ends in 4; on a database error
        // the fallback ends in 1.
        return read(sdb -> GROUP_NAME_PREFIX + " " + (SqlQueries.findMaxGroupIndex(sdb, GROUP_NAME_PREFIX) + 1),
                GROUP_NAME_PREFIX + " 1");
    }

    /** Renames a group; returns the number of rows changed. */
    public int renameGroup(final String groupId, final String name) {
        return write(sdb -> {
            ContentValues v = new ContentValues();
            v.put("name", name);
            v.put("updateTime", now());
            return sdb.update("GroupData", v, "uid=?", new String[]{nvl(groupId)});
        }, 0);
    }

    /** Deletes a group and its stocks. */
    public int deleteGroup(final String groupId) {
        return write(sdb -> {
            // Stocks are removed first in the same transaction, so no map row outlives its group.
            sdb.delete("GroupMapData", "gid=?", new String[]{nvl(groupId)});
            return sdb.delete("GroupData", "uid=?", new String[]{nvl(groupId)});
        }, 0);
    }

    /** Copies a group with its stocks under a new name; returns the new uid or -1. */
    public long copyGroup(final String groupId, final String name) {
        return write(sdb -> {
            long gid = insertGroup(sdb, name);
            // One statement copies every row with the new gid and a fresh updateTime, keeping
            // sortNum and rankNum so the copy has the same order; the new group's count column
            // stays 0.
            sdb.execSQL("insert into GroupMapData (gid, gubun, code, codeName, ename, sortNum, rankNum, updateTime)"
                    + " select ?, gubun, code, codeName, ename, sortNum, rankNum, ? from GroupMapData where gid=?",
                    new Object[]{gid, now(), nvl(groupId)});
            return gid;
        }, -1L);
    }

    /** Writes the stock count of a group after its rows were changed directly (StockDataProvider). */
    public void releaseGroup(final String groupId) {
        write(sdb -> {
            // The same id is bound twice, once for the counting subselect and once for the row to
            // update.
            sdb.execSQL("update GroupData set count=(select count(*) from GroupMapData where gid=?), updateTime=? where uid=?",
                    new Object[]{nvl(groupId), now(), nvl(groupId)});
            return null;
        }, null);
    }

    /** Default groups: "관심그룹 1" holding Samsung Securities and the coupon group. */
    public void insertDefaultGroups() {
        write(sdb -> {
            long gid = insertGroup(sdb, DEFAULT_GROUP_NAME);
            // sortNum -1 makes putGroupStock append; on a first start the master may still be
            // empty, so the row can be stored without a name until saveMaster fills it.
            putGroupStock(sdb, String.valueOf(gid), "10", "016360", -1);
            insertGroup(sdb, COUPON_GROUP_NAME);
            return null;
        }, null);
    }

    /**
     * Deletes by name, so any group carrying either default name goes, together with its stocks.
     */
    public void deleteDefaultGroups() {
        write(sdb -> {
            String[] names = {DEFAULT_GROUP_NAME, COUPON_GROUP_NAME};
            for (String name : names) {
                sdb.execSQL("delete from GroupMapData where gid in (select uid from GroupData where name=?)", new Object[]{name});
                sdb.delete("GroupData", "name=?", new String[]{name});
            }
            return null;
        }, null);
    }

    /** Settings reset: all groups go and the defaults come back. */
    public void resetGroups() {
        // Clearing and re-inserting run as two separate transactions.
        clearTables("GroupMapData", "GroupData");
        insertDefaultGroups();
    }

    /** Settings reset: recent, quick, memo and holding lists. */
    public void resetItems() {
        clearTables("SearchMapData", "MyIconMapData", "MemoData", "ProfitData");
    }

    /** Settings reset: alarms and the config row. */
    public void resetSettings() {
        clearTables("AlarmData", "CompAlarmData", "ConfigData");
    }

    // ── stocks of the groups ─────────────────────────────────────────

    /**
     * Adds a stock at the end of a group. Returns 0 when added, -2 when it is already there and
     * -1 on failure.
     */
    static int putGroupStock(SQLiteDatabase sdb, String groupId, String gubun, String code, int sortNum) {
        // The duplicate test comes first, so a stock already in the group gives -2 untouched; name
        // and English name are copied from the master at insert time, "" for an unlisted stock
        // until saveMaster's update fills them, and a negative sortNum means append.
        if (SqlQueries.countGroupMapByKey(sdb, groupId, gubun, code) > 0) return -2;
        StockData master = masterRow(sdb, gubun, code);
        ContentValues v = groupRow(groupId, gubun, code, master == null ? "" : master.getCodeName(),
                master == null ? "" : master.getEname(),
                sortNum >= 0 ? sortNum : nextSortNum(sdb, "GroupMapData where gid=?", new String[]{groupId}));
        return sdb.insert("GroupMapData", null, v) == -1 ? -1 : 0;
    }

    public int addToGroup(final String groupId, final String gubun, final String code) {
        // -1 stands both for a failed insert and, as the fallback, for any exception.
        return write(sdb -> putGroupStock(sdb, nvl(groupId), nvl(gubun), nvl(code), -1), -1);
    }

    public int addFavorite(String groupId, String gubun, String code) {
        return addToGroup(groupId, gubun, code);
    }

    public int addGroupStock(String groupId, String gubun, String code) {
        return addToGroup(groupId, gubun, code);
    }

    public int insertItem(String groupId, String gubun, String code) {
        return addToGroup(groupId, gubun, code);
    }

    public int updateGroupRow(String groupId, String gubun, String code) {
        return addToGroup(groupId, gubun, code);
    }

    /** Row of a group as WidgetSync hands it over; the row is skipped when unique and present. */
    public void addGroupItem(final String groupId, final String gubun, final String code, final String codeName,
                             final String ename, final int sortNum, final boolean unique) {
        write(sdb -> {
            // Unlike putGroupStock, names and order come from the caller and no master lookup is
            // made; with unique false a stock already in the group is added again.
            if (unique && SqlQueries.countGroupMapByKey(sdb, groupId, gubun, code) > 0) return null;
            sdb.insert("GroupMapData", null, groupRow(groupId, gubun, code, codeName, ename, sortNum));
            return null;
        }, null);
    }

    /** Removes a stock from a group; returns 0 when removed, -1 otherwise. */
    public int removeFromGroup(final String groupId, final String gubun, final String code) {
        return write(sdb -> sdb.delete("GroupMapData", "gid=? and gubun=? and code=?",
                new String[]{nvl(groupId), nvl(gubun), nvl(code)}) > 0 ? 0 : -1, -1);
    }

    public int deleteFavorite(String groupId, String gubun, String code) {
        return removeFromGroup(groupId, gubun, code);
    }

    public int deleteGroupStock(String groupId, String gubun, String code) {
        return removeFromGroup(groupId, gubun, code);
    }

    public int deleteItem(String groupId, String gubun, String code) {
        return removeFromGroup(groupId, gubun, code);
    }

    /** Removes every stock of a group (the whole list is then written again). */
    public void clearGroup(final String groupId, final boolean deleteGroup) {
        // deleteGroup decides whether the group row goes as well, in the same transaction.
        write(sdb -> {
            sdb.delete("GroupMapData", "gid=?", new String[]{nvl(groupId)});
            if (deleteGroup) sdb.delete("GroupData", "uid=?", new String[]{nvl(groupId)});
            return null;
        }, null);
    }

    /** Removes the stocks of every group. */
    public void deleteAllFavorites() {
        // GroupData rows and their count column are left as they are.
        write(sdb -> sdb.delete("GroupMapData", null, null), 0);
    }

    /** The sort menu of MyPage: 등록순, 이름순, 등락률순, 거래량순. */
    static final String[] SORT_COLUMNS = {"m.sortNum", "m.codeName", "cast(replace(s.rate, ',', '') as real)",
            "cast(replace(s.accumTrdVol, ',', '') as real)"};

    /** Stocks of a group with their stored quotes, in the group's order. */
    public ArrayList<StockData> getGroupItems(String groupId) {
        return getGroupItems(groupId, 0, false);
    }

    public ArrayList<StockData> getGroupStocks(String groupId) {
        return getGroupItems(groupId);
    }

    public ArrayList<StockData> getStocksInGroup(String groupId) {
        return getGroupItems(groupId);
    }

    public ArrayList<StockData> loadStocksByGroup(String groupId) {
        return getGroupItems(groupId);
    }

    public ArrayList<StockData> getStocksByGroup(String groupId) {
        return getGroupItems(groupId);
    }

    public ArrayList<StockData> getItemsByGroupId(String groupId) {
        return getGroupItems(groupId);
    }

    /**
     * Stocks of a group sorted by: 0 the group's order, 1 name, 2 rate, 3 volume; descending when
     * asked.
     */
    public ArrayList<StockData> getGroupItems(final String groupId, int sortIndex, boolean descending) {
        // An out-of-range index falls back to 0, so 7 sorts by the group order; rate and volume
        // are stored as text with commas, so these are stripped and the rest cast to real to sort
        // by value, and stocks with no quote have null there, which SQLite puts first when
        // ascending. The order clause is always one of SORT_COLUMNS plus asc or desc, and m.rowid
        // breaks ties in insert order.
        final String order = SORT_COLUMNS[sortIndex >= 0 && sortIndex < SORT_COLUMNS.length ? sortIndex : 0]
                + (descending ? " desc" : " asc");
        return read(sdb -> readStocks(sdb, listSelect("GroupMapData") + " where m.gid=? order by " + order + ", m.rowid",
                new String[]{nvl(groupId)}), new ArrayList<StockData>());
    }

    public ArrayList<StockData> getSortedItems(String groupId, int sortIndex, boolean descending) {
        return getGroupItems(groupId, sortIndex, descending);
    }

    public ArrayList<StockData> getSortedGroupItems(String groupId, int sortIndex, boolean descending) {
        return getGroupItems(groupId, sortIndex, descending);
    }

    public ArrayList<StockData> queryGroupStocks(String groupId, int sortIndex, boolean descending) {
        return getGroupItems(groupId, sortIndex, descending);
    }

    public ArrayList<StockData> getItemsBySort(String groupId, int sortIndex, boolean descending) {
        return getGroupItems(groupId, sortIndex, descending);
    }

    /** Stocks of all groups, group by group. */
    public ArrayList<StockData> getStockList() {
        // The inner join on GroupData drops map rows whose group no longer exists.
        return read(sdb -> readStocks(sdb, listSelect("GroupMapData") + " join GroupData g on g.uid=m.gid order by g.sortNum, m.gid, m.sortNum",
                new String[0]), new ArrayList<StockData>());
    }

    /** Writes a group's stocks again in the order of the list. */
    public void saveGroupStocks(final String groupId, final ArrayList list) {
        // Rewrites the group in list order with sortNum 1 to n; rankNum is not carried over, since
        // groupRow has no such column, and an element that is not a StockData makes the cast throw
        // and the whole rewrite roll back.
        write(sdb -> {
            sdb.delete("GroupMapData", "gid=?", new String[]{nvl(groupId)});
            for (int i = 0; i < list.size(); i++) {
                StockData d = (StockData) list.get(i);
                sdb.insert("GroupMapData", null, groupRow(groupId, d.getGubun(), d.getCode(), d.getCodeName(), d.getEname(), i + 1));
            }
            return null;
        }, null);
    }

    public void updateGroupItems(String groupId, ArrayList list) {
        saveGroupStocks(groupId, list);
    }

    public void saveGroupItems(String groupId, ArrayList list) {
        saveGroupStocks(groupId, list);
    }

    /** Stores the order of a group given as the list of its codes. */
    public void saveItemOrder(final String groupId, final ArrayList codes) {
        write(sdb -> {
            // Rows are matched by code within the group, so a code held under two gubuns gets the
            // same number, codes not in the group change nothing, and rows missing from the list
            // keep their old numbers.
            for (int i = 0; i < codes.size(); i++) {
                ContentValues v = new ContentValues();
                v.put("sortNum", i + 1);
                sdb.update("GroupMapData", v, "gid=? and code=?", new String[]{nvl(groupId), String.valueOf(codes.get(i))});
            }
            return null;
        }, null);
    }

    /** True when the stock is in one of the watch groups. */
    public boolean isWatched(final String gubun, final String code) {
        return read(sdb -> count(sdb, "select count(*) from GroupMapData where gubun=? and code=?",
                new String[]{nvl(gubun), nvl(code)}) > 0, false);
    }

    public boolean hasFavorite(String gubun, String code) {
        return isWatched(gubun, code);
    }

    public boolean hasEntry(String gubun, String code) {
        return isWatched(gubun, code);
    }

    public boolean isRegistered(String gubun, String code) {
        return isWatched(gubun, code);
    }

    /**
     * Only checks membership in any group; it writes nothing.
     */
    public boolean saveStockName(String gubun, String code) {
        return isWatched(gubun, code);
    }

    // ── recently viewed stocks (SearchMapData) ───────────────────────

    /** Puts a stock on top of the recent list; without a code (a screen opened on the list itself) nothing is put. */
    public void addRecent(final String gubun, final String code) {
        if (code == null || code.length() == 0) return;
        write(sdb -> {
            // Deleting first and inserting with the next sortNum moves an existing entry to the
            // top instead of duplicating it, since getRecentItems sorts by sortNum descending; the
            // list has no size cap here.
            sdb.delete("SearchMapData", "gubun=? and code=?", new String[]{nvl(gubun), nvl(code)});
            StockData master = masterRow(sdb, gubun, code);
            sdb.insert("SearchMapData", null, listRow(gubun, code, master == null ? "" : master.getCodeName(),
                    master == null ? "" : master.getEname(), nextSortNum(sdb, "SearchMapData", new String[0])));
            return null;
        }, null);
    }

    public void addRecentItem(String gubun, String code) {
        addRecent(gubun, code);
    }

    public void logView(String gubun, String code) {
        addRecent(gubun, code);
    }

    /** Recent stocks, newest first, with their stored quotes. */
    public ArrayList<StockData> getRecentItems() {
        return read(sdb -> readStocks(sdb, listSelect("SearchMapData") + " order by m.sortNum desc", new String[0]),
                new ArrayList<StockData>());
    }

    public ArrayList<StockData> getRecentStocks() {
        return getRecentItems();
    }

    public ArrayList<StockData> getDefaultStocks() {
        return getRecentItems();
    }

    public ArrayList<StockData> getDefaultItems() {
        return getRecentItems();
    }

    public ArrayList<StockData> queryDefaultStocks() {
        return getRecentItems();
    }

    public ArrayList<StockData> loadAll() {
        return getRecentItems();
    }

    /** Removes a stock from the recent list; returns 0 when removed, -1 otherwise. */
    public int deleteRecentStock(final String gubun, final String code) {
        return write(sdb -> sdb.delete("SearchMapData", "gubun=? and code=?", new String[]{nvl(gubun), nvl(code)}) > 0 ? 0 : -1, -1);
    }

    public int removeFromDefault(String gubun, String code) {
        return deleteRecentStock(gubun, code);
    }

    // ── quick stocks (MyIconMapData) ─────────────────────────────────

    static int putQuick(SQLiteDatabase sdb, String gubun, String code, String codeName) {
        // The order of checks matters: a stock already pinned gives -2 even when the list is full,
        // and with 16 pins any new stock gives -1; a missing name is taken from the master. An
        // insert gives 1, a failed insert 0.
        if (count(sdb, "select count(*) from MyIconMapData where gubun=? and code=?", new String[]{gubun, code}) > 0) return -2;
        if (count(sdb, "select count(*) from MyIconMapData", new String[0]) >= MAX_QUICK_STOCKS) return -1;
        if (codeName == null || codeName.length() == 0) {
            StockData master = masterRow(sdb, gubun, code);
            codeName = master == null ? "" : master.getCodeName();
        }
        ContentValues v = new ContentValues();
        v.put("gubun", gubun);
        v.put("code", code);
        v.put("codeName", codeName);
        v.put("sortNum", nextSortNum(sdb, "MyIconMapData", new String[0]));
        v.put("updateTime", now());
        return sdb.insert("MyIconMapData", null, v) == -1 ? 0 : 1;
    }

    /** Pins a stock: 1 added, -2 already pinned, -1 the list is full. */
    public int addQuickStock(final String gubun, final String code) {
        // The fallback 0 also reports a database error.
        return write(sdb -> putQuick(sdb, nvl(gubun), nvl(code), null), 0);
    }

    public int addFavorite(String gubun, String code) {
        return addQuickStock(gubun, code);
    }

    /**
     * Pins several stocks: 1 when any was added, else -2 when they were all pinned already, -1
     * when the list is full.
     */
    public int addQuickStocks(final ArrayList<FavoriteItem> items) {
        // Stops at the first full-list answer: adding A (new), B (already pinned) and C with the
        // list then full gives 1 for A and stops at C, still returning 1; if the first answer is
        // full the result is -1. Items already pinned never change the result.
        return write(sdb -> {
            int result = -2;
            for (FavoriteItem item : items) {
                int r = putQuick(sdb, nvl(item.gubun), nvl(item.code), item.codeName);
                if (r == 1) result = 1;
                else if (r == -1) return result == 1 ? 1 : -1;
            }
            return result;
        }, 0);
    }

    public int addFavorites(ArrayList<FavoriteItem> items) {
        return addQuickStocks(items);
    }

    /** Unpins a stock; returns 0 when removed, -1 otherwise. */
    public int deleteQuickStock(final String gubun, final String code) {
        return write(sdb -> sdb.delete("MyIconMapData", "gubun=? and code=?", new String[]{nvl(gubun), nvl(code)}) > 0 ? 0 : -1, -1);
    }

    public int removeQuickStock(String gubun, String code) {
        return deleteQuickStock(gubun, code);
    }

    public int deleteFavorite(String gubun, String code) {
        return deleteQuickStock(gubun, code);
    }

    public void deleteAllQuickStocks() {
        write(sdb -> sdb.delete("MyIconMapData", null, null), 0);
    }

    public boolean isQuickStock(final String gubun, final String code) {
        return read(sdb -> count(sdb, "select count(*) from MyIconMapData where gubun=? and code=?",
                new String[]{nvl(gubun), nvl(code)}) > 0, false);
    }

    /** Pinned stocks in their order, with their stored quotes. */
    public ArrayList<StockData> getNewGroupItems() {
        return read(sdb -> readStocks(sdb, listSelect("MyIconMapData") + " order by m.sortNum", new String[0]),
                new ArrayList<StockData>());
    }

    public ArrayList<StockData> getWidgetItems() {
        return getNewGroupItems();
    }

    public ArrayList<FavoriteItem> getFavoriteList() {
        // Returns only the columns FavoriteItem needs, in pin order; extraInfo stays null.
        return read(sdb -> readRows(sdb, "select gubun, code, codeName from MyIconMapData order by sortNum", new String[0], c -> {
            FavoriteItem item = new FavoriteItem();
            item.gubun = c.getString(0);
            item.code = c.getString(1);
            item.codeName = c.getString(2);
            return item;
        }), new ArrayList<FavoriteItem>());
    }

    /** Fills the quick list from the first group once, when nothing is pinned yet. */
    public void restoreQuick() {
        write(sdb -> {
            // Any existing pin stops it, so a list the user built is never overwritten.
            if (count(sdb, "select count(*) from MyIconMapData", new String[0]) > 0) return null;
            // The first group is the one with the lowest sortNum, then uid, as readGroups orders
            // them.
            ArrayList<GroupItem> groups = readGroups(sdb, "", new String[0]);
            if (groups.size() == 0) return null;
            Cursor c = sdb.rawQuery("select gubun, code, codeName from GroupMapData where gid=? order by sortNum",
                    new String[]{groups.get(0).getGroupId()});
            // The loop ends when the rows run out or putQuick reports a full list, so at most 16
            // stocks of the group are pinned; duplicates (-2) and failed inserts (0) are passed
            // over.
            while (c.moveToNext() && putQuick(sdb, c.getString(0), c.getString(1), c.getString(2)) != -1) {
            }
            c.close();
            return null;
        }, null);
    }

    // ── lists of the market pages ────────────────────────────────────

    static void putList(SQLiteDatabase sdb, String table, ArrayList list) {
        // Numbers continue after the rows already in the table, so callers clear it first to
        // restart at 1; example: 2 rows present and a list of 3 give sortNum 3, 4 and 5. Each
        // stock also replaces its stored quote, which the list's select joins back later.
        int sort = count(sdb, "select count(*) from " + table, new String[0]);
        for (Object o : list) {
            StockData d = (StockData) o;
            // The gubun is stored in full form so that the join to StockData matches the key
            // putQuote uses.
            sdb.insert(table, null, listRow(fullGubun(d), d.getCode(), d.getCodeName(), d.getEname(), ++sort));
            putQuote(sdb, d);
        }
    }

    /** Index / FX / rate / tech lists (TotalMapData). */
    public void clear() {
        write(sdb -> sdb.delete("TotalMapData", null, null), 0);
    }

    public void clearItems() {
        clear();
    }

    public void save(final ArrayList list) {
        write(sdb -> {
            putList(sdb, "TotalMapData", list);
            return null;
        }, null);
    }

    public void saveItems(ArrayList list) {
        save(list);
    }

    public ArrayList<StockData> getMarketItems() {
        // Rows return in sortNum order, the order putList stored them in.
        return read(sdb -> readStocks(sdb, listSelect("TotalMapData") + " order by m.sortNum", new String[0]),
                new ArrayList<StockData>());
    }

    /** Market-cap / portfolio / discovery lists (EtcMapData). */
    public void clearStocks() {
        write(sdb -> sdb.delete("EtcMapData", null, null), 0);
    }

    public void clearEtcMap() {
        clearStocks();
    }

    public void clearPortfolio() {
        clearStocks();
    }

    public void reload() {
        clearStocks();
    }

    public void insertStocks(final ArrayList list) {
        write(sdb -> {
            putList(sdb, "EtcMapData", list);
            return null;
        }, null);
    }

    public void insertPortfolio(ArrayList list) {
        insertStocks(list);
    }

    public void saveList(ArrayList list) {
        insertStocks(list);
    }

    public void updateFavorites(ArrayList list) {
        insertStocks(list);
    }

    public ArrayList<StockData> getMarketCapItems() {
        return read(sdb -> readStocks(sdb, listSelect("EtcMapData") + " order by m.sortNum", new String[0]),
                new ArrayList<StockData>());
    }

    /** Row id (gid) of a code in the EtcMapData list, "" when absent. */
    public String getGroupId(final String code) {
        // The first match wins when a code is listed more than once.
        return read(sdb -> nvl(text(sdb, "select gid from EtcMapData where code=? limit 1", new String[]{nvl(code)})), "");
    }

    public String findGroupId(String code) {
        return getGroupId(code);
    }

    /**
     * Stored quote of a stock, null when absent; the first argument is its gubun or the gid of its
     * row in the EtcMapData list.
     */
    public StockData getStockData(final String gubunOrGid, final String code) {
        // Matches the quote either by gubun directly or by the gubun of the EtcMapData row with
        // that gid and code, and the newest stored row (highest uid) wins; master names are
        // selected before s.*, and quote rows hold no name columns, so the names survive
        // readStocks.
        return read(sdb -> readStock(sdb, "select m.codeName, m.ename, s.* from StockData s left join MasterData m"
                + " on m.gubun=s.gubun and m.code=s.code where s.code=? and (s.gubun=?"
                + " or s.gubun in (select gubun from EtcMapData where gid=? and code=?)) order by s.uid desc limit 1",
                new String[]{nvl(code), nvl(gubunOrGid), nvl(gubunOrGid), nvl(code)}), null);
    }

    public String getItemName(final String gid, final String code) {
        return read(sdb -> {
            // The list's own name is preferred; an empty or missing one falls back to the master,
            // and "" comes back when neither exists.
            String name = text(sdb, "select codeName from EtcMapData where gid=? and code=?", new String[]{nvl(gid), nvl(code)});
            if (name == null || name.length() == 0) {
                name = text(sdb, "select codeName from MasterData where code=? limit 1", new String[]{nvl(code)});
            }
            return nvl(name);
        }, "");
    }

    public boolean deleteItem(final String gid, final String code) {
        return write(sdb -> sdb.delete("EtcMapData", "gid=? and code=?", new String[]{nvl(gid), nvl(code)}) > 0, false);
    }

    /** Marks a list row as just viewed. */
    public void updateGroupItem(final String gid, final String code) {
        write(sdb -> {
            ContentValues v = new ContentValues();
            v.put("updateTime", now());
            return sdb.update("EtcMapData", v, "gid=? and code=?", new String[]{nvl(gid), nvl(code)});
        }, 0);
    }

    // ── home widget lists (HomeStockData) ────────────────────────────

    /** Clears the stored list of one widget before it is written again. */
    public void setGubun(final String widgetType) {
        // Clears the widget's rows so saveStockList replaces rather than adds to them; the two
        // calls run as separate transactions.
        write(sdb -> sdb.delete("HomeStockData", "HomewidgetType=?", new String[]{nvl(widgetType)}), 0);
    }

    public void saveStockList(final ArrayList list, final String widgetType) {
        write(sdb -> {
            for (Object o : list) {
                StockData d = (StockData) o;
                // Rows keep the list order through their uid, which getStocksByKind sorts by; this
                // method removes nothing.
                ContentValues v = quoteValues(d);
                v.put("HomewidgetType", widgetType);
                v.put("codeName", d.getCodeName());
                sdb.insert("HomeStockData", null, v);
            }
            return null;
        }, null);
    }

    public ArrayList<StockData> getStocksByKind(final String widgetType) {
        return read(sdb -> readStocks(sdb, "select * from HomeStockData where HomewidgetType=? order by uid",
                new String[]{nvl(widgetType)}), new ArrayList<StockData>());
    }

    /**
     * Every widget's rows together, in insert order.
     */
    public ArrayList<StockData> queryHomeStocks() {
        return read(sdb -> readStocks(sdb, "select * from HomeStockData order by uid", new String[0]),
                new ArrayList<StockData>());
    }

    // ── quotes and their details ─────────────────────────────────────

    /** Stores the quotes of a list reply. */
    public void saveListData(final ListDataSet dataSet) {
        // The reply is copied before the lock is taken; only the database writes happen inside
        // write.
        final ArrayList list = EntityConverter.copyItems(dataSet);
        write(sdb -> {
            for (Object o : list) {
                putQuote(sdb, (StockData) o);
            }
            return null;
        }, null);
    }

    public void saveDataSet(ListDataSet dataSet) {
        saveListData(dataSet);
    }

    public void addItem(ListDataSet dataSet) {
        saveListData(dataSet);
    }

    public void saveList(ListDataSet dataSet) {
        saveListData(dataSet);
    }

    /** Stores a detail reply: the quote and its daily, investor and news lists. */
    public void saveDetailData(final ChartData chartData) {
        // All conversions of the reply happen before the lock is taken, so the transaction holds
        // only database work.
        final StockData quote = EntityConverter.copyItem(chartData);
        final ArrayList daily = new ArrayList();
        SqlQueries.convertPriceList(chartData.getRecords(), daily);
        final ArrayList investors = new ArrayList();
        SqlQueries.convertProfitList(chartData.getBars(), investors);
        final ArrayList news = new ArrayList();
        SqlQueries.convertMarketList(chartData.getEntries(), news);
        write(sdb -> {
            String gubun = fullGubun(quote);
            String code = quote.getCode();
            // A quote without a code stores nothing, not even its detail lists.
            if (code.length() == 0) return null;
            putQuote(sdb, quote);
            String[] key = {gubun, code};
            // One timestamp for the quote's three detail tables, so cleanUp drops them together.
            String time = now();
            replaceDetails(sdb, "DailyData", key, time, daily, (v, o) -> {
                PriceData r = (PriceData) o;
                v.put("currentPrc", r.getCurrentPrc());
                v.put("highPrc", r.getHighPrc());
                v.put("rate", r.getRate());
                v.put("date", r.getDate());
            });
            replaceDetails(sdb, "InvestorData", key, time, investors, (v, o) -> {
                InvestorRecord r = (InvestorRecord) o;
                v.put("person", r.getPerson());
                v.put("organ", r.getOrgan());
                v.put("foreigner", r.getForeigner());
                v.put("date", r.getDate());
            });
            replaceDetails(sdb, "NewsData", key, time, news, (v, o) -> {
                NewsData r = (NewsData) o;
                v.put("newsGubun", r.getNewsGubun());
                v.put("isCont", r.getIsCont());
                v.put("contKey", r.getContKey());
                v.put("newsCode", r.getNewsCode());
                v.put("title", r.getLabel());
                v.put("date", r.getDate());
                v.put("time", r.getTime());
                v.put("url", r.getUrl());
            });
            return null;
        }, null);
    }

    /**
     * Fills the table-specific columns of one detail row; replaceDetails adds the key before it
     * and the time after it.
     */
    interface RowValues {
        void put(ContentValues v, Object row);
    }

    /**
     * Replaces the detail rows of a stock (key = gubun, code) in a table by the given rows; an
     * empty list keeps the stored ones.
     */
    static void replaceDetails(SQLiteDatabase sdb, String table, String[] key, String time, ArrayList rows, RowValues values) {
        // Example: a reply whose news list came empty leaves the stored news in place while its
        // daily rows are still replaced.
        if (rows.size() == 0) return;
        sdb.delete(table, "gubun=? and code=?", key);
        for (Object o : rows) {
            ContentValues v = new ContentValues();
            v.put("gubun", key[0]);
            v.put("code", key[1]);
            values.put(v, o);
            v.put("updateTime", time);
            sdb.insert(table, null, v);
        }
    }

    public void update(ChartData chartData) {
        saveDetailData(chartData);
    }

    public void addItem(ChartData chartData) {
        saveDetailData(chartData);
    }

    public void insertChart(ChartData chartData) {
        saveDetailData(chartData);
    }

    public void saveChartData(ChartData chartData) {
        saveDetailData(chartData);
    }

    /**
     * current does not affect storage; both forms store the same way.
     */
    public void saveChartData(ChartData chartData, boolean current) {
        saveDetailData(chartData);
    }

    /** Stored quote of a stock with its master names and market, null when none was stored. */
    public StockData getDetailItem(final String gubun, final String code) {
        // Quotes are stored under the full gubun, so callers must pass it in that form; m.stock
        // adds the market text that quote rows do not hold.
        return read(sdb -> readStock(sdb, "select m.codeName, m.ename, m.stock, s.* from StockData s left join MasterData m"
                + " on m.gubun=s.gubun and m.code=s.code where s.gubun=? and s.code=? order by s.uid desc limit 1",
                new String[]{nvl(gubun), nvl(code)}), null);
    }

    public StockData getDetailData(String gubun, String code) {
        return getDetailItem(gubun, code);
    }

    public StockData getTickData(String gubun, String code) {
        return getDetailItem(gubun, code);
    }

    public StockData getSocketData(String gubun, String code) {
        return getDetailItem(gubun, code);
    }

    /** Forgets the stored quote and details of a stock. */
    public void deleteEntry(final String gubun, final String code) {
        // Master rows, group rows and the page lists are left alone.
        write(sdb -> {
            String[] key = {nvl(gubun), nvl(code)};
            String[] tables = {"StockData", "DailyData", "InvestorData", "NewsData"};
            for (String table : tables) {
                sdb.delete(table, "gubun=? and code=?", key);
            }
            return null;
        }, null);
    }

    /**
     * Daily rows as EntityConverter.copyFrames gives them: name = price, volume = date, high = the
     * change (stored in rate by SqlQueries.fillPriceRecord), low = the volume (stored in highPrc).
     */
    public ArrayList<StockRecord> getDailyData(final String gubun, final String code) {
        // Rows come back in insert order by uid; price and rate text are set empty.
        return read(sdb -> readRows(sdb, "select currentPrc, highPrc, rate, date from DailyData where gubun=? and code=? order by uid",
                new String[]{nvl(gubun), nvl(code)}, c -> {
            StockRecord r = new StockRecord();
            r.setNameText(c.getString(0));
            r.setLowText(c.getString(1));
            r.setHighText(c.getString(2));
            r.setVolumeText(c.getString(3));
            r.setPriceText("");
            r.setRateText("");
            return r;
        }), new ArrayList<StockRecord>());
    }

    public ArrayList<StockRecord> queryDaily(String gubun, String code) {
        return getDailyData(gubun, code);
    }

    public ArrayList<StockRecord> getHistoryData(String gubun, String code) {
        return getDailyData(gubun, code);
    }

    /** Investor rows: name = person, qty = organ, price = foreigner, state = date (as copyGroups). */
    public ArrayList<OrderRecord> getInvestorData(final String gubun, final String code) {
        return read(sdb -> readRows(sdb, "select person, organ, foreigner, date from InvestorData where gubun=? and code=? order by uid",
                new String[]{nvl(gubun), nvl(code)}, c -> {
            OrderRecord r = new OrderRecord();
            r.setOrderName(c.getString(0));
            r.setOrderQty(c.getString(1));
            r.setOrderPrice(c.getString(2));
            r.setOrderState(c.getString(3));
            return r;
        }), new ArrayList<OrderRecord>());
    }

    public ArrayList<OrderRecord> queryInvestors(String gubun, String code) {
        return getInvestorData(gubun, code);
    }

    /** News rows of a stock (as EntityConverter.copyLists). */
    public ArrayList<DetailRecord> getNewsData(final String gubun, final String code) {
        return read(sdb -> readRows(sdb, "select newsGubun, newsCode, title, date, time, url from NewsData where gubun=? and code=? order by uid",
                new String[]{nvl(gubun), nvl(code)}, c -> {
            DetailRecord r = new DetailRecord();
            r.setDetailTime(c.getString(0));
            r.setDetailName(c.getString(0));
            r.setDetailStock(c.getString(1));
            r.setDetailGroup(c.getString(2));
            r.setDetailRank(c.getString(3));
            r.setDetailTag(c.getString(4));
            r.setDetailStatus(c.getString(5));
            // copyLists' spec (the row's volume) is kept behind a news gubun "1" (SqlQueries.fillMarketRecord); any other gubun is the type itself
            String newsGubun = nvl(c.getString(0));
            // Column 0 feeds time and name as well. Example: newsGubun 1250 yields spec 250, while
            // 1 alone or 2 are kept as they are.
            r.setDetailSpec(newsGubun.startsWith("1") && newsGubun.length() > 1 ? newsGubun.substring(1) : newsGubun);
            return r;
        }), new ArrayList<DetailRecord>());
    }

    public ArrayList<DetailRecord> queryNews(String gubun, String code) {
        return getNewsData(gubun, code);
    }

    public ArrayList<DetailRecord> getDetailList(String gubun, String code) {
        return getNewsData(gubun, code);
    }

    public ArrayList<DetailRecord> getBaseList(String gubun, String code) {
        return getNewsData(gubun, code);
    }

    // ── memo ─────────────────────────────────────────────────────────

    /** Memo of a stock; an empty record when there is none. */
    public SimpleRecord getMemo(final String gubun, final String code) {
        // An absent memo gives a record holding the keys and an empty value, with label, extra and
        // note unset; a read error gives null, replaced below by a record with only an empty
        // value.
        SimpleRecord record = read(sdb -> {
            SimpleRecord r = new SimpleRecord();
            r.setItemTime(gubun);
            r.setItemStock(code);
            r.setItemValue("");
            Cursor c = sdb.rawQuery("select uid, desc, sortNum, updateTime from MemoData where gubun=? and code=?",
                    new String[]{nvl(gubun), nvl(code)});
            if (c.moveToFirst()) {
                r.setItemLabel(c.getString(0));
                r.setItemValue(nvl(c.getString(1)));
                r.setItemExtra(c.getString(2));
                r.setItemNote(c.getString(3));
            }
            c.close();
            return r;
        }, null);
        if (record == null) {
            record = new SimpleRecord();
            record.setItemValue("");
        }
        return record;
    }

    public SimpleRecord queryMemo(String gubun, String code) {
        return getMemo(gubun, code);
    }

    public SimpleRecord loadMemo(String gubun, String code) {
        return getMemo(gubun, code);
    }

    /** Writes the memo of a stock; true when stored. */
    public boolean saveMemo(final String gubun, final String code, final String text, final int sortNum) {
        return write(sdb -> {
            String[] key = {nvl(gubun), nvl(code)};
            ContentValues v = new ContentValues();
            v.put("desc", text);
            v.put("sortNum", sortNum);
            v.put("updateTime", now());
            // Update when a row exists, else insert with the keys, so a stock holds at most one
            // memo; an empty text is stored, not deleted.
            if (SqlQueries.countMemoData(sdb, key[0], key[1]) > 0) {
                sdb.update("MemoData", v, "gubun=? and code=?", key);
            } else {
                v.put("gubun", key[0]);
                v.put("code", key[1]);
                sdb.insert("MemoData", null, v);
            }
            return true;
        }, false);
    }

    // ── holdings (ProfitData) ────────────────────────────────────────

    static double toNumber(String text) {
        // Strips commas and plus signs before parsing: +1,234 gives 1234.0, and anything
        // unparsable, including "", gives 0.
        try {
            return Double.parseDouble(nvl(text).replace(",", "").replace("+", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Quantity and buy price held of a code, {"0", "0"} when nothing is stored. */
    public String[] getMesu(final String code) {
        // Looks up by code only, so if one code is held under two gubuns the first row returned
        // wins.
        return read(sdb -> {
            String[] result = {"0", "0"};
            Cursor c = sdb.rawQuery("select accumTrdVol, accumTrdCst from ProfitData where code=?", new String[]{nvl(code)});
            if (c.moveToFirst()) {
                result[0] = nvl(c.getString(0));
                result[1] = nvl(c.getString(1));
            }
            c.close();
            return result;
        }, new String[]{"0", "0"});
    }

    public String[] getHolding(String code) {
        return getMesu(code);
    }

    /**
     * {quantity, buy price, valuation, profit, profit rate %} of a holding at the present price.
     */
    public String[] calculateProfit(String code, String presentPrice, String quantity, String buyPrice) {
        // Example: quantity 10, buy price 1,000 and present price 1,200 give valuation 12000,
        // profit 2000 and rate 20.00. Zero cost gives rate 0 instead of a division by zero,
        // valuation and profit are cut to whole numbers by the long cast, and code plays no part
        // in the result.
        double qty = toNumber(quantity);
        double buy = toNumber(buyPrice);
        double valuation = qty * toNumber(presentPrice);
        double cost = qty * buy;
        double profit = valuation - cost;
        double rate = cost == 0 ? 0 : profit / cost * 100;
        return new String[]{nvl(quantity), nvl(buyPrice), String.valueOf((long) valuation), String.valueOf((long) profit),
                String.format("%.2f", rate)};
    }

    /** Profit values of the stored holding at the present price. */
    public String[] getProfit(String code, String presentPrice) {
        String[] held = getMesu(code);
        // With nothing held both values are "0", so every result is 0.
        return calculateProfit(code, presentPrice, held[0], held[1]);
    }

    /** Stores a holding (a quantity of "0" removes it) and returns its profit values. */
    public String[] saveMesu(final String code, String presentPrice, final String quantity, final String buyPrice) {
        write(sdb -> {
            // The old row goes first, so a code keeps at most one holding, and a zero quantity
            // just leaves it deleted.
            sdb.delete("ProfitData", "code=?", new String[]{nvl(code)});
            if (toNumber(quantity) != 0) {
                ContentValues v = new ContentValues();
                // The gubun is the master's first match for the code, "" when it is unlisted.
                v.put("gubun", getGubunOf(sdb, code));
                v.put("code", code);
                v.put("accumTrdVol", quantity);
                v.put("accumTrdCst", buyPrice);
                v.put("updateTime", now());
                sdb.insert("ProfitData", null, v);
            }
            return null;
        }, null);
        // The profit is computed from the passed values, even if the write failed.
        return calculateProfit(code, presentPrice, quantity, buyPrice);
    }

    static String getGubunOf(SQLiteDatabase sdb, String code) {
        return nvl(text(sdb, "select gubun from MasterData where code=? limit 1", new String[]{nvl(code)}));
    }

    public String[] saveHolding(String code, String presentPrice, String quantity, String buyPrice) {
        return saveMesu(code, presentPrice, quantity, buyPrice);
    }

    public String[] buildOrderInfo(String code, String presentPrice, String quantity, String buyPrice) {
        return saveMesu(code, presentPrice, quantity, buyPrice);
    }

    /** Puts valuation profit and rate (extraInfo04 / 05) on the listed stocks that are held. */
    public void calculate(ArrayList list, boolean refresh) {
        // Each stock runs its own getMesu query, and stocks with nothing held are left untouched;
        // refresh does not affect the result.
        for (Object o : list) {
            StockData d = (StockData) o;
            String[] held = getMesu(d.getCode());
            if (toNumber(held[0]) == 0) continue;
            String[] values = calculateProfit(d.getCode(), d.getCurrentPrc(), held[0], held[1]);
            // Only profit (index 3) and rate (index 4) are copied; the valuation is not.
            d.setExtraInfo04(values[3]);
            d.setExtraInfo05(values[4]);
        }
    }

    public void applyRates(ArrayList list, boolean refresh) {
        calculate(list, refresh);
    }

    /**
     * Exchange calculator: the amount of one currency in the other at the two prices (in the base
     * currency). Without reverse the first amount is converted, else the second.
     */
    public double[] convertRates(boolean reverse, double price0, double amount0, double price1, double amount1) {
        // Example: price0 1300, amount0 2 and price1 100 give {2, 26}; a zero price on the target
        // side gives 0 instead of a division by zero.
        if (!reverse) {
            return new double[]{amount0, price1 == 0 ? 0 : amount0 * price0 / price1};
        }
        return new double[]{price0 == 0 ? 0 : amount1 * price1 / price0, amount1};
    }

    // ── backup restore and HTS sync ──────────────────────────────────

    /**
     * Replaces the watch groups by those of a backup or HTS reply, posting progress (0..100) to
     * the handler as msg.what. cancelSync / restoreData during the run keeps the old groups.
     */
    public void syncFavorites(final ResponseData data, final Handler handler) {
        // Reset on entry, so only a cancel that arrives during this call counts.
        syncCancelled = false;
        write(sdb -> {
            ArrayList<GroupBlock> groups = data.getAlerts();
            // The old groups are deleted inside the transaction, so a cancel or error rolls the
            // deletes back as well.
            sdb.delete("GroupMapData", null, null);
            sdb.delete("GroupData", null, null);
            for (int i = 0; i < groups.size(); i++) {
                // Throwing is how a cancel undoes the run: write catches it, rolls back and
                // returns the fallback; progress messages already posted stay posted.
                if (syncCancelled) throw new InterruptedException("sync cancelled");
                GroupBlock block = groups.get(i);
                String gid = String.valueOf(insertGroup(sdb, block.getHeader()));
                for (int j = 0; j < block.getItems().size(); j++) {
                    com.eltevia.mc.chart.GroupItem item = block.getItems().get(j);
                    // Stocks keep the backup's order as sortNum 1 to n, names come from the
                    // master, and duplicates within one block are skipped by putGroupStock.
                    putGroupStock(sdb, gid, item.getKey(), item.getValue(), j + 1);
                }
                // Example: with 3 groups the handler gets 33, 66 and 100; integer division makes
                // the last message always 100.
                if (handler != null) handler.sendEmptyMessage((i + 1) * 100 / groups.size());
            }
            // An empty backup still reports completion.
            if (handler != null && groups.size() == 0) handler.sendEmptyMessage(100);
            return null;
        }, null);
    }

    public void saveBackup(ResponseData data, Handler handler) {
        syncFavorites(data, handler);
    }

    public void cancelSync() {
        syncCancelled = true;
    }

    public void restoreData() {
        cancelSync();
    }

    /** Menu ids of the menu alarms (sent with the backup). */
    public ArrayList<String> getPageList() {
        // Menu alarms are alarmType 1, whose screenIdx holds the menu id.
        return read(sdb -> readTexts(sdb, "select distinct screenIdx from AlarmData where alarmType=?", new String[]{"1"}),
                new ArrayList<String>());
    }

    // ── alarms (AlarmData <-> AlarmSettings) ─────────────────────────
    // uid=mode, gubun=timeLabel, code=stockLabel, codeName=detail, alarmType=repeatFlag
    // ("0" stock, "1" menu), screenName=soundName, screenIdx=vibrateName (menu id),
    // alarmTime=enabledFlag (HHmm), dayCheck=weekdayMask, onoff=volume, soundPath=ringtone,
    // soundAction=snoozeCount, screenGroupId=snoozeMinutes, screenMenuIdx=minuteOffset

    static final String ALARM_COLUMNS = "uid, gubun, code, codeName, alarmType, screenName, screenIdx, alarmTime,"
            + " dayCheck, onoff, soundPath, soundAction, screenGroupId, screenMenuIdx";

    static ArrayList<AlarmSettings> readAlarms(SQLiteDatabase sdb, String where, String[] args) {
        // where must begin with a space; rows come ordered by alarm time, then uid.
        return readRows(sdb, "select " + ALARM_COLUMNS + " from AlarmData" + where + " order by alarmTime, uid", args, c -> {
            AlarmSettings a = new AlarmSettings();
            a.setMode(c.getInt(0));
            a.setTimeLabel(c.getString(1));
            a.setStockLabel(c.getString(2));
            a.setDetail(c.getString(3));
            a.setRepeatFlag(c.getString(4));
            a.setSoundName(c.getString(5));
            a.setVibrateName(c.getString(6));
            a.setEnabledFlag(c.getString(7));
            a.setWeekdayMask(c.getString(8));
            a.setVolume(c.getString(9));
            a.setRingtone(c.getString(10));
            a.setSnoozeCount(c.getString(11));
            // The last two columns are parsed to int, and a non-number becomes -1.
            a.setSnoozeMinutes(toInt(c.getString(12)));
            a.setMinuteOffset(toInt(c.getString(13)));
            return a;
        });
    }

    static int toInt(String text) {
        try {
            return Integer.parseInt(nvl(text).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Example: "" becomes " where onoff='1'", and " where code=?" becomes " where code=? and
     * onoff='1'".
     */
    static String onlyOn(boolean enabledOnly, String where) {
        if (!enabledOnly) return where;
        return where.length() == 0 ? " where onoff='1'" : where + " and onoff='1'";
    }

    ArrayList<AlarmSettings> alarms(final String where, final String[] args) {
        return read(sdb -> readAlarms(sdb, where, args), new ArrayList<AlarmSettings>());
    }

    /** Alarms of a menu (screen id). */
    public ArrayList<AlarmSettings> getAlarmList(String menuId, boolean enabledOnly) {
        return alarms(onlyOn(enabledOnly, " where screenIdx=?"), new String[]{nvl(menuId)});
    }

    public ArrayList<AlarmSettings> findAlarms(String menuId, boolean enabledOnly) {
        return getAlarmList(menuId, enabledOnly);
    }

    public ArrayList<AlarmSettings> selectMenuAlarms(String menuId, boolean enabledOnly) {
        return getAlarmList(menuId, enabledOnly);
    }

    /** Stock alarms of a code. */
    public ArrayList<AlarmSettings> selectStockAlarms(String code, boolean enabledOnly) {
        return alarms(onlyOn(enabledOnly, " where code=? and alarmType='0'"), new String[]{nvl(code)});
    }

    /** Every alarm, or only those switched on. */
    public ArrayList<AlarmSettings> getAlarmList(boolean enabledOnly) {
        return alarms(onlyOn(enabledOnly, ""), new String[0]);
    }

    public ArrayList<AlarmSettings> queryEnabled(boolean enabledOnly) {
        return getAlarmList(enabledOnly);
    }

    /** Alarms set at a time (HHmm). */
    public ArrayList<AlarmSettings> getAlarmsByTime(String time) {
        return alarms(" where alarmTime=?", new String[]{nvl(time)});
    }

    public ArrayList<AlarmSettings> findAlarmsAtTime(String time) {
        return getAlarmsByTime(time);
    }

    public ArrayList<AlarmSettings> selectAlarmsByTime(String time) {
        return getAlarmsByTime(time);
    }

    public ArrayList<AlarmSettings> queryByTime(String time) {
        return getAlarmsByTime(time);
    }

    /** True when an alarm other than exceptUid is set at the time. */
    public boolean hasAlarmTime(final String time, final int exceptUid) {
        // Passing the uid of the alarm being edited lets it keep its own time; a uid no row has
        // checks every alarm.
        return read(sdb -> count(sdb, "select count(*) from AlarmData where alarmTime=? and uid<>?",
                new String[]{nvl(time), String.valueOf(exceptUid)}) > 0, false);
    }

    public boolean hasTimeSlot(String time, int exceptUid) {
        return hasAlarmTime(time, exceptUid);
    }

    public ArrayList<AlarmSettings> selectAlarmsByType(String alarmType) {
        return alarms(" where alarmType=?", new String[]{nvl(alarmType)});
    }

    public ArrayList<AlarmSettings> selectAlarmByUid(int uid) {
        return alarms(" where uid=?", new String[]{String.valueOf(uid)});
    }

    public int countAlarms() {
        return read(sdb -> count(sdb, "select count(*) from AlarmData", new String[0]), 0);
    }

    /** Stocks that have a stock alarm. */
    public ArrayList<StockData> queryAlarmStocks() {
        // distinct works over gubun, code and codeName, so a stock with two alarms appears once
        // unless their names differ.
        return read(sdb -> readStocks(sdb, "select distinct gubun, code, codeName from AlarmData where alarmType='0' order by uid",
                new String[0]), new ArrayList<StockData>());
    }

    /** Inserts a row of ALARM_COLUMNS given in that order (newUid takes the new uid) or, with update, rewrites the row of its uid. */
    boolean saveAlarmRow(final String table, final boolean update, final Supplier<String[]> row, final IntConsumer newUid) {
        // The supplier runs inside the lock, and column names come from splitting ALARM_COLUMNS,
        // so values must follow that order.
        return write(sdb -> {
            String[] values = row.get();
            String[] columns = ALARM_COLUMNS.split(",\\s*");
            ContentValues v = new ContentValues();
            // Index 0, the uid, is never written as a column; on update it only names the row, so
            // an update of uid 7 rewrites that row and returns false if none exists.
            for (int i = 1; i < columns.length; i++) v.put(columns[i], values[i]);
            if (update) {
                return sdb.update(table, v, "uid=?", new String[]{values[0]}) > 0;
            }
            long uid = sdb.insert(table, null, v);
            if (uid == -1) return false;
            // The new rowid goes to the consumer only after a successful insert; saveAlarm stores
            // it as the alarm's mode.
            newUid.accept((int) uid);
            return true;
        }, false);
    }

    /** Inserts an alarm (its mode becomes the new uid) or, with update, rewrites the alarm of its uid. */
    public boolean saveAlarm(final AlarmSettings a, final boolean update) {
        // The getters are called when write runs the supplier, not when this method starts.
        return saveAlarmRow("AlarmData", update, () -> new String[]{String.valueOf(a.getMode()), a.getTimeLabel(), a.getStockLabel(),
                a.getDetail(), a.getRepeatFlag(), a.getSoundName(), a.getVibrateName(), a.getEnabledFlag(), a.getWeekdayMask(),
                a.getVolume(), a.getRingtone(), a.getSnoozeCount(), String.valueOf(a.getSnoozeMinutes()),
                String.valueOf(a.getMinuteOffset())}, uid -> a.setMode(uid));
    }

    public boolean insertAlarm(AlarmSettings a, boolean update) {
        return saveAlarm(a, update);
    }

    public boolean updateAlarm(AlarmSettings a, boolean update) {
        return saveAlarm(a, update);
    }

    public boolean deleteAlarm(final int uid) {
        return write(sdb -> sdb.delete("AlarmData", "uid=?", new String[]{String.valueOf(uid)}) > 0, false);
    }

    public boolean deleteByMode(int uid) {
        return deleteAlarm(uid);
    }

    // ── competition alarms (CompAlarmData <-> LiveAlarmSettings, same columns) ──

    static ArrayList<LiveAlarmSettings> readLiveAlarms(SQLiteDatabase sdb, String where, String[] args) {
        // Competition alarms are ordered by uid only, unlike AlarmData, which is ordered by time
        // first.
        return readRows(sdb, "select " + ALARM_COLUMNS + " from CompAlarmData" + where + " order by uid", args, c -> {
            LiveAlarmSettings a = new LiveAlarmSettings();
            a.setMode(c.getInt(0));
            a.setTimeLabel(c.getString(1));
            a.setStockLabel(c.getString(2));
            a.setDetail(c.getString(3));
            a.setRepeatFlag(c.getString(4));
            a.setSoundName(c.getString(5));
            a.setVibrateName(c.getString(6));
            a.setEnabledFlag(c.getString(7));
            a.setWeekdayMask(c.getString(8));
            a.setVolume(c.getString(9));
            a.setRingtone(c.getString(10));
            a.setSnoozeCount(c.getString(11));
            a.setSnoozeMinutes(toInt(c.getString(12)));
            a.setMinuteOffset(toInt(c.getString(13)));
            return a;
        });
    }

    ArrayList<LiveAlarmSettings> liveAlarms(final String where, final String[] args) {
        return read(sdb -> readLiveAlarms(sdb, where, args), new ArrayList<LiveAlarmSettings>());
    }

    public ArrayList<LiveAlarmSettings> loadAlarms(boolean enabledOnly) {
        return liveAlarms(onlyOn(enabledOnly, ""), new String[0]);
    }

    public ArrayList<LiveAlarmSettings> loadAll(boolean enabledOnly) {
        return loadAlarms(enabledOnly);
    }

    /**
     * Unlike selectStockAlarms, no alarmType is required, so any row with the code matches.
     */
    public ArrayList<LiveAlarmSettings> loadByCode(String code, boolean enabledOnly) {
        return liveAlarms(onlyOn(enabledOnly, " where code=?"), new String[]{nvl(code)});
    }

    public ArrayList<LiveAlarmSettings> loadByMenuId(String menuId, boolean enabledOnly) {
        return liveAlarms(onlyOn(enabledOnly, " where screenIdx=?"), new String[]{nvl(menuId)});
    }

    public ArrayList<LiveAlarmSettings> loadByTime(String time) {
        return liveAlarms(" where alarmTime=?", new String[]{nvl(time)});
    }

    public ArrayList<LiveAlarmSettings> queryAlarmByTime(String time) {
        return loadByTime(time);
    }

    public ArrayList<LiveAlarmSettings> loadByUid(int uid) {
        return liveAlarms(" where uid=?", new String[]{String.valueOf(uid)});
    }

    /**
     * Same column layout and uid handling as the AlarmSettings form, but written to CompAlarmData.
     */
    public boolean saveAlarm(final LiveAlarmSettings a, final boolean update) {
        return saveAlarmRow("CompAlarmData", update, () -> new String[]{String.valueOf(a.getMode()), a.getTimeLabel(), a.getStockLabel(),
                a.getDetail(), a.getRepeatFlag(), a.getSoundName(), a.getVibrateName(), a.getEnabledFlag(), a.getWeekdayMask(),
                a.getVolume(), a.getRingtone(), a.getSnoozeCount(), String.valueOf(a.getSnoozeMinutes()),
                String.valueOf(a.getMinuteOffset())}, uid -> a.setMode(uid));
    }

    public boolean deleteLiveAlarm(final int uid) {
        return write(sdb -> sdb.delete("CompAlarmData", "uid=?", new String[]{String.valueOf(uid)}) > 0, false);
    }
}
