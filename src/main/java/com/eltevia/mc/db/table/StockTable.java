/*
 * Creates the StockData SQLite table, keyed by an autoincrementing uid, with every other column,
 * prices and counts included, declared TEXT.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

public class StockTable {
    private static final String TAG = StockTable.class.getSimpleName();
    /**
     * Set by the Context constructor; stays null when the no-argument constructor is used.
     */
    Context context = null;
    /**
     * Every value column is TEXT, so SQLite stores numbers as strings and compares them as text:
     * ORDER BY rank places "10" before "9" unless the query casts, as in CAST(rank AS INTEGER).
     * The columns overlap ListRecord fields such as currentPrc, daebi, high52 and mktWeight, but
     * some, like closePrc and tradeAmt, have no ListRecord counterpart.
     */
    String createSql = "CREATE TABLE IF NOT EXISTS " +
            "[StockData] ( " +
            "[uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " +
            "[gubun] TEXT, " +
            "[code] TEXT, " +           //종목코드
            "[nationCode] TEXT, " +     //국가코드
            "[currentPrc] TEXT, " +     //현재가
            "[highPrc] TEXT, " +        //고가
            "[lowPrc] TEXT, " +         //저가
            "[openPrc] TEXT, " +        //시가
            "[closePrc] TEXT, " +       //종가
            "[yesterdayPrc] TEXT, " +   //전일종가
            "[daebi] TEXT, " +              //"전일대비 - 상승/하락 분 값",
            "[totalDaebi] TEXT, " +         //"전일대비 - 총액 값",
            "[rate] TEXT, " +           //전일비율
            "[date] TEXT, " +           //날짜
            "[time] TEXT, " +           //시간
            "[tradeAmt] TEXT, " +       //거래대금
            "[high52] TEXT, " +         //"52주 최고가",
            "[high52Date] TEXT, " +     //"52주 최고가 일자",
            "[low52] TEXT, " +          //"52주 최저가",
            "[low52Date] TEXT, " +      //"52주 최저가 일자",
            "[sunJasan] TEXT, " +
            "[suick] TEXT, " +
            "[totalShintak] TEXT, " +   //"전체 신탁재산",
            "[tujaRegion] TEXT, " +
            "[tujaType] TEXT, " +       //"투자유형",
            "[setDate] TEXT, " +     //"설정일자",
            "[setPrc] TEXT, " +     //"설정금액",
            "[company] TEXT, " +        //"운용회사",
            "[charge] TEXT, " +         //"총보수",
            "[productInfo] TEXT, " +    //"상품정보",
            "[onlineYN] TEXT, " +       //"온라인채널구분코드",
            "[tradeDate] TEXT, " +           //"거래일자",
            "[mktPrcTAmt] TEXT, " +
            "[accumTrdCst] TEXT, " +            //누적거래대금
            "[foreignSum] TEXT, " +
            "[ulmtprc] TEXT, " +            //상한가
            "[llmtprc] TEXT, " +            //하한가
            "[frgnHidnRate] TEXT, " +       //외국인소진율
            "[denmPrc] TEXT, " +            //액면가
            "[listStkCnt] TEXT, " +         //상장주식수
            "[per] TEXT, " +                //PER
            "[mrktDivCls] TEXT, " +         //장구분코드
            "[indKnd] TEXT, " +             //업종
            "[unit] TEXT, " +               //단위
            "[interestRate] TEXT, " +        //금리
            "[mktWeight] TEXT, " +              //시장 비중
            "[rank] TEXT, " +       //순위
            "[accumTrdVol] TEXT, " +    //누적거래량
            "[updateTime] TEXT)";

    public StockTable(){}
    public StockTable(Context context){
        this.context = context;
    }

    /**
     * Runs the CREATE statement on the given open database; because of IF NOT EXISTS it never
     * alters an existing table, so columns added to createSql later reach only newly created
     * databases.
     */
    public void createTable(SQLiteDatabase db){
        DebugLog.debugTagged(TAG, "createTable > " + createSql);
        db.execSQL(createSql);
    }
    public void upgradeTable(SQLiteDatabase db, int oldVer, int newVer){

    }
}
