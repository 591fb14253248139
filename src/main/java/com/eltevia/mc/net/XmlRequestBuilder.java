/*
 * Builds XML request messages as text. Callers append body elements in call order into a shared
 * body buffer, then call buildMessage, which wraps that body in a SmartPhone envelope whose Header
 * carries device, app and user fields; getResult then returns the text. The email, msisdn and GCM
 * setters store values and set a mode number that decides which of those values the header
 * carries, so they must run before buildMessage. Several append methods write only a closing
 * InfoList, so a matching opening tag, such as the one appendInfoListSetYn writes, must come
 * first.
 */
package com.eltevia.mc.net;

import android.content.Context;

import com.eltevia.mc.chart.GroupBlock;
import com.eltevia.mc.chart.GroupItem;
import com.eltevia.mc.chart.OrderSetInfo;
import com.eltevia.mc.chart.PolicyConfig;
import com.eltevia.mc.chart.SimpleBlock;
import com.eltevia.mc.chart.UpdateConfig;
import com.eltevia.mc.chart.UpdateInfo;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.CryptoUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.DeviceInfo;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class XmlRequestBuilder{
	/**
	 * Used only by buildMessage, to read the app version and the stored token preference.
	 */
	private Context context;

	private StringBuilder result      = new StringBuilder();  // 결과 String
	/**
	 * Every append method and both widget-type methods write here in call order; buildMessage
	 * copies it into the Body element.
	 */
	private StringBuilder body        = new StringBuilder();  // Body

	/**
	 * A negative value means no value attribute. appendInfoParam and appendInfoParamSorted emit
	 * one only when this is zero or more, so setParamValue(3) adds value="3".
	 */
	private int    paramValue = -1;

	/**
	 * These hold the encrypted forms of the caller's values, set by setMsisdn, setEmail or
	 * setEmailAndMsisdn, and stay empty until then.
	 */
	private String msisdn    = "";
	private String email     = "";
	private String htsId     = "";

	/**
	 * Selects header fields in buildMessage: 1 is email, 2 is msisdn, 3 is both, 100 is the GCM id
	 * and 0 is none. The last setter called wins, so setEmail then setMsisdn gives 2, and the
	 * stored email is not sent.
	 */
	private int    mode      = 0;
	/**
	 * When non-empty, appendInfoParam adds this as a type attribute; appendInfoParamSorted ignores
	 * it.
	 */
	private String infoType  = "" ;

	/**
	 * Sent only when mode is 100 and this is non-empty.
	 */
	private String gcmRegId  = "";

	/**
	 * Written to the header Filler element as Y or N.
	 */
	private boolean filler = false;

    public XmlRequestBuilder(Context context){
        this.context = context;
    }
	/**
	 * Empty until buildMessage runs. Each buildMessage call appends another full envelope, so
	 * calling it twice puts two messages in the result.
	 */
	public String getResult() {
		return result.toString();
	}
	public void setParamValue(int paramValue) {
		this.paramValue = paramValue;
	}

	/**
	 * <InfoList> 하위 파라미터 추가 후 </InfoList> 닫기
	 * @param item 항목
	 */
	public void addParam(StockData item) {
		// A null item writes only the closing tag. No opening InfoList is written here, so the
		// caller must have opened one before, for example with appendInfoListSetYn.
		if (item != null) {
			body.append("<param key=\"" + item.getCode() + "\"/>");		
		}
		body.append("</InfoList>");
	}

	public void setWidgetType(String widgetType) {
		// A null or empty type writes nothing.
		if (widgetType != null && widgetType.length() > 0) {
			body.append("<WidgetType>" + widgetType + "</WidgetType>");
		}
	}

	/**
	 * Writes the three common fields, then one sub-block chosen by gubun from 1100 to 1700; any
	 * other code gets no sub-block. Only the matching branch reads its sub-object. gubun must be
	 * non-null because equals is called on it, and the method closes an InfoList it does not open.
	 */
	public void appendMarketInfo(String gubun, UpdateConfig dayTradingParam){
		body.append("<MarketName>" + dayTradingParam.getMarketName() + "</MarketName>");
		body.append("<Size>" + dayTradingParam.getSize() + "</Size>");
		body.append("<Sector>" + dayTradingParam.getSector() + "</Sector>");

		if(gubun.equals("1100")){
			body.append("<GabRise>");
			body.append("<HighGab high=\"" + dayTradingParam.getGapRise().getHigh() + "\" low=\"" + dayTradingParam.getGapRise().getLow() + "\"/>");
			body.append("<DaebiRate high=\"" + dayTradingParam.getGapRise().getRateHigh() +  "\" low=\"" + dayTradingParam.getGapRise().getRateLow() + "\"/>");
			body.append("</GabRise>");
		} else if(gubun.equals("1200")){
			body.append("<MarketPrice>");
			body.append("<MarketHighGab high=\"" + dayTradingParam.getMarketPrice().getThreshold() + "\"/>");
			body.append("</MarketPrice>");
		} else if(gubun.equals("1300")){
			body.append("<ShortTerm>");
			body.append("<MovingAvg avg=\"" + dayTradingParam.getShortTerm().getAvg() + "\"/>");
			body.append("<Sentiment key=\"" + dayTradingParam.getShortTerm().getKey() + "\" high=\"" + dayTradingParam.getShortTerm().getHigh() + "\" low=\"" + dayTradingParam.getShortTerm().getLow() + "\"/>");
			body.append("</ShortTerm>");
		} else if(gubun.equals("1400")){
			body.append("<SuddenChange>");
			body.append("<Scope key=\"" + dayTradingParam.getSuddenChange().getScope() + "\"/>");
			body.append("<Time key=\"" + dayTradingParam.getSuddenChange().getTime() + "\"/>");
			body.append("</SuddenChange>");
		} else if(gubun.equals("1500")){
			body.append("<MovingAvg>");
			body.append("<LastPrc short=\"" + dayTradingParam.getMovingAvg().getShortTerm() + "\" middle=\"" + dayTradingParam.getMovingAvg().getMiddle() + "\" long=\""+ dayTradingParam.getMovingAvg().getLongTerm() + "\"/>");
			body.append("<Order high=\"" + dayTradingParam.getMovingAvg().getHigh() + "\" low=\"" + dayTradingParam.getMovingAvg().getLow() + "\"/>");
			body.append("</MovingAvg>");
		} else if(gubun.equals("1600")){
			body.append("<NewHigh>");
			body.append("<Update Update=\"" + dayTradingParam.getNewHigh().getUpdate() + "\" bong=\"" + dayTradingParam.getNewHigh().getBong() + "\"/>");
			body.append("<NewDaebiRate high=\"" + dayTradingParam.getNewHigh().getHigh() + "\" low=\"" + dayTradingParam.getNewHigh().getLow() + "\"/>");
			body.append("</NewHigh>");
		} else if(gubun.equals("1700")){
			body.append("<UlmtprcCatch>");
			body.append("<CatchScope key=\"" + dayTradingParam.getUlmtprcCatch().getKey() + "\"/>");
			body.append("<CatchDaebiRate high=\"" + dayTradingParam.getUlmtprcCatch().getHigh()+ "\" low=\"" + dayTradingParam.getUlmtprcCatch().getLow() + "\"/>");
			body.append("</UlmtprcCatch>");
		}
		body.append("</InfoList>");
	}

	/**
	 * Opens and closes its own InfoList, which stays empty when info is null. Each field is
	 * written only when non-empty, and length() is called on each one, so every getter must return
	 * a non-null string.
	 */
	public void appendOrderSet(String gubun, OrderSetInfo info){
		body.append("<InfoList gubun=\"" + gubun + "\">");
		if(info!=null) {
            if(info.getOrderSetCd().length()>0)
                body.append("<orderSetCd>" + info.getOrderSetCd() + "</orderSetCd>");
            if(info.getGrpRegNo().length()>0)
                body.append("<grpRegNo>" + info.getGrpRegNo() + "</grpRegNo>");
            if(info.getCustNo().length()>0)
                body.append("<custNo>" + info.getCustNo() + "</custNo>");
            if(info.getCustNickNm().length()>0)
                body.append("<custNickNm>" + info.getCustNickNm() + "</custNickNm>");
            if(info.getIscont().length()>0)
                body.append("<iscont>" + info.getIscont() + "</iscont>");
            if(info.getContkey().length()>0)
                body.append("<contkey>" + info.getContkey()+ "</contkey>") ;
            if(info.getNextItemCd().length()>0)
                body.append("<nextItemCd>" + info.getNextItemCd()+ "</nextItemCd>") ;
        }
		body.append("</InfoList>");
	}

	/**
	 * Follows the same pattern as appendMarketInfo for codes 2100 to 2600. Each code writes
	 * TradeAmt and AccumTrdCst under numbered tag names, and 2600 also writes Terms. Other codes
	 * add only the common fields before the closing InfoList.
	 */
	public void appendMarketTrade(String gubun, PolicyConfig techStocksParam){
		body.append("<MarketName>" + techStocksParam.getMarketName() + "</MarketName>");
		body.append("<Size>" + techStocksParam.getSize() + "</Size>");
		body.append("<Sector>" + techStocksParam.getSector() + "</Sector>");
		if(gubun.equals("2100")){
			body.append("<NJongmok>");
			body.append("<TradeAmt>" + techStocksParam.getNJongmok().getTradeAmt() + "</TradeAmt>");
			body.append("<AccumTrdCst>" + techStocksParam.getNJongmok().getAccumTrdCst() + "</AccumTrdCst>");
			body.append("</NJongmok>");
		} else if(gubun.equals("2200")){
			body.append("<Jeongbaeyeol>");
			body.append("<TradeAmt1>" + techStocksParam.getJeongbaeyeol().getTradeAmt() + "</TradeAmt1>");
			body.append("<AccumTrdCst1>" + techStocksParam.getJeongbaeyeol().getAccumTrdCst() + "</AccumTrdCst1>");
			body.append("</Jeongbaeyeol>");
		} else if(gubun.equals("2300")){
			body.append("<SsangBadak>");
			body.append("<TradeAmt2>" + techStocksParam.getSsangBadak().getTradeAmt() + "</TradeAmt2>");
			body.append("<AccumTrdCst2>" + techStocksParam.getSsangBadak().getAccumTrdCst() + "</AccumTrdCst2>");
			body.append("</SsangBadak>");
		} else if(gubun.equals("2400")){
			body.append("<TradingRange>");
			body.append("<TradeAmt3>" + techStocksParam.getTradingRange().getTradeAmt() + "</TradeAmt3>");
			body.append("<AccumTrdCst3>" + techStocksParam.getTradingRange().getAccumTrdCst() + "</AccumTrdCst3>");
			body.append("</TradingRange>");
		} else if(gubun.equals("2500")){
			body.append("<FeaturesJu>");
			body.append("<TradeAmt4>" + techStocksParam.getFeaturesJu().getTradeAmt() + "</TradeAmt4>");
			body.append("<AccumTrdCst4>" + techStocksParam.getFeaturesJu().getAccumTrdCst() + "</AccumTrdCst4>");
			body.append("</FeaturesJu>");
		} else if(gubun.equals("2600")){
			body.append("<SupportLine>");
			body.append("<TradeAmt5>" + techStocksParam.getSupportLine().getTradeAmt() + "</TradeAmt5>");
			body.append("<AccumTrdCst5>" + techStocksParam.getSupportLine().getAccumTrdCst() + "</AccumTrdCst5>");
			body.append("<Terms>" + techStocksParam.getSupportLine().getTerms() + "</Terms>");
			body.append("</SupportLine>");
		}
		body.append("</InfoList>");
	}

	/**
	 * Writes version as nameCd, the force flag as iscont and the notice URL as itemCd. The loading
	 * image goes in as contkey only when it is non-empty.
	 */
	public void appendNameItem(String gubun, UpdateInfo info){
		body.append("<InfoList gubun=\"" + gubun + "\">");
		body.append("<nameCd>" + info.getVersion() + "</nameCd>");
		body.append("<iscont>" + info.getForceFlag() + "</iscont>");
		if(info.getLodingImg().length()>0)
			body.append("<contkey>" + info.getLodingImg()+ "</contkey>") ;
		body.append("<itemCd>" + info.getNoticeUrl() + "</itemCd>");
		body.append("</InfoList>");
	}

	/**
	 * A null sector leaves an empty InfoList.
	 */
	public void appendSector(String gubun, String sector){
		body.append("<InfoList gubun=\""+ gubun +"\">");
		if(sector != null)
			body.append("<Sector>").append(sector).append("</Sector>");
		body.append("</InfoList>");
	}

	/**
	 * Writes a self-contained InfoList. A param element appears only when key or item is given,
	 * with whichever of them is non-null. For example, key "A", item null and paramValue 2 give
	 * <param key="A" value="2"/>; both null give an empty InfoList.
	 */
	public void appendInfoParam(String gubun, String key, String item) {
		if(this.infoType.length() == 0)
			body.append("<InfoList gubun=\"" + gubun + "\">");
		else
			body.append("<InfoList gubun=\"" + gubun + "\" "+"type=\"" + infoType + "\">");

		if (key != null || item != null) {
			body.append("<param");
			if (key != null && item == null) {
				body.append(" key=\"" + key + "\"");
			} else if (key == null && item != null) {
				body.append(" item=\"" + item + "\"");
			} else if (key != null && item != null) {
				body.append(" key=\"" + key + "\"" + " item=\"" + item + "\"");
			}

			if (paramValue >= 0) {
				String tmp = String.format(" value=\"%d\"", paramValue);
				body.append(tmp);
			}
			body.append("/>");
		}
		body.append("</InfoList>");
	}

	/**
	 * Works like appendInfoParam, but writes no type attribute and takes an optional sort. A
	 * non-null sort alone still opens a param: with key and item null, sort "D" and a negative
	 * paramValue, the output is <param sort="D"/>.
	 */
	public void appendInfoParamSorted(String gubun, String key, String item, String sort) {
		body.append("<InfoList gubun=\"" + gubun + "\">");

		if(key != null || item != null || sort != null) {
			body.append("<param");

			if(key != null && item == null) {
				body.append(" key=\"" + key + "\"");
			} else if(key == null && item != null) {
				body.append(" item=\""+ item+ "\"");
			} else if(key != null && item != null) {
				body.append(" key=\"" + key + "\"" + " item=\"" + item + "\"");
			}

			if(paramValue >= 0) {
				String tmp = String.format(" value=\"%d\"",paramValue);
				body.append(tmp);
			}
			if(sort != null && sort.length() > 0) {
				body.append(" sort=\"" + sort + "\"") ;
			}
			body.append("/>");
		}

		body.append("</InfoList>");
	}

	/**
	 *  시황 뉴스 목록
	 * */
	public void appendNewsParam(String gubun, String iscont, String contKey, String key, String value)
	{
		// A null iscont is sent as N; the other attributes are left out when null.
		body.append("<NewsList gubun=\"" + gubun + "\">");
		body.append("<param");
		if (iscont != null)
			body.append(" iscont=\"" + iscont + "\"");
		else
			body.append(" iscont=\"N\"");

		if (contKey != null)
			body.append(" contkey=\"" + contKey + "\"");

		if (key != null)
			body.append(" key=\"" + key + "\"");
		if (value != null)
			body.append(" value=\"" + value + "\"");

		body.append("/>");
		body.append("</NewsList>");
	}

	/**
	 *  시황 뉴스 목록
	 *  gubun		전문구분 값
	 *  iscont		연속조회구분 - Y/N (null이면 N)
	 *  contKey		연속키값
	 *  key			조회값
	 *  value		조회 구분값
	 *  sourceCd	출처코드
	 * */
	public void appendNewsParamWithSource(String gubun, String iscont, String contKey, String key, String value, String sourceCd)
	{
		// sourcecd is written between contkey and key, as in appendNewsParamSource;
		// appendNewsParamKeySource puts it after key instead.
		body.append("<NewsList gubun=\"" + gubun + "\">");
		body.append("<param");
		if (iscont != null)
			body.append(" iscont=\"" + iscont + "\"");
		else
			body.append(" iscont=\"N\"");

		if (contKey != null)
			body.append(" contkey=\"" + contKey + "\"");

		if (sourceCd != null)
			body.append(" sourcecd=\"" + sourceCd + "\"");

		if (key != null)
			body.append(" key=\"" + key + "\"");
		if (value != null)
			body.append(" value=\"" + value + "\"");

		body.append("/>");
		body.append("</NewsList>");
	}

	/**
	* ucId에 해당되는 Detail 조회
	*/
	public void appendDetail(String gubun, String ucId, String item, String period, String iscont, String contkey, String type) {
		// With no ucId the param carries type="0" instead of a key. Null iscont and contkey are
		// sent as empty attributes rather than left out, unlike appendDetailWithType.
		body.append("<Detail gubun=\"" + gubun + "\">");
		if(ucId != null) {
			body.append("<param key=\"" + ucId + "\"");
		} else {
			body.append("<param type=\"0\"");
		}

		if(iscont != null) {
			body.append(" iscont=\"" + iscont + "\"");
		} else {
			body.append(" iscont=\"\"");
		}

		if(contkey != null) {
			body.append(" contkey=\"" + contkey + "\"");
		} else {
			body.append(" contkey=\"\"");
		}

		// Period defaults to 5, so every param carries a period, and item is written before it
		// when given. For example, item "X" with no period gives item="X" period="5".
		if(period == null)
			period = "5";

		if(item != null && period != null) {
			body.append(" item=\""+ item+ "\" period=\"" + period+ "\"") ;
		} else if(item != null && period == null) {
			body.append(" item=\""+ item+ "\"") ;
		} else if(item == null && period != null) {
			body.append(" period=\""+ period+ "\"") ;
		}

		if(type != null) {
			body.append(" type=\"" + type + "\"");
		}
		body.append("/>");
		body.append("</Detail>");
	}

	/**
	 * Each code becomes its own Stock/Code pair inside Join, and with no codes the Join element is
	 * left out. For example, ("T", "A", "B") gives Type T and two Stock entries.
	 */
	public void appendContent(String type, String ... codes){
		this.body.append("<Content>");
		this.body.append("<Type>");
		this.body.append(type);
		this.body.append("</Type>");
		if(codes!=null && codes.length>0) {
			this.body.append("<Join>");
			for(String code:codes){
				this.body.append("<Stock>");
				this.body.append("<Code>");
				this.body.append(code);
				this.body.append("</Code>");
				this.body.append("</Stock>");
			}
			this.body.append("</Join>");
		}
		this.body.append("</Content>");
	}

	/**
	 * groups must be non-null and hold GroupBlock items; catch_time, when given, must hold
	 * SimpleBlock items. The raw lists are assigned to typed lists without checks, so other
	 * element types fail when their elements are read.
	 */
	public void appendGroupSettings(ArrayList groups, ArrayList catch_menu, String init_menu ,String screenOnOff,String graphOnOff, ArrayList catch_time, String push_yn, String name_version){
		ArrayList <GroupBlock> _grp = groups;
		ArrayList <SimpleBlock> _item = catch_time;
		//편집

		int item_cnt = 0;
		// item_cnt adds up the items in every group for TotalCount; groups of 3 and 2 items give
		// 5.
		for(int i=0;i < _grp.size();i++){

			this.body.append("<GroupList>");
			// Group and item names go inside CDATA, so their text is not parsed as markup.
			this.body.append("<GroupName><![CDATA["+ _grp.get(i).getHeader()+"]]></GroupName>");
			this.body.append("<GroupCount>"+ _grp.get(i).getFooter()+"</GroupCount>");
			for(int j=0; j < _grp.get(i).getItems().size() ;j++){
				this.body.append("<InfoList>");
				this.body.append("<Code item=\""+_grp.get(i).getItems().get(j).getType()+"\" >"+_grp.get(i).getItems().get(j).getValue()+"</Code>");
				this.body.append("<CodeName><![CDATA["+_grp.get(i).getItems().get(j).getDesc()+"]]></CodeName>");
				this.body.append("</InfoList>");
				item_cnt++;
			}
			this.body.append("</GroupList>");
		}
		//설정
		this.body.append("<Setting>");
		this.body.append("<InitScreen>"+init_menu+"</InitScreen>");
		this.body.append("<ScreenLight>"+screenOnOff+"</ScreenLight>");
		this.body.append("<InterestInfo>" + graphOnOff+"</InterestInfo>");

		// A null catch_time writes no CurAlarm entries. Otherwise each entry sends its first value
		// as time and its second as code.
		if(catch_time != null){ 
		for(int i=0;i < _item.size();i++){
			this.body.append("<CurAlarm time=\""+ _item.get(i).getFirst()+"\" code=\""+ _item.get(i).getSecond()+"\" />");
		}
		}

		this.body.append("<PushYN>" + push_yn + "</PushYN>");
		this.body.append("<UpdateForm>" + name_version + "</UpdateForm>");
		this.body.append("</Setting>");

		// TotalCount is written after Setting, outside every group.
		this.body.append("<TotalCount>"+item_cnt+"</TotalCount>");
	}
	public void appendNewsOff(boolean b){
		this.body.append("<NewsOff>");
		if(b){
			this.body.append("Y");
		}else{
			this.body.append("N");
		}
		this.body.append("</NewsOff>");
	}
	/**
	 * Joins the values with |, so ("A", "B", "C") gives A|B|C; no values give an empty WidgetType.
	 */
	public void setWidgetTypes(String ... params){
		body.append("<WidgetType>");
		for(int i = 0; i < params.length; i++){
			body.append(params[i]);
			if(i < params.length - 1 && params.length > 0){
				body.append("|");
			}
		}
		body.append("</WidgetType>");
	}
	public void appendSyncType(String prop){
		body.append("<SyncType>"+prop+"</SyncType>");
	}
	/**
	 * Writes only the opening InfoList, with a setYn attribute, and leaves it open. A later call
	 * that writes just the closing tag, such as addParam, appendMarketInfo or appendMarketTrade,
	 * completes it.
	 */
	public void appendInfoListSetYn(String gubun, String setYn){
		body.append("<InfoList gubun=\"" + gubun + "\" setYn=\""+setYn+"\">");
	}

	/**
	 *  시황 뉴스 목록
	 * */
	public void appendNewsParamContKey(String gubun, String iscont, String contKey)
	{
		body.append("<NewsList gubun=\"" + gubun + "\">");
		body.append("<param");
		if (iscont != null)
			body.append(" iscont=\"" + iscont + "\"");
		else
			body.append(" iscont=\"N\"");

		if (contKey != null)
			body.append(" contkey=\"" + contKey + "\"");

		body.append("/>");
		body.append("</NewsList>");
	}
	/**
	 * Same as appendNewsParamContKey, plus sourcecd when it is non-null.
	 */
	public void appendNewsParamSource(String gubun, String iscont, String contKey, String sourceCd)
	{
		body.append("<NewsList gubun=\"" + gubun + "\">");
		body.append("<param");
		if (iscont != null)
			body.append(" iscont=\"" + iscont + "\"");
		else
			body.append(" iscont=\"N\"");

		if (contKey != null)
			body.append(" contkey=\"" + contKey + "\"");

		if (sourceCd != null)
			body.append(" sourcecd=\"" + sourceCd + "\"");

		body.append("/>");
		body.append("</NewsList>");
	}
	/**
	 * key and sourcecd both come after contkey, in that order, and the tag ends with a space
	 * before />.
	 */
	public void appendNewsParamKeySource(String gubun, String iscont, String contKey, String key, String sourceCd)
	{
		body.append("<NewsList gubun=\"" + gubun + "\">");
		body.append("<param");
		if (iscont != null)
			body.append(" iscont=\"" + iscont + "\"");
		else
			body.append(" iscont=\"N\"");

		if (contKey != null)
			body.append(" contkey=\"" + contKey + "\"");

		if (key != null)
			body.append(" key=\"" + key + "\"");
		if (sourceCd != null)
			body.append(" sourcecd=\"" + sourceCd + "\"");

		body.append(" />");
		body.append("</NewsList>");
	}
	public void setFiller(boolean b){
		filler = b;
	}
	/**
	 * Writes one self-closing element with no InfoList around it.
	 */
	public void appendGetTimeInfo(String gubun)
	{
		body.append("<GetTimeInfo gubun=\"" + gubun + "\" />");
	}


	/**
	 * Encrypts both values with the shared key and sets mode 3, so the header carries both Msisdn
	 * and email.
	 */
	public void setEmailAndMsisdn(String email, String msisdn)
	{
		this.msisdn = CryptoUtil.encrypt(CryptoUtil.keyString, msisdn);
		this.email  = CryptoUtil.encrypt(CryptoUtil.keyString, email);
		mode = 3;
	}



	/**
	 * Run this after all setters and appends. The header is built from the current fields, and the
	 * body buffer is copied as it stands, so appends made afterwards never reach the result.
	 */
	public void buildMessage(String layout,String serverDate, String reqMenuId){
		result.append("<SmartPhone>");
		result.append("<Header>");
		result.append("<Layout>" + layout +"</Layout>");

		// Msisdn is sent only in modes 2 and 3.
		if (mode == 2 || mode == 3)
			result.append("<Msisdn>" + msisdn + "</Msisdn>");

		// 단말기 모델 정보 추가
		result.append("<ModelName>" + NetworkUtil.getModel() + "</ModelName>");

		// OS 버전 정보 추가
		result.append("<Os>" + CommonUtil.getOs() + "</Os>");

		//Filler
		String filler_yn = "N";
		if(filler){
			filler_yn = "Y";
		}
		result.append("<Filler>" + filler_yn +"</Filler>");

		//App버전
		result.append("<Version>" + CommonUtil.getAppVersion(context) + "</Version>");
		
		// 서버시간정보
			result.append("<ServerDate>" + serverDate + "</ServerDate>");
		
		
		
		// 토큰 정보 추가
		result.append("<TokenId>" + PrefUtil.getStringPref(context,"mailToken") + "</TokenId>");


		// email is sent only in modes 1 and 3; mode 100 sends neither email nor msisdn.
		if (mode == 1 || mode == 3)
			result.append("<email>" + email + "</email>");

		if (htsId.length() > 0)
			result.append("<htsid>" + htsId + "</htsid>");

		DebugLog.debugTagged("ReqMenuId", "menuId:" + reqMenuId);

		// A null menu id still writes an empty ReqMenuId element.
		result.append("<ReqMenuId>" + (reqMenuId != null ? reqMenuId : "") + "</ReqMenuId>");

		// The GCM id is sent only in mode 100, when non-null and non-empty, wrapped in CDATA.
		if (mode == 100) {
			if (gcmRegId != null && gcmRegId.length() > 0)
				result.append("<GCMRegtId><![CDATA[" + gcmRegId + "]]></GCMRegtId>");
		}

		//단말기고유번호
		String deviceId = DeviceInfo.getEncryptedDeviceId();

		deviceId = deviceId.replaceAll("\r", "");  //ctrl+M 제거
		deviceId = deviceId.replaceAll("\n", "");  //new line 제거

		result.append("<deviceId>" + deviceId + "</deviceId>");

		result.append("</Header>");

		// The body text is inserted exactly as the append methods built it, in call order.
		result.append("<Body>");
		result.append(body.toString());
		result.append("</Body>");
		result.append("</SmartPhone>");
	}

	/**
	 *  시황 뉴스 목록 (key 포함)
	 * */
	public void appendNewsParamKey(String gubun, String iscont, String contKey, String key)
	{
		body.append("<NewsList gubun=\"" + gubun + "\">");
		body.append("<param");
		if (iscont != null)
			body.append(" iscont=\"" + iscont + "\"");
		else
			body.append(" iscont=\"N\"");

		if (contKey != null)
			body.append(" contkey=\"" + contKey + "\"");

		if (key != null)
			body.append(" key=\"" + key + "\"");

		body.append(" />");
		body.append("</NewsList>");
	}

	/**
	 * Fixes iscont to N and writes no contkey; period defaults to 5 as in appendDetail, so a
	 * period is always sent.
	 */
	public void appendDetailWithType(String gubun, String ucId, String item, String period, String type) {
		body.append("<Detail gubun=\"" + gubun + "\">");
		if(ucId != null) {
			body.append("<param key=\"" + ucId + "\" iscont=\"N\"");
		} else {
			body.append("<param type=\"0\" iscont=\"N\"");
		}

		if(period == null)
			period = "5";

		if(item != null && period != null) {
			body.append(" item=\""+ item+ "\" period=\"" + period+ "\"") ;
		} else if(item != null && period == null) {
			body.append(" item=\""+ item+ "\"") ;
		} else if(item == null && period != null) {
			body.append(" period=\""+ period+ "\"") ;
		}

		if(type != null) {
			body.append(" type=\""+ type+ "\"");
		}

		body.append("/>");
		body.append("</Detail>");
	}

	/**
	 * Applies to every later appendInfoParam call until changed. appendInfoParam reads its length,
	 * so a null value fails there.
	 */
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	/**
	 * Encrypts with the shared key and sets mode 2, replacing any earlier mode.
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = CryptoUtil.encrypt(CryptoUtil.keyString, msisdn);
		mode = 2;
	}

	/**
	 * Encrypts with the shared key and sets mode 1, replacing any earlier mode.
	 */
	public void setEmail(String email) {
		this.email = CryptoUtil.encrypt(CryptoUtil.keyString, email);
		mode = 1;
	}

	/**
	 * Sent as htsid when non-empty, whatever the mode.
	 */
	public void setHtsId(String htsId) {
		this.htsId = htsId;
	}

	/**
	 * Stored as given and sets mode 100, which leaves email and msisdn out of the header.
	 */
	public void setGcmRegId(String gcmRegId) {
        this.gcmRegId = gcmRegId;
        mode = 100;
    }
}
