/*
 * Holds one stock quote as text fields: codes, name, prices, change, rate, trade amounts and
 * related figures. Every field is a builder that starts empty. Setters append to it and getters
 * return its current text, so a value is built up rather than replaced.
 */
package com.eltevia.mc.crypto;

public class StockItem {

	/**
	 * Setting a field twice joins the parts: setRate("1.") and then setRate("5") make getRate()
	 * return "1.5".
	 */
	private StringBuilder itemCode = new StringBuilder();
	private StringBuilder regionCode = new StringBuilder();
	private StringBuilder marketCode = new StringBuilder();
	private StringBuilder itemName = new StringBuilder();
	private StringBuilder itemType = new StringBuilder();
	private StringBuilder sign = new StringBuilder();
	private StringBuilder currentPrc = new StringBuilder();
	private StringBuilder openPrc = new StringBuilder();
	private StringBuilder highPrc = new StringBuilder();
	private StringBuilder lowPrc = new StringBuilder();
	private StringBuilder yesterdayPrc = new StringBuilder();
	private StringBuilder upperLimitPrc = new StringBuilder();
	private StringBuilder lowerLimitPrc = new StringBuilder();
	private StringBuilder daebi = new StringBuilder();
	private StringBuilder rate = new StringBuilder();
	private StringBuilder mktPrcTAmt = new StringBuilder();
	private StringBuilder tradeAmt = new StringBuilder();
	private StringBuilder mktWeight = new StringBuilder();
	private StringBuilder signalLight = new StringBuilder();
	private StringBuilder date = new StringBuilder();
	private StringBuilder rank = new StringBuilder();
	private StringBuilder buHapDo = new StringBuilder();
	private StringBuilder accumTrdCst = new StringBuilder();
	private StringBuilder sunJasan = new StringBuilder();

	public StockItem() {
		
	}

	/**
	 * Each call builds a new String, so a result already returned stays fixed while the field
	 * keeps growing.
	 */
	public String getItemCode() {
		
		return itemCode.toString();
	}

	/**
	 * Appends instead of replacing, so reusing one StockItem for a second quote leaves the first
	 * code in front of the new one.
	 */
	public void setItemCode(String src) {
		
		this.itemCode.append(src);
	}

	public String getCurrentPrc() {
		
		return this.currentPrc.toString();
	}

	public void setSign(String src) {
		
		this.sign.append(src);
	}

	public String getOpenPrc() {
		
		return this.openPrc.toString();
	}

	/**
	 * A price set as "1,000" and then as "2,000" reads back as "1,0002,000".
	 */
	public void setCurrentPrc(String src) {
		
		this.currentPrc.append(src);
	}

	public String getHighPrc() {
		
		return this.highPrc.toString();
	}

	public void setOpenPrc(String src) {
		
		this.openPrc.append(src);
	}

	public String getLowPrc() {
		
		return this.lowPrc.toString();
	}

	public void setHighPrc(String src) {
		
		this.highPrc.append(src);
	}

	public String getDaebi() {
		
		return this.daebi.toString();
	}

	public void setLowPrc(String src) {
		
		this.lowPrc.append(src);
	}

	/**
	 * Returns the appended text as it is; no numeric parsing or formatting happens here.
	 */
	public String getRate() {
		
		return this.rate.toString();
	}

	public void setDaebi(String src) {
		
		this.daebi.append(src);
	}

	public String getTradeAmt() {
		
		return this.tradeAmt.toString();
	}

	public void setRate(String src) {
		
		this.rate.append(src);
	}

	public String getAccumTrdCst() {
		
		return this.accumTrdCst.toString();
	}

	public void setTradeAmt(String src) {
		
		this.tradeAmt.append(src);
	}

	public void setAccumTrdCst(String src) {
		
		this.accumTrdCst.append(src);
	}

	/**
	 * Prints 23 of the 24 fields, all but itemType. An empty field shows as nothing after its
	 * label, as in "ItemCode: ,RegionCode:".
	 */
	@Override
	public String toString() {
		
		return "ItemCode:" + itemCode + " ,RegionCode:" + regionCode
				+ "\n ,MarketCode:" + marketCode + " ,ItemName:" + itemName
				+ "\n ,CurrentPrc:" + currentPrc + " ,Daebi:" + daebi
				+ "\n ,Rate:" + rate + " ,TradeAmt:" + tradeAmt
				+ " ,MktPrcTAmt:" + mktPrcTAmt + "\n ,Sign:" + sign
				+ " ,OpenPrc:" + openPrc + " ,HighPrc:" + highPrc + "\n ,LowPrc:"
				+ lowPrc + " ,YesterPrc:" + yesterdayPrc + " ,ULmtPrc:"
				+ upperLimitPrc + "\n ,LLmtPrc:" + lowerLimitPrc
				+ " ,MktWeight:" + mktWeight + " ,SignalLight:" + signalLight
				+ "\n ,BuHapDo:" + buHapDo + " ,AccumTrdCst:" + accumTrdCst
				+ " ,SunJasan:" + sunJasan + "\n ,Rank:" + rank + " ,Date:"
				+ date;
	}

}
