package com.eltevia.mc.db.model.stock;

import com.eltevia.mc.db.model.StockQuote;

/**
 * 종목추가정보 ExtendedStockData
 * 
 * <pre>
 *  tradeAmt 	거래량		
 *  high52 		52주고가	
 *  high52Date 	52주고가일	
 *  low52 		52주저가	
 *  low52Date 	52주저가일	
 *  sunJasan 	순자산	
 *  suick 		공모가	
 *  totalShintak 상장신탁수량	
 *  tujaRegion 	투자지역	
 *  tujaType 	투자유형	
 *  setDate 	설정일		
 *  setPrc 		기준가		
 *  company 	발행사		
 *  charge 		운용보수		
 *  productInfo 상품정보		
 *  onlineYN 	온라인여부	
 *  tradeDate 	거래일	
 *  mktPrcTAmt 	시초가		
 *  accumTrdCst 기관누적순매수	
 *  foreignSum 	외국인누계	
 *  ulmtprc 	상한가		
 *  llmtprc 	하한가		
 *  frgnHidnRate 외국인소진율	
 *  denmPrc 	액면가		
 *  listStkCnt 	상장주식수		
 *  per 		PER			
 *  mrktDivCls	시장		
 *  indKnd 		업종	
 *  unit 		화폐		
 * </pre>
 */
public class ExtendedStockData extends StockQuote {

	/**
	 * Only the StockQuote fields appear in the inherited toString, and none of these added fields
	 * do.
	 */
	String tradeAmt;// 거래량..
	/**
	 * These shadow StockQuote.high52 and low52 through the overridden accessors; the base fields
	 * stay null when they are set through this class.
	 */
	String high52Value;
	String high52Date;
	String low52Value;
	String low52Date;
	String sunJasan;// 순자산
	String suick;// 공모가
	String totalShintak;// 상장신탁수량
	String tujaRegion;// 투자지역
	String tujaType;// 투자유형
	String setDate;// 설정일
	String setPrc;// 기준가
	String company;// 발행사
	String charge;// 운용보수
	String productInfo;// 상품정보
	String onlineYN;// 온라인여부
	String tradeDate;// 거래일

	String mktPrcTAmt; // 시초가
	String accumTrdCst; // 기관누적
	String foreignSum; // 외국인누계
	String ulmtprc; // 상한가
	String llmtprc; // 하한가
	String frgnHidnRate; // 외국인소진율
	String denmPrc; // 액면가
	String listStkCnt; // 상장주식수
	String per; // PER
	String mrktDivCls; // 시장
	String indKnd; // 업종
	String unit; // 화폐

	/**
	 * @return the low52Date
	 */
	public String getLow52Date() {
		// low52Date has both a getter and a setter, but the setter is placed at the end of the
		// class.
		return low52Date;
	}

	/**
	 * @param sunJasan
	 *            the sunJasan to set
	 */
	public void setSunJasan(String sunJasan) {
		this.sunJasan = sunJasan;
	}

	/**
	 * @return the sunJasan
	 */
	public String getSunJasan() {
		// Several fields, such as suick, totalShintak and tujaRegion, have a setter but no getter
		// here.
		return sunJasan;
	}

	/**
	 * @param suick
	 *            the suick to set
	 */
	public void setSuick(String suick) {
		this.suick = suick;
	}

	/**
	 * @return the mktPrcTAmt
	 */
	public String getMktPrcTAmt() {
		return mktPrcTAmt;
	}

	/**
	 * @param totalShintak
	 *            the totalShintak to set
	 */
	public void setTotalShintak(String totalShintak) {
		this.totalShintak = totalShintak;
	}

	/**
	 * @return the foreignSum
	 */
	public String getForeignSum() {
		return foreignSum;
	}

	/**
	 * @param tujaRegion
	 *            the tujaRegion to set
	 */
	public void setTujaRegion(String tujaRegion) {
		this.tujaRegion = tujaRegion;
	}

	/**
	 * @return the ulmtprc
	 */
	public String getUlmtprc() {
		return ulmtprc;
	}

	/**
	 * @param tujaType
	 *            the tujaType to set
	 */
	public void setTujaType(String tujaType) {
		this.tujaType = tujaType;
	}

	/**
	 * @return the llmtprc
	 */
	public String getLlmtprc() {
		return llmtprc;
	}

	/**
	 * @param setDate
	 *            the setDate to set
	 */
	public void setSetDate(String setDate) {
		this.setDate = setDate;
	}

	/**
	 * @return the frgnHidnRate
	 */
	public String getFrgnHidnRate() {
		return frgnHidnRate;
	}

