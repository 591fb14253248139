package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;

/**
 * 주식 시세 정보 HomeStockData
 * 
 * <pre>
 * 	uid 		 	Unique key
 *  HomewidgetType
 * 	gubun 		 	구분
 *  code 		 	코드
 *  codeName	 	종목명
 *  nationCode   	국가구분
 *  currentPrc 	 	현재가
 *  highPrc 	 	고가
 *  lowPrc 		 	저가
 *  openPrc 	 	시가
 *  closePrc 	 	종가
 *  yesterdayPrc 	어제가
 *  daebi 		 	대비
 *  totalDaebi 		전체대비
 *  rate	     	등락률
 *  date 		 	날짜
 *  time 		 	시간
 *  tradeAmt 		거래량
 *  high52 		 	52주고가
 *  high52Date 	 	52주고가일
 *  low52 		 	52주저가
 *  low52Date 		52주저가일
 *  sunJasan 		순자산
 *  suick 		 	공모가
 *  totalShintak 	총신탁
 *  tujaRegion 		투자지역
 *  tujaType 		투자유형
 *  setDate 		설정일
 *  setPrc 		 	기준가
 *  company 		발행사
 *  charge 		 	운용보수
 *  productInfo 	상품정보
 *  onlineYN 		온라인여부
 *  tradeDate 		거래일
 *  mktPrcTAmt 		시초가
 *  accumTrdCst 	기관누적
 *  foreignSum 		외국인누계
 *  ulmtprc 		상한가
 *  llmtprc 		하한가
 *  frgnHidnRate 	외국인소진율
 *  denmPrc 		액면가
 *  listStkCnt 		상장주식수
 *  per 		 	PER
 *  mrktDivCls		시장
 *  indKnd 		 	업종
 *  unit 		 	화폐
 *  interestRate 	금리구분
 *  mktWeight 		마켓웨이트
 *  rank 			순위
 *  accumTrdVol 	누적거래량
 *  updateTime 	 	최신화
 * </pre>
 * 
 */
public class HomeStockTable {
	private static final String TAG = HomeStockTable.class.getSimpleName();
	Context context = null;
	/**
	 * The column order differs from the javadoc above, with codeName before gubun, so an
	 * index-based read must follow this order.
	 */
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[HomeStockData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, " //
			+ "[HomewidgetType] TEXT, " //
			+ "[codeName] TEXT, " //
			+ "[gubun] TEXT, " //
			+ "[code] TEXT, " //
			+ "[nationCode] TEXT, " //
			+ "[currentPrc] TEXT, " //
			+ "[highPrc] TEXT, " //
			+ "[lowPrc] TEXT, " //
			+ "[openPrc] TEXT, " //
			+ "[closePrc] TEXT, "//
			+ "[yesterdayPrc] TEXT, "//
			+ "[daebi] TEXT, "//
			+ "[totalDaebi] TEXT, "//
			+ "[rate] TEXT, " //
			+ "[date] TEXT, " //
			+ "[time] TEXT, " //
			+ "[tradeAmt] TEXT, " //
			// 52주
			+ "[high52] TEXT, " //
			+ "[high52Date] TEXT, " //
			+ "[low52] TEXT, " //
			+ "[low52Date] TEXT, " //
			+ "[sunJasan] TEXT, " //
			+ "[suick] TEXT, " //
			+ "[totalShintak] TEXT, " //
			+ "[tujaRegion] TEXT, " //
			+ "[tujaType] TEXT, " //
			+ "[setDate] TEXT, "//
			+ "[setPrc] TEXT, "//
			+ "[company] TEXT, "//
			+ "[charge] TEXT, "//
			+ "[productInfo] TEXT, "//
			+ "[onlineYN] TEXT, " //
			+ "[tradeDate] TEXT, " //

			+ "[mktPrcTAmt] TEXT, "//
			+ "[accumTrdCst] TEXT, "//
			+ "[foreignSum] TEXT, "//
			+ "[ulmtprc] TEXT, "//
			+ "[llmtprc] TEXT, "//
			+ "[frgnHidnRate] TEXT, "//
			+ "[denmPrc] TEXT, "//
			+ "[listStkCnt] TEXT, "//
			+ "[per] TEXT, "//
			+ "[mrktDivCls] TEXT, "//
			+ "[indKnd] TEXT, "//
			+ "[unit] TEXT, "//

			+ "[interestRate] TEXT, " //
			+ "[mktWeight] TEXT, "//
			+ "[rank] TEXT, " //
			+ "[accumTrdVol] TEXT, " //

			+ "[updateTime] TEXT" + ")";

	/**
	 * Constructor
	 */
	public HomeStockTable() {
	}

	public HomeStockTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		// IF NOT EXISTS means that columns added to createSql later never reach an existing table.
		db.execSQL(createSql);
	}

	/**
	 * Empty, so new columns in createSql are not applied on upgrade.
	 */
	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
