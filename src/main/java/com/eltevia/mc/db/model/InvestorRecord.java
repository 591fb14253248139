package com.eltevia.mc.db.model;

import com.eltevia.mc.db.dao.LabelInfo;
import com.eltevia.mc.util.CommonUtil;

/**
 * 투자자 정보 InvestorData
 * 
 * <pre>
 * 	gubun 		구분
 *  code 		코드
 *  person   	개인
 *  organ 		기관
 *  foreigner	외인
 *  date 		날짜
 *  updateTime 	최신화
 * </pre>
 */
public class InvestorRecord extends LabelInfo {
	/**
	 * gubun and code double as the LabelInfo title and value through the overridden accessors.
	 */
	String gubun;
	String code;
	String person;
	String organ;
	String foreigner;
	String date;
	String updateTime;

	@Override
	public String getTitle() {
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
	 * @return the person
	 */
	public String getPerson() {
		// person, organ and foreigner are returned raw and may be null; the others go through nvl.
		return person;
	}

	/**
	 * @param person
	 *            the person to set
	 */
	public void setPerson(String person) {
		this.person = person;
	}

	/**
	 * @return the organ
	 */
	public String getOrgan() {
		return organ;
	}

	/**
	 * @param organ
	 *            the organ to set
	 */
	public void setOrgan(String organ) {
		this.organ = organ;
	}

	/**
	 * @return the foreigner
	 */
	public String getForeigner() {
		return foreigner;
	}

	/**
	 * @param foreigner
	 *            the foreigner to set
	 */
	public void setForeigner(String foreigner) {
		this.foreigner = foreigner;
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
		// No setter exists for updateTime, so it cannot be set through this class.
		return CommonUtil.nvl(updateTime);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("gubun=" + getTitle());
		sb.append(", code=" + getValue());
		// The raw getters can put the text "null" into this string.
		sb.append(", person=" + getPerson());
		sb.append(", organ=" + getOrgan());
		sb.append(", foreigner=" + getForeigner());
		sb.append(", date=" + getDate());
		sb.append(", updateTime=" + getUpdateTime());
		return sb.toString();
	}

}
