package com.eltevia.mc.db.model;

import com.eltevia.mc.db.dao.LabelInfo;

/**
 * 주식 시세 정보 StockQuote
 * <pre>
 * 	gubun 		구분
 *  code 		코드
 *  codeName 	종목명
 *  eName 		영문
 *  currentPrc   현재가
 *  highPrc 	 고가
 *  lowPrc 		 저가
 *  openPrc 	 시가
 *  closePrc 	 종가
 *  yesterdayPrc 전일
 *  daebi 		 대비
 *  totalDaebi 전체대비
 *  rate	     등락률
 *  date 		 날짜
 *  time 		 시간
 *  high52 		 52주고가
 *  low52 		 52주저가
 *  item 		 아이템
 * </pre>
 */
public class StockQuote extends LabelInfo {
	/**
	 * Unlike the other models, no getter in this class applies nvl, so every value may be null.
	 */
	String gubun;
	String code;
	String codeName;
	String eName;
	String nationCode;
	String currentPrc;
	String highPrc;
	String lowPrc;
	String openPrc;
	String closePrc;
	String yesterdayPrc;
	String daebi;
	String totalDaebi;
	String rate;
	String date;
	String time;
	String high52;
	String low52;
	String sign;
	String volume;
	String turnover;
	String marketCap;

	/**
	 * No setter exists for item, so it keeps whatever value it already holds.
	 */
	String item;

	@Override
	public String getTitle() {
		// Returns null when gubun is unset, with no nvl here.
		return gubun;
	}

	@Override
	public void setTitle(String title) {
		this.gubun = title;
	}

	@Override
	public String getValue() {
		return code;
	}

