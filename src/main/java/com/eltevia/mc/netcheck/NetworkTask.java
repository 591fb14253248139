/*
 * Sends one XML request per run to a server endpoint, chosen by params[0] (and by params[1] for
 * codes 0 and 1), then parses the reply and stores it in the local database or passes it to a
 * listener. requestNetwork copies the params into requestParams, checks Wi-Fi and, on
 * StartActivity, may show a popup before execute. doInBackground runs runRequest while holding the
 * static requestLock. Each send method sets httpStatus, protocolResult, resultCode and
 * resultMessage, and handleResult reads them on the UI thread to retry, to send messages 0, 2 and
 * 3 to callbackHandler, to notify eventListener and to schedule an auto-refresh. The setters must
 * run before requestNetwork, and retryCount, lastUpdateTime, lastResultData and networkState are
 * static, so every instance shares them.
 */
package com.eltevia.mc.netcheck;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.InputCallback;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.GCMIntentService;
import com.eltevia.mc.activity.StartActivity;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.EventDataSet;
import com.eltevia.mc.chart.GroupBlock;
import com.eltevia.mc.chart.GroupItem;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.OrderSetInfo;
import com.eltevia.mc.chart.PolicyConfig;
import com.eltevia.mc.chart.RegionData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.ResponseData;
import com.eltevia.mc.chart.UpdateConfig;
import com.eltevia.mc.chart.UpdateInfo;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.net.NetworkResponseHandler;
import com.eltevia.mc.net.UrlConstants;
import com.eltevia.mc.net.XmlRequestBuilder;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Map;

public class NetworkTask extends AsyncTask<String, Void, Void> {
	Context context = null;
	private NetworkMarker listener;
	NetworkEventListener eventListener = null;
	/**
	 * Static and rebuilt by every constructor, so the most recently constructed task sets the base
	 * URL that all instances use.
	 */
	public static String serverUrl = null;
	/**
	 * These mirror the params[0] codes that runRequest dispatches, but the switch uses literal
	 * numbers, so editing a value here does not change dispatch.
	 */
	public final int myPageList = 3;
	public final int chartList = 4;
	public final int upload = 5;
	public final int sync = 6;
	public final int etcList = 7;
	public final int dayTrading = 8;
	public final int techStocks = 9;
	public final int stockGuru = 10;
	public final int aic = 11;
	public final int widget = 12;
	public final int widgetList = 13;
	public final int quiz = 14;
	public final int portfolio = 15;
	/**
	 * Selects how buildRequestParams fills the item list: 301 reads widget items from the
	 * database, 302 uses itemList or a stored group, 303 to 308 take one item from params, and 310
	 * does the same plus rowLimit. Any other value adds only the widget type.
	 */
	private int requestType = 0;
	private int httpStatus = 0;
	/**
	 * Parsed from each reply's result code. handleResult treats 1 as success, never retries on 8,
	 * skips error and refresh handling on 7, and does not notify a StartActivity listener on 6.
	 * Several send methods pass null data to the listener on 9.
	 */
	private int protocolResult = 1;
	/**
	 * Decimal string set by setMarketType and passed to every detail request.
	 */
	private String marketType = "0";
	private ArrayList itemList = null;
	private ArrayList widgetItems = null;
	private String pageNo = "";
	/**
	 * After each HTTP 200 reply currentMark is assigned serverMark itself, so both refer to the
	 * same String instance, and the == test in handleResult relies on that.
	 */
	private String serverMark = "0";
	String currentMark = "0";
	private boolean onlyMine = false;
	private boolean forceUpdate = false;
	/**
	 * When false, the start message (1) is not sent to the handler, for screens that show their
	 * own progress.
	 */
	private boolean showProgress = true;
	private String filterCode = null;
	/**
	 * -1 means unset. buildRequestParams sends the limit only for requestType 310 and only when it
	 * is zero or more.
	 */
	private int rowLimit = -1;
	private NetworkTask selfRef = null;
	private String accountNo = null;
	private String resultCode = "";
	/**
	 * Empty means sendMyPageUpload builds and sends the full group tree; a value set by
	 * setUploadSeq sends only that sequence.
	 */
	private String uploadSeq = "";
	private UpdateConfig dayTradingParam;
	private UpdateInfo stockGuruParam;
	private OrderSetInfo orderSetParam;
	private PolicyConfig techStocksParam;
	private String extraParam = "";

