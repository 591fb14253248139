package com.ss.galaxystock.log;

/**
 * One page-view record. Every string field starts as "" rather than null, so a field that is never
 * set still joins into the log line as empty text.
 */
public class LogEntry {
	/**
	 * A row id from the database, kept as a string; sendLogs collects these to delete sent rows.
	 */
	private String uid = "";
	private String date = "";
	private String time = "";
	/**
	 * Each page code keys one pending entry in LogManager, so a second begin on the same code
	 * replaces the first.
	 */
	private String pageCode = "";
	private String prePageCode = "";
	private String verModeCnt = "";
	private String horModeCnt = "";
	private String verSplitCnt = "";
	private String horSplitCnt = "";
	private String pageSplit = "";
	private String reserve = "";
	/**
	 * Elapsed time formatted without colons, e.g. 125 s gives "02:05", which is stored as "0205".
	 */
	private String viewTime = "";
	/**
	 * Start and end times use the yyyyMMddHHmmss format; endPage parses startTime back with that
	 * same pattern.
	 */
	private String startTime = "";
	private String endTime = "";
	/**
	 * Set when the page begins, but it is never read back and is not part of the sent line.
	 */
	private long timeMillis = 0;
	/**
	 * No code in this class reads or writes this flag.
	 */
	private boolean synced = false;

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @param timeMillis the timeMillis to set
	 */
	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	/**
	 * @param uid the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @param date the date to set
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
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * @return the pageCode
	 */
	public String getPageCode() {
		return pageCode;
	}
	/**
	 * @param pageCode the pageCode to set
	 */
	public void setPageCode(String pageCode) {
		this.pageCode = pageCode;
	}
	/**
	 * @return the prePageCode
	 */
	public String getPrePageCode() {
		return prePageCode;
	}
	/**
	 * @param prePageCode the prePageCode to set
	 */
	public void setPrePageCode(String prePageCode) {
		this.prePageCode = prePageCode;
	}
	/**
	 * @return the verModeCnt
	 */
	public String getVerModeCnt() {
		return verModeCnt;
	}
	/**
	 * @param verModeCnt the verModeCnt to set
	 */
	public void setVerModeCnt(String verModeCnt) {
		this.verModeCnt = verModeCnt;
	}
	/**
	 * @return the horModeCnt
	 */
	public String getHorModeCnt() {
		return horModeCnt;
	}
	/**
	 * @param horModeCnt the horModeCnt to set
	 */
	public void setHorModeCnt(String horModeCnt) {
		this.horModeCnt = horModeCnt;
	}
	/**
	 * @return the verSplitCnt
	 */
	public String getVerSplitCnt() {
		return verSplitCnt;
	}
	/**
	 * @param verSplitCnt the verSplitCnt to set
	 */
	public void setVerSplitCnt(String verSplitCnt) {
		this.verSplitCnt = verSplitCnt;
	}
	/**
	 * @return the horSplitCnt
	 */
	public String getHorSplitCnt() {
		return horSplitCnt;
	}
	/**
	 * @param horSplitCnt the horSplitCnt to set
	 */
	public void setHorSplitCnt(String horSplitCnt) {
		this.horSplitCnt = horSplitCnt;
	}
	/**
	 * @return the pageSplit
	 */
	public String getPageSplit() {
		return pageSplit;
	}
	/**
	 * @param pageSplit the pageSplit to set
	 */
	public void setPageSplit(String pageSplit) {
		this.pageSplit = pageSplit;
	}
	/**
	 * @return the reserve
	 */
	public String getReserve() {
		return reserve;
	}
	/**
	 * @param reserve the reserve to set
	 */
	public void setReserve(String reserve) {
		this.reserve = reserve;
	}
	/**
	 * @return the viewTime
	 */
	public String getViewTime() {
		return viewTime;
	}
	/**
	 * @param viewTime the viewTime to set
	 */
	public void setViewTime(String viewTime) {
		this.viewTime = viewTime;
	}
	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	
}