	@Override
	public void setValue(String value) {
		this.code = value;
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		// sign, volume, turnover and marketCap are left out of toString.
		return sign;
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * @return the volume
	 */
	public String getVolume() {
		return volume;
	}

	/**
	 * @param volume
	 *            the volume to set
	 */
	public void setVolume(String volume) {
		this.volume = volume;
	}

	/**
	 * @return the turnover
	 */
	public String getTurnover() {
		return turnover;
	}

	/**
	 * @param turnover
	 *            the turnover to set
	 */
	public void setTurnover(String turnover) {
		this.turnover = turnover;
	}

	/**
	 * @return the marketCap
	 */
	public String getMarketCap() {
		return marketCap;
	}

	/**
	 * @param marketCap
	 *            the marketCap to set
	 */
	public void setMarketCap(String marketCap) {
		this.marketCap = marketCap;
	}

	/**
	 * @return the nationCode
	 */
	public String getNationCode() {
		return nationCode;
	}

	/**
	 * @param nationCode
	 *            the nationCode to set
	 */
	public void setNationCode(String nationCode) {
		this.nationCode = nationCode;
	}

	/**
	 * @return the currentPrc
	 */
	public String getCurrentPrc() {
		return currentPrc;
	}

	/**
	 * @param currentPrc
	 *            the currentPrc to set
	 */
	public void setCurrentPrc(String currentPrc) {
		this.currentPrc = currentPrc;
	}

	/**
	 * @return the highPrc
	 */
	public String getHighPrc() {
		return highPrc;
	}

	/**
	 * @param highPrc
	 *            the highPrc to set
	 */
	public void setHighPrc(String highPrc) {
		this.highPrc = highPrc;
	}

	/**
	 * @return the lowPrc
	 */
	public String getLowPrc() {
		return lowPrc;
	}

	/**
	 * @param lowPrc
	 *            the lowPrc to set
	 */
	public void setLowPrc(String lowPrc) {
		this.lowPrc = lowPrc;
	}

	/**
	 * @return the openPrc
	 */
	public String getOpenPrc() {
		return openPrc;
	}

	/**
	 * @param openPrc
	 *            the openPrc to set
	 */
	public void setOpenPrc(String openPrc) {
		this.openPrc = openPrc;
	}

	/**
	 * @return the closePrc
	 */
	public String getClosePrc() {
		return closePrc;
	}

	/**
	 * @param closePrc
	 *            the closePrc to set
	 */
	public void setClosePrc(String closePrc) {
		this.closePrc = closePrc;
	}

	/**
	 * @return the yesterdayPrc
	 */
	public String getYesterdayPrc() {
		return yesterdayPrc;
	}

	/**
	 * @param yesterdayPrc
	 *            the yesterdayPrc to set
	 */
	public void setYesterdayPrc(String yesterdayPrc) {
		this.yesterdayPrc = yesterdayPrc;
	}

	/**
	 * @return the daebi
	 */
	public String getDaebi() {
		return daebi;
	}

	/**
	 * @param daebi
	 *            the daebi to set
	 */
	public void setDaebi(String daebi) {
		this.daebi = daebi;
	}

	/**
	 * @return the totalDaebi
	 */
	public String getTotalDaebi() {
		return totalDaebi;
	}

	/**
	 * @param totalDaebi
	 *            the totalDaebi to set
	 */
	public void setTotalDaebi(String totalDaebi) {
		this.totalDaebi = totalDaebi;
	}

	/**
	 * @return the rate
	 */
	public String getRate() {
		return rate;
	}

	/**
	 * @param rate
	 *            the rate to set
	 */
	public void setRate(String rate) {
		this.rate = rate;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the item
	 */
	public String getItem() {
		return item;
	}

	/**
	 * @param high52
	 *            the high52 to set
	 */
	public void setHigh52(String high52) {
		// The subclass ExtendedStockData overrides this setter and its getter, so a subclass
		// instance stores the value in high52Value and leaves this field untouched.
		this.high52 = high52;
	}

	/**
	 * @return the high52
	 */
	public String getHigh52() {
		// This is overridden in ExtendedStockData, so a subclass instance never reads this field
		// through this call.
		return high52;
	}

	/**
	 * @param low52
	 *            the low52 to set
	 */
	public void setLow52(String low52) {
		// Overridden in ExtendedStockData, which stores the value in low52Value.
		this.low52 = low52;
	}

	/**
	 * @return the low52
	 */
	public String getLow52() {
		return low52;
	}

	/**
	 * @param codeName
	 *            the codeName to set
	 */
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	/**
	 * @return the codeName
	 */
	public String getCodeName() {
		return codeName;
	}

	/**
	 * @param eName
	 *            the eName to set
	 */
	public void setEName(String eName) {
		this.eName = eName;
	}

	/**
	 * @return the eName
	 */
	public String getEName() {
		return eName;
	}

	@Override
	public String toString() {
		// Getters are used so that overrides in subclasses decide what is printed for high52 and
		// low52.
		StringBuffer sb = new StringBuffer();
		sb.append("gubun=" + getTitle());
		sb.append(", code=" + getValue());
		sb.append(", codeName=" + getCodeName());
		sb.append(", eName=" + getEName());
		sb.append(", nationCode=" + getNationCode());
		sb.append(", currentPrc=" + getCurrentPrc());
		sb.append(", highPrc=" + getHighPrc());
		sb.append(", lowPrc=" + getLowPrc());
		sb.append(", openPrc=" + getOpenPrc());
		sb.append(", closePrc=" + getClosePrc());
		sb.append(", yesterdayPrc=" + getYesterdayPrc());
		sb.append(", daebi=" + getDaebi());
		sb.append(", totalDaebi=" + getTotalDaebi());
		sb.append(", rate=" + getRate());
		sb.append(", date=" + getDate());
		sb.append(", time=" + getTime());
		// When the object is an ExtendedStockData, this prints high52Value through the override.
		sb.append(", high52=" + getHigh52());
		sb.append(", low52=" + getLow52());
		sb.append(", item=" + getItem());
		return sb.toString();
	}
}