	/**
	 * Time of the last scheduled auto-refresh, shared by all tasks so one screen's refresh
	 * throttles the others.
	 */
	private static long lastUpdateTime = 0;
	private static int updateMarginMs = 1000;
	private boolean success = false;
	private String resultMessage = "";
	/**
	 * One counter shared by the Wi-Fi check retries (limit 3) and the empty-result retries in
	 * handleResult (limit 5), so each path can use up retries counted by the other.
	 */
	static int retryCount = 0;
	public static boolean wifiCheckShown = false;
	/**
	 * Last non-empty resultMessage. A finished request that got no message reports this value to
	 * the listener instead.
	 */
	private static String lastResultData = "";
	private Handler callbackHandler = null;
	/**
	 * Any message it receives reruns showWifiCheckPopup with requestParams, so requestNetwork must
	 * already have filled them.
	 */
	Handler retryHandler = new RetryHandler(this);
	Handler mainHandler = new Handler();
	/**
	 * Posted both for quick retries (scheduleRun) and for the periodic auto-refresh.
	 * setRequestType and onCancelled remove it.
	 */
	Runnable refreshRunnable = new PopupRetryRunnable(this);
	Map paramMap = null;
	class RetryHandler extends Handler {
		NetworkTask task;
		RetryHandler(NetworkTask task) { this.task = task; }
		public void handleMessage(Message msg) {
			// check the connection again
			task.showWifiCheckPopup(task.requestParams);
		}
	}
	InputCallback popupHolder = null;
	/**
	 * networkState becomes stateActive when the last requestNetwork found Wi-Fi and stateIdle
	 * otherwise. A move from active to idle sends message 4.
	 */
	private static int stateIdle = 0;
	private static int stateActive = 1;
	public static int networkState = stateIdle;
	/**
	 * Does nothing unless the context is StartActivity. When the pref popnetworkMessageShow is "N"
	 * it skips the dialog: with mobile data it advances StartActivity and executes at once.
	 * Without mobile data it rechecks through retryHandler and, when the retries run out, shows
	 * the mobile popup. Any other pref value shows the checkbox dialog, and that dialog's listener
	 * receives params so it can continue the request later.
	 */
	public void showWifiCheckPopup(final String... params) {
		String networkMessageShow = PrefUtil.getStringPref(context, "popnetworkMessageShow");
		if(!context.getClass().getSimpleName().equals("StartActivity")) {
			return;
		}
		if(networkMessageShow.equals("N")) {
			if (NetworkUtil.isMobileConnected(context)) {
				PrefUtil.setStringPref(context, "networkMessage", "N");
				try {
					if (context.getClass().getSimpleName().equals("StartActivity")) {
						((StartActivity)context).postNextStep();
					}
					DebugLog.debugTagged("", "**- wifiCheckPopup");
				} catch (Exception e) {

				}
				// An AsyncTask instance can be executed only once, so this path starts the request
				// itself, and the caller must not call execute again on this task.
				execute(params);
				wifiCheckShown = true;
				if (context.getClass().getSimpleName().equals("StartActivity")) {
					((StartActivity)context).setPendingTag("wifiCheckPopup", 1);
				}
				return;
			} else {
				// Example: with retryCount at 0, three calls each post a check 500 ms later and
				// raise the count to 3. On the fourth call without mobile data the count is reset
				// to 0 and the mobile popup appears.
				if(retryCount < 3) {
					retryCount++;
					if(retryHandler != null) {
						retryHandler.sendEmptyMessageDelayed(0, 500);
					}
				} else {
					retryCount = 0;
					showMobileCheckPopup();
					wifiCheckShown = true;
					if (context.getClass().getSimpleName().equals("StartActivity")) {
						((StartActivity)context).setPendingTag("wifiCheckPopup", 1);
					}
				}
			}
			return;
		}
		// Uses the networkpopup layout with dialog type 4. The title and message come from string
		// resources.
		PopupDialog popup = new PopupDialog(context, com.eltevia.mc.activity.R.layout.networkpopup, 4);
		popup.initPopupCheckbox(context.getResources().getString(com.eltevia.mc.activity.R.string.wifi_check_popup_title), context.getResources().getString(com.eltevia.mc.activity.R.string.wifi_check_popup_message), "취소", "확인", 0);
		popup.setOnPopupClickListener(new WifiPopupCloseListener(this, popup, params));
		popup.show();
	}
	/**
	 * handleResult checks this so that no auto-refresh is scheduled while the screen is off.
	 */
	private boolean isScreenOn() {
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}
	private String[] widgetTypes = null;
	private String pinCode = null;
	String[] requestParams = null;
	// false when this screen is a refreshable menu that is currently in front
	private boolean isUpdatableScreen() {
		String classNm = context.getClass().getSimpleName();
		int menuCode = GalaxyStockMenu.getMenuClassName(classNm);
		int curMenuCode = BaseActivity.mContext != null ? GalaxyStockMenu.getMenuClassName(BaseActivity.mContext.getClass().getSimpleName()) : 0;
		if(menuCode == 1 || menuCode == 2001
				|| menuCode == 7200 || menuCode == 7001 || menuCode == 7300)
		{
			if(curMenuCode == menuCode) {
				return false;
			}
		}
		return true;
	}
	/**
	 * Read only by sendMarketListWithFilter. A non-empty value switches it to the builder calls
	 * that take a source argument.
	 */
	public void setExtraParam(String extraParam)
	{
		this.extraParam = extraParam;
	}

