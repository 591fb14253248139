package com.eltevia.mc.db.model;

import com.eltevia.mc.db.dao.LabelInfo;
import com.eltevia.mc.util.CommonUtil;

/**
 * 현재가 정보 PriceData
 * 
 * <pre>
 * 	gubun 		 구분
 *  code 		 코드
 *  currentPrc   현재가
 *  highPrc 	 고가
 *  rate	     등락률
 *  date 		 날짜
 *  updateTime 	 최신화
 * </pre>
 * 
 */
public class PriceData extends LabelInfo {
	/**
	 * Title and value are carried by gubun and code, so the LabelInfo accessors read and write
	 * these two fields.
	 */
	String gubun;
	String code;
	String currentPrc;
	String highPrc;
	String rate;
	String date;
	String updateTime;

	@Override
	public String getTitle() {
		// Never returns null here, because CommonUtil.nvl wraps the field.
		return CommonUtil.nvl(gubun);
	}

	@Override
	public void setTitle(String title) {
		this.gubun = title;
	}

	@Override
	public String getValue() {
		return CommonUtil.nvl(code);
	}

	@Override
	public void setValue(String value) {
		this.code = value;
	}

	/**
	 * @return the currentPrc
	 */
	public String getCurrentPrc() {
		return CommonUtil.nvl(currentPrc);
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
		// Unlike currentPrc, highPrc is returned raw and may be null.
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
	 * @return the rate
	 */
	public String getRate() {
		// rate is returned raw and may be null, unlike the nvl-wrapped getters.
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
		return CommonUtil.nvl(date);
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		// There is no setter for updateTime, so it keeps whatever value it already holds.
		return CommonUtil.nvl(updateTime);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Getters are used instead of fields so that the nvl-wrapped values show in the string.
		sb.append("gubun=" + getTitle());
		sb.append(", code=" + getValue());
		sb.append(", currentPrc=" + getCurrentPrc());
		sb.append(", highPrc=" + getHighPrc());
		sb.append(", rate=" + getRate());
		sb.append(", date=" + getDate());
		sb.append(", updateTime=" + getUpdateTime());
		return sb.toString();
	}

}
