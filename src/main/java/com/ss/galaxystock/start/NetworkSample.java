/*
 * Builds a test screen whose buttons send sample requests through NetworkTask, open sample popups,
 * start another screen or broadcast a sample push intent, and then write every field of each
 * response to DebugLog. onCreate sets the layout and points each button at onClick. onClick
 * cancels the request held in networkRequest, builds a new task bound to mUIHandler with this
 * activity as listener, applies any settings for that request and calls requestNetwork. Results
 * come back through the five-argument NetworkEvent, which drops failed calls, picks a branch by
 * the mainType string and casts netData to the type that branch expects. networkRequest is the
 * only per-screen state shared between clicks and onPause, and the static popupId links the sort
 * popup to onCustomPopupClose.
 */
package com.ss.galaxystock.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.chart.UpdateInfo;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

/**
 * Acts as its own click, popup-close, reload and network listener, so every callback in this file
 * lands on the same instance that owns networkRequest.
 */
public class NetworkSample extends BaseActivity implements View.OnClickListener, PopupCloseListener, ReloadEventListener, NetworkEventListener {

	/**
	 * Static, so all instances share it. The sort popup is opened with this id, and
	 * onCustomPopupClose logs only when the reported id equals it; the value 100 also matches the
	 * literal id given to the single-button popup.
	 */
	private static int popupId = 100;

	/**
	 * Holds the one request that may be in flight. Each network button cancels it and then
	 * replaces it, and onPause cancels it too; it is never reset to null, so a finished task stays
	 * referenced until the next click.
	 */
	NetworkTask networkRequest = null;
	/**
	 * Set to this in onCreate and null before that. onClick casts it to NetworkEventListener, and
	 * some branches pass it to NetworkTask in place of this, which is the same object.
	 */
	Context context = null;


	/**
	 * The two-argument form of the listener callback does nothing here, so any result delivered
	 * only through it is dropped without a log line.
	 */
	@Override
	public void NetworkEvent(boolean netResut, String mainType) {
	}

