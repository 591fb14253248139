package com.eltevia.mc.db.model;

import com.eltevia.mc.db.dao.LabelInfo;
import com.eltevia.mc.util.CommonUtil;

/**
 * 뉴스 정보 NewsData
 * 
 * <pre>
 * 	gubun 		 	구분
 *  code 		 	코드
 *  newsGubun   	뉴스구분
 *  isCont 			연속여부
 *  contKey	     	연속키
 *  newsCode 	 	뉴스코드
 *  title 			제목
 *  date 			날짜
 *  time 			시간
 *  url 			URL
 * </pre>
 */
public class NewsData extends LabelInfo {
	/**
	 * The headline is held in title2, because title is already taken by gubun through getTitle and
	 * setTitle.
	 */
	String gubun;;
	String code;
	String newsGubun;
	String isCont;
	String contKey;
	String newsCode;
	String title2;
	String date;
	String time;
	String url;

	/**
	 * The label is the news title, and it is kept apart from getTitle, which returns gubun.
	 */
	@Override
	public String getLabel() {
		return CommonUtil.nvl(title2);
	}

	@Override
	public void setLabel(String label) {
		this.title2 = label;
	}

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
	 * @return the newsGubun
	 */
	public String getNewsGubun() {
		return CommonUtil.nvl(newsGubun);
	}

	/**
	 * @param newsGubun
	 *            the newsGubun to set
	 */
	public void setNewsGubun(String newsGubun) {
		this.newsGubun = newsGubun;
	}

	/**
	 * @return the isCont
	 */
	public String getIsCont() {
		// isCont and contKey are plain strings; this class does not interpret them.
		return CommonUtil.nvl(isCont);
	}

	/**
	 * @param isCont
	 *            the isCont to set
	 */
	public void setIsCont(String isCont) {
		this.isCont = isCont;
	}

	/**
	 * @return the contKey
	 */
	public String getContKey() {
		return CommonUtil.nvl(contKey);
	}

	/**
	 * @param contKey
	 *            the contKey to set
	 */
	public void setContKey(String contKey) {
		this.contKey = contKey;
	}

	/**
	 * @return the newsCode
	 */
	public String getNewsCode() {
		return CommonUtil.nvl(newsCode);
	}

	/**
	 * @param newsCode
	 *            the newsCode to set
	 */
	public void setNewsCode(String newsCode) {
		this.newsCode = newsCode;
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
	 * @return the time
	 */
	public String getTime() {
		return CommonUtil.nvl(time);
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return CommonUtil.nvl(url);
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("gubun=" + getTitle());
		sb.append(", code=" + getValue());
		sb.append(", newsGubun=" + getNewsGubun());
		sb.append(", isCont=" + getIsCont());
		sb.append(", contKey=" + getContKey());
		sb.append(", newsCode=" + getNewsCode());
		// This prints under the name "title" but holds title2, the label, not gubun.
		sb.append(", title=" + getLabel());
		sb.append(", date=" + getDate());
		sb.append(", time=" + getTime());
		sb.append(", url=" + getUrl());
		return sb.toString();
	}

}