	public void setEventListener(NetworkEventListener e) {
		eventListener = e;
	}
	/**
	 * Sets networkMessage to "Y" before the dialog opens. MobilePopupCloseListener handles the
	 * button press.
	 */
	private void showMobileCheckPopup() {
		PrefUtil.setStringPref(context, "networkMessage", "Y");
		PopupDialog popup = new PopupDialog(context);
		popup.initPopup(context.getResources().getString(com.eltevia.mc.activity.R.string.mobile_check_popup_title), context.getResources().getString(com.eltevia.mc.activity.R.string.mobile_check_popup_message), "확인", 0);
		popup.setOnPopupClickListener(new MobilePopupCloseListener(this));
		popup.show();
		if(context.getClass().getSimpleName().equals("StartActivity")) {
			((StartActivity)context).setPendingTag("mobileCheckPopup", 0);
		}
	}
	public void setStockGuruParam(UpdateInfo param) {
		this.stockGuruParam = param;
	}
	/**
	 * Each construction rebuilds the static serverUrl. In test mode the ServerType pref picks the
	 * host; if it is neither TestServer nor RealServer, no host is appended before
	 * UrlConstants.rebase.
	 */
	public NetworkTask(Context ctx, Handler handler) {
		this.context = ctx;
		this.selfRef = this;
		if(mainHandler == null) {
			mainHandler = new Handler();
		}
		callbackHandler = handler;
		serverUrl = "https://";
		if(NetworkUtil.isTestMode(ctx)) {
			String serverType = PrefUtil.getStringPref(context, "ServerType");
			if(serverType.equals("TestServer")) {
				serverUrl += "dev.stockserver.example/hfjs-web/";
			} else if(serverType.equals("RealServer")) {
				serverUrl += "www.stockserver.example/hfjs-web/";
			}
		} else {
			serverUrl += "www.stockserver.example/hfjs-web/";
		}
		serverUrl = UrlConstants.rebase(serverUrl);
	}
	/**
	 * Holds the static requestLock, so requests from all instances run one at a time. Message 1
	 * goes out first unless showProgress is false. A params[0] value outside 0 to 15, or a
	 * params[1] value that is not listed, sends nothing and leaves httpStatus at its last value.
	 */
	protected Void runRequest(String... params) {
		synchronized (requestLock) {
			final NetworkResponseHandler responseHandler = new NetworkResponseHandler(context);
			responseHandler.setListener(eventListener);
			if (callbackHandler != null && showProgress) {
				callbackHandler.sendEmptyMessage(1);
			}
			final XmlRequestBuilder requestBuilder = new XmlRequestBuilder(context);
			try {
				// Example: {"0","3",...} reaches sendMarketListNoDb, {"1","7",...} reaches
				// sendMarketDetail, and {"1","6",...} matches no case, so nothing is sent.
				switch (Integer.parseInt(params[0])) {
					case 0:
						switch (Integer.parseInt(params[1])) {
							case 0:
								sendMasterMain("", responseHandler, requestBuilder, params);
								break;
							case 1:
								sendMarketList("", responseHandler, requestBuilder, params);
								break;
							case 2:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 8:
								sendMarketListNoDb("", responseHandler, requestBuilder, params);
								break;
						}
						break;
					case 1:
						switch (Integer.parseInt(params[1])) {
							case 1:
							case 2:
							case 3:
							case 4:
							case 5:
							case 7:
								sendMarketDetail("", responseHandler, requestBuilder, params);
								break;
						}
						break;
					case 2:
						sendMarketListWithFilter("", responseHandler, requestBuilder, params);
						break;
					case 3:
						sendMyPageList("", responseHandler, requestBuilder, params);
						break;
					case 4:
						sendChartList("", responseHandler, requestBuilder, params);
						break;
					case 5:
						sendMyPageUpload("", responseHandler, requestBuilder, params);
						break;
					case 6:
						sendMyPageSync("", responseHandler, requestBuilder, params);
						break;
					case 7:
						sendEtcList("", responseHandler, requestBuilder, params);
						break;
					case 8:
						sendDayTrading("", responseHandler, requestBuilder, params);
						break;
					case 9:
						sendTechStocks("", responseHandler, requestBuilder, params);
						break;
					case 10:
						sendStockGuru("", responseHandler, requestBuilder, params);
						break;
					case 11:
						sendAic("", responseHandler, requestBuilder, params);
						break;
					case 12:
						sendWidget("", responseHandler, requestBuilder, params);
						break;
					case 13:
						sendWidgetList("", responseHandler, requestBuilder, params);
						break;
					case 14:
						sendQuiz("", responseHandler, requestBuilder, params);
						break;
					case 15:
						sendPortfolio("", responseHandler, requestBuilder, params);
						break;
				}
			} catch (Exception e) {
				// Any exception ends up here, including a NumberFormatException from a non-numeric
				// result code or a null eventListener. The fields keep whatever the send method
				// had set, and onPostExecute still runs handleResult.
				PrefUtil.setStringPref(context, "networkMessage", "N");
				if (callbackHandler != null) {
					callbackHandler.sendEmptyMessage(0);
				}
			}
			return null;
		}
	}
	/**
	 * Sets the widget type from pageNo before adding items. For a gubun whose type is "3", the
	 * third argument is pinCode instead of the subtype. dao is read only for 301 and for 302
	 * without itemList, so callers that pass null need a requestType outside those cases.
	 */
	private XmlRequestBuilder buildRequestParams(LogDao dao, XmlRequestBuilder builder, String... params) {
		builder.setWidgetType(pageNo);
		switch (requestType) {
			case 301:
				ArrayList wItems = dao.getWidgetItems();
				for (int i = 0; i < wItems.size(); i++) {
					String gubun = ((StockData) wItems.get(i)).getGubun();
					String code = ((StockData) wItems.get(i)).getCode();
					if("3".equals(CommonUtil.getGubunType(gubun))) {
						builder.appendInfoParam(CommonUtil.getGubunType(gubun), code, pinCode);
					} else {
						builder.appendInfoParam(CommonUtil.getGubunType(gubun), code, CommonUtil.getGubunSubType(gubun));
					}
				}

				break;
			case 302:
				if(itemList != null) {
					// from table itemlist
					for (int i = 0; i < itemList.size(); i++) {
						String gubun = ((StockData) itemList.get(i)).getGubun();
						if("3".equals(CommonUtil.getGubunType(gubun))) {
							builder.appendInfoParam(CommonUtil.getGubunType(gubun), ((StockData) itemList.get(i)).getCode(), pinCode);
						} else {
							builder.appendInfoParam(CommonUtil.getGubunType(gubun), ((StockData) itemList.get(i)).getCode(), CommonUtil.getGubunSubType(gubun));
						}
					}
					break;
				} else {
					if (currentMark.equals("0")) {
						String groupId = "";
						ArrayList groupList = dao.getGroupList();
						// An empty group list makes get(0) throw, and runRequest's catch turns
						// that into message 0.
						if (groupList.get(0) != null) {
							groupId = ((com.eltevia.mc.db.GroupItem) groupList.get(0)).getGroupId();
						}
						serverMark = groupId;
						currentMark = groupId;
					}
					// from table and group id
					int sortingIndex = PrefUtil.getIntPref(context, "sort_index");
					boolean isPosition = false;
					// Sort index 0 or 1 asks the database for unpositioned ordering; any other
					// index asks for ordering by position.
					if (sortingIndex == 1 || sortingIndex == 0) {
						isPosition = false;
					} else {
						isPosition = true;
					}
					ArrayList items = dao.getSortedGroupItems(currentMark, sortingIndex, isPosition);
					for (int i = 0; i < items.size(); i++) {
						String gubun = ((StockData) items.get(i)).getGubun();
						builder.appendInfoParam(CommonUtil.getGubunType(gubun), ((StockData) items.get(i)).getCode(), CommonUtil.getGubunSubType(gubun));
					}
					break;
				}
			case 303:
			case 304:
			case 305:
			case 306:
			case 307:
			case 308:
				// Four params send the type, code and subtype. Five or more add params[4] through
				// the sorted variant.
				if (params.length == 4) {
					builder.appendInfoParam(params[1], params[2], params[3]);
				} else {
					builder.appendInfoParamSorted(params[1], params[2], params[3], params[4]);
				}
				break;
			case 310:
				if (rowLimit >= 0) {
					builder.setParamValue(rowLimit);
				}
				if (params.length == 4) {
					builder.appendInfoParam(params[1], params[2], params[3]);
				} else {
					builder.appendInfoParamSorted(params[1], params[2], params[3], params[4]);
				}
				break;
		}
		return builder;
	}
	/**
	 * With NeedMaster "Y" it asks for size "0"; otherwise it sends the stored DataSize together
	 * with ServerDate, so the server can compare them with its own. On success it stores the
	 * refresh cycle, saves the master body, runs first-start setup once and stores the new date
	 * and size. A non-200 reply is reported to eventListener with the old date. NeedMaster is
	 * reset to "N" after every call.
	 */
	private void sendMasterMain(String currentTag, NetworkResponseHandler responseHandler, XmlRequestBuilder requestBuilder, String... params) {
		String serverDate = PrefUtil.getStringPref(context, "ServerDate");
		String dataSize = PrefUtil.getStringPref(context, "DataSize");
		String index = PrefUtil.getStringPref(context, "NeedMaster");
		if(index.equals("Y"))
			requestBuilder.appendInfoParam("0", null, "0");
		else
			requestBuilder.appendInfoParam("0", null, dataSize);
		requestBuilder.setGcmRegId(GCMIntentService.registrationId);
		requestBuilder.setFiller(forceUpdate);
		requestBuilder.buildMessage("L", serverDate, getAccountNo());
		String xml = requestBuilder.getResult();
		PrefUtil.getStringPref(context, "mailToken");
		DebugLog.debugTagged("NetworkTask", "NetworkTask1");
		httpStatus = responseHandler.request(serverUrl + "pop2/common/MasterMain.do", xml);
		DebugLog.debugTagged("NetworkTask", "NetworkTask1 networkStatus=" + httpStatus);
		if (200 == httpStatus) {
			// Assigning the instance itself, not an equal copy, keeps the == comparison in
			// handleResult true.
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ListDataSet info = responseHandler.parseResponseAll();
			// The resultCode is the protocol result. 1 means success, and a non-numeric one throws
			// into the runRequest catch.
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			DebugLog.debugTagged("", "**- protocolResult=" + protocolResult);
			resultMessage = info.getServerDate();
			if (1 == protocolResult) {
				try {
					// The updateCycle field carries the auto-refresh cycle in ms. If it can't be parsed,
					// it falls back to 10000.
					long result = Long.parseLong(info.getUpdateCycle());
					PrefUtil.setLongPref(context, "updateCycleTime", result);
				} catch (Exception e) {
					PrefUtil.setLongPref(context, "updateCycleTime", 10000L);
				}
				if (null != responseHandler.getBodyStream()) {
					LogDao logDao = new LogDao(context);
					logDao.saveMaster(responseHandler.getBodyStream(), forceUpdate);
				}
				int firstStart = PrefUtil.getIntPref(context, "firstStart");
				// Setup runs only while the firstStart pref is not 1. A context that is not a
				// BaseActivity fails the cast inside the try, and the database init still runs.
				if (firstStart != 1) {
					try {
						((BaseActivity)context).initAssets();
					} catch(Exception e) {
						e.printStackTrace();
					}
					LogDao logDao = new LogDao(context);
					logDao.initData();
					PrefUtil.setIntPref(context, "firstStart", 1);
				}
				if (null != responseHandler.getBodyStream()) {
					PrefUtil.setStringPref(context, "ServerDate", info.getServerDate());
					// The size comes from the static lastTextPlain of NetworkResponseHandler and
					// is sent back on the next master request.
					PrefUtil.setStringPref(context, "DataSize", String.valueOf(NetworkResponseHandler.lastTextPlain));
				}
			}
		}  else {
			if(eventListener != null) {
				eventListener.NetworkEvent(false, serverDate);
			}
		}
		PrefUtil.setStringPref(context, "NeedMaster", "N");
		if(context.getClass().getSimpleName().equals("StartActivity")) {
			((StartActivity)context).postNoticeShow();
		}
	}
	/**
	 * Fills items through buildRequestParams with a live DAO, posts to the market list endpoint
	 * and tells the listener with tag "0" and requestParams[1]; result 9 passes null data. The
	 * listener is called without a null check. Only result 1 saves the list, tagged with params[0]
	 * and params[1].
	 */
	private void sendMarketList(String currentTag,
								NetworkResponseHandler responseHandler, XmlRequestBuilder requestBuilder,
								String... params) {
		LogDao logDao = new LogDao(context);
		XmlRequestBuilder xmlBuilder = buildRequestParams(logDao, requestBuilder, params);
		xmlBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = xmlBuilder.getResult();
		DebugLog.debugTagged("cdj", xml);
		httpStatus = responseHandler.request(serverUrl + "pop2/android/market/MarketList.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ListDataSet info = responseHandler.parseTextXml();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			if (protocolResult == 9) {
				eventListener.NetworkEvent(true, "0", "", currentMark, null);
			} else {
				eventListener.NetworkEvent(true, "0", requestParams[1], currentMark, info);
			}
			resultMessage = info.getServerDate();
			if (1 == protocolResult) {
				info.setReqTag(params[0]);
				info.setReqGubun(params[1]);
				logDao.saveListData(info);
			}
		}
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	/**
	 * Same endpoint and listener calls as sendMarketList, but it builds without a DAO. On result 1
	 * it saves the list unless requestType is 310, and for gubun "3" it also stores params[3]
	 * through CommonUtil.saveCode.
	 */
	private void sendMarketListNoDb(String currentTag,
									NetworkResponseHandler responseHandler,
									XmlRequestBuilder requestBuilder, String... params) {
		XmlRequestBuilder xmlBuilder  = buildRequestParams(null, requestBuilder, params);
		xmlBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = xmlBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl + "pop2/android/market/MarketList.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ListDataSet info = responseHandler.parseTextXml();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			if (protocolResult == 9) {
				eventListener.NetworkEvent(true, "0", "", currentMark, null);
			} else {
				eventListener.NetworkEvent(true, "0", requestParams[1], currentMark, info);
			}
			resultMessage = info.getServerDate();
			if (1 == protocolResult && 310 != requestType) {
				info.setReqTag(params[0]);
				info.setReqGubun(params[1]);
				info.setReqCodeItem(params[3]);
				DebugLog.debugTagged(">>>>", info.toString());
				new LogDao(context).saveListData(info);
				if(params[1].equals("3")) {
					CommonUtil.saveCode(context, params[3]);
				}
			}
		}
	}
	/**
	 * params[1] to params[4] are required. params[5] is an optional key and params[6] an optional
	 * session. A null params[4] labels the chart "3".
	 */
	private void sendMarketDetail(String currentTag, NetworkResponseHandler responseHandler, XmlRequestBuilder requestBuilder , String... params) {
		String key = null, session = null;
		if (params.length > 5) {
			key = params[5];
		}
		if (params.length > 6) {
			session = params[6];
		}
		requestBuilder.appendDetail(params[1], params[2], params[3], params[4], key,
				session, marketType);
		requestBuilder.appendNewsOff(false);
		requestBuilder.buildMessage("D", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl + "pop2/android/market/MarketDetail.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			responseHandler.setRequestId(currentMark);
			ChartData chartData = responseHandler.getDetail();
			resultMessage = chartData.getText6();
			chartData.setLabel(params[4] == null ? "3" : params[4]);
			protocolResult = Integer.parseInt(chartData.getText7());
			resultCode = chartData.getText8();
			if (1 == protocolResult) {
				new LogDao(context).saveDetailData(chartData);
			}
		}
	}
	/**
	 * The param count picks the builder call: 4 uses the continuation key, 5 adds params[4] as
	 * key, and 6 or more add params[4] and params[5]. Example: 5 params with an empty extraParam
	 * call appendNewsParamKey. Unlike the other list senders, it checks eventListener for null.
	 */
	private void sendMarketListWithFilter(String currentTag, NetworkResponseHandler responseHandler,
										  XmlRequestBuilder requestBuilder, String... params) {
		if (params.length == 4) {
			if (extraParam.length() > 0) {
				requestBuilder.appendNewsParamSource(params[1], params[2], params[3],
						extraParam);
			} else {
				requestBuilder.appendNewsParamContKey(params[1], params[2], params[3]);
			}
		} else if (params.length == 5) {
			if (extraParam.length() > 0) {
				requestBuilder.appendNewsParamKeySource(params[1], params[2], params[3],
						params[4], extraParam);
			} else {
				requestBuilder.appendNewsParamKey(params[1], params[2], params[3], params[4]);
			}
		} else {
			if (extraParam.length() > 0) {
				requestBuilder.appendNewsParamWithSource(params[1], params[2], params[3],
						params[4], params[5], extraParam);
			} else {
				requestBuilder.appendNewsParam(params[1], params[2], params[3], params[4],
						params[5]);
			}
		}
		requestBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		DebugLog.debugTagged("cdj", xml);
		httpStatus = responseHandler.request(serverUrl + "pop2/android/market/MarketList.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ListDataSet info = responseHandler.parseTextXml();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			if(eventListener != null) {
				if (protocolResult == 9) {
					eventListener.NetworkEvent(true, "2", "", currentMark, null);
				} else {
					eventListener.NetworkEvent(true, "2", requestParams[1], currentMark, info);
				}
			}
			resultMessage = info.getServerDate();
			if (1 == protocolResult) {
				info.setReqTag(params[0]);
				info.setReqGubun(params[1]);
				info.setReqCodeItem(params[3]);
				new LogDao(context).saveListData(info);
			}
		}
	}
	/**
	 * Unless params[1] is 6, adds a detail whose key is params[4], or "5" when that is null. A
	 * null params[1] skips the detail. The reply only sets the result fields and is not saved
	 * here.
	 */
	private void sendMyPageList(String currentTag, NetworkResponseHandler responseHandler,
								XmlRequestBuilder requestBuilder, String... params) {
		LogDao logDao = new LogDao(context);
		XmlRequestBuilder xmlBuilder = buildRequestParams(logDao, requestBuilder, params);
		if (params[1] != null && Integer.parseInt(params[1]) != 6) {
			String key = null;
			if (params[4] == null) {
				key = "5";
			} else {
				key = params[4];
			}
			xmlBuilder.appendDetailWithType(params[1], params[2], params[3],
					key, marketType);
		}
		xmlBuilder.appendNewsOff(onlyMine);
		xmlBuilder.buildMessage("M", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = xmlBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/market/MarketMyPageList.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			responseHandler.setRequestId(currentMark);
			ListDataSet info = responseHandler.getInfoAndDetail();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			resultMessage = info.getServerDate();
		}
	}
	/**
	 * The detail is added only when params[1] is not 6 and params[2] is non-null. Type 306 sends
	 * params[3] as subtype; other types look up params[2]'s gubun in the database. Parse errors
	 * are caught here, so protocolResult keeps its earlier value.
	 */
	private void sendEtcList(String currentTag, NetworkResponseHandler responseHandler,
							 XmlRequestBuilder requestBuilder, String... params) {
		XmlRequestBuilder xmlBuilder = buildRequestParams(null, requestBuilder, params);
		if (Integer.parseInt(params[1]) != 6) {
			if (params[2] != null) {
				if(requestType == 306) {
					xmlBuilder.appendDetailWithType(params[1], params[2], params[3],
							filterCode, marketType);
				} else {
					String gubun = new LogDao(context).getGubunByCode(params[2]);
					xmlBuilder.appendDetailWithType(params[1], params[2], CommonUtil.getGubunSubType(gubun),
							filterCode, marketType);
				}
			}
		}
		xmlBuilder.appendNewsOff(onlyMine);
		new LogDao(context);

		xmlBuilder.buildMessage("E", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = xmlBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/market/MarketEtcList.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			responseHandler.setRequestId(currentMark);
			try {
				ListDataSet info = responseHandler.fetchAll();
				protocolResult = Integer.parseInt(info.getResultCode());
				resultCode = info.getResultDesc();
				resultMessage = info.getServerDate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Type 6 sends no detail. For this reply the result fields come from getTotal, getResult and
	 * getSummary of the chart buffer rather than from a list set.
	 */
	private void sendChartList(String currentTag, NetworkResponseHandler responseHandler,
							   XmlRequestBuilder requestBuilder, String... params) {
		if (Integer.parseInt(params[1]) != 6) {
			String key = null, session = null;
			if (params.length > 5) {
				key = params[5];
			}
			if (params.length > 6) {
				session = params[6];
			}
			requestBuilder.appendDetail(params[1], params[2], params[3], params[4], key,
					session, marketType);
		}
		requestBuilder.buildMessage("C", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/market/MarketChartList.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ResponseBuffer info = responseHandler.getChart();
			protocolResult = Integer.parseInt(info.getTotal());
			resultCode = info.getResult();
			resultMessage = info.getSummary();
			if(eventListener != null) {
				if (protocolResult == 9) {
					eventListener.NetworkEvent(true, "4", "", currentMark, null);
				} else {
					eventListener.NetworkEvent(true, "4", requestParams[1], currentMark, info);
				}
			}
		}
	}
	/**
	 * With an empty uploadSeq it reads every group from the database and writes a header, then
	 * type, code and name for each item, then a footer with the item count (a group of 3 items
	 * gets footer "3"). params[1] to params[5] and stockList from setStockList go along with it.
	 */
	private void sendMyPageUpload(String currentTag, NetworkResponseHandler responseHandler,
								  XmlRequestBuilder requestBuilder, String... params) {
		if (uploadSeq.length() == 0) {
			ResponseData group = new ResponseData();
			LogDao logDao = new LogDao(context);
			ArrayList groupList = logDao.getGroupList();
			for (int i = 0; i < groupList.size(); i++) {
				GroupBlock mGroup = new GroupBlock(group);
				String groupName = ((com.eltevia.mc.db.GroupItem) groupList.get(i)).getGroupName();
				String groupId = ((com.eltevia.mc.db.GroupItem) groupList.get(i)).getGroupId();
				mGroup.appendHeader(groupName);
				ArrayList items = logDao.getGroupItems(groupId);
				for (int j = 0; j < items.size(); j++) {
					GroupItem item = new GroupItem(mGroup);
					item.appendType(((StockData) items.get(j)).getGubun());
					item.appendValue(((StockData) items.get(j)).getCode());
					item.appendDesc(((StockData) items.get(j)).getCodeName());
					mGroup.appendItem(item);
				}
				mGroup.appendFooter(String.format("%d", items.size()));
				group.addAlert(mGroup);
			}
			ArrayList pageList = logDao.getPageList();
			requestBuilder.appendGroupSettings(group.getAlerts(), pageList,
					params[1], params[2], params[3], stockList, params[4], params[5]);
		} else {
			requestBuilder.appendGetTimeInfo(uploadSeq);
		}
		requestBuilder.buildMessage("U", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/market/MyPageUpload.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ResponseData info = responseHandler.getAreaInfo();
			protocolResult = Integer.parseInt(info.getRate());
			resultCode = info.getAmount();
			if(eventListener != null) {
				if (protocolResult == 9) {
					eventListener.NetworkEvent(true, "5", "", currentMark, null);
				} else {
					eventListener.NetworkEvent(true, "5", "", currentMark, info);
				}
			}
			resultMessage = info.getEndDate();
		}
	}
	/**
	 * Sync type "2" sends email and phone number only if both are non-null, and "3" sends neither.
	 * Any other type sends the HTS id if present, plus the email, or the phone number only when
	 * the email is null. The listener receives empty marks.
	 */
	private void sendMyPageSync(String currentTag, NetworkResponseHandler responseHandler,
								XmlRequestBuilder requestBuilder, String... params) {
		requestBuilder.appendSyncType(params[1]);
		if (params[1] != null) {
			if (params[1].equals("2")) {
				if (params[3] != null && params[4] != null) {
					requestBuilder.setEmailAndMsisdn(params[3], params[4]);
				}
			} else if (!params[1].equals("3")) {
				if (params[2] != null) {
					requestBuilder.setHtsId(params[2]);
				}
				if (params[3] != null) {
					requestBuilder.setEmail(params[3]);
				} else if (params[4] != null) {
					requestBuilder.setMsisdn(params[4]);
				}
			}
		}
		requestBuilder.buildMessage("S", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/market/MyPageSync.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ResponseData info = responseHandler.getAreaInfo();
			protocolResult = Integer.parseInt(info.getRate());
			resultCode = info.getAmount();
			if(eventListener != null) {
				if (protocolResult == 9) {
					eventListener.NetworkEvent(true, "6", "", "", null);
				} else {
					eventListener.NetworkEvent(true, "6", "", "", info);
				}
			}
			resultMessage = info.getEndDate();
		}
	}

	/**
	 * The listener is told before protocolResult is parsed. Result code "9" is reported as
	 * failure; any other value as success.
	 */
	private void sendAic(String currentTag, NetworkResponseHandler responseHandler,
						 XmlRequestBuilder requestBuilder, String... params) {
		requestBuilder.appendOrderSet(params[1], orderSetParam);
		requestBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl + "pop2/android/popeye/AIC.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ListDataSet info = responseHandler.getInfo();
			if (eventListener != null) {
				if(!info.getResultCode().equals("9")) {
					eventListener.NetworkEvent(true, "11", "0", currentMark, info);
				} else {
					eventListener.NetworkEvent(false, "11", "0", currentMark, info);
				}
			}
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			resultMessage = info.getServerDate();
		}
	}

	/**
	 * Sends params[1] and params[2] as the sector and reports to the listener in the same way as
	 * sendAic, with tag "15".
	 */
	private void sendPortfolio(String currentTag, NetworkResponseHandler responseHandler,
							   XmlRequestBuilder requestBuilder, String... params) {
		requestBuilder.appendSector(params[1], params[2]);
		requestBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl + "pop2/android/portfolio/PortFolio.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			ListDataSet info = responseHandler.getInfoOnly();
			if (eventListener != null) {
				if(!info.getResultCode().equals("9")) {
					eventListener.NetworkEvent(true, "15", "0", currentMark, info);
				} else {
					eventListener.NetworkEvent(false, "15", "0", currentMark, info);
				}
			}
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			resultMessage = info.getServerDate();
		}
	}

	private void sendWidget(String currentTag, NetworkResponseHandler responseHandler,
							XmlRequestBuilder requestBuilder, String... params) {
		// runRequest already holds this lock, and Java monitors are reentrant, so entering it
		// again does not block.
		synchronized (requestLock) {
			LogDao dao = new LogDao(context);
			XmlRequestBuilder builder = buildRequestParams(dao, requestBuilder, params);
			builder.buildMessage("W", NetworkUtil.getTimestamp(), getAccountNo());
			String xml = builder.getResult();
			httpStatus = responseHandler.request(serverUrl + "pop2/android/widget/Widget.do", xml);
			if (200 == httpStatus) {
				if (currentMark != serverMark) {
					currentMark = serverMark;
				}
				responseHandler.setRequestId(currentMark);
				ListDataSet info = responseHandler.fetchNews();
				protocolResult = Integer.parseInt(info.getResultCode());
				resultCode = info.getResultDesc();
				resultMessage = info.getServerDate();
			}
		}
	}
	/**
	 * widgetTypes must be set through setWidgetTypes before the run. Type "0" adds items through
	 * buildRequestParams, "3" adds pinCode, and "13" adds each widgetItems entry; other types are
	 * only passed in the list. All of them go into one message.
	 */
	private void sendWidgetList(String currentTag, NetworkResponseHandler responseHandler,
								XmlRequestBuilder requestBuilder, String... params) {
		synchronized (requestLock) {
			LogDao dao = new LogDao(context);
			requestBuilder.setWidgetTypes(widgetTypes);
			XmlRequestBuilder tempBuilder = requestBuilder;
			for (int i = 0; i < widgetTypes.length; i++) {
				if (widgetTypes[i].equals("0")) {
					tempBuilder.setInfoType("0");
					tempBuilder = buildRequestParams(dao, tempBuilder, params);
				} else if (widgetTypes[i].equals("3")) {
					tempBuilder.setInfoType("3");
					tempBuilder.appendInfoParam("3", pinCode, null);
				} else if (widgetTypes[i].equals("13")) {
					tempBuilder.setInfoType("13");
					if(widgetItems != null) {
						for (int j = 0; j < widgetItems.size(); j++) {
							String gubun = ((StockData) widgetItems.get(j)).getGubun();
							tempBuilder.appendInfoParam(CommonUtil.getGubunType(gubun), ((StockData) widgetItems.get(j)).getCode(), CommonUtil.getGubunSubType(gubun));
						}
					}
				}
			}
			tempBuilder.buildMessage("W", NetworkUtil.getTimestamp(), getAccountNo());
			String xml = tempBuilder.getResult();
			httpStatus = responseHandler.request(serverUrl + "pop2/android/widget/Widget.do", xml);
			if (200 == httpStatus) {
				if (currentMark != serverMark) {
					currentMark = serverMark;
				}
				responseHandler.setRequestId(currentMark);
				RegionData info = responseHandler.fetchNewsList();
				protocolResult = Integer.parseInt(info.getRegion());
				resultCode = info.getKind();
				resultMessage = info.getMemo();
			}
		}
	}

	private void sendStockGuru(String currentTag, NetworkResponseHandler responseHandler,
							   XmlRequestBuilder requestBuilder, String... params) {
		requestBuilder.appendNameItem(params[1], stockGuruParam);
		requestBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/popeye/StockGuru.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			responseHandler.setRequestId(currentMark);
			ListDataSet info = responseHandler.getInfoWithDetail();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			resultMessage = info.getServerDate();
		}
	}
	/**
	 * With itemList it repeats the set flag and adds each item. Without it, one set flag goes out
	 * with dayTradingParam, or a new UpdateConfig when that is null. A non-null params[3] adds a
	 * detail using its stored gubun and params[4].
	 */
	private void sendDayTrading(String currentTag, NetworkResponseHandler responseHandler,
								XmlRequestBuilder requestBuilder, String... params) {
		if (itemList != null) {
			for (int i = 0; i < itemList.size(); i++) {
				requestBuilder.appendInfoListSetYn(params[1], params[2]);
				requestBuilder.addParam((StockData) itemList.get(i));
			}
		} else {
			requestBuilder.appendInfoListSetYn(params[1], params[2]);
			if (dayTradingParam == null) {
				UpdateConfig rtl = new UpdateConfig();
				requestBuilder.appendMarketInfo(params[1], rtl);
			} else {
				requestBuilder.appendMarketInfo(params[1], dayTradingParam);
			}
		}
		if (params[3] != null) {
			LogDao dao = new LogDao(context);
			String gubun = dao.getGubunByCode(params[3]);
			requestBuilder.appendDetailWithType(CommonUtil.getGubunType(gubun), params[3],
					CommonUtil.getGubunSubType(gubun), params[4], marketType);
		}
		requestBuilder.appendNewsOff(onlyMine);
		requestBuilder.buildMessage("E", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/popeye/DayTrading.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			responseHandler.setRequestId(currentMark);
			ListDataSet info = responseHandler.fetchEvent8();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			resultMessage = info.getServerDate();
		}
	}
	/**
	 * Same shape as sendDayTrading, using techStocksParam or a new PolicyConfig for the trade
	 * info.
	 */
	private void sendTechStocks(String currentTag, NetworkResponseHandler responseHandler,
								XmlRequestBuilder requestBuilder, String... params) {
		if (itemList != null) {
			for (int i = 0; i < itemList.size(); i++) {
				requestBuilder.appendInfoListSetYn(params[1], params[2]);
				requestBuilder.addParam((StockData) itemList.get(i));
			}
		} else {
			requestBuilder.appendInfoListSetYn(params[1], params[2]);
			if (techStocksParam == null) {
				PolicyConfig rtl = new PolicyConfig();
				requestBuilder.appendMarketTrade(params[1], rtl);
			} else {
				requestBuilder.appendMarketTrade(params[1], techStocksParam);
			}
		}
		if (params[3] != null) {
			LogDao dao = new LogDao(context);
			String gubun = dao.getGubunByCode(params[3]);
			requestBuilder.appendDetailWithType(CommonUtil.getGubunType(gubun), params[3],
					CommonUtil.getGubunSubType(gubun), params[4], marketType);
		}
		requestBuilder.appendNewsOff(onlyMine);
		requestBuilder.buildMessage("E", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		httpStatus = responseHandler.request(serverUrl +
				"pop2/android/popeye/TechStocks.do", xml);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			responseHandler.setRequestId(currentMark);
			ListDataSet info = responseHandler.fetchEvent9();
			protocolResult = Integer.parseInt(info.getResultCode());
			resultCode = info.getResultDesc();
			resultMessage = info.getServerDate();
		}
	}
	private void sendQuiz(String currentTag, NetworkResponseHandler responseHandler,
						  XmlRequestBuilder requestBuilder, String... params) {
		// Needs at least two params. Example: five params copy params[2] to params[4] into an
		// array of three. The listener is called only on result 1, without a null check.
		String[] array = new String[params.length - 2];
		System.arraycopy(params, 2, array, 0, params.length - 2);
		requestBuilder.appendContent(params[1], array);
		requestBuilder.buildMessage("L", NetworkUtil.getTimestamp(), getAccountNo());
		String xml = requestBuilder.getResult();
		DebugLog.debugTagged("NetworkTask", "NetworkTask1");
		httpStatus = responseHandler.request(serverUrl + "pop2/android/event/Quiz.do", xml);
		DebugLog.debugTagged("NetworkTask", "NetworkTask1 networkStatus=" + httpStatus);
		if (200 == httpStatus) {
			if (currentMark != serverMark) {
				currentMark = serverMark;
			}
			EventDataSet info = responseHandler.getNoticeInfo();
			protocolResult = Integer.parseInt(info.getCondition());
			resultCode = info.getValue();
			DebugLog.debugTagged("", "**- protocolResult=" + protocolResult);
			resultMessage = info.getMessage();
			if (1 == protocolResult) {
				eventListener.NetworkEvent(true, "0", requestParams[1], currentMark, info);
			}
		}
	}
	public String getResultCode() {
		return resultCode;
	}
	/**
	 * Removes any pending refresh first, so a refresh queued under the old type does not run after
	 * the type changes.
	 */
	public void setRequestType(int typeParam) {
		if(refreshRunnable != null) {
			mainHandler.removeCallbacks(refreshRunnable);
		}
		requestType = typeParam;
	}
	/**
	 * Does not cancel a pending refresh. When the marks are equal, currentMark takes serverMark's
	 * instance so the == test in handleResult matches.
	 */
	public void setRequestTypeWithMark(int typeParam, String mark) {
		requestType = typeParam;
		serverMark = mark;
		if(serverMark.equals(currentMark)) {
			currentMark = serverMark;
		}
	}
	public void setListener(NetworkMarker l) {
		this.listener = l;
	}
	@Override
	protected void onPreExecute()
	{
	}
	/**
	 * Static, so every NetworkTask in the process runs its request one at a time.
	 */
	public static final Object requestLock = new Object();
	@Override
	protected Void doInBackground(String... params) {
		final Void result = runRequest(params);
		return result;
	}
	/**
	 * Runs on the UI thread after each run. If no message came back, it retries through
	 * refreshRunnable, after 100 ms when HTTP was 200 and 1000 ms otherwise. Otherwise it resets
	 * retryCount, sends message 0 and then message 2 carrying resultMessage, notifies
	 * eventListener, sends message 3 on failure and may schedule the next refresh. Example: five
	 * runs that all return empty messages schedule five retries, and the sixth result is reported.
	 */
	protected void handleResult(Void result) {
		// When a popup holder is set, the message is always replaced by the current time in the
		// server date format, so no retry happens.
		if(popupHolder != null) {
			if(resultMessage.length() == 0) {
			}
			resultMessage = CommonUtil.getCurrentTime(null);
		}
		// retry while no result message has arrived
		if (resultMessage.length() == 0 && retryCount < 5 && protocolResult != 8) {
			retryCount++;
			if (httpStatus == 200) {
				scheduleRun(100);
			} else {
				scheduleRun(1000);
			}
		} else {
			retryCount = 0;
			if (callbackHandler != null) {
				callbackHandler.sendEmptyMessage(0);
			}
			success = false;
			// Success needs both HTTP 200 and protocol result 1.
			if (200 == httpStatus && 1 == protocolResult) {
				success = true;
			}
			if (callbackHandler != null) {
				Message message = new Message();
				message.obj = resultMessage;
				message.what = 2;
				callbackHandler.sendMessage(message);
			}
			if(resultMessage.length() > 0) {
				lastResultData = resultMessage;
			} else {
				resultMessage = lastResultData;
			}
			// A StartActivity listener hears nothing for result 6; any other non-null listener is
			// always told.
			if(eventListener instanceof StartActivity) {
				if(protocolResult != 6) {
					if (eventListener != null) {
						eventListener.NetworkEvent(success, resultMessage);
					}
				}
			} else if(eventListener != null) {
				eventListener.NetworkEvent(success, resultMessage);
			}
			if(protocolResult != 7) {
				// Message 3 carries this task, the protocol result in arg1 and the HTTP status in
				// arg2, so the handler can tell HTTP failure from protocol failure.
				if (httpStatus != 200 || protocolResult != 1 ||
						resultMessage.length() == 0) {
					if (callbackHandler != null) {
						Message message = new Message();
						message.obj = this;
						message.arg1 = protocolResult;
						message.arg2 = httpStatus;
						message.what = 3;
						callbackHandler.sendMessage(message);
					}
				}
				// Only requests other than master (0,0), upload (5) and sync (6) can schedule an
				// auto-refresh. Example: {"0","1"} qualifies and {"5",...} does not.
				if (!(Integer.parseInt(requestParams[0]) == 0 && Integer.parseInt(requestParams[1]) == 0)
						&& Integer.parseInt(requestParams[0]) != 5 && Integer.parseInt(requestParams[0]) != 6) {
					if (httpStatus == 200 && protocolResult == 1) {
						if (isScreenOn()) {
							if(!isUpdatableScreen()) {
								if (PrefUtil.getIntPref(context, "updateCycleAuto") == 1) {
									long cycleTime = PrefUtil.getLongPref(context, "updateCycleTime");
									// Example: a 10000 ms cycle gives a 9000 ms throttle window; a
									// 300 ms cycle gives -700, which is raised to 500.
									long timer = cycleTime - updateMarginMs;
									if (timer < 0) {
										timer = 500;
									}
									long now = System.currentTimeMillis();
									// Skips scheduling when the last one was inside the window and
									// the marks are the same instance. A changed mark bypasses the
									// throttle.
									if (now - lastUpdateTime < timer && currentMark == serverMark) {
									} else {
										lastUpdateTime = System.currentTimeMillis();
										// A cycle of 0 or less schedules nothing.
										// CommonUtil.isRefreshAllowed can also veto it.
										if (cycleTime > 0) {
											if (CommonUtil.isRefreshAllowed(context)) {
												if (mainHandler != null) {
													mainHandler.postDelayed(refreshRunnable, cycleTime);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Appends to any earlier items rather than replacing them. Each entry is cast to StockData, so
	 * any other type throws ClassCastException.
	 */
	public void addItems(ArrayList items) {
		if(items != null) {
			if (itemList == null) {
				itemList = new ArrayList();
			}
			for (int i = 0; i < items.size(); i++) {
				StockData data = (StockData) items.get(i);
				itemList.add(data);
			}
		}
	}
	public void setOnlyMine(boolean onlyMine) {
		this.onlyMine = onlyMine;
	}
	/**
	 * Copies the array, so later changes to the caller's array do not reach the request.
	 */
	public void setWidgetTypes(String... types) {
		widgetTypes = new String[types.length];
		for (int i = 0; i < types.length; i++) {
			widgetTypes[i] = types[i];
		}
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setMarketType(int type) {
		marketType = String.format("%d", type);
	}
	/**
	 * When the marks are equal, currentMark takes serverMark's instance so the == test in
	 * handleResult stays true.
	 */
	public void setServerMark(String sMark) {
		this.serverMark = sMark;
		if(this.serverMark.equals(currentMark)) {
			currentMark = serverMark;
		}
	}
	/**
	 * Keeps the caller's list itself, which sendMyPageUpload passes to the builder.
	 */
	public void setStockList(ArrayList list) {
		stockList = new ArrayList();
		stockList = list;
	}
	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}
	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = String.format("%d", pageNo);
	}
	ArrayList stockList = null;
	public void requestNetwork(String... params) {
		// A running task keeps its current request, since execute would throw for it.
		if(getStatus() == Status.RUNNING) {
			return;
		}
		// This copy is what handleResult, RetryHandler and the listener calls read as
		// requestParams.
		requestParams = new String[params.length];
		for(int i=0; i<params.length; i++) {
			requestParams[i] = params[i];
		}
		// Without Wi-Fi, message 4 is sent only when the previous state was active. StartActivity
		// then goes through the popup path; any other screen executes anyway.
		if(!NetworkUtil.isWifiConnected(context)) {
			if(networkState == stateActive) {
				if(callbackHandler != null) {
					callbackHandler.sendEmptyMessage(4);
				}
			}
			networkState = stateIdle;
			if(context.getClass().getSimpleName().equals("StartActivity")) {
				showWifiCheckPopup(params);
			} else {
				execute(params);
			}
		} else {
			networkState = stateActive;
			// A FINISHED task also cannot execute again, because AsyncTask throws, so each request
			// needs a new instance.
			execute(params);
		}
	}
	public void setRowLimit(int limit) {
		this.rowLimit = limit;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public void setUploadSeq(int seq) {
		uploadSeq = String.format("%d", seq);
	}
	/**
	 * Only retries use this; it shares refreshRunnable with the auto-refresh.
	 */
	public void scheduleRun(int delay) {
		if(mainHandler != null) {
			mainHandler.postDelayed(refreshRunnable, delay);
		}
	}
	/**
	 * Removes the pending retry or refresh so a cancelled task does not post itself again.
	 */
	@Override
	protected void onCancelled() {
		try {
			if (mainHandler != null) {
				mainHandler.removeCallbacks(refreshRunnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCancelled();
	}
	/**
	 * Runs on the UI thread, which is why handleResult can show popups and touch the handlers.
	 */
	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}
}