	/**
	 * Receives the responses to requests started in onClick. When netResut is false the call ends
	 * after one log line; otherwise mainType chooses a branch, and netData must be of the type
	 * that branch casts to or the cast throws ClassCastException. mainType must be non-null, and
	 * so must subType in the branches that test it; a mainType that no branch matches produces
	 * only the first log line.
	 */
	@Override
	public void NetworkEvent(boolean netResut, String mainType, String subType, String subTypeIndex, Object netData) {

		// Logged before the success test, so failed calls still leave a trace of all five
		// arguments. A null netData goes through string concatenation and prints as "null" instead
		// of throwing.
		DebugLog.debugTagged("network", "netResut : " + netResut + " " + "mainType : " + mainType + " " + "subType : " + subType + " "
				+ "subTypeIndex : " + subTypeIndex + " " + "netData : " + netData);
		// Failure stops here, so no branch below sees netData from a failed call.
		if (!netResut)
			return;

		// Branches compare mainType with equals in order, and the first match wins. The literal is
		// the argument, so a null mainType throws NullPointerException at this test.
		if (mainType.equals("0")) {
			ListDataSet infoInfoList;

      // mainType "0" expects a ListDataSet. Its records feed both the raw dump under tag "cdj" and
      // the converted dump under tag "db".
      infoInfoList = (ListDataSet) netData;

			// 종목정보
			for (int i = 0; i < infoInfoList.getRecords().size(); i++) {

				// Each record gets a numbered header, so record 0 prints
				// "0-------InfoList--------". This lets each block in the log be matched to a list
				// position.
				DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
				DebugLog.debugTagged("cdj", "infoList-gubun : " + infoInfoList.getRecords().get(i).getGubun());
				DebugLog.debugTagged("cdj", "infoList-code : " + infoInfoList.getRecords().get(i).getCode());
				DebugLog.debugTagged("cdj", "infoList-code-item : " + infoInfoList.getRecords().get(i).getCodeItem());
				DebugLog.debugTagged("cdj", "infoList-codeName : " + infoInfoList.getRecords().get(i).getCodeName());
				DebugLog.debugTagged("cdj", "infoList-nationCode : " + infoInfoList.getRecords().get(i).getNationCode());
				DebugLog.debugTagged("cdj", "infoList-currentPrice : " + infoInfoList.getRecords().get(i).getCurrentPrc());
				DebugLog.debugTagged("cdj", "infoList-high : " + infoInfoList.getRecords().get(i).getHighPrc());
				DebugLog.debugTagged("cdj", "infoList-low : " + infoInfoList.getRecords().get(i).getLowPrc());
				DebugLog.debugTagged("cdj", "infoList-openPrc : " + infoInfoList.getRecords().get(i).getOpenPrc());
				DebugLog.debugTagged("cdj", "infoList-YesterdatPrc : " + infoInfoList.getRecords().get(i).getYesterdayPrc());
				DebugLog.debugTagged("cdj", "infoList-daebi : " + infoInfoList.getRecords().get(i).getDaebi());
				DebugLog.debugTagged("cdj", "infoList-rate : " + infoInfoList.getRecords().get(i).getRate());
				DebugLog.debugTagged("cdj", "infoList-time : " + infoInfoList.getRecords().get(i).getTime());

				// Only subType "8" adds the market value, weight and rank fields, and any other
				// subType prints the common fields only. subType must be non-null here or equals
				// throws.
				if (subType.equals("8")) {
					DebugLog.debugTagged("cdj", "infoList-mktprctamt : " + infoInfoList.getRecords().get(i).getMktPrcTAmt());
					DebugLog.debugTagged("cdj", "infoList-mktweight : " + infoInfoList.getRecords().get(i).getMktWeight());
					DebugLog.debugTagged("cdj", "infoList-rank : " + infoInfoList.getRecords().get(i).getRank());
				}

				DebugLog.debugTagged("cdj", "--------------------------");
			}

      // Printed after the loop; with an empty record list it is the only line of this part and
      // reads "InfoList total : 0".
      DebugLog.debugTagged("cdj", "InfoList total : " + infoInfoList.getRecords().size());

			// EntityConverter.copyItems turns the same ListDataSet into StockData objects. The
			// loop after it logs them under tag "db", so the converted fields can be compared line
			// by line with the "cdj" dump above.
			ArrayList<StockData> infoInfoList1 = EntityConverter.copyItems(infoInfoList);


			for (int i = 0; i < infoInfoList1.size(); i++) {
				StockData temp = infoInfoList1.get(i);
				DebugLog.debugTagged("db", (i + "") + "-------InfoList--------");

				DebugLog.debugTagged("db", "infoList-gubun : " + temp.getGubun());
				DebugLog.debugTagged("db", "infoList-code : " + temp.getCode());
				// The "code-item" label is filled from getMarketText here, not from getCodeItem as
				// in the raw dump, so the two dumps show different accessors under the same label.
				DebugLog.debugTagged("db", "infoList-code-item : " + temp.getMarketText());
				DebugLog.debugTagged("db", "infoList-codeName : " + temp.getCodeName());
				DebugLog.debugTagged("db", "infoList-nationCode : " + temp.getNationCode());
				DebugLog.debugTagged("db", "infoList-currentPrice : " + temp.getCurrentPrc());
				DebugLog.debugTagged("db", "infoList-high : " + temp.getHighPrc());
				DebugLog.debugTagged("db", "infoList-low : " + temp.getLowPrc());
				DebugLog.debugTagged("db", "infoList-openPrc : " + temp.getOpenPrc());
				DebugLog.debugTagged("db", "infoList-YesterdatPrc : " + temp.getYesterdayPrc());
				DebugLog.debugTagged("db", "infoList-daebi : " + temp.getDaebi());
				DebugLog.debugTagged("db", "infoList-rate : " + temp.getRate());
				DebugLog.debugTagged("db", "infoList-time : " + temp.getTime());
				DebugLog.debugTagged("db", "--------------------------");
			}
		} else if (mainType.equals("11")) {
			// mainType "11" also expects a ListDataSet but prints a different field set, with
			// customer, point, yield, color and rank fields in place of the price ranges. It does
			// no conversion.
			ListDataSet infoInfoList = (ListDataSet) netData;

			for (int i = 0; i < infoInfoList.getRecords().size(); i++) {

				DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
				DebugLog.debugTagged("cdj", "infoList-gubun : " + infoInfoList.getRecords().get(i).getGubun());
				DebugLog.debugTagged("cdj", "infoList-code : " + infoInfoList.getRecords().get(i).getCode());
				DebugLog.debugTagged("cdj", "infoList-code-item : " + infoInfoList.getRecords().get(i).getCodeItem());
				DebugLog.debugTagged("cdj", "infoList-codeName : " + infoInfoList.getRecords().get(i).getCodeName());
				DebugLog.debugTagged("cdj", "infoList-nationCode : " + infoInfoList.getRecords().get(i).getNationCode());
				DebugLog.debugTagged("cdj", "infoList-currentPrice : " + infoInfoList.getRecords().get(i).getCurrentPrc());
				DebugLog.debugTagged("cdj", "infoList-date : " + infoInfoList.getRecords().get(i).getDate());
				DebugLog.debugTagged("cdj", "infoList-time : " + infoInfoList.getRecords().get(i).getTime());
				DebugLog.debugTagged("cdj", "infoList-buyslefqty : " + infoInfoList.getRecords().get(i).getBuySelfQty());
				DebugLog.debugTagged("cdj", "infoList-sellselfqty : " + infoInfoList.getRecords().get(i).getSellSelfQty());
				DebugLog.debugTagged("cdj", "infoList-daebiAmt : " + infoInfoList.getRecords().get(i).getDaebiAmt());
				DebugLog.debugTagged("cdj", "infoList-daebiRate : " + infoInfoList.getRecords().get(i).getDaebiRate());
				DebugLog.debugTagged("cdj", "infoList-marketGbn : " + infoInfoList.getRecords().get(i).getMarketGbn());
				DebugLog.debugTagged("cdj", "infoList-CustNo : " + infoInfoList.getRecords().get(i).getCustNo());
				DebugLog.debugTagged("cdj", "infoList-NetxtCIF : " + infoInfoList.getRecords().get(i).getNextCif());
				DebugLog.debugTagged("cdj", "infoList-CustNickNm : " + infoInfoList.getRecords().get(i).getCustNickNm());
				DebugLog.debugTagged("cdj", "infoList-totevalpoint : " + infoInfoList.getRecords().get(i).getTotEvalPoint());
				DebugLog.debugTagged("cdj", "infoList-monthgetpoint : " + infoInfoList.getRecords().get(i).getMonthGetPoint());
				DebugLog.debugTagged("cdj", "infoList-weekgetpoint : " + infoInfoList.getRecords().get(i).getWeekGetPoint());
				DebugLog.debugTagged("cdj", "infoList-color : " + infoInfoList.getRecords().get(i).getColor());
				DebugLog.debugTagged("cdj", "infoList-expctyield : " + infoInfoList.getRecords().get(i).getExpctYield());
				DebugLog.debugTagged("cdj", "infoList-Rank : " + infoInfoList.getRecords().get(i).getRank());
				DebugLog.debugTagged("cdj", "infoList-CustImgUrl : " + infoInfoList.getRecords().get(i).getCustImgUrl());

				DebugLog.debugTagged("cdj", "--------------------------");
			}
		} else if (mainType.equals("6")) {

			// mainType "6" expects ResponseData. The log labels do not follow the accessor names:
			// "resultCode" prints getRate and "resultDesc" prints getAmount.
			ResponseData syncData = (ResponseData) netData;

      DebugLog.debugTagged("cdj", "-------Sync--------");
			DebugLog.debugTagged("cdj", "resultCode : " + syncData.getRate());
			DebugLog.debugTagged("cdj", "resultDesc : " + syncData.getAmount());
			// Walks two levels. Each alert prints its header and footer as group lines, then each
			// item inside it prints key, value and desc; an alert with no items prints only its
			// two group lines.
			for (int i = 0; i < syncData.getAlerts().size(); i++) {
				DebugLog.debugTagged("cdj", "GroupName : " + syncData.getAlerts().get(i).getHeader());
				DebugLog.debugTagged("cdj", "GroupCount : " + syncData.getAlerts().get(i).getFooter());

				for (int j = 0; j < syncData.getAlerts().get(i).getItems().size(); j++) {
					DebugLog.debugTagged("cdj", "infoList-gubun : " + syncData.getAlerts().get(i).getItems().get(j).getKey());
					DebugLog.debugTagged("cdj", "infoList-Code : " + syncData.getAlerts().get(i).getItems().get(j).getValue());
					DebugLog.debugTagged("cdj", "infoList-CodeName : " + syncData.getAlerts().get(i).getItems().get(j).getDesc());
				}
			}
			DebugLog.debugTagged("cdj", "--------------------------");
		} else if (mainType.equals("5")) {
			// mainType "5" reads a single ResponseData field, so the whole branch is one log line.
			ResponseData backUpData = (ResponseData) netData;

			DebugLog.debugTagged("cdj", "BackUpTime : " + backUpData.getDescription());
		} else if (mainType.equals("4")) {
			// mainType "4" expects a ResponseBuffer, and getTail is printed once as the chart code
			// before the item loop.
			ResponseBuffer chartList = (ResponseBuffer) netData;

			DebugLog.debugTagged("cdj", "-------Chart--------");
			DebugLog.debugTagged("cdj", "Chart Code : " + chartList.getTail());

			// For each item three header fields print, then every entry under that item. With two
			// items of three entries each, the log shows two ChartList headers and six DataList
			// blocks.
			for (int i = 0; i < chartList.getItems().size(); i++) {

				DebugLog.debugTagged("cdj", (i + "") + "------ChartList---------");
				DebugLog.debugTagged("cdj", "ChartList-period : " + chartList.getItems().get(i).getName());
				DebugLog.debugTagged("cdj", "ChartList-baseprc : " + chartList.getItems().get(i).getCode());
				DebugLog.debugTagged("cdj", "ChartList-code : " + chartList.getItems().get(i).getMemo());

				// Entry accessors map to labels by position, not by name: getTag prints as period,
				// getSummary as open, getContent as high, getAuthor as low, getDate as close,
				// getUrl as trade amount and getName as date.
				for (int j = 0; j < chartList.getItems().get(i).getEntries().size(); j++) {
					DebugLog.debugTagged("cdj", (j + "") + "------DataList---------");
					DebugLog.debugTagged("cdj", "DataList-period : " + chartList.getItems().get(i).getEntries().get(j).getTag());
					DebugLog.debugTagged("cdj", "DataList-OpenPrc : " + chartList.getItems().get(i).getEntries().get(j).getSummary());
					DebugLog.debugTagged("cdj", "DataList-HighPrc : " + chartList.getItems().get(i).getEntries().get(j).getContent());
					DebugLog.debugTagged("cdj", "DataList-LowPrc : " + chartList.getItems().get(i).getEntries().get(j).getAuthor());
					DebugLog.debugTagged("cdj", "DataList-ClosePrc : " + chartList.getItems().get(i).getEntries().get(j).getDate());
					DebugLog.debugTagged("cdj", "DataList-TradeAmt : " + chartList.getItems().get(i).getEntries().get(j).getUrl());
					DebugLog.debugTagged("cdj", "DataList-Date : " + chartList.getItems().get(i).getEntries().get(j).getName());
				}
			}

		} else if (mainType.equals("1")) {
			// mainType "1" expects a ChartData. Its single fields come from numbered getTextN
			// accessors whose numbers do not run in label order; for example code is getText12
			// while code-item is getText11, so a label and its accessor must be changed together.
			ChartData detailList = (ChartData) netData;

			DebugLog.debugTagged("cdj", "-------detail--------");

			DebugLog.debugTagged("cdj", "detail-gubun : " + detailList.getText9());
			DebugLog.debugTagged("cdj", "detail-code : " + detailList.getText12());
			DebugLog.debugTagged("cdj", "detail-code-item : " + detailList.getText11());
			DebugLog.debugTagged("cdj", "detail-codeName : " + detailList.getText25());
			DebugLog.debugTagged("cdj", "detail-currentPrc : " + detailList.getText16());
			DebugLog.debugTagged("cdj", "detail-daebi : " + detailList.getText17());
			DebugLog.debugTagged("cdj", "detail-rate : " + detailList.getText13());
			DebugLog.debugTagged("cdj", "detail-high : " + detailList.getText18());
			DebugLog.debugTagged("cdj", "detail-low : " + detailList.getText19());
			DebugLog.debugTagged("cdj", "detail-tradeAmt : " + detailList.getText20());
			DebugLog.debugTagged("cdj", "detail-yesterdayPrc : " + detailList.getText21());
			DebugLog.debugTagged("cdj", "detail-openPrc : " + detailList.getText22());
			DebugLog.debugTagged("cdj", "detail-high52 : " + detailList.getText23());
			DebugLog.debugTagged("cdj", "detail-high52Date : " + detailList.getText14());
			DebugLog.debugTagged("cdj", "detail-low52 : " + detailList.getText24());
			DebugLog.debugTagged("cdj", "detail-low52Date : " + detailList.getText15());
			DebugLog.debugTagged("cdj", "detail-sunJasan : " + detailList.getText26());
			DebugLog.debugTagged("cdj", "detail-suick : " + detailList.getText27());
			DebugLog.debugTagged("cdj", "detail-totalShintak : " + detailList.getText28());
			DebugLog.debugTagged("cdj", "detail-tujaRegion : " + detailList.getText29());
			DebugLog.debugTagged("cdj", "detail-tujaType : " + detailList.getText30());
			DebugLog.debugTagged("cdj", "detail-setPrc : " + detailList.getText32());

			DebugLog.debugTagged("cdj", "detail-company : " + detailList.getText33());
			DebugLog.debugTagged("cdj", "detail-date : " + detailList.getText10());
			DebugLog.debugTagged("cdj", "detail-time : " + detailList.getText41());
			DebugLog.debugTagged("cdj", "detail-charge : " + detailList.getText34());
			DebugLog.debugTagged("cdj", "detail-productInfo : " + detailList.getText35());
			DebugLog.debugTagged("cdj", "detail-onlineYN : " + detailList.getText36());
			DebugLog.debugTagged("cdj", "detail-tradeDate : " + detailList.getText37());
			DebugLog.debugTagged("cdj", "detail-mktPrcTAmt : " + detailList.getText38());
			DebugLog.debugTagged("cdj", "detail-accumTrdCst : " + detailList.getText39());
			DebugLog.debugTagged("cdj", "detail-foreignSum : " + detailList.getText40());

			DebugLog.debugTagged("cdj", "detail-Ulmtprc : " + detailList.getText45());
			DebugLog.debugTagged("cdj", "detail-Llmtprc : " + detailList.getText46());
			DebugLog.debugTagged("cdj", "detail-FrgnHidnRate : " + detailList.getText47());
			DebugLog.debugTagged("cdj", "detail-DenmPrc : " + detailList.getText48());
			DebugLog.debugTagged("cdj", "detail-ListStkCnt : " + detailList.getText49());
			DebugLog.debugTagged("cdj", "detail-Per : " + detailList.getText50());
			DebugLog.debugTagged("cdj", "detail-MrktDivCls : " + detailList.getText51());
			DebugLog.debugTagged("cdj", "detail-IndKnd : " + detailList.getText52());
			DebugLog.debugTagged("cdj", "detail-Unit : " + detailList.getText53());
			DebugLog.debugTagged("cdj", "detail-InterestRate : " + detailList.getText54());

			DebugLog.debugTagged("cdj", "detail-AvgPrc : " + detailList.getText56());
			DebugLog.debugTagged("cdj", "detail-Eps : " + detailList.getText57());
			DebugLog.debugTagged("cdj", "detail-Pbr : " + detailList.getText58());
			DebugLog.debugTagged("cdj", "detail-Roe : " + detailList.getText59());
			DebugLog.debugTagged("cdj", "detail-DividendYieldRatio : " + detailList.getText60());
			DebugLog.debugTagged("cdj", "detail-NetIncom : " + detailList.getText61());
			DebugLog.debugTagged("cdj", "detail-SalesAccount : " + detailList.getText62());
			DebugLog.debugTagged("cdj", "detail-DebitBalanceRatio : " + detailList.getText63());
			DebugLog.debugTagged("cdj", "detail-NewsInfo : " + detailList.getText64());

			// Points print value3, value4, value2 and value1 under current price, daebi, rate and
			// date, so the printed order differs from the accessor numbering.
			for (int i = 0; i < detailList.getPoints().size(); i++) {

				DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
				DebugLog.debugTagged("cdj", "infoList-CurrentPrc : " + detailList.getPoints().get(i).getValue3());
				DebugLog.debugTagged("cdj", "infoList-Daebi : " + detailList.getPoints().get(i).getValue4());
				DebugLog.debugTagged("cdj", "infoList-Rate : " + detailList.getPoints().get(i).getValue2());
				DebugLog.debugTagged("cdj", "infoList-Date : " + detailList.getPoints().get(i).getValue1());
			}

			// //일별 현재가
			for (int i = 0; i < detailList.getRecords().size(); i++) {

				// Each per-day record prints six values here; the subType "1" detail branch
				// further down prints only the first four of the same accessors.
				DebugLog.debugTagged("cdj", (i + "") + "-------ByDayList--------");
				DebugLog.debugTagged("cdj", "ByDayList-CurrentPrc : " + detailList.getRecords().get(i).getValue1());
				DebugLog.debugTagged("cdj", "ByDayList-HighPrc : " + detailList.getRecords().get(i).getValue2());
				DebugLog.debugTagged("cdj", "ByDayList-Rate : " + detailList.getRecords().get(i).getValue3());
				DebugLog.debugTagged("cdj", "ByDayList-Date : " + detailList.getRecords().get(i).getValue4());
				DebugLog.debugTagged("cdj", "ByDayList-Daebi : " + detailList.getRecords().get(i).getValue5());
				DebugLog.debugTagged("cdj", "ByDayList-AccumTrdVol : " + detailList.getRecords().get(i).getValue6());
			}

			// Each line prints five member rows of four array values, then its two foreigner
			// totals once.
			for (int i = 0; i < detailList.getLines().size(); i++) {
				// The bound is the constant 5, not a size read from the line, so every line logs
				// indices 0 to 4 of each of the four array accessors.
				for (int j = 0; j < 5; j++) {
					DebugLog.debugTagged("cdj", (i + "") + "-------MembersList-------- : " + j);
					DebugLog.debugTagged("cdj", "MembersList-SalesTradeAmt : " + detailList.getLines().get(i).getArrayValue1(j));
					DebugLog.debugTagged("cdj", "MembersList-SalesTop : " + detailList.getLines().get(i).getArrayValue2(j));
					DebugLog.debugTagged("cdj", "MembersList-PurchaseTop : " + detailList.getLines().get(i).getArrayValue3(j));
					DebugLog.debugTagged("cdj", "MembersList-PurchTradeAmt : " + detailList.getLines().get(i).getArrayValue4(j));
				}
				DebugLog.debugTagged("cdj", "MembersList-TotalForeignerSalesSum : " + detailList.getLines().get(i).getValue5());
				DebugLog.debugTagged("cdj", "MembersList-TotalForeignerPurchSum : " + detailList.getLines().get(i).getValue6());
			}
			// //투자자별 매매동향
			for (int i = 0; i < detailList.getBars().size(); i++) {

				// Bars print value1 to value4 in order as person, organ, foreigner and date.
				DebugLog.debugTagged("cdj", (i + "") + "------InvestorList---------");
				DebugLog.debugTagged("cdj", "InvestorList-Person : " + detailList.getBars().get(i).getValue1());
				DebugLog.debugTagged("cdj", "InvestorList-Organ : " + detailList.getBars().get(i).getValue2());
				DebugLog.debugTagged("cdj", "InvestorList-Foreigner : " + detailList.getBars().get(i).getValue3());
				DebugLog.debugTagged("cdj", "InvestorList-Date : " + detailList.getBars().get(i).getValue4());
			}

			// // 최근뉴스
			for (int i = 0; i < detailList.getEntries().size(); i++) {
				// News entries carry the same eight fields as the news lists in the "2" and "12"
				// branches, read here from ChartData.getEntries instead of ListDataSet.getDetails.
				DebugLog.debugTagged("cdj", (i + "") + "------NewsList---------");
				DebugLog.debugTagged("cdj", "newsList-gubun : " + detailList.getEntries().get(i).getGubun());
				DebugLog.debugTagged("cdj", "newsList-iscont : " + detailList.getEntries().get(i).getIsCont());
				DebugLog.debugTagged("cdj", "newsList-contkey : " + detailList.getEntries().get(i).getContKey());
				DebugLog.debugTagged("cdj", "newsList-code : " + detailList.getEntries().get(i).getCode());
				DebugLog.debugTagged("cdj", "newsList-title : " + detailList.getEntries().get(i).getTitle());
				DebugLog.debugTagged("cdj", "newsList-date : " + detailList.getEntries().get(i).getDate());
				DebugLog.debugTagged("cdj", "newsList-time : " + detailList.getEntries().get(i).getTime());
				DebugLog.debugTagged("cdj", "newsList-url : " + detailList.getEntries().get(i).getUrl());
			}
			// // PriceList
			for (int i = 0; i < detailList.getCells().size(); i++) {

				// Each cell prints four blocks of ten values, j from 0 to 9, so one cell yields
				// forty array lines plus its header and eight single-value lines.
				DebugLog.debugTagged("cdj", (i + "") + "------PriceList---------");

				// Sales prices come from getArrayValue2, while the next block's sales residual
				// amounts come from getArrayValue1, so the block order in the log is not the
				// accessor order.
				for (int j = 0; j < 10; j++) {
					DebugLog.debugTagged("cdj", "PriceList-SalesPrice" + j + ": " + detailList.getCells().get(i).getArrayValue2(j));
				}

				for (int j = 0; j < 10; j++) {
					DebugLog.debugTagged("cdj", "PriceList-SalesRecidualAmt" + j + ": " + detailList.getCells().get(i).getArrayValue1(j));
				}

				for (int j = 0; j < 10; j++) {
					DebugLog.debugTagged("cdj", "PriceList-PurchasePrice" + j + ": " + detailList.getCells().get(i).getArrayValue3(j));
				}

				for (int j = 0; j < 10; j++) {
					DebugLog.debugTagged("cdj", "PriceList-PurchaseRecidualAmt" + j + ": " + detailList.getCells().get(i).getArrayValue4(j));
				}

				DebugLog.debugTagged("cdj", "PriceList-TotalSalesRecidualAmt : " + detailList.getCells().get(i).getValue5());
				DebugLog.debugTagged("cdj", "PriceList-TotalPurchaseRecidualAmt : " + detailList.getCells().get(i).getValue6());
				DebugLog.debugTagged("cdj", "PriceList-Date : " + detailList.getCells().get(i).getValue7());

				// The two averages, expected price and the two ratio fields are printed only in
				// this branch; the subType "1" detail branch stops at getValue7.
				DebugLog.debugTagged("cdj", "PriceList-FiveAvg : " + detailList.getCells().get(i).getValue8());
				DebugLog.debugTagged("cdj", "PriceList-TwentyAvg : " + detailList.getCells().get(i).getValue9());
				DebugLog.debugTagged("cdj", "PriceList-ExpectPrc : " + detailList.getCells().get(i).getValue10());
				DebugLog.debugTagged("cdj", "PriceList-MarginRequireRatio : " + detailList.getCells().get(i).getValue11());
				DebugLog.debugTagged("cdj", "PriceList-DepositRatio : " + detailList.getCells().get(i).getValue12());
			}

			new StockData(EntityConverter.copyItem(detailList));

		} else if (mainType.equals("2")) {
			// mainType "2" expects a ListDataSet and reads its details and sub-items, not its
			// records, so any records in the object go unprinted.
			ListDataSet newsList = (ListDataSet) netData;

			for (int i = 0; i < newsList.getDetails().size(); i++) {
				DebugLog.debugTagged("cdj", (i + "") + "-------NewsList--------");
				DebugLog.debugTagged("cdj", "newsList-gubun : " + newsList.getDetails().get(i).getGubun());
				DebugLog.debugTagged("cdj", "newsList-iscont : " + newsList.getDetails().get(i).getIsCont());
				DebugLog.debugTagged("cdj", "newsList-contkey : " + newsList.getDetails().get(i).getContKey());
				DebugLog.debugTagged("cdj", "newsList-code : " + newsList.getDetails().get(i).getCode());
				DebugLog.debugTagged("cdj", "newsList-title : " + newsList.getDetails().get(i).getTitle());
				DebugLog.debugTagged("cdj", "newsList-date : " + newsList.getDetails().get(i).getDate());
				DebugLog.debugTagged("cdj", "newsList-time : " + newsList.getDetails().get(i).getTime());
				DebugLog.debugTagged("cdj", "newsList-url : " + newsList.getDetails().get(i).getUrl());
				DebugLog.debugTagged("cdj", "--------------------------");

			}

			// Sub-items are label/value pairs, printed as code and code name.
			for (int i = 0; i < newsList.getSubItems().size(); i++) {
				DebugLog.debugTagged("cdj", (i + "") + "-------ReportSourceList--------");
				DebugLog.debugTagged("cdj", "reportsourceList-code : " + newsList.getSubItems().get(i).getLabel());
				DebugLog.debugTagged("cdj", "reportsourceList-codeName : " + newsList.getSubItems().get(i).getValue());
				DebugLog.debugTagged("cdj", "--------------------------");

			}

			// Printed after both loops, and it counts details only, not sub-items.
			DebugLog.debugTagged("cdj", "newsList total : " + newsList.getDetails().size());

			// copyDetails converts the details into DetailRecord objects for the "db" dump that
			// follows.
			ArrayList<DetailRecord> newsList1 = EntityConverter.copyDetails(newsList);

			for (int i = 0; i < newsList1.size(); i++) {
				DebugLog.debugTagged("db", (i + "") + "-------NewsList--------");
				// The db labels keep the names from the raw dump but read other accessors: gubun
				// prints getDetailTime, code getDetailStock, title getDetailGroup, date
				// getDetailRank, time getDetailTag and url getDetailStatus.
				DebugLog.debugTagged("db", "newsList-gubun : " + newsList1.get(i).getDetailTime());
				DebugLog.debugTagged("db", "newsList-code : " + newsList1.get(i).getDetailStock());
				DebugLog.debugTagged("db", "newsList-title : " + newsList1.get(i).getDetailGroup());
				DebugLog.debugTagged("db", "newsList-date : " + newsList1.get(i).getDetailRank());
				DebugLog.debugTagged("db", "newsList-time : " + newsList1.get(i).getDetailTag());
				DebugLog.debugTagged("db", "newsList-url : " + newsList1.get(i).getDetailStatus());
				DebugLog.debugTagged("db", "--------------------------");

			}

			// Shows how many DetailRecord objects the conversion produced, to set against the
			// details count printed above.
			DebugLog.debugTagged("db", "newsList total : " + newsList1.size());

		} else if (mainType.equals("12")) {

			// mainType "12" acts only on subType "0"; any other subType leaves the branch without
			// logging.
			if (subType.equals("0")) {

				ListDataSet infoList = null;
				infoList = (ListDataSet) netData;

				if (mainType.equals("3")) {
					DebugLog.debugTagged("cdj", "-------MyPage--------");
				} else {
					DebugLog.debugTagged("cdj", "-------etcList--------");
				}

				// Only this branch prints the server date, once, ahead of the record loop.
				DebugLog.debugTagged("cdj", "Server Date : " + infoList.getServerDate());

				// 종목정보
				for (int i = 0; i < infoList.getRecords().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
					DebugLog.debugTagged("cdj", "infoList-gubun : " + infoList.getRecords().get(i).getGubun());
					DebugLog.debugTagged("cdj", "infoList-code : " + infoList.getRecords().get(i).getCode());
					DebugLog.debugTagged("cdj", "infoList-code-item : " + infoList.getRecords().get(i).getCodeItem());
					DebugLog.debugTagged("cdj", "infoList-codeName : " + infoList.getRecords().get(i).getCodeName());
					DebugLog.debugTagged("cdj", "infoList-nationCode : " + infoList.getRecords().get(i).getNationCode());
					DebugLog.debugTagged("cdj", "infoList-currentPrice : " + infoList.getRecords().get(i).getCurrentPrc());
					DebugLog.debugTagged("cdj", "infoList-high : " + infoList.getRecords().get(i).getHighPrc());
					DebugLog.debugTagged("cdj", "infoList-low : " + infoList.getRecords().get(i).getLowPrc());
					DebugLog.debugTagged("cdj", "infoList-openPrc : " + infoList.getRecords().get(i).getOpenPrc());
					DebugLog.debugTagged("cdj", "infoList-YesterdatPrc : " + infoList.getRecords().get(i).getYesterdayPrc());
					DebugLog.debugTagged("cdj", "infoList-daebi : " + infoList.getRecords().get(i).getDaebi());
					DebugLog.debugTagged("cdj", "infoList-rate : " + infoList.getRecords().get(i).getRate());
					DebugLog.debugTagged("cdj", "infoList-time : " + infoList.getRecords().get(i).getTime());
					// Besides the common price fields, this dump adds accumulated volume, four
					// specialist fields and two new-info fields per record.
					DebugLog.debugTagged("cdj", "infoList-accumtrdvol : " + infoList.getRecords().get(i).getAccumTrdVol());
					DebugLog.debugTagged("cdj", "infoList-Specialist1 : " + infoList.getRecords().get(i).getSpecialist1());
					DebugLog.debugTagged("cdj", "infoList-Specialist2 : " + infoList.getRecords().get(i).getSpecialist2());
					DebugLog.debugTagged("cdj", "infoList-Specialist3 : " + infoList.getRecords().get(i).getSpecialist3());
					DebugLog.debugTagged("cdj", "infoList-Specialist4 : " + infoList.getRecords().get(i).getSpecialist4());
					DebugLog.debugTagged("cdj", "infoList-NewInfo-id : " + infoList.getRecords().get(i).getNewInfoId());
					DebugLog.debugTagged("cdj", "infoList-NewInfo-gubun : " + infoList.getRecords().get(i).getNewInfoGubun());
					DebugLog.debugTagged("cdj", "--------------------------");
				}

				DebugLog.debugTagged("cdj", "InfoList total : " + infoList.getRecords().size());

				// 최근뉴스
				for (int i = 0; i < infoList.getDetails().size(); i++) {
					// News details follow the records from the same ListDataSet, each with the
					// same eight fields as in the "2" branch.
					DebugLog.debugTagged("cdj", (i + "") + "-------NewsList--------");
					DebugLog.debugTagged("cdj", "newsList-gubun : " + infoList.getDetails().get(i).getGubun());
					DebugLog.debugTagged("cdj", "newsList-iscont : " + infoList.getDetails().get(i).getIsCont());
					DebugLog.debugTagged("cdj", "newsList-contkey : " + infoList.getDetails().get(i).getContKey());
					DebugLog.debugTagged("cdj", "newsList-code : " + infoList.getDetails().get(i).getCode());
					DebugLog.debugTagged("cdj", "newsList-title : " + infoList.getDetails().get(i).getTitle());
					DebugLog.debugTagged("cdj", "newsList-date : " + infoList.getDetails().get(i).getDate());
					DebugLog.debugTagged("cdj", "newsList-time : " + infoList.getDetails().get(i).getTime());
					DebugLog.debugTagged("cdj", "newsList-url : " + infoList.getDetails().get(i).getUrl());
					DebugLog.debugTagged("cdj", "--------------------------");
				}

				// The two totals let a reader check the record and detail counts without counting
				// blocks.
				DebugLog.debugTagged("cdj", "newsList total : " + infoList.getDetails().size());
			}

		} else if (mainType.equals("3") || mainType.equals("7") || mainType.equals("1") || mainType.equals("8") || mainType.equals("9") || mainType.equals("10")) {

			// Within this group, subType selects the payload type: "0" means a ListDataSet and "1"
			// a ChartData, and any other subType logs nothing. The "0" case heads mainType "3" as
			// MyPage and every other mainType in the group as etcList.
			if (subType.equals("0")) {

				ListDataSet infoList = null;
				infoList = (ListDataSet) netData;

				if (mainType.equals("3")) {
					DebugLog.debugTagged("cdj", "-------MyPage--------");
				} else {
					DebugLog.debugTagged("cdj", "-------etcList--------");
				}

				for (int i = 0; i < infoList.getRecords().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
					DebugLog.debugTagged("cdj", "infoList-gubun : " + infoList.getRecords().get(i).getGubun());
					DebugLog.debugTagged("cdj", "infoList-code : " + infoList.getRecords().get(i).getCode());
					DebugLog.debugTagged("cdj", "infoList-code-item : " + infoList.getRecords().get(i).getCodeItem());
					DebugLog.debugTagged("cdj", "infoList-codeName : " + infoList.getRecords().get(i).getCodeName());
					DebugLog.debugTagged("cdj", "infoList-nationCode : " + infoList.getRecords().get(i).getNationCode());
					DebugLog.debugTagged("cdj", "infoList-currentPrice : " + infoList.getRecords().get(i).getCurrentPrc());
					DebugLog.debugTagged("cdj", "infoList-high : " + infoList.getRecords().get(i).getHighPrc());
					DebugLog.debugTagged("cdj", "infoList-low : " + infoList.getRecords().get(i).getLowPrc());
					DebugLog.debugTagged("cdj", "infoList-openPrc : " + infoList.getRecords().get(i).getOpenPrc());
					DebugLog.debugTagged("cdj", "infoList-YesterdatPrc : " + infoList.getRecords().get(i).getYesterdayPrc());
					DebugLog.debugTagged("cdj", "infoList-daebi : " + infoList.getRecords().get(i).getDaebi());
					DebugLog.debugTagged("cdj", "infoList-rate : " + infoList.getRecords().get(i).getRate());
					// This dump adds a date field and six specialist fields, two more specialist
					// fields than the "12" branch prints.
					DebugLog.debugTagged("cdj", "infoList-date : " + infoList.getRecords().get(i).getDate());
					DebugLog.debugTagged("cdj", "infoList-time : " + infoList.getRecords().get(i).getTime());
					DebugLog.debugTagged("cdj", "infoList-accumtrdvol : " + infoList.getRecords().get(i).getAccumTrdVol());
					DebugLog.debugTagged("cdj", "infoList-Specialist1 : " + infoList.getRecords().get(i).getSpecialist1());
					DebugLog.debugTagged("cdj", "infoList-Specialist2 : " + infoList.getRecords().get(i).getSpecialist2());
					DebugLog.debugTagged("cdj", "infoList-Specialist3 : " + infoList.getRecords().get(i).getSpecialist3());
					DebugLog.debugTagged("cdj", "infoList-Specialist4 : " + infoList.getRecords().get(i).getSpecialist4());
					DebugLog.debugTagged("cdj", "infoList-Specialist5 : " + infoList.getRecords().get(i).getSpecialist5());
					DebugLog.debugTagged("cdj", "infoList-Specialist6 : " + infoList.getRecords().get(i).getSpecialist6());
					DebugLog.debugTagged("cdj", "infoList-NewInfo-id : " + infoList.getRecords().get(i).getNewInfoId());
					DebugLog.debugTagged("cdj", "infoList-NewInfo-gubun : " + infoList.getRecords().get(i).getNewInfoGubun());
					DebugLog.debugTagged("cdj", "--------------------------");
				}
				DebugLog.debugTagged("cdj", "InfoList total : " + infoList.getRecords().size());

			} else if (subType.equals("1")) {
				// This ChartData dump adds program amount, six specialist fields and the valuation
				// ticks. It leaves out the member lines, the last two per-day values and the
				// average and ratio fields that the mainType "1" branch prints.
				ChartData detailList = (ChartData) netData;

				DebugLog.debugTagged("cdj", "-------detail--------");

				DebugLog.debugTagged("cdj", "detail-gubun : " + detailList.getText9());
				DebugLog.debugTagged("cdj", "detail-code : " + detailList.getText12());
				DebugLog.debugTagged("cdj", "detail-code-item : " + detailList.getText11());
				DebugLog.debugTagged("cdj", "detail-codeName : " + detailList.getText25());
				DebugLog.debugTagged("cdj", "detail-currentPrc : " + detailList.getText16());
				DebugLog.debugTagged("cdj", "detail-daebi : " + detailList.getText17());
				DebugLog.debugTagged("cdj", "detail-rate : " + detailList.getText13());
				DebugLog.debugTagged("cdj", "detail-high : " + detailList.getText18());
				DebugLog.debugTagged("cdj", "detail-low : " + detailList.getText19());
				DebugLog.debugTagged("cdj", "detail-tradeAmt : " + detailList.getText20());
				DebugLog.debugTagged("cdj", "detail-yesterdayPrc : " + detailList.getText21());
				DebugLog.debugTagged("cdj", "detail-openPrc : " + detailList.getText22());
				DebugLog.debugTagged("cdj", "detail-high52 : " + detailList.getText23());
				DebugLog.debugTagged("cdj", "detail-high52Date : " + detailList.getText14());
				DebugLog.debugTagged("cdj", "detail-low52 : " + detailList.getText24());
				DebugLog.debugTagged("cdj", "detail-low52Date : " + detailList.getText15());
				DebugLog.debugTagged("cdj", "detail-sunJasan : " + detailList.getText26());
				DebugLog.debugTagged("cdj", "detail-suick : " + detailList.getText27());
				DebugLog.debugTagged("cdj", "detail-totalShintak : " + detailList.getText28());
				DebugLog.debugTagged("cdj", "detail-tujaRegion : " + detailList.getText29());
				DebugLog.debugTagged("cdj", "detail-tujaType : " + detailList.getText30());
				DebugLog.debugTagged("cdj", "detail-setPrc : " + detailList.getText32());

				DebugLog.debugTagged("cdj", "detail-company : " + detailList.getText33());
				DebugLog.debugTagged("cdj", "detail-date : " + detailList.getText10());
				DebugLog.debugTagged("cdj", "detail-time : " + detailList.getText41());
				DebugLog.debugTagged("cdj", "detail-charge : " + detailList.getText34());
				DebugLog.debugTagged("cdj", "detail-productInfo : " + detailList.getText35());
				DebugLog.debugTagged("cdj", "detail-onlineYN : " + detailList.getText36());
				DebugLog.debugTagged("cdj", "detail-tradeDate : " + detailList.getText37());
				DebugLog.debugTagged("cdj", "detail-mktPrcTAmt : " + detailList.getText38());
				DebugLog.debugTagged("cdj", "detail-accumTrdCst : " + detailList.getText39());
				DebugLog.debugTagged("cdj", "detail-foreignSum : " + detailList.getText40());

				DebugLog.debugTagged("cdj", "detail-ProgramAmt : " + detailList.getText55());
				DebugLog.debugTagged("cdj", "detail-Ulmtprc : " + detailList.getText45());
				DebugLog.debugTagged("cdj", "detail-Llmtprc : " + detailList.getText46());
				DebugLog.debugTagged("cdj", "detail-FrgnHidnRate : " + detailList.getText47());
				DebugLog.debugTagged("cdj", "detail-DenmPrc : " + detailList.getText48());
				DebugLog.debugTagged("cdj", "detail-ListStkCnt : " + detailList.getText49());
				DebugLog.debugTagged("cdj", "detail-Per : " + detailList.getText50());
				DebugLog.debugTagged("cdj", "detail-MrktDivCls : " + detailList.getText51());
				DebugLog.debugTagged("cdj", "detail-IndKnd : " + detailList.getText52());
				DebugLog.debugTagged("cdj", "detail-Unit : " + detailList.getText53());
				DebugLog.debugTagged("cdj", "detail-InterestRate : " + detailList.getText54());

				DebugLog.debugTagged("cdj", "detail-Specialist1 : " + detailList.getText65());
				DebugLog.debugTagged("cdj", "detail-Specialist2 : " + detailList.getText66());
				DebugLog.debugTagged("cdj", "detail-Specialist3 : " + detailList.getText67());
				DebugLog.debugTagged("cdj", "detail-Specialist4 : " + detailList.getText68());
				DebugLog.debugTagged("cdj", "detail-Specialist5 : " + detailList.getText69());
				DebugLog.debugTagged("cdj", "detail-Specialist6 : " + detailList.getText70());

				for (int i = 0; i < detailList.getPoints().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
					DebugLog.debugTagged("cdj", "infoList-CurrentPrc : " + detailList.getPoints().get(i).getValue3());
					DebugLog.debugTagged("cdj", "infoList-Daebi : " + detailList.getPoints().get(i).getValue4());
					DebugLog.debugTagged("cdj", "infoList-Rate : " + detailList.getPoints().get(i).getValue2());
					DebugLog.debugTagged("cdj", "infoList-Date : " + detailList.getPoints().get(i).getValue1());
				}

				// //일별 현재가
				for (int i = 0; i < detailList.getRecords().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "-------ByDayList--------");
					DebugLog.debugTagged("cdj", "ByDayList-CurrentPrc : " + detailList.getRecords().get(i).getValue1());
					DebugLog.debugTagged("cdj", "ByDayList-HighPrc : " + detailList.getRecords().get(i).getValue2());
					DebugLog.debugTagged("cdj", "ByDayList-Rate : " + detailList.getRecords().get(i).getValue3());
					DebugLog.debugTagged("cdj", "ByDayList-Date : " + detailList.getRecords().get(i).getValue4());
				}
				// //투자자별 매매동향
				for (int i = 0; i < detailList.getBars().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "------InvestorList---------");
					DebugLog.debugTagged("cdj", "InvestorList-Person : " + detailList.getBars().get(i).getValue1());
					DebugLog.debugTagged("cdj", "InvestorList-Organ : " + detailList.getBars().get(i).getValue2());
					DebugLog.debugTagged("cdj", "InvestorList-Foreigner : " + detailList.getBars().get(i).getValue3());
					DebugLog.debugTagged("cdj", "InvestorList-Date : " + detailList.getBars().get(i).getValue4());
				}

				// //최근뉴스
				for (int i = 0; i < detailList.getEntries().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "------NewsList---------");
					DebugLog.debugTagged("cdj", "newsList-gubun : " + detailList.getEntries().get(i).getGubun());
					DebugLog.debugTagged("cdj", "newsList-iscont : " + detailList.getEntries().get(i).getIsCont());
					DebugLog.debugTagged("cdj", "newsList-contkey : " + detailList.getEntries().get(i).getContKey());
					DebugLog.debugTagged("cdj", "newsList-code : " + detailList.getEntries().get(i).getCode());
					DebugLog.debugTagged("cdj", "newsList-title : " + detailList.getEntries().get(i).getTitle());
					DebugLog.debugTagged("cdj", "newsList-date : " + detailList.getEntries().get(i).getDate());
					DebugLog.debugTagged("cdj", "newsList-time : " + detailList.getEntries().get(i).getTime());
					DebugLog.debugTagged("cdj", "newsList-url : " + detailList.getEntries().get(i).getUrl());
				}
				// Ticks are printed only in this branch, with two values each, labelled basic and
				// result.
				for (int i = 0; i < detailList.getTicks().size(); i++) {
					DebugLog.debugTagged("cdj", (i + "") + "------ValuationList---------");
					DebugLog.debugTagged("cdj", "valuationList-Basic : " + detailList.getTicks().get(i).getValue1());
					DebugLog.debugTagged("cdj", "valuationList-result : " + detailList.getTicks().get(i).getValue2());
				}
				// PriceList
				for (int i = 0; i < detailList.getCells().size(); i++) {

					// Uses the same forty-value layout per cell as the mainType "1" branch, with
					// the same non-sequential mapping of accessors to blocks, but only three
					// single values follow it.
					DebugLog.debugTagged("cdj", (i + "") + "------PriceList---------");

					for (int j = 0; j < 10; j++) {
						DebugLog.debugTagged("cdj", "PriceList-SalesPrice" + j + ": " + detailList.getCells().get(i).getArrayValue2(j));
					}

					for (int j = 0; j < 10; j++) {
						DebugLog.debugTagged("cdj", "PriceList-SalesRecidualAmt" + j + ": " + detailList.getCells().get(i).getArrayValue1(j));
					}

					for (int j = 0; j < 10; j++) {
						DebugLog.debugTagged("cdj", "PriceList-PurchasePrice" + j + ": " + detailList.getCells().get(i).getArrayValue3(j));
					}

					for (int j = 0; j < 10; j++) {
						DebugLog.debugTagged("cdj", "PriceList-PurchaseRecidualAmt" + j + ": " + detailList.getCells().get(i).getArrayValue4(j));
					}

					DebugLog.debugTagged("cdj", "PriceList-TotalSalesRecidualAmt : " + detailList.getCells().get(i).getValue5());
					DebugLog.debugTagged("cdj", "PriceList-TotalPurchaseRecidualAmt : " + detailList.getCells().get(i).getValue6());
					DebugLog.debugTagged("cdj", "PriceList-Date : " + detailList.getCells().get(i).getValue7());
				}
			}

		} else if (mainType.equals("15")) { /** 포트폴리오 */
			// mainType "15" acts only on subType "0" and expects a ListDataSet. Its records print
			// profit, insert date, rise chance, target price and opinion fields in place of the
			// high, low and open prices.
			if (subType.equals("0")) {

				ListDataSet infoList = null;
				infoList = (ListDataSet) netData;

				DebugLog.debugTagged("cdj", "-------portfolioList--------");

				// 종목정보
				for (int i = 0; i < infoList.getRecords().size(); i++) {

					DebugLog.debugTagged("cdj", (i + "") + "-------InfoList--------");
					DebugLog.debugTagged("cdj", "infoList-gubun : " + infoList.getRecords().get(i).getGubun());
					DebugLog.debugTagged("cdj", "infoList-code : " + infoList.getRecords().get(i).getCode());
					DebugLog.debugTagged("cdj", "infoList-code-item : " + infoList.getRecords().get(i).getCodeItem());
					DebugLog.debugTagged("cdj", "infoList-codeName : " + infoList.getRecords().get(i).getCodeName());
					DebugLog.debugTagged("cdj", "infoList-currentPrice : " + infoList.getRecords().get(i).getCurrentPrc());
					DebugLog.debugTagged("cdj", "infoList-daebi : " + infoList.getRecords().get(i).getDaebi());
					DebugLog.debugTagged("cdj", "infoList-rate : " + infoList.getRecords().get(i).getRate());
					DebugLog.debugTagged("cdj", "infoList-ProfitRate : " + infoList.getRecords().get(i).getProfitRate());
					DebugLog.debugTagged("cdj", "infoList-ProfitPrc : " + infoList.getRecords().get(i).getProfitPrc());
					DebugLog.debugTagged("cdj", "infoList-InsertDate : " + infoList.getRecords().get(i).getInsertDate());
					DebugLog.debugTagged("cdj", "infoList-RiseChancePrc : " + infoList.getRecords().get(i).getRiseChancePrc());
					DebugLog.debugTagged("cdj", "infoList-RiseChanceRate : " + infoList.getRecords().get(i).getRiseChanceRate());
					DebugLog.debugTagged("cdj", "infoList-TargetPrc : " + infoList.getRecords().get(i).getTargetPrc());
					DebugLog.debugTagged("cdj", "infoList-InvstOpinCd : " + infoList.getRecords().get(i).getInvstOpinCd());
					DebugLog.debugTagged("cdj", "infoList-InvstOpinNm : " + infoList.getRecords().get(i).getInvstOpinNm());

					DebugLog.debugTagged("cdj", "--------------------------");
				}

				DebugLog.debugTagged("cdj", "InfoList total : " + infoList.getRecords().size());
			}

		}
	}

	/**
	 * Resets the static DebugLog.level to 0 before finishing. onClick sets it back to 1, so it
	 * stays 1 from the first click until the back key leaves this screen.
	 */
	@Override
	public void onBackPressed() {
		DebugLog.level = 0;
		finish();
	}

	/**
	 * Every click first sets DebugLog.level to 1 and cancels networkRequest, then picks a branch
	 * by view id. Network branches follow one pattern: a new NetworkTask bound to mUIHandler, the
	 * listener set to this activity, optional setters, then requestNetwork, whose response later
	 * arrives in NetworkEvent.
	 */
	@Override
	public void onClick(View v) {

		// Set before any branch runs, so DebugLog.level is 1 while responses to requests started
		// here are logged; onBackPressed puts it back to 0.
		DebugLog.level = 1;

		// Runs before any branch, so even the popup, help and broadcast buttons stop a pending
		// request. The old task is cancelled before the field is overwritten, so it is not lost
		// while still running.
		CommonUtil.cancelTask(networkRequest);

		// Branches test view ids in order; an id not listed below gets only the level change and
		// the cancel above.
		if (v.getId() == R.id.btnlistPro) {

			// 프로모션 테스트
			networkRequest = new NetworkTask(this, mUIHandler);
			// `context` is this activity, set in onCreate, so the cast works because the class
			// implements NetworkEventListener. The listener is set before requestNetwork: the task
			// hands it to its response handler as soon as it starts.
			networkRequest.setEventListener((NetworkEventListener) context);

			// The first argument, "2", is the same string as the mainType of the NetworkEvent
			// branch that reads getDetails and getSubItems.
			networkRequest.requestNetwork("2", "2", null, null, "삼성전자");
		} else if (v.getId() == R.id.btnlistNews) {

			// 추천뉴스 테스트
			networkRequest = new NetworkTask(this, mUIHandler);
			// Same setup as the branch above, but requestNetwork gets six arguments, including a
			// "Y" flag and a long numeric string. Argument lists differ by request kind, so keep
			// their count and order when changing one.
			networkRequest.setEventListener((NetworkEventListener) context);

			networkRequest.requestNetwork("2", "1", "Y", "20130408073319016200", null, "005930");
		} else if (v.getId() == R.id.btnmyPage) {

			// my콜 테스트
			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// Request type 301 is set on the task before requestNetwork; other branches below use
			// the same setter with other numbers.
			networkRequest.setRequestType(301);
			// The first argument, "3", is the mainType that the shared list branch of NetworkEvent
			// heads as MyPage.
			networkRequest.requestNetwork("3", "1", "005930", "0", null);
		} else if (v.getId() == R.id.btnetcList) {

			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// Request type 304 with first argument "7", a mainType the shared list branch of
			// NetworkEvent heads as etcList when subType is "0".
			networkRequest.setRequestType(304);
			networkRequest.requestNetwork("7", "4", null, null, "0");
		} else if (v.getId() == R.id.btnDetailList) {

			// 종목상세 테스트
			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// Along with request type 303, this branch sets a market type of 4 before the call;
			// both setters run ahead of requestNetwork.
			networkRequest.setRequestType(303);

			networkRequest.setMarketType(4);

			// Seven arguments, the most of any call here along with the backup request; the first,
			// "1", is the string the ChartData detail branch of NetworkEvent tests.
			networkRequest.requestNetwork("1", "1", "005930", "0", "0", "Y", "2");
		} else if (v.getId() == R.id.mainMenu) {

			// Starts no task, though the cancel above has already run; checkHostItem comes from
			// BaseActivity and gets a fixed key string.
			this.checkHostItem("HOST_ITEM_PASSPHRASE");
		} else if (v.getId() == R.id.btnPopupOne) {

			// 알림창 테스트
			PopupDialog dlg = new PopupDialog(this);
			// The id passed is the literal 100, the same value as popupId, so if this dialog
			// reports that id on close, onCustomPopupClose logs it as well.
			dlg.initPopup("테스트", "업데이트 버전이 있습니다.\r\n업데이트 하시겠습니까?", "확인", 100);
			// With the activity as close listener, the dialog's close reaches onCustomPopupClose.
			dlg.setOnPopupClickListener(this);
			dlg.show();

		} else if (v.getId() == R.id.btnPopupTwo) {

			// 리스트 테스트
			ArrayList<String> arryList = new ArrayList<String>();

			// Four sort options, shown in the order they are added.
			arryList.add("등록순");
			arryList.add("이름순");
			arryList.add("등락률순");
			arryList.add("거래량순");

			// Built from the list layouts and the option list; the final 0 is passed to
			// PopupDialog as given.
			PopupDialog dlg = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, arryList, 0);
			// Opened with NetworkSample.popupId, the id that onCustomPopupClose checks, so closing
			// this list is logged.
			dlg.initPopupList("정렬", "취소", NetworkSample.popupId);
			dlg.setOnPopupClickListener(this);
			dlg.show();
		} else if (v.getId() == R.id.btnDayTrading) {

			// The day-trading request gives the task a list of stock entries through addItems
			// before requestNetwork, and also passes a single code in the request itself.
			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);

			ArrayList<StockData> stockItemArr = new ArrayList<StockData>();

			// A new StockData is created for each code even though the variable is reused; adding
			// one object six times would leave six references holding the last code set.
			StockData stckItem = new StockData();
			stckItem.setCode("009815");
			stockItemArr.add(stckItem);

			stckItem = new StockData();
			stckItem.setCode("037400");
			stockItemArr.add(stckItem);

			stckItem = new StockData();
			stckItem.setCode("048410");
			stockItemArr.add(stckItem);

			stckItem = new StockData();
			stckItem.setCode("054920");
			stockItemArr.add(stckItem);

			stckItem = new StockData();
			stckItem.setCode("071530");
			stockItemArr.add(stckItem);

			stckItem = new StockData();
			stckItem.setCode("093640");
			stockItemArr.add(stckItem);

			// addItems runs before requestNetwork, with six entries that each carry only a code.
			networkRequest.addItems(stockItemArr);

			// 일일거래원
			networkRequest.requestNetwork("8", "1200", "0", "054920", null);
		} else if (v.getId() == R.id.btnTechnical) {

			networkRequest = new NetworkTask(this, mUIHandler);

			networkRequest.setEventListener((NetworkEventListener) context);
		} else if (v.getId() == R.id.btnRank) {

			// 랭킹 지수 테스트
			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// Request type 310 and a row limit of 1 are both set before the call.
			networkRequest.setRequestType(310);

			networkRequest.setRowLimit(1);
			// The arguments "0" and "8" are the strings the NetworkEvent branch tests when it adds
			// the market value, weight and rank fields to each record.
			networkRequest.requestNetwork("0", "8", null, "0", "0");
		} else if (v.getId() == R.id.btnAllHelp) {

			// 전체 도움말(맵 페이지 테스트)
			SSIntent intent = new SSIntent();
			// Opens another screen through SSIntent and BaseActivity.openActivity, with no network
			// task involved; the screen number is passed as given.
			intent.setScreenNo(this, 7100);
			this.openActivity(intent);
		} else if (v.getId() == R.id.btnGuru) {

			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// The guru request takes its parameters from an UpdateInfo object set on the task, so
			// requestNetwork gets only four arguments, two of them null.
			UpdateInfo data = new UpdateInfo();
			data.setVersion("C01");
			data.setNoticeUrl("005930");
			networkRequest.setStockGuruParam(data);
			networkRequest.requestNetwork("10", "1", null, null);

		} else if (v.getId() == R.id.btnAIC) {

			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// The first argument, "11", is the mainType of the NetworkEvent branch that prints
			// customer, point and rank fields.
			networkRequest.requestNetwork("11", "2", null, null);

		} else if (v.getId() == R.id.btnSync) {

			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);
			// The first argument, "6", is the mainType of the NetworkEvent branch that walks
			// ResponseData alerts and their items.
			networkRequest.requestNetwork("6", "2", null, "tester@mail.example", "01000000000");

		} else if (v.getId() == R.id.btnUpload) {

			// 백업
			networkRequest = new NetworkTask(this, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);

			// Upload sequence 0 is set before the call, which passes "5" and six empty strings;
			// "5" is the mainType of the NetworkEvent branch that logs one ResponseData field.
			networkRequest.setUploadSeq(0);

			networkRequest.requestNetwork("5", "", "", "", "", "", "");

		} else if (v.getId() == R.id.btnWidgetEx) {

			// 위젯 기기 정보 요청
			networkRequest = new NetworkTask(context, mUIHandler);
			// Sets request type 302 before the listener and passes context to the constructor in
			// place of this, which is the same activity object.
			networkRequest.setRequestType(302);
			networkRequest.setEventListener((NetworkEventListener) context);
			// Widget types go in as a one-element array, then requestNetwork takes "13" and five
			// nulls. No NetworkEvent branch tests "13", so a successful reply with that mainType
			// prints only the first log line.
			networkRequest.setWidgetTypes(new String[] { "0" });
			networkRequest.requestNetwork("13", null, null, null, null, null);

		} else if (v.getId() == R.id.btnWidget) {

			// 위젯 리스트

			ArrayList<String> arryList = new ArrayList<String>();

			// Eight widget choices, shown in the order they are added.
			arryList.add("관심종목");
			arryList.add("국내지수");
			arryList.add("시가총액");
			arryList.add("대가들의 가치주");
			arryList.add("갭상승 탄력주");
			arryList.add("환률");
			arryList.add("뉴스");
			arryList.add("해외지수");

			// Passes -1 where the sort list passes 0; the value goes to PopupDialog unchanged.
			PopupDialog dlg = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, arryList, -1);
			// Popup id 0 differs from popupId.
			dlg.initPopupList("위젯", "취소", 0);
			// Close events for this list go to a SamplePopupCloseListener, not to
			// onCustomPopupClose.
			dlg.setOnPopupClickListener(new SamplePopupCloseListener(this));
			dlg.show();
		} else if (v.getId() == R.id.btnEvent) {

			// bs 이벤트 리스트
			networkRequest = new NetworkTask(context, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);

			// A two-argument request with "14". No NetworkEvent branch tests "14", so a reply with
			// that mainType logs only the first line.
			networkRequest.requestNetwork("14", "J");

		} else if (v.getId() == R.id.btnPortfolio) {

			// 포트폴리오 조회
			networkRequest = new NetworkTask(context, mUIHandler);
			networkRequest.setEventListener((NetworkEventListener) context);

			// Three arguments: "15" with subType "0" are the strings the portfolio branch of
			// NetworkEvent tests.
			networkRequest.requestNetwork("15", "0", "1");

		} else if (v.getId() == R.id.btnPush) {

			// Builds an Intent with a fixed action string and six string extras, two of them
			// empty, and sends it with sendBroadcast so any receiver registered for that action
			// gets sample push data; no task is started.
			Intent intent = new Intent("com.ss.gcm.RECEIVE");
			intent.putExtra("title", "sampletitle");
			intent.putExtra("msg", "samplemsg");
			intent.putExtra("actid", "MPOP");
			intent.putExtra("scode", "A9600");
			intent.putExtra("sname", "");
			intent.putExtra("dispatNo", "");
			this.sendBroadcast(intent);

		}

	}

	/**
	 * Reload events are ignored on this screen.
	 */
	@Override
	public void onClickReloadEvent() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first, as Android requires; context is set right after, so it is
		// ready before any click can arrive.
		super.onCreate(savedInstanceState);

		this.context = this;
		// The layout must be set before findViewById, or every lookup below returns null and
		// setOnClickListener throws.
		setContentView(R.layout.networktest);

		// Each button is looked up and cast to Button. An id missing from the layout gives null
		// and a NullPointerException on the next line, and every button shares onClick as its
		// listener.
		Button networkBT = (Button) findViewById(R.id.btnlistPro);
		networkBT.setOnClickListener(this);

		Button networkBT1 = (Button) findViewById(R.id.btnlistNews);
		networkBT1.setOnClickListener(this);

		Button networkBT2 = (Button) findViewById(R.id.btnmyPage);
		networkBT2.setOnClickListener(this);

		Button networkBT3 = (Button) findViewById(R.id.btnetcList);
		networkBT3.setOnClickListener(this);

		Button networkBT4 = (Button) findViewById(R.id.btnDetailList);
		networkBT4.setOnClickListener(this);

		// The mainMenu view is held as btnLogin, but in onClick it goes to the checkHostItem
		// branch.
		Button btnLogin = (Button) findViewById(R.id.mainMenu);
		btnLogin.setOnClickListener(this);

		Button btnPopup = (Button) findViewById(R.id.btnPopupOne);
		btnPopup.setOnClickListener(this);

		Button btnPopup2 = (Button) findViewById(R.id.btnPopupTwo);
		btnPopup2.setOnClickListener(this);

		Button networkBT5 = (Button) findViewById(R.id.btnDayTrading);
		networkBT5.setOnClickListener(this);

		Button networkBT6 = (Button) findViewById(R.id.btnTechnical);
		networkBT6.setOnClickListener(this);

		Button networkBT7 = (Button) findViewById(R.id.btnRank);
		networkBT7.setOnClickListener(this);

		Button btnHelp = (Button) findViewById(R.id.btnAllHelp);
		btnHelp.setOnClickListener(this);

		Button btnGuru = (Button) findViewById(R.id.btnGuru);
		btnGuru.setOnClickListener(this);

		Button btnAIC = (Button) findViewById(R.id.btnAIC);
		btnAIC.setOnClickListener(this);

		Button btnWidget = (Button) findViewById(R.id.btnWidget);
		btnWidget.setOnClickListener(this);

		Button btnSync = (Button) findViewById(R.id.btnSync);
		btnSync.setOnClickListener(this);

		Button btnUpload = (Button) findViewById(R.id.btnUpload);
		btnUpload.setOnClickListener(this);

		Button btnWidgetEx = (Button) findViewById(R.id.btnWidgetEx);
		btnWidgetEx.setOnClickListener(this);

		Button btnEvent = (Button) findViewById(R.id.btnEvent);
		btnEvent.setOnClickListener(this);

		Button btnPush = (Button) findViewById(R.id.btnPush);
		btnPush.setOnClickListener(this);

		Button btnPortfolio = (Button) findViewById(R.id.btnPortfolio);
		btnPortfolio.setOnClickListener(this);

	}

	/**
	 * The parameter popupId hides the static field of the same name, which is why the check names
	 * NetworkSample.popupId. With id 100 and index 2, the log reads "Popup id : 100  index : 2".
	 */
	@Override
	public void onCustomPopupClose(int popupId, int index) {

		if (NetworkSample.popupId == popupId) {
			DebugLog.debugTagged("cdj", "Popup id : " + popupId + "  index : " + index);
		}
	}

	@Override
	protected void onPause() {
		// 액티비티가 pause 되면 api 통신 종료.
		CommonUtil.cancelTask(this.networkRequest);
		// The field keeps the cancelled task, and the next click cancels it again before replacing
		// it.
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Nothing is restarted on resume; a request cancelled in onPause stays cancelled until a
		// button is pressed again.
		super.onResume();

	}

	@Override
	protected void onStop() {

		// Only the superclass stop runs here; the request is already cancelled in onPause.
		super.onStop();
	}

}