	/**
	 * @param setPrc
	 *            the setPrc to set
	 */
	public void setSetPrc(String setPrc) {
		this.setPrc = setPrc;
	}

	/**
	 * @return the denmPrc
	 */
	public String getDenmPrc() {
		return denmPrc;
	}

	/**
	 * @param company
	 *            the company to set
	 */
	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * @return the listStkCnt
	 */
	public String getListStkCnt() {
		return listStkCnt;
	}

	/**
	 * @param charge
	 *            the charge to set
	 */
	public void setCharge(String charge) {
		this.charge = charge;
	}

	/**
	 * @return the per
	 */
	public String getPer() {
		return per;
	}

	/**
	 * @param productInfo
	 *            the productInfo to set
	 */
	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	/**
	 * @return the mrktDivCls
	 */
	public String getMrktDivCls() {
		return mrktDivCls;
	}

	/**
	 * @param onlineYN
	 *            the onlineYN to set
	 */
	public void setOnlineYN(String onlineYN) {
		this.onlineYN = onlineYN;
	}

	/**
	 * @return the indKnd
	 */
	public String getIndKnd() {
		return indKnd;
	}

	/**
	 * @param tradeDate
	 *            the tradeDate to set
	 */
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param mktPrcTAmt
	 *            the mktPrcTAmt to set
	 */
	public void setMktPrcTAmt(String mktPrcTAmt) {
		this.mktPrcTAmt = mktPrcTAmt;
	}

	/**
	 * @param accumTrdCst
	 *            the accumTrdCst to set
	 */
	public void setAccumTrdCst(String accumTrdCst) {
		this.accumTrdCst = accumTrdCst;
	}

	/**
	 * @param foreignSum
	 *            the foreignSum to set
	 */
	public void setForeignSum(String foreignSum) {
		this.foreignSum = foreignSum;
	}

	/**
	 * @param ulmtprc
	 *            the ulmtprc to set
	 */
	public void setUlmtprc(String ulmtprc) {
		this.ulmtprc = ulmtprc;
	}

	/**
	 * @param llmtprc
	 *            the llmtprc to set
	 */
	public void setLlmtprc(String llmtprc) {
		this.llmtprc = llmtprc;
	}

	/**
	 * @param frgnHidnRate
	 *            the frgnHidnRate to set
	 */
	public void setFrgnHidnRate(String frgnHidnRate) {
		this.frgnHidnRate = frgnHidnRate;
	}

	/**
	 * @param denmPrc
	 *            the denmPrc to set
	 */
	public void setDenmPrc(String denmPrc) {
		this.denmPrc = denmPrc;
	}

	/**
	 * @param listStkCnt
	 *            the listStkCnt to set
	 */
	public void setListStkCnt(String listStkCnt) {
		this.listStkCnt = listStkCnt;
	}

	/**
	 * @param per
	 *            the per to set
	 */
	public void setPer(String per) {
		this.per = per;
	}

	/**
	 * @param mrktDivCls
	 *            the mrktDivCls to set
	 */
	public void setMrktDivCls(String mrktDivCls) {
		this.mrktDivCls = mrktDivCls;
	}

	/**
	 * @param indKnd
	 *            the indKnd to set
	 */
	public void setIndKnd(String indKnd) {
		this.indKnd = indKnd;
	}

	/**
	 * @param unit
	 *            the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @param high52Value
	 *            the high52 to set
	 */
	@Override
	public void setHigh52(String high52Value) {
		// This writes only high52Value, so code that reads StockQuote.high52 directly sees null.
		this.high52Value = high52Value;
	}

	@Override
	public String getHigh52() {
		// Returns the subclass field, which keeps the inherited toString in step with setHigh52.
		return high52Value;
	}

	/**
	 * @param low52Value
	 *            the low52 to set
	 */
	@Override
	public void setLow52(String low52Value) {
		// This writes only low52Value, so the base low52 field is never set through this call.
		this.low52Value = low52Value;
	}

	@Override
	public String getLow52() {
		return low52Value;
	}

	/**
	 * tradeAmt has no counterpart in StockQuote and is not included in toString.
	 */
	public void setTradeAmt(String tradeAmt) {
		this.tradeAmt = tradeAmt;
	}

	public String getTradeAmt() {
		return tradeAmt;
	}

	/**
	 * @param high52Date
	 *            the high52Date to set
	 */
	public void setHigh52Date(String high52Date) {
		this.high52Date = high52Date;
	}

	/**
	 * @return the high52Date
	 */
	public String getHigh52Date() {
		return high52Date;
	}

	/**
	 * @param low52Date
	 *            the low52Date to set
	 */
	public void setLow52Date(String low52Date) {
		this.low52Date = low52Date;
	}
}
