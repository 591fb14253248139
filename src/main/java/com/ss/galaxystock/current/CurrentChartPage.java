/*
 * Shows a full-screen chart for one stock chosen by intent extras, which onCreate and onNewIntent
 * parse and look up in LogDao; a missing record shows a popup whose close finishes the page. Once
 * the layout is set, initChart wires the period buttons and hands the page to the ChartEmptyView,
 * whose first draw calls onTableReceived(1) to build the ChartController at the laid-out size. The
 * first window focus after onStart sends a network chart request; NetworkEvent routes record and
 * bar replies through handler messages, and drawChart feeds the bars to the controller.
 * Accelerometer tilt switches the landscape orientation or finishes the page, and onStop and
 * onResume tear down and rebuild the chart view.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.AccelerometerListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.listener.TiltCallback;
import com.ss.galaxystock.component.view.CodeIndexHolder;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import trading.TableCallback;
import app.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class CurrentChartPage extends BaseActivity implements View.OnClickListener,
		TiltCallback,
		PopupCloseListener, ReloadEventListener,
		NetworkEventListener, TableCallback {

	static boolean firstLaunch = false;

	private SensorManager sensorManager = null;
	private SensorEventListener sensorListener = null;
	private Sensor sensor = null;

	private NetworkTask chartRequest = null;
	private LogDao chartDb = null;

	PopupDialog popup = null;

	String groupId = null;
	String gubun = null; // 종목 구분 자료 파일명, 업종구분, 또는 시장구분, 그룹구분
	String stockCode = null; // 종목 코드, 관심인 경우 관심코드 사용
	String userId = "";
	String chartId = null;
	/**
	 * Set by loadStockData when gubun or the code is empty or the DB has no record; onCreate and
	 * onNewIntent then show the popup instead of the chart.
	 */
	boolean stockNotFound = false;

	ResponseBuffer stockData = null;

	/**
	 * Stays -1 until loadStockData parses chartId; it is sent as the server mark and compared with
	 * the mark of each reply in NetworkEvent.
	 */
	int chartType = -1;
	/**
	 * Chart types above it are today's bars of (type - MINUTE_CHART) minutes; the 1일 type (0) is
	 * today's 1-minute bars, the others (11, 1, 2, 3, 4) daily bars.
	 */
	static final int MINUTE_CHART = 1000;
	StockData currentStock = null;
	StockData stockRecord = null;

	RelativeLayout scrollLayout = null;
	RelativeLayout chartLayout = null;
	/**
	 * Null until createChartView runs, and set back to null by releaseChart.
	 */
	ChartController chartView = null;
	int chartWidth = 0;
	int chartHeight = 0;

	boolean sensorActive = false;
	/**
	 * True while a request is in flight or the page is paused; onClickReloadEvent ignores reloads
	 * while it is set.
	 */
	boolean requesting = false;
	/**
	 * Holds the orientation onTiltChanged last chose, using Android's constants: 0 landscape, 1
	 * portrait, 8 reverse landscape.
	 */
	int orientationState = 1;

	Handler mainHandler = new ChartPageHandler(this);

	private Handler mUpdateHandler = new ChartRefreshHandler(this);
	/**
	 * Set in onStart and cleared on the next window focus, so each start triggers one chart
	 * request.
	 */
	private boolean needsRefresh = true;
	private Handler mReflector = new ChartRedrawHandler(this);
	private Handler mInitializer = new ChartLoadHandler(this);
	/**
	 * Set by onStop and onBackPressed; requestChart does nothing while it is set, and onResume
	 * rebuilds the chart and clears it.
	 */
	private boolean chartClosed = false;
	/**
	 * The chartType last drawn in full; -1 makes the next drawChart call a full requestData
	 * instead of a real-time packet.
	 */
	int lastDrawnChart = -1;
	/**
	 * curPrice holds the displayed change text and curDiff the displayed rate text without "%";
	 * updateStockInfo fills both, and drawChart passes them with diffSign to sendRealPacket.
	 */
	private String curPrice = null;
	private String curDiff = null;
	private String diffSign = null;
	int lastType = -1;

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Returns false for five menu codes, and optionMenu then shows no popup.
	 */
	private boolean isMenuAllowed(int menu) {

		switch (menu) {
		case 5003:
		case 5005:
		case 7000:
		case 7100:
		case 7101:
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Paired with releaseReloading in onDestroy.
		CurrentPage.acquireReloading();
		super.onCreate(savedInstanceState);

		// getInt gives 0 when the key is absent. Only 0 (landscape) and 8 (reverse landscape) are
		// honoured; any other value forces landscape.
		int rq = getIntent().getExtras() != null ? getIntent().getExtras().getInt(
				"send_intent_screen_orientation") : 0;

		if (rq == 0 || rq == 8)
			setRequestedOrientation(rq);
		else
			setRequestedOrientation(0);

		userId = CommonUtil.getBaseExchangeCode(this);

		// 종목코드 가져와서 차트
		if (getIntent().getExtras() == null) {
			// Empty values make loadStockData flag the stock as not found.
			groupId = "";
			gubun = "";
			stockCode = "";
			chartId = "0";
		} else {
			// “g_id” 정보를 전달 받음, g_id : 선택 된 종목의 업종코드
			groupId = getIntent().getExtras().getString(
					"send_intent_g_id");
			if (groupId == null)
				groupId = "";

			// 구분. 종목 구분 자료 파일명, 업종구분, 또는 시장구분, 그룹구분
			gubun = getIntent().getExtras().getString(
					"send_intent_gubun");
			if (gubun == null)
				gubun = "";

			// “C_id” C_id : 종목코드, 관심인 경우 관심코드를 사용
			stockCode = getIntent().getExtras().getString(
					"send_intent_c_id");
			if (stockCode == null)
				stockCode = "";

			// 차트 설정 ID 정보
			chartId = getIntent().getExtras().getString(
					"send_intent_chart_id");
			if (chartId == null)
				chartId = "0";
		}

		// Runs before setContentView because the not-found path never sets a layout.
		loadStockData();

		if (stockNotFound) {
			PopupDialog popup = new PopupDialog(this);
			popup.initPopup("알림",
					"종목이 존재하지 않습니다.", "확인",
					0);
			popup.setOnPopupClickListener(this);
			popup.show();
			// The popup routes its close to onCustomPopupClose, which finishes the page.
			return;
		} else {
			setContentView(R.layout.current_chart_layout);
			initChart();
		}
	}

	@Override
	public void onCustomPopupClose(int dialog, int which) {
		finish();
	}

	private void registerSensor() {
		// Unregistering first keeps repeated onResume calls from stacking accelerometer listeners.
		unregisterSensor();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorListener = new AccelerometerListener(this);
		sensorManager.registerListener(sensorListener, sensor,
				SensorManager.SENSOR_DELAY_GAME);
	}

	private void unregisterSensor() {
		// Clears all three sensor fields together, so a second call does nothing.
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener, sensor);
			sensorListener = null;
			sensor = null;
			sensorManager = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 종목코드 가져와서 차트
		if (intent.getExtras() == null) {
			groupId = "";
			gubun = "";
			stockCode = "";
			chartId = "0";
		} else {
			// “g_id” 정보를 전달 받음, g_id : 선택 된 종목의 업종코드
			groupId = intent.getExtras().getString(
					"send_intent_g_id");
			if (groupId == null)
				groupId = "";
			// 구분. 종목 구분 자료 파일명, 업종구분, 또는 시장구분, 그룹구분
			gubun = intent.getExtras().getString(
					"send_intent_gubun");
			if (gubun == null)
				gubun = "";
			// “C_id” C_id : 종목코드, 관심인 경우 관심코드를 사용
			stockCode = intent.getExtras().getString(
					"send_intent_c_id");
			if (stockCode == null)
				stockCode = "";

			// 차트 설정 ID 정보
			chartId = intent.getExtras().getString(
					"send_intent_chart_id");
			if (chartId == null)
				chartId = "0";
		}

		loadStockData();

		if (stockNotFound) {
			PopupDialog popup = new PopupDialog(this);
			popup.initPopup("알림",
					"종목이 존재하지 않습니다.", "확인",
					0);
			popup.setOnPopupClickListener(this);
			popup.show();
			return;
		} else {
			// Frees the old chart's views before the layout is replaced, and resets lastDrawnChart
			// so the new stock is drawn in full.
			releaseChart();
			setContentView(R.layout.current_chart_layout);
			initChart();
		}

	}

	@Override
	protected void onDestroy() {
		CurrentPage.releaseReloading();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Cancels any pending chart request; setting requesting here blocks reload clicks until
		// onResume clears it.
		unregisterSensor();
		if (chartRequest != null)
			CommonUtil.cancelRequest(chartRequest);
		requesting = true;

		super.onPause();
	}

	@Override
	public void onClickReloadEvent() {
		if (!requesting) {
			reloadChart();
		}
	}

	@Override
	protected void onResume() {
		registerSensor();

		// onStop released the chart view, so it is rebuilt here when a layout is set; that layout
		// already has its size, so no placeholder draw is needed.
		if (chartClosed && scrollLayout != null) {
			createChartView();

			((Button) findViewById(R.id.current_btn_chart_6)).setSelected(false);
			chartClosed = false;
		}

		requesting = false;

		// When the auto-update preference is 1, a message is posted to mUpdateHandler 2000 ms
		// after each resume.
		if (PrefUtil.getIntPref(getSelf(), "updateCycleAuto") == 1) {
			mUpdateHandler.sendEmptyMessageDelayed(0, 2000);
		}

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		needsRefresh = true;
	}

	@Override
	protected void onStop() {
		releaseChart();
		chartClosed = true;
		super.onStop();
	}

	private void releaseChart() {
		if (chartView != null) {
			// Release order: the chart first, then the recycled views are detached from the
			// layout; lastDrawnChart is reset so a rebuilt controller gets a full draw.
			chartView.chartView.release();
			ChartUtil.recycleView(chartView.chartLayout);
			chartView.chartLayout.removeAllViews();
			chartView = null;
			lastDrawnChart = -1;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only the first focus gain after onStart requests data; later focus changes do nothing.
		if (hasFocus && needsRefresh) {
			refreshChart();
			needsRefresh = false;
		}
	}

	@Override
	protected void optionMenu() {
		if (isMenuAllowed(GalaxyStockMenu
				.getMenuClassName(getClassName()))) {
			CodeIndexHolder home = null;
			CodeIndexHolder setting = null;

			ArrayList<CodeIndexHolder> list = new ArrayList<CodeIndexHolder>();

			home = new CodeIndexHolder();
			home.setCodeAndIndex("홈", R.drawable.option_list_icon_01);
			list.add(home);

			setting = new CodeIndexHolder();
			setting.setCodeAndIndex("설정", R.drawable.option_list_icon_04);
			list.add(setting);

			// The popup lists the "홈" and "설정" entries, and PeriodMenuItemClickListener receives
			// the choices.
			popup = new PopupDialog(this, list, R.layout.menu_optionex,
					R.layout.menu_option_itemex, new PeriodMenuItemClickListener(this, this));

			WindowManager.LayoutParams lp = popup.getWindow().getAttributes();
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			popup.getWindow().setAttributes(lp);
			popup.show();
		}
	}

	@Override
	public void NetworkEvent(boolean enabled, String message) {
		// The two-argument event only clears the in-flight flag, so reloads are accepted again.
		requesting = false;
	}

	@Override
	public void NetworkEvent(boolean enabled, String key, String ac,
			String sc, Object messageObject) {
		// Only replies to key "1" (the key requestChart sends) that carry the current chartType as
		// server mark are used, so a reply for a type switched away from is dropped. Code "1"
		// carries a quote record, and "4" carries bars, which are kept only when their tail
		// matches stockCode.
		if (enabled && sc.equals("" + chartType) && key.equals("1")) {
			if (ac.equals("1")) {
				ChartData update = (ChartData) messageObject;
				updateStockRecord(EntityConverter
						.copyItem(update));
			} else if (ac.equals("4")) {
				ResponseBuffer data = (ResponseBuffer) messageObject;
				if (data.getTail().equals(stockCode)) {
					updateStockData(data, false);
				}
			}
		}
	}

	/**
	 * Strips any "+" or "-" left by formatNumber, so a formatted "+350" shows as "350".
	 */
	public String formatPrice(String in) {
		return CommonUtil.formatNumber(in).replace("-", "")
				.replace("+", "");
	}

	public void loadStockData() {
		// Both gubun and the code are needed for the lookup. A non-numeric chartId makes parseInt
		// throw NumberFormatException.
		if (!gubun.isEmpty() && !stockCode.isEmpty()) {
			chartDb = new LogDao(this);
			stockRecord = chartDb
					.findStock(gubun, stockCode);
			if (stockRecord == null) {
				// data missing
				stockNotFound = true;
			} else {
				chartType = Integer.parseInt(chartId);
			}
		} else {
			stockNotFound = true;
		}
	}

	/**
	 * Cancels the previous request, so only the newest type's reply can arrive. It sends request
	 * type 303 with the type as server mark, and NetworkEvent matches on that mark.
	 */
	public void requestChart(int cType) {
		if (chartClosed)
			return;
		if (chartRequest != null)
			CommonUtil.cancelRequest(chartRequest);
		chartType = cType;

		String items[] = buildRequestParams();
		chartType = cType;
		// buildRequestParams leaves slot 3 empty; the chart type fills it.
		items[3] = String.valueOf(chartType);
		chartRequest = new NetworkTask(this, mUIHandler);
		chartRequest.setRequestType(303);
		chartRequest.setServerMark("" + chartType); // 차트타입 주기
		chartRequest.setAccountNo("A2600");
		chartRequest.setEventListener(this);
		chartRequest.requestNetwork("1",
				items[0], items[1], items[2], items[3]);
		// Blocks onClickReloadEvent until the two-argument NetworkEvent clears the flag.
		requesting = true;
	}

	@Override
	public void onTiltChanged(int x, int y) {
		if ((orientationState == 1 || orientationState == 8)
				&& x > 700
				&& y < 400) {
			orientationState = 0;
			setRequestedOrientation(orientationState);
		} else if ((orientationState == 1 || orientationState == 0)
				&& x < -700
				&& y < 400) {
			orientationState = 8;
			setRequestedOrientation(orientationState);
		} else if ((orientationState == 0 || orientationState == 8)
				&& y > 700
				&& x < 400) {
			orientationState = 1;
			unregisterSensor();
			finish();
		}
	}

	@Override
	public void onTableReceived(int cmd, Hashtable data) {
		if (cmd == 1) {
			// Command 1 comes from the placeholder's first draw, when the scroll layout has its
			// size. Hiding the placeholder and clearing its flag stops further callbacks.
			ChartEmptyView placeholder = (ChartEmptyView) findViewById(R.id.chart_size);
			createChartView();
			placeholder.showPlaceholder = false;
			placeholder.setVisibility(View.GONE);
		} else if (cmd == ChartUtil.chartTypeCode1) {
			// The toolbar's code field, code search and recent codes hand the stock as "symbol";
			// a code of the master DB becomes the page's stock, any other redraws the current one.
			// Its period menu hands minutes ("period" 1) of a "unit"; any other period keeps or
			// takes a daily type.
			if ("1".equals(data.get("period")))
				chartType = "1".equals(data.get("unit")) ? 0 : MINUTE_CHART + Integer.parseInt((String) data.get("unit"));
			else if (chartType == 0 || chartType > MINUTE_CHART)
				chartType = 4;
			// By here a period "1" with unit "5" has set chartType to 1005, and unit "1" has set
			// it to 0. The symbol is then looked up under the gubun the DB reports for it; if no
			// record is found, the page keeps its current stock.
			StockData rec = chartDb.findStock(chartDb.getGubun((String) data.get("symbol")), (String) data.get("symbol"));
			if (rec != null) {
				stockRecord = rec;
				stockCode = rec.getCode();
				gubun = rec.getGubun();
			}
			// Forces a full redraw, since the stock or type may have changed.
			lastDrawnChart = -1;
			refreshChart();
		}

	}

	public void updateStockRecord(StockData rec) {
		// Copies the record, then schedules a refresh through mInitializer.
		stockRecord = new StockData(rec);
		requestChartInit();
	}

	public void updateStockData(ResponseBuffer data, boolean realTime) {
		// The realTime flag is not used; the bars are kept and a redraw is queued.
		stockData = data;
		requestChartUpdate();
	}

	/**
	 * Deselects all six period buttons so selectChartButton can mark just one.
	 */
	public void resetChartButtons() {
		((Button) findViewById(R.id.current_btn_chart_0)).setSelected(false);
		((Button) findViewById(R.id.current_btn_chart_0_11)).setSelected(false);
		((Button) findViewById(R.id.current_btn_chart_1)).setSelected(false);
		((Button) findViewById(R.id.current_btn_chart_2)).setSelected(false);
		((Button) findViewById(R.id.current_btn_chart_3)).setSelected(false);
		((Button) findViewById(R.id.current_btn_chart_4)).setSelected(false);
		clearChartState();
	}

	/**
	 * Only types 0, 11, 1, 2, 3 and 4 have a button; minute types such as 1005 leave every button
	 * deselected.
	 */
	public void selectChartButton() {
		switch (chartType) {
		case 0:
			((Button) findViewById(R.id.current_btn_chart_0)).setSelected(true);
			break;
		case 11:
			((Button) findViewById(R.id.current_btn_chart_0_11))
					.setSelected(true);
			break;
		case 1:
			((Button) findViewById(R.id.current_btn_chart_1)).setSelected(true);
			break;
		case 2:
			((Button) findViewById(R.id.current_btn_chart_2)).setSelected(true);
			break;
		case 3:
			((Button) findViewById(R.id.current_btn_chart_3)).setSelected(true);
			break;
		case 4:
			((Button) findViewById(R.id.current_btn_chart_4)).setSelected(true);
			break;

		}
	}

	public void clearChartState() {
	}

	/**
	 * Maps gubun to itself for fourteen known codes; any other value, for example "99", is logged
	 * and treated as 4. This result is a market code, not the chartType field.
	 */
	public int getChartType() {
		String chart = gubun;
		int code = 0;

		if (chart.equals("10"))
			code = 10;
		if (chart.equals("11"))
			code = 11;
		if (chart.equals("20"))
			code = 20;
		if (chart.equals("21"))
			code = 21;
		if (chart.equals("3"))
			code = 3;
		if (chart.equals("4"))
			code = 4;
		if (chart.equals("5"))
			code = 5;
		if (chart.equals("60"))
			code = 60;
		if (chart.equals("61"))
			code = 61;
		if (chart.equals("62"))
			code = 62;
		if (chart.equals("70"))
			code = 70;
		if (chart.equals("71"))
			code = 71;
		if (chart.equals("72"))
			code = 72;
		if (chart.equals("73"))
			code = 73;
		if (code == 0) {
			code = 4;
			Log.d("JML", "Error : 존재하지 않는 구분값, " + chart);
		}
		return code;
	}

	@Override
	public void onBackPressed() {
		// Saves the chart's state under "fullchart" unless createChartView turned on debug mode
		// for codes 3, 4 and 5, which also skip restoreState. A chart view must exist at this
		// point.
		if (!ChartUtil.isDebugMode)
			chartView.chartView.saveState("fullchart");
		chartClosed = true;
		super.onBackPressed();
	}

	public void refreshChart() {
		reloadChart();
	}

	public void requestChartInit() {
		// Nothing is queued before a stock record exists.
		if (stockRecord != null)
			mInitializer.sendMessage(mInitializer.obtainMessage(0));
	}

	// 현재가 정보(가격, 대비, 등락률)를 화면에 표시
	public void updateStockInfo() {
		if (stockRecord != null) {
			int arrowRes;
			int colorRes;
			// The rate's sign class sets the colour, the arrow and diffSign: -2 gives "5", -1
			// gives "4", 1 gives "2", 2 gives "1", and any other value gives "3" with the base
			// colour.
			switch (CommonUtil.getChangeSign(stockRecord.getRate())) {
			case -2:
				diffSign = "5";
				colorRes = R.color.current_list_low;
				arrowRes = R.drawable.arrow_down_02;
				break;
			case -1:
				diffSign = "4";
				colorRes = R.color.current_list_low;
				arrowRes = R.drawable.arrow_down_01;
				break;
			case 1:
				diffSign = "2";
				arrowRes = R.drawable.arrow_up_01;
				colorRes = R.color.current_list_high;
				break;
			case 2:
				diffSign = "1";
				arrowRes = R.drawable.arrow_up_02;
				colorRes = R.color.current_list_high;
				break;
			default:
				diffSign = "3";
				arrowRes = R.drawable.arrow_detail_same;
				colorRes = R.color.current_list_base;
				break;
			}
			((TextView) findViewById(R.id.current_txt_chart_0))
					.setText(CommonUtil.formatNumber(stockRecord.getCodeName()));
			TextView priceText = (TextView) findViewById(R.id.current_txt_chart_1);
			priceText.setText(CommonUtil.formatNumber(stockRecord.getCurrentPrc()));
			priceText.setTextColor(getResources().getColor(colorRes));
			TextView changeText = (TextView) findViewById(R.id.current_txt_chart_2);
			changeText.setText(formatPrice(CommonUtil.formatNumber(stockRecord.getDaebi())));
			// The change text is kept for the real-time packet that drawChart sends.
			curPrice = (String) changeText.getText();
			changeText.setTextColor(getResources().getColor(colorRes));
			TextView rateText = (TextView) findViewById(R.id.current_txt_chart_3);
			rateText.setText(formatPrice(CommonUtil.formatNumber(stockRecord.getRate())));
			curDiff = (String) rateText.getText();
			curDiff = curDiff.replace("%", "");
			rateText.setTextColor(getResources().getColor(colorRes));
			((ImageView) findViewById(R.id.current_txt_chart_arrow)).setImageResource(arrowRes);
		}
	}

	@Override
	public void initChart() {
		scrollLayout = (RelativeLayout) findViewById(R.id.current_chartscrollview);
		chartLayout = (RelativeLayout) findViewById(R.id.current_chartlayout);

		Button btn_all = ((Button) findViewById(R.id.current_btn_chart_0));
		// Only codes 10, 11 and 20 keep the "all" button. Other codes hide it and the 1-year
		// button and restyle the first remaining button as the left end; buttons 5 and 6 stay
		// visible only for code 21.
		if (getChartType() == 10 || getChartType() == 11
				|| getChartType() == 20)
			btn_all.setOnClickListener(new PeriodAllListener(this));
		else {
			btn_all.setVisibility(View.GONE);
			((Button) findViewById(R.id.current_btn_chart_0_11))
					.setVisibility(View.GONE);
			((Button) findViewById(R.id.current_btn_chart_1))
					.setBackgroundResource(R.drawable.current_chart_btn_left);
			if (getChartType() != 21) {
				((Button) findViewById(R.id.current_btn_chart_5))
						.setVisibility(View.GONE);
				((Button) findViewById(R.id.current_btn_chart_6))
						.setVisibility(View.GONE);
			}
		}

		((Button) findViewById(R.id.current_btn_chart_0_11))
				.setOnClickListener(new PeriodOneYearListener(this));

		((Button) findViewById(R.id.current_btn_chart_1))
				.setOnClickListener(new PeriodOneDayListener(this));
		((Button) findViewById(R.id.current_btn_chart_2))
				.setOnClickListener(new PeriodThreeMonthListener(this));
		((Button) findViewById(R.id.current_btn_chart_3))
				.setOnClickListener(new PeriodSixMonthListener(this));
		((Button) findViewById(R.id.current_btn_chart_4))
				.setOnClickListener(new RefreshClickListener(this));
		((Button) findViewById(R.id.current_btn_chart_5))
				.setOnClickListener(new ChartKindOneListener(this));
		((Button) findViewById(R.id.current_btn_chart_6))
				.setOnClickListener(new ChartKindTwoListener(this));

		// The page becomes the placeholder's callback, so its first draw triggers createChartView.
		ChartEmptyView cev = (ChartEmptyView) findViewById(R.id.chart_size);
		cev.setParent(this);
	}

	public void requestChartUpdate() {
		// Nothing is queued until bar data has arrived.
		if (stockData != null)
			mReflector.sendMessage(mReflector.obtainMessage(0));
	}

	public void drawChart() {
		// With no bars, the chart and the buttons are left unchanged.
		if (stockData == null || stockData.getItems().size() == 0) {
			return;
		}

		ArrayList data = stockData.getItems();
		boolean daily = false;

		// Markets 3, 4, 5, 11, 20 and 21 are drawn as daily. A non-numeric gubun makes parseInt
		// throw.
		switch (Integer.parseInt(gubun)) {
		case 3:
		case 4:
		case 5:
		case 11:
		case 20:
		case 21:
			daily = true;
		}

		if (chartView != null) {
			int autoUpdatable = PrefUtil.getIntPref(getSelf(),
					"updateCycleAuto");
			// A real-time packet is sent only when the same type is already drawn and auto-update
			// is on; otherwise the chart is fully re-requested.
			if (lastDrawnChart == chartType && autoUpdatable == 1)
				chartView.sendRealPacket(data, daily, chartType,
						stockRecord.getCode(), diffSign, curPrice, curDiff);
			else {
				chartView.chartView.setOnePage(1);
				ChartUtil.stockName = stockRecord.getCodeName();
				// a minute type is drawn as minute bars (option 0) of its unit
				chartView.unit = chartType > MINUTE_CHART ? String.valueOf(chartType - MINUTE_CHART) : "1";
				chartView.requestData(data, daily, chartType > MINUTE_CHART ? 0 : chartType,
						stockRecord.getCode());
				// For gubun 3, a marker is set at the stock's code with the value 4.
				if (Integer.parseInt(gubun) == 3)
					chartView.setMarker(stockRecord.getCode(), 4);
				lastDrawnChart = chartType;
			}
		}
		// Button highlighting follows chartType after every draw, including real-time updates.
		resetChartButtons();
		selectChartButton();
	}

	public void reloadChart() {
		requestCurrentChart();
	}

	public void requestCurrentChart() {
		requestChart(chartType);
	}

	/**
	 * A one-character gubun gives [gubun, code, userId for "3" or the record's market text]. A
	 * longer one is split, so "21" gives ["2", code, "1"]. Slot 3 is left for requestChart.
	 */
	public String[] buildRequestParams() {
		String params[] = new String[4];
		if (gubun.length() == 1) {
			params[0] = gubun;
			params[1] = stockCode;
			if ("3".equals(params[0])) { // 해외지수일 때만
				params[2] = userId;
			} else {
				params[2] = stockRecord.getMarketText();
			}
		} else {
			params[0] = gubun.length() > 0 ? gubun.substring(0, 1) : "";
			params[1] = stockCode;
			params[2] = gubun.length() > 1 ? gubun.substring(1, 2) : "";
		}
		return params;
	}

	public CurrentChartPage getSelf() {
		return this;
	}

	/**
	 * Uses the scroll layout's measured size, which is only nonzero after layout; the
	 * placeholder's draw and onResume call this method at such times. Nothing is built if a
	 * controller already exists.
	 */
	public void createChartView() {
		if (chartView == null) {

			chartView = new ChartController(this);

			chartWidth = scrollLayout.getWidth();
			chartHeight = scrollLayout.getHeight();
			chartView.parentView = chartLayout;
			chartView.chartType = ChartType.BASE_CHART;

			// isDebugMode is static, so the value set here also controls whether onBackPressed
			// saves the chart's state.
			if (getChartType() == 3 || getChartType() == 4
					|| getChartType() == 5) {
				ChartUtil.isDebugMode = true;
			} else {
				ChartUtil.isDebugMode = false;
				chartView.chartOptions = "fullchart";
			}
			chartView.createChart(this, chartLayout, chartWidth, chartHeight);

			// Restores what onBackPressed saved under "fullchart", only for codes other than 3, 4
			// and 5.
			if (getChartType() != 3 && getChartType() != 4
					&& getChartType() != 5)
				chartView.chartView.restoreState();
		}
	}
}
