/*
 * Records how long each page is viewed and uploads the stored records in batches. beginPage keeps
 * a LogEntry with its start time in pendingEntries, keyed by page code. endPage computes the view
 * time, saves the entry through LogDao, then starts a thread that runs flushIfFull. When ten or
 * more rows are stored, sendLogs packs every stored row into one stats URL, sends it, and deletes
 * the sent rows by uid when the result is non-negative. One shared instance is used; each
 * getInstance call replaces the stored context.
 */
package com.ss.galaxystock.log;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DeviceInfo;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogManager {

	private static LogManager instance = null;
	/**
	 * Overwritten by every getInstance call, so sendLogs and endPage use the most recently passed
	 * context.
	 */
	private static Context appContext;

	/**
	 * Maps page code to the entry of a page that has begun but not ended; a second beginPage with
	 * the same code replaces the earlier entry.
	 */
	private Map pendingEntries = new HashMap();

	private LogDao dbHelper;

	private LogManager() {
	};

	private LogManager(Context context) {
		dbHelper = new LogDao(context);
	};

	public static LogManager getInstance(Context context) {
		if (instance == null) {
			instance = new LogManager(context);

		}
		appContext = context;
		return instance;
	}

	private void startFlushThread(String action, String pageCode) {
		FlushThreadTask flushTask = new FlushThreadTask(this);
		Thread thread = new Thread(flushTask);
		thread.start();
	}

	/**
	 * Synchronized, so flush threads send one batch at a time. With 9 stored rows nothing is sent;
	 * with 10 or more, sendLogs reloads and sends all of them.
	 */
	public synchronized void flushIfFull() {
		ArrayList results = dbHelper.loadMyIconMap();
		if (results.size() >= 10) {
			sendLogs();
		}
	}

	public void beginPage(String pageCode) {
		if (pageCode == null || pageCode.equals("")) {
			return;
		}
		LogEntry lgEntry = new LogEntry();
		// Set the view data.
		lgEntry.setDate(CommonUtil.getCurrentTime("yyyyMMdd"));
		lgEntry.setTime(CommonUtil.getCurrentTime("HHmmss"));
		lgEntry.setPageCode(pageCode);
		lgEntry.setVerModeCnt("");
		lgEntry.setHorModeCnt("");
		lgEntry.setVerSplitCnt("");
		lgEntry.setHorSplitCnt("");
		lgEntry.setPageSplit("");
		lgEntry.setReserve("");
		// endPage parses this yyyyMMddHHmmss value back to compute the view time.
		lgEntry.setStartTime(CommonUtil.getCurrentTime("yyyyMMddHHmmss"));
		Log.i("GYC", "TT : " + System.currentTimeMillis());
		lgEntry.setTimeMillis(System.currentTimeMillis());
		pendingEntries.put(pageCode, lgEntry);
	}

	/**
	 * Returns 0 on every path; the send result only decides whether the rows are deleted.
	 */
	public int sendLogs() {
		int responseCode = 0;
		ArrayList results = dbHelper.loadMyIconMap();
		if(results != null && results.size() > 0){
			StringBuffer buff = new StringBuffer(UrlConstants.httpsScheme);
			String[] uids = null;
			try {
				buff.append(NetworkUtil.getServerHost(appContext))
						.append(UrlConstants.statsPath).append("?")
						.append("ActionId=").append("C02").append("&").append("ChannelId=").append("361040001000").append("&")
						.append("SerialNum=")
						.append(URLEncoder.encode(DeviceInfo.getEncryptedDeviceId().replaceAll("\r", "").replaceAll("\n", ""), "UTF-8")).append("&").append("LoginId=")
						.append(PrefUtil
								.getStringPref(appContext, "mailToken"))
						.append("&").append("CustSectNo=").append("&")
						.append("AppVer=").append(CommonUtil.getAppVersion(appContext)).append("&").append("Carrier=")
						.append("&").append("HpNo=")
						.append("&").append("OS=").append("Android").append("&")
						.append("OSVer=").append(android.os.Build.VERSION.RELEASE).append("&").append("ModelNm=")
						.append(NetworkUtil.getModel()).append("&").append("ChannelLog=");


				// Holds the uid of each row at the same index as the row, so exactly the sent rows
				// can be deleted.
				uids = new String[results.size()];
				// Load data.
				for (Object obj : results) {
					LogEntry entry = (LogEntry) obj;
					uids[results.indexOf(obj)] = entry.getUid();
					// Each row becomes 13 fields joined by "|", followed by a URL-encoded newline,
					// so two rows give "row1%0Arow2%0A".
					buff.append(entry.getDate()).append("|");
					buff.append(entry.getTime()).append("|");
					buff.append(entry.getPageCode()).append("|");
					buff.append(entry.getPrePageCode()).append("|");
					buff.append(entry.getVerModeCnt()).append("|");
					buff.append(entry.getHorModeCnt()).append("|");
					buff.append(entry.getVerSplitCnt()).append("|");
					buff.append(entry.getHorSplitCnt()).append("|");
					buff.append(entry.getPageSplit()).append("|");
					buff.append(entry.getReserve()).append("|");
					buff.append(entry.getViewTime()).append("|");
					buff.append(entry.getStartTime()).append("|");
					buff.append(entry.getEndTime());
					buff.append(
							URLEncoder.encode("\n", "UTF-8"));

				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// If encoding fails, nothing is sent and no rows are deleted.
				return responseCode;
			}
			String logLine  = UrlConstants.rebase(buff.toString());
			// 전송 시작.
			responseCode = CommonUtil.sendLog(appContext,  logLine);
			// A negative result keeps the rows stored, so the next flush sends them again.
			if(responseCode >= 0){
				if(uids != null && uids.length > 0){
					Log.i("GY", "Delete : " + uids.length);
					dbHelper.deleteByUids(uids);
				}
			}
		}
		return 0;
	}

	public void endPage(String pageCode) {
		if (pageCode == null || pageCode.equals("")) {
			return;
		}
		// Without a matching beginPage nothing is recorded, but the flush thread below still
		// starts.
		if (pendingEntries.containsKey(pageCode)) {
			LogEntry tmpEntry = null;
			try {
				tmpEntry = (LogEntry) pendingEntries.get(pageCode);
				if (tmpEntry == null)
					return;
				String nowTime = CommonUtil.getCurrentTime("yyyyMMddHHmmss");
				String dbTime = tmpEntry.getStartTime();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				Date nowDate = formatter.parse(nowTime);
				Date dbDate = formatter.parse(dbTime);
				// Both times have one-second resolution: a start at 12:00:00 and an end at
				// 12:01:05 give 65000 ms, so 65 seconds go to formatElapsedTime and the colons are
				// removed from its text.
				long tm = nowDate.getTime() - dbDate.getTime();
				tmpEntry.setEndTime(nowTime);
				tmpEntry.setViewTime(DateUtils.formatElapsedTime(tm/1000).replaceAll("[:]", ""));
				if (dbHelper == null) {
					this.dbHelper = new LogDao(appContext);
				}
				if (dbHelper != null) {
					dbHelper.insertLog(tmpEntry);
					// The entry is removed only after it is inserted, so a ParseException leaves
					// it pending.
					pendingEntries.remove(pageCode);
				}
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}

		// Runs after every call with a non-empty page code, so stored rows are sent as soon as a
		// batch is full.
		Thread thread = new Thread(new FlushAfterEndTask(this));
		thread.start();
	}

	public void logEvent(String pageCode) {
		// Records nothing; it only starts the same flush check on a new thread.
		startFlushThread("O0000", pageCode);
	}

}
