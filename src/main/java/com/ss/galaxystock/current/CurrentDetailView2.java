/*
 * Builds and refreshes the detail screen for one quoted item inside a LinearLayout, choosing which
 * sections to inflate from a numeric page type derived from the item's gubun value. Callers pass
 * data in through the set methods, then buildDetail inflates the root and the sections for that
 * page type, and the setup and fill methods write texts, colours, arrows and listeners into them.
 * Page type 10 gets five tabs that are created lazily and switched through onClick and switchTab,
 * while the other page types stack their sections in one scrolling pane. Refresh methods later
 * rewrite the same views in place, and charts are drawn through ChartController objects created on
 * demand.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.ss.galaxystock.component.view.OrderDeleteDialog;
import com.ss.galaxystock.component.view.SSGTextView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ChartCell;
import com.eltevia.mc.chart.ChartLine;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.DeviceInfo;

import trading.TableCallback;
import app.chart.util.ChartUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Tab buttons register this class as their click listener and carry tags "0" to "4", which onClick
 * turns into a target tab. As a TableCallback, a table with code 1 makes it create chart
 * controllers.
 */
public class CurrentDetailView2 extends LinearLayout implements View.OnClickListener, TableCallback {

	/**
	 * Section containers for the current build. Each stays null until the build path for the page
	 * type inflates it, and clearViews resets most of them. That is why most setup and fill
	 * methods begin with a null test and quietly do nothing for sections the page type does not
	 * have.
	 */
	LinearLayout chuiLayout;
	LinearLayout twoJajaLayout;
	LinearLayout newsLayout;
	LinearLayout sectionLayout;
	LinearLayout memoLayout;
	LinearLayout profitLayout;
	LinearLayout calcLayout;
	LinearLayout memberLayout;
	LinearLayout listLayout;
	LinearLayout infoExtraLayout;
	LinearLayout chartExtraLayout;
	LinearLayout news2Layout;
	LinearLayout tabExtraLayout;
	LinearLayout footerLayout;
	/**
	 * Tab pages 0 to 4. Only page type 10 uses more than tab0Layout, and ensureTab creates each
	 * page the first time switchTab needs it.
	 */
	LinearLayout tab0Layout;
	LinearLayout tab1Layout;
	LinearLayout tab2Layout;
	LinearLayout tab3Layout;
	LinearLayout tab4Layout;
	LayoutInflater inflater;
	/**
	 * Only buildTabbedInfo assigns these, so they are null for page types other than 10.
	 * setTabSelected reads them.
	 */
	Button tabButton0;
	Button tabButton1;
	Button tabButton2;
	Button tabButton3;
	Button tabButton4;
	ScrollView scrollView;
	/**
	 * Set only by setDetailData through pageTypeOf. While it is still 0, buildLayout adds the
	 * empty root and nothing else.
	 */
	int pageType;
	CurrentView2 currentView;

	// 서버 데이터
	StockData stockData;
	/**
	 * Chart reply set by setChartData. updateChartLayout passes its items to the chart controllers
	 * and does nothing while it is null or empty.
	 */
	ResponseBuffer chartData;
	/**
	 * Order-book replies. updatePriceTab reads only the first element, a ChartCell holding ten
	 * price and quantity levels per side.
	 */
	ArrayList priceList;
	/**
	 * Live replacement for the first price cell, stored by reference in setSocketPriceData and
	 * read when updatePriceTab runs with true.
	 */
	ArrayList socketPrices;
	/**
	 * Member replies; fillPriceMember reads only the first element, as a ChartLine.
	 */
	ArrayList memberList;
	/**
	 * StockRecord rows for the trend list drawn by fillItemList. refreshBasicInfo overwrites
	 * element 0 with the live quote.
	 */
	ArrayList dailyList;
	/**
	 * OrderRecord rows drawn by fillInvestorList, four columns each.
	 */
	ArrayList investorList;
	ArrayList<DetailRecord> newsList;
	/**
	 * Five strings from setProfitValues or setProfit. Indexes 0 to 2 are plain amounts, 3 is a
	 * signed amount and 4 the percent shown beside it. An index 0 of "0" means no data.
	 */
	String[] profitValues;
	/**
	 * Memo record. Its item value fills the memo section and toggles the memo badge in the header.
	 */
	SimpleRecord memo;

	LinearLayout topLayout;
	LinearLayout infoLayout;
	LinearLayout headerLayout;
	LinearLayout scrollItemLayout;
	FrameLayout tabsLayout;
	LinearLayout siseLayout;
	LinearLayout chartLayout;

	/**
	 * These hold the resource id of the selected news button, not a position. setNewsTab and
	 * setNewsTab2 compare them against R.id values and restore the choice after a rebuild.
	 */
	int newsTab = R.id.current_btn_news_0;
	int newsTab2 = R.id.current_btn_news_0;
	/**
	 * Colour resource ids, resolved with getResources().getColor where they are used. setRowColors
	 * treats 0 as "keep the layout's colour", so passing one of these recolours the field.
	 */
	int dateColor = R.color.current_list_date;
	int baseColor = R.color.current_list_base;
	int highColor = R.color.current_list_high;
	int lowColor = R.color.current_list_low;
	int headColor = R.color.current_list_head;
	/**
	 * Selected tab, 0 to 4. bind clamps the incoming value and switchTab updates it.
	 */
	int tabIndex = 0;
	boolean favorite = false;
	boolean pinned = false;
	/**
	 * When false, fillItemList stops before the sixth row. setupChuiPanel sets it to true for page
	 * types 3, 4, 5, 11 and 21.
	 */
	boolean showAllRows = false;
	/**
	 * Same five-row cut-off, applied by fillInvestorList.
	 */
	boolean showAllInvestors = false;
	boolean scrollPricePending = false; // 호가 탭을 처음 로딩할 때 한번만 스크롤 위치를 맞추기 위한 플래그
	/**
	 * Renders the day's open, high, low and current price as a bitmap for candleImage in
	 * updateInfoView. Its size is fixed in initCandle.
	 */
	CandleView candleView = null;
	ImageView candleImage = null;
	ImageView chartImage = null;
	/**
	 * Inline chart in the chart section versus the larger chart on tab 4. setupChart creates each
	 * lazily and updateChartLayout feeds both.
	 */
	ChartController chartController = null;
	ChartController fullChartController = null;
	/**
	 * Set by prepareChartRedraw and cleared after updateChartLayout has applied the full chart's
	 * options once.
	 */
	boolean chartRedrawPending = false;
	/**
	 * Pixel size handed to createChart. It comes from the chart image view, or from fixed dp sizes
	 * when that view has not been laid out yet.
	 */
	int chartWidth = 0;
	int chartHeight = 0;
	/**
	 * Selected chart period button: 0 to 4 or 11. It starts at 4 and setupChartButtons resets it
	 * to 4.
	 */
	int chartSelect = 4;
	/**
	 * Chooses between the full calculator section and a single button, both when buildInfo3Tab
	 * inflates the section and when setupCalcButtons wires it.
	 */
	boolean calcEnabled = false;
	/**
	 * Calculator slot texts and codes. setDetailData fills slot 0 and slot 1 for the first item,
	 * and setCalcPair can replace either one.
	 */
	String calcText0 = "";
	String calcText1 = "";
	String calcCode0 = "";
	String calcCode1 = "";
	double calcValue0 = 0.0;
	/**
	 * Calculator result shown in the disabled output field. A value of exactly 0.0 shows an empty
	 * field.
	 */
	double calcValue1 = 0.0;
	String spareText0 = "";
	String spareText1 = "";
	/**
	 * Root view from buildLayout. createTab0 finds the scroll view through it, so buildLayout must
	 * assign it before any tab is built.
	 */
	View detailView = null;
	/**
	 * Time of the last accepted tab click, compared by isClickThrottled.
	 */
	long lastCheckMillis = 0L;
	private Handler refreshHandler = new DetailView2RefreshHandler(this);
	private Handler resetPositionHandler = new ResetPositionHandler(this);
	Context context;

	/**
	 * Stores the context before initCandle, because the CandleView is built from it. bind later
	 * replaces this context.
	 */
	public CurrentDetailView2(Context context) {
		super(context);
		this.context = context;
		initCandle();
		onCleared();
	}

	/**
	 * Layout-inflation constructor, with the same order as the one above.
	 */
	public CurrentDetailView2(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		this.context = context;
		initCandle();
		onCleared();
	}

	/**
	 * Creates at most one chart controller per call. When tab 4 is showing and has no full chart
	 * yet, it builds that one; otherwise it builds the inline chart once chartLayout exists. An
	 * existing controller is never replaced, so later calls only add what is missing. The context
	 * is cast to Activity, so the view must be created with an Activity context.
	 */
	private void setupChart() {
		if (tabIndex == 4 && fullChartController == null) {
			fullChartController = new ChartController(this);
			chartImage = (ImageView) tab4Layout.findViewById(R.id.current_list_tchart);
			RelativeLayout localRelativeLayout = (RelativeLayout) tab4Layout.findViewById(R.id.current_chartlayout);
			chartWidth = chartImage.getWidth();
			chartHeight = chartImage.getHeight();
			// getWidth and getHeight are 0 before the first layout pass. An image that has not
			// been measured falls back to 360 by 271 dp, converted by CommonUtil.dpToPx.
			if ((chartWidth < 1) || (chartHeight < 1)) {
				chartWidth = CommonUtil.dpToPx(360, context);
				chartHeight = CommonUtil.dpToPx(271, context);
			}
			fullChartController.parentView = localRelativeLayout;
			fullChartController.chartType = ChartType.BASE_CHART;
			// ChartUtil.isDebugMode is a static flag shared with the chart code. Page types 3, 4
			// and 5 turn it on. Every other type turns it off, gets the "fullchart" options and,
			// after creation, applyDefaultSettings. forwardChartIndex reads the same flag.
			if ((getPageType() != 3) && (getPageType() != 4) && (getPageType() != 5)) {
				ChartUtil.isDebugMode = false;
				fullChartController.chartOptions = "fullchart";
			} else {
				ChartUtil.isDebugMode = true;
			}
			fullChartController.createChart((Activity) context, localRelativeLayout, chartWidth, chartHeight);
			if ((getPageType() != 3) && (getPageType() != 4) && (getPageType() != 5)) {
				fullChartController.chartView.applyDefaultSettings();
			}
		} else if ((chartController == null) && (chartLayout != null)) {
			chartController = new ChartController(this);
			chartImage = (ImageView) chartLayout.findViewById(R.id.current_list_chart);
			RelativeLayout localRelativeLayout = (RelativeLayout) chartLayout.findViewById(R.id.current_chartlayout);
			chartWidth = chartImage.getWidth();
			chartHeight = chartImage.getHeight();
			if ((chartWidth < 1) || (chartHeight < 1)) {
				// The inline fallback size is 336 by 118 dp when the image has no size yet.
				chartWidth = CommonUtil.dpToPx(336, context);
				chartHeight = CommonUtil.dpToPx(118, context);
			}
			chartController.parentView = localRelativeLayout;
			chartController.chartType = ChartType.BASE_CHART;
			if ((getPageType() != 3) && (getPageType() != 4) && (getPageType() != 5)) {
				ChartUtil.isDebugMode = false;
			} else {
				ChartUtil.isDebugMode = true;
			}
			chartController.createChart((Activity) context, localRelativeLayout, chartWidth, chartHeight);
			if ((getPageType() != 3) && (getPageType() != 4) && (getPageType() != 5)) {
				chartController.chartView.applyDefaultSettings();
			}
		}
	}

	private void showChartButtonLines(String paramString) {
		if (paramString.equals("layout_chart")) {
			if ((getPageType() != 10) && (getPageType() != 11) && (getPageType() != 20)) {
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_1_line)).setVisibility(View.VISIBLE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_2_line)).setVisibility(View.VISIBLE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_3_line)).setVisibility(View.VISIBLE);
			} else {
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_line)).setVisibility(View.VISIBLE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_11_line)).setVisibility(View.VISIBLE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_1_line)).setVisibility(View.VISIBLE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_2_line)).setVisibility(View.VISIBLE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_3_line)).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Debug output under the tag "CP2", with a "CDV2/" prefix on each message.
	 */
	private void log(String paramString) {
		DebugLog.debugTagged("CP2", "CDV2/" + paramString);
	}

	/**
	 * Runs only while tab 3 is selected, and loads the page only once. The URL is requested only
	 * when the WebView has none yet, so later calls through showTab keep the current page. The
	 * address is a fixed string with the item's code from stockData appended, so stockData must be
	 * set. Any exception is printed and the tab stays empty.
	 */
	public void setupWebTab() {
		if (tabIndex == 3) {
			LinearLayout web = (LinearLayout) tab3Layout.findViewById(R.id.item_detail_scroll_item);
			WebView localWebView = (WebView) web.findViewById(R.id.price_i);
			WebSettings localWebSettings = localWebView.getSettings();
			localWebSettings.setJavaScriptEnabled(true);
			// 2 is WebSettings.LOAD_NO_CACHE, so the page is always fetched from the network
			// rather than the cache.
			localWebSettings.setCacheMode(2);
			localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			localWebSettings.setLightTouchEnabled(true);
			localWebSettings.setDomStorageEnabled(true);
			localWebSettings.setSupportZoom(true);
			localWebSettings.setBuiltInZoomControls(true);
			localWebSettings.setLoadWithOverviewMode(true);
			localWebSettings.setUseWideViewPort(true);
			localWebView.setVerticalScrollbarOverlay(true);
			localWebView.setHorizontalScrollbarOverlay(true);
			localWebView.requestFocus();
			localWebView.setNetworkAvailable(true);
			try {
				if ((localWebView.getUrl() == null) || (localWebView.getUrl().isEmpty())) {
					localWebView.loadUrl("http://m.comp.wisereport.co.kr/CompanyInfo/Summary/"
							+ stockData.getCode() + "?cn=samsung");
					// The client is attached inside the same branch, so it is set only together
					// with the first load.
					localWebView.setWebViewClient(new DetailWebViewClient(this));
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	/**
	 * Draws the member table on tab 0 from the first ChartLine. It adds a header view, up to five
	 * rows of four array values each, and a footer with values 5 and 6. The container is emptied
	 * on each call, so repeated refreshes do not stack rows.
	 */
	public void fillPriceMember() {
		if (tabIndex == 0) {
			try {
				// A null memberList throws here and is caught. Missing data and empty data both
				// return before the container is touched, leaving the previous table on screen.
				if (memberList.size() == 0) {
					return;
				}
			} catch (Exception e) {
				return;
			}
			LinearLayout h1 = (LinearLayout) memberLayout.findViewById(R.id.item_detail_scroll_item);
			h1.removeAllViewsInLayout();
			// 상단
			h1.addView(inflater.inflate(R.layout.current_price_member, null));
			ChartLine chartLine = (ChartLine) memberList.get(0);
			// Rows are read by position 0 to 4. The first row that throws ends the loop and keeps
			// the rows drawn so far.
			for (int i = 0; i < 5; ++i) {
				try {
					LinearLayout hmList = (LinearLayout) inflater.inflate(R.layout.current_price_member_list_item, null);
					((TextView) hmList.findViewById(R.id.price_m_value_0))
							.setText(CommonUtil.nvl(chartLine.getArrayValue1(i)));
					((TextView) hmList.findViewById(R.id.price_m_value_1))
							.setText(CommonUtil.nvl(chartLine.getArrayValue2(i)));
					((TextView) hmList.findViewById(R.id.price_m_value_2))
							.setText(CommonUtil.nvl(chartLine.getArrayValue3(i)));
					((TextView) hmList.findViewById(R.id.price_m_value_3))
							.setText(CommonUtil.nvl(chartLine.getArrayValue4(i)));
					h1.addView(hmList);
				} catch (Exception e) {
					break;
				}
			}
			// 하단
			LinearLayout hmListBottom = (LinearLayout) inflater.inflate(R.layout.current_price_member_bottom, null);
			((TextView) hmListBottom.findViewById(R.id.price_mb_value_0))
					.setText(CommonUtil.nvl(chartLine.getValue5()));
			((TextView) hmListBottom.findViewById(R.id.price_mb_value_1))
					.setText(CommonUtil.nvl(chartLine.getValue6()));
			h1.addView(hmListBottom);
		}
	}

	/**
	 * Redraws the trend list from dailyList. It adds a header chosen by page type, then one row
	 * per record, with the change column stripped of its sign and coloured by that sign. The
	 * container is cleared first, so refreshes rebuild the list rather than append to it. Rows use
	 * item type 6 for page type 4 and item type 2 otherwise.
	 */
	public void fillItemList() {
		if (chuiLayout != null) {
			LinearLayout a1 = (LinearLayout) chuiLayout.findViewById(R.id.item_list);
			a1.removeAllViews();
			View header = null;
			int pageType = getPageType();
			// Header column titles per page type; 11 and 21 share a header.
			switch (pageType) {
				case 3:
					header = createRow(2, "날짜", "환율", "등락폭", "등락률");
					break;
				case 4:
					header = createRow(6, "날짜", "금리(%)", "등락폭", "");
					break;
				case 5:
					header = createRow(2, "날짜", "가격(USD)", "등락폭", "등락률");
					break;
				case 10:
					header = createRow(2, "날짜", "주가", "등락폭", "거래량");
					break;
				case 11:
				case 21:
					header = createRow(2, "날짜", "주가", "등락폭", "등락률");
					break;
				case 20:
					header = createRow(2, "날짜", "주가", "등락폭", "금액(억)");
					break;
				default:
					break;
			}
			// Page type 4 rows use item type 6, which has three text fields. The fourth header
			// title is therefore blank and only three colours apply.
			if (pageType == 4) {
				setRowColors(header, 6, headColor, headColor, headColor, headColor);
			} else {
				setRowColors(header, 2, headColor, headColor, headColor, headColor);
			}
			((LinearLayout) header.findViewById(R.id.item_list_bg)).setBackgroundResource(R.color.current_list_head_bg);
			((LinearLayout) header.findViewById(R.id.item_list_underline))
					.setBackgroundResource(R.color.current_underline_head);
			if (header != null) {
				a1.addView(header);
			}
			// Without showAllRows the loop ends when i reaches 5, so only the first five records
			// show. For example, 20 records give 5 rows and 3 records give 3.
			for (int i = 0; i < dailyList.size() && (showAllRows || i != 5); i++) {
				StockRecord sr = (StockRecord) dailyList.get(i);
				String[] arrayOfString = new String[4];
				// Column mapping, as refreshBasicInfo fills it: volumeText carries the date,
				// nameText the price, highText the change, and lowText or rateText the last
				// column.
				arrayOfString[0] = CommonUtil.nvl(sr.getVolumeText());
				arrayOfString[1] = CommonUtil.nvl(sr.getNameText());
				// Records with no change value have their fields shifted: the rate text moves into
				// the change slot, and the price text fills both rate and low. The shift writes
				// into the stored record, so on the next refresh the change is non-empty and the
				// shift does not repeat.
				if ((sr.getHighText() == null) || (sr.getHighText().length() == 0)) {
					sr.setHighText(sr.getRateText());
					sr.setRateText(sr.getPriceText());
					sr.setLowText(sr.getPriceText());
				}
				arrayOfString[2] = CommonUtil.nvl(sr.getHighText());
				// Last column: the rate for types 3, 5, 11 and 21, the lowText value for 10 and
				// 20, and blank for 4.
				switch (pageType) {
					case 3:
					case 5:
					case 11:
					case 21:
						arrayOfString[3] = CommonUtil.nvl(sr.getRateText());
						break;
					case 4:
						arrayOfString[3] = "";
						break;
					case 10:
						arrayOfString[3] = CommonUtil.nvl(sr.getLowText());
						break;
					case 20:
						arrayOfString[3] = CommonUtil.nvl(sr.getLowText());
						break;
					default:
						break;
				}
				View row;
				if (pageType == 4) {
					row = createRow(6, arrayOfString[0], arrayOfString[1], normalizeSign(arrayOfString[2]),
							arrayOfString[3]);
				} else {
					row = createRow(2, arrayOfString[0], arrayOfString[1], normalizeSign(arrayOfString[2]),
							normalizeSign(arrayOfString[3]));
				}
				// The sign comes from the raw change text, while the row shows the stripped text.
				// For example, "-1,250" is shown as "1,250", calcSign gives -1, and the price and
				// change columns get lowColor.
				int dvalue = calcSign(arrayOfString[2]);
				if (dvalue > 0) {
					if (pageType == 4) {
						setRowColors(row, 6, 0, colorForSign("+"), colorForSign("+"), 0);
					} else {
						// Only the types whose last column is a rate colour that column by the
						// sign. Types 10 and 20 keep the layout colour there.
						switch (pageType) {
							case 3:
							case 5:
							case 11:
							case 21:
								setRowColors(row, 2, 0, colorForSign("+"), colorForSign("+"), colorForSign("+"));
								break;
							default:
								setRowColors(row, 2, 0, colorForSign("+"), colorForSign("+"), 0);
								break;
						}
					}
				} else if (dvalue < 0) {
					if (pageType == 4) {
						setRowColors(row, 6, 0, colorForSign("-"), colorForSign("-"), 0);
					} else {
						switch (pageType) {
							case 3:
							case 5:
							case 11:
							case 21:
								setRowColors(row, 2, 0, colorForSign("-"), colorForSign("-"), colorForSign("-"));
								break;
							default:
								setRowColors(row, 2, 0, colorForSign("-"), colorForSign("-"), 0);
								break;
						}
					}
				} else if (pageType == 4) {
					setRowColors(row, 6, 0, 0, 0, 0);
				} else {
					setRowColors(row, 2, 0, 0, 0, 0);
				}
				ImageButton downIndicator = (ImageButton) row.findViewById(R.id.item_btn_arrow);
				if (downIndicator != null) {
					// The change's sign picks the arrow: the change is an amount, not a rate, so it
					// marks no limit (±2). A sign of 0 leaves the arrow as the inflated layout has it.
					switch (dvalue) {
						case -2:
							downIndicator.setImageResource(R.drawable.arrow_down_02);
							downIndicator.setVisibility(View.VISIBLE);
							break;
						case -1:
							downIndicator.setImageResource(R.drawable.arrow_down_01);
							downIndicator.setVisibility(View.VISIBLE);
							break;
						case 1:
							downIndicator.setImageResource(R.drawable.arrow_up_01);
							downIndicator.setVisibility(View.VISIBLE);
							break;
						case 2:
							downIndicator.setImageResource(R.drawable.arrow_up_02);
							downIndicator.setVisibility(View.VISIBLE);
							break;
						default:
							break;
					}
				}
				if (row != null) {
					a1.addView(row);
				}
			}
		}
	}

	/**
	 * Wires the more button and the unit note for the investor table, then draws the table. Page
	 * type 10 appends ", 단위:주" and type 20 appends ", 단위:억원" before the closing bracket. Other
	 * types show the bare note in brackets.
	 */
	public void setupTwoJaja() {
		if (twoJajaLayout != null) {
			ImageButton ibtn = (ImageButton) twoJajaLayout.findViewById(R.id.current_btn_list_more);
			ibtn.setOnClickListener(new ToggleFlagClickListener(this));
			TextView cDescT = (TextView) twoJajaLayout.findViewById(R.id.current_list_desc);
			String text0 = "(당일 정보는 장종료 후 제공";
			switch (getPageType()) {
				case 10:
					text0 += ", 단위:주";
					break;
				case 20:
					text0 += ", 단위:억원";
					break;
				default:
					break;
			}
			cDescT.setText(text0 + ")");
			fillInvestorList();
		}
	}

	/**
	 * Redraws the investor table, clearing it first. It adds a fixed four-column header, then one
	 * item type 7 row per OrderRecord, with each of the last three columns coloured on its own by
	 * colorForRate.
	 */
	public void fillInvestorList() {
		if (twoJajaLayout != null) {
			LinearLayout a1 = (LinearLayout) twoJajaLayout.findViewById(R.id.item_list);
			a1.removeAllViews();
			// The OrderRecord getters are used by position under these titles: the order name goes
			// under the date, then quantity, price and state under the three investor columns.
			View header = createRow(7, "날짜", "개인", "기관", "외국인");
			setRowColors(header, 7, headColor, headColor, headColor, headColor);
			((LinearLayout) header.findViewById(R.id.item_list_bg)).setBackgroundResource(R.color.current_list_head_bg);
			((LinearLayout) header.findViewById(R.id.item_list_underline))
					.setBackgroundResource(R.color.current_underline_head);
			if (header != null) {
				a1.addView(header);
			}
			// Same five-row cut-off as the trend list, controlled by showAllInvestors.
			for (int i = 0; i < investorList.size() && (showAllInvestors || i != 5); i++) {
				OrderRecord orderRecord = (OrderRecord) investorList.get(i);
				View row = createRow(7, orderRecord.getOrderName(), orderRecord.getOrderQty(),
						orderRecord.getOrderPrice(), orderRecord.getOrderState());
				setRowColors(row, 7, 0, colorForRate(orderRecord.getOrderQty()),
						colorForRate(orderRecord.getOrderPrice()), colorForRate(orderRecord.getOrderState()));
				if (row != null) {
					a1.addView(row);
				}
			}
		}
	}

	/**
	 * Attaches a click listener to each of the three news buttons of the tab 0 news section, then
	 * redraws the list for the stored newsTab.
	 */
	public void setupNewsButtons() {
		if (newsLayout != null) {
			((Button) newsLayout.findViewById(R.id.current_btn_news_0))
					.setOnClickListener(new NewsButton0ClickListener(this));
			((Button) newsLayout.findViewById(R.id.current_btn_news_1))
					.setOnClickListener(new NewsButton1ClickListener(this));
			((Button) newsLayout.findViewById(R.id.current_btn_news_2))
					.setOnClickListener(new NewsButton2ClickListener(this));
			setNewsTab(newsTab);
		}
	}

	/**
	 * Same wiring for the tab 2 news section, using the separate newsTab2 choice.
	 */
	public void setupNewsButtons2() {
		if (news2Layout != null) {
			((Button) news2Layout.findViewById(R.id.current_btn_news_0))
					.setOnClickListener(new NewsButton0SelectListener(this));
			((Button) news2Layout.findViewById(R.id.current_btn_news_1))
					.setOnClickListener(new NewsButton1SelectListener(this));
			((Button) news2Layout.findViewById(R.id.current_btn_news_2))
					.setOnClickListener(new NewsButton2SelectListener(this));
			setNewsTab2(newsTab2);
		}
	}

	/**
	 * Attaches the three profit buttons, then shows either the values or the empty state through
	 * updateProfitValues.
	 */
	public void setupProfitButtons() {
		if (profitLayout != null) {
			((Button) profitLayout.findViewById(R.id.item_profit_btn))
					.setOnClickListener(new DetailRefreshClickListener(this));
			((Button) profitLayout.findViewById(R.id.item_profit_btn_del))
					.setOnClickListener(new DetailABClickListener(this));
			((Button) profitLayout.findViewById(R.id.item_profit_interface_off))
					.setOnClickListener(new DetailRefresh2ClickListener(this));
			updateProfitValues();
		}
	}

	/**
	 * With calcEnabled the section is the full calculator: both combo buttons, the input field
	 * with click, focus and text listeners, and a disabled output field. The input is then cleared
	 * and the stored pair and result are shown. Without the flag, only the button that turns the
	 * calculator on is wired. The same flag chose the layout in buildInfo3Tab, so changing
	 * calcEnabled needs a rebuild.
	 */
	public void setupCalcButtons() {
		if (calcLayout != null) {
			if (calcEnabled) {
				((Button) calcLayout.findViewById(R.id.item_calc_combo_0))
						.setOnClickListener(new ToggleOnClickListener(this));
				((Button) calcLayout.findViewById(R.id.item_calc_combo_1))
						.setOnClickListener(new ToggleOffClickListener(this));
				EditText source = (EditText) calcLayout.findViewById(R.id.item_calc_value_0);
				source.setOnClickListener(new FocusCalcClickListener(this));
				source.setOnFocusChangeListener(new CalcFocusChangeListener(this));
				source.addTextChangedListener(new CalcTextWatcher(this));
				((EditText) calcLayout.findViewById(R.id.item_calc_value_1)).setEnabled(false);
				clearCalcInput();
				updateCalcValues();
			} else {
				((Button) calcLayout.findViewById(R.id.item_calc_btn))
						.setOnClickListener(new ToggleCalcClickListener(this));
			}
		}
	}

	/**
	 * The whole memo section and, when present, its button each get a DetailAdClickListener. The
	 * memo text and the header badge are then refreshed.
	 */
	public void setupMemoView() {
		if (memoLayout != null) {
			memoLayout.setOnClickListener(new DetailAdClickListener(this));
			Button btn = (Button) memoLayout.findViewById(R.id.item_btn_memo);
			if (btn != null) {
				btn.setOnClickListener(new DetailAdClickListener(this));
			}
			updateMemoView();
		}
	}

	/**
	 * Shows the five profit values or, when there are none, the empty-state view. Data counts as
	 * present only when the array is non-empty and index 0 is not exactly "0". Any parse failure,
	 * or a null array, is caught and treated as no data, so one bad value hides the whole block
	 * rather than part of it.
	 */
	public void updateProfitValues() {
		if (profitLayout != null) {
			boolean nodata;
			try {
				if ((profitValues.length != 0) && (!profitValues[0].equals("0"))) {
					// "#,###" drops decimals and groups thousands; for example, 1234567.8 shows as
					// "1,234,568".
					DecimalFormat df = new DecimalFormat("#,###");
					double amount = Double.parseDouble(profitValues[3]);
					((TextView) profitLayout.findViewById(R.id.item_profit_value_0))
							.setText(df.format(Double.parseDouble(profitValues[0])));
					((TextView) profitLayout.findViewById(R.id.item_profit_value_1))
							.setText(df.format(Double.parseDouble(profitValues[1])));
					((TextView) profitLayout.findViewById(R.id.item_profit_value_2))
							.setText(df.format(Double.parseDouble(profitValues[2])));
					TextView tvProfitValue3 = (TextView) profitLayout.findViewById(R.id.item_profit_value_3);
					// The signed amount is shown with the raw percent text in brackets. For
					// example, an amount of "-52000" and a percent of "-3.10" give "-52,000
					// (-3.10%)".
					tvProfitValue3.setText(df.format(amount) + " (" + profitValues[4] + "%)");
					// An amount that parses to zero gets baseColor. Otherwise directionOf reads
					// the sign from the raw text: a "-" anywhere gives lowColor and anything else
					// gives highColor.
					if (amount != 0.0) {
						if (directionOf(profitValues[3]) > 0) {
							tvProfitValue3.setTextColor(getResources().getColor(highColor));
						} else {
							tvProfitValue3.setTextColor(getResources().getColor(lowColor));
						}
					} else {
						tvProfitValue3.setTextColor(getResources().getColor(baseColor));
					}
					nodata = false;
				} else {
					nodata = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				nodata = true;
			}
			// Exactly one of the "on" and "off" views is visible afterwards.
			if (nodata) {
				profitLayout.findViewById(R.id.item_profit_interface_on).setVisibility(View.GONE);
				profitLayout.findViewById(R.id.item_profit_interface_off).setVisibility(View.VISIBLE);
			} else {
				profitLayout.findViewById(R.id.item_profit_interface_on).setVisibility(View.VISIBLE);
				profitLayout.findViewById(R.id.item_profit_interface_off).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Empties the calculator input. setupCalcButtons calls it, and so does refreshCalc when passed
	 * true.
	 */
	public void clearCalcInput() {
		if (calcLayout != null) {
			((TextView) calcLayout.findViewById(R.id.item_calc_value_0)).setText("");
		}
	}

	/**
	 * Shows the two slot names on the combo buttons, plus the stored result. A result of exactly
	 * 0.0 shows an empty field instead of "0.0000". For ordinary values, Double.toString yields a
	 * decimal point, so formatNumberText uses its four-decimal pattern; for example, 1234.5
	 * becomes "1,234.5000".
	 */
	public void updateCalcValues() {
		if (calcLayout != null) {
			NumberFormat.getInstance();
			((TextView) calcLayout.findViewById(R.id.item_calc_combo_0)).setText(calcText0);
			((TextView) calcLayout.findViewById(R.id.item_calc_combo_1)).setText(calcText1);
			if (calcValue1 == 0.0) {
				((TextView) calcLayout.findViewById(R.id.item_calc_value_1)).setText("");
			} else {
				((TextView) calcLayout.findViewById(R.id.item_calc_value_1))
						.setText(formatNumberText(Double.toString(calcValue1)));
			}
		}
	}

	/**
	 * Shows the header memo badge when the memo text is non-empty and hides it otherwise; a null
	 * memo counts as empty here. It then rebuilds the memo section as one item type 5 row.
	 */
	public void updateMemoView() {
		if (infoLayout != null) {
			int memobg;
			try {
				if ((memo.getItemValue() != null) && (!memo.getItemValue().isEmpty())) {
					memobg = View.VISIBLE;
				} else {
					memobg = View.GONE;
				}
			} catch (Exception e) {
				e.printStackTrace();
				memobg = View.GONE;
			}
			ImageView memoObj = (ImageView) infoLayout.findViewById(R.id.current_image_top_memo);
			if (memoObj != null) {
				memoObj.setVisibility(memobg);
			}
		}
		// The section is cleared before the single row is added, so repeated calls keep exactly
		// one row.
		if (memoLayout != null) {
			LinearLayout myLayout = (LinearLayout) memoLayout.findViewById(R.id.item_list);
			myLayout.removeAllViews();
			View myView = createRowSimple(5, memo.getItemValue());
			if (myView != null) {
				myLayout.addView(myView);
			}
		}
	}

	/**
	 * Wires the chart image to open the full view and each period button to its listener, and
	 * resets chartSelect to 4. Buttons 0 and 0_11 and their lines are hidden for page types other
	 * than 10, 11 and 20. Button 0 gets a listener only on those three types, while 0_11 is wired
	 * in every case.
	 */
	public void setupChartButtons() {
		if (chartLayout != null) {
			chartImage = (ImageView) chartLayout.findViewById(R.id.current_list_chart);
			chartImage.setOnClickListener(new DetailChartFullScreenListener(this));
			chartSelect = 4;
			Button myBtn = (Button) chartLayout.findViewById(R.id.current_btn_chart_0);
			if ((getPageType() != 10) && (getPageType() != 11) && (getPageType() != 20)) {
				myBtn.setVisibility(View.GONE);
				((Button) chartLayout.findViewById(R.id.current_btn_chart_0_11)).setVisibility(View.GONE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_line)).setVisibility(View.GONE);
				((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_11_line)).setVisibility(View.GONE);
			} else {
				myBtn.setOnClickListener(new PeriodZeroCheckedListener(this));
			}
			((Button) chartLayout.findViewById(R.id.current_btn_chart_0_11))
					.setOnClickListener(new PeriodElevenCheckedListener(this));
			((Button) chartLayout.findViewById(R.id.current_btn_chart_1))
					.setOnClickListener(new PeriodOneCheckedListener(this));
			((Button) chartLayout.findViewById(R.id.current_btn_chart_2))
					.setOnClickListener(new PeriodTwoCheckedListener(this));
			((Button) chartLayout.findViewById(R.id.current_btn_chart_3))
					.setOnClickListener(new PeriodThreeCheckedListener(this));
			((Button) chartLayout.findViewById(R.id.current_btn_chart_4))
					.setOnClickListener(new PeriodFourCheckedListener(this));
		}
	}

	/**
	 * Builds tab 0 for page type 10. It adds the tab page, then in scroll order the sise, chart,
	 * chui, twojaja, member, news, profit and memo sections, and then runs their setup. Each
	 * section must be assigned before its setup runs, because each setup method called here skips
	 * a null section. detailView must already be set, since bindScrollTouch finds the scroll view
	 * through it.
	 */
	public void createTab0() {
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		bindScrollTouch(detailView);
		// 시세 info 레이아웃
		View view = inflater.inflate(R.layout.current_pane_item_sise, null);
		scrollItemLayout.addView(view);
		siseLayout = (LinearLayout) view;
		// 차트 info 레이아웃
		view = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(view);
		chartLayout = (LinearLayout) view;
		// 차트 밑 메뉴 레이아웃
		view = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(view);
		chuiLayout = (LinearLayout) view;
		view = inflater.inflate(R.layout.current_pane_item_twojaja, null);
		scrollItemLayout.addView(view);
		twoJajaLayout = (LinearLayout) view;
		// 회원 정보 info 레이아웃
		view = (LinearLayout) inflater.inflate(R.layout.current_pane_item_member, null);
		// The member section gets its header view at once, so it has content before
		// fillPriceMember replaces it.
		scrollItemLayout.addView(view);
		((LinearLayout) view.findViewById(R.id.item_detail_scroll_item))
				.addView(inflater.inflate(R.layout.current_price_member, null));
		memberLayout = (LinearLayout) view;
		// 뉴스정보 info 레이아웃
		view = inflater.inflate(R.layout.current_pane_item_news, null);
		scrollItemLayout.addView(view);
		newsLayout = (LinearLayout) view;
		// 손익계산 info 레이아웃
		view = inflater.inflate(R.layout.current_pane_item_profit, null);
		scrollItemLayout.addView(view);
		profitLayout = (LinearLayout) view;
		// 메모 info 레이아웃
		view = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(view);
		memoLayout = (LinearLayout) view;
		fillSiseLayout();
		setupChartButtons();
		setupChuiPanel();
		setupTwoJaja();
		setupNewsButtons();
		setupProfitButtons();
		setupMemoView();
	}

	/**
	 * Builds the order-book tab and marks the first updatePriceTab call to scroll it.
	 */
	public void createTab1() {
		tab1Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_1, null);
		tabsLayout.addView(tab1Layout);
		((LinearLayout) tab1Layout.findViewById(R.id.item_detail_scroll_item))
				.addView(inflater.inflate(R.layout.current_price, null));
		scrollPricePending = true;
	}

	/**
	 * Builds the news-only tab, with its own section and its own button choice.
	 */
	public void createTab2() {
		tab2Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_2, null);
		tabsLayout.addView(tab2Layout);
		LinearLayout q1 = (LinearLayout) tab2Layout.findViewById(R.id.item_detail_scroll_item);
		View newView = inflater.inflate(R.layout.current_pane_item_news, null);
		q1.addView(newView);
		news2Layout = (LinearLayout) newView;
		setupNewsButtons2();
	}

	/**
	 * Builds the web tab. setupWebTab loads the page when the tab is shown.
	 */
	public void createTab3() {
		tab3Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_3, null);
		tabsLayout.addView(tab3Layout);
		((LinearLayout) tab3Layout.findViewById(R.id.item_detail_scroll_item))
				.addView(inflater.inflate(R.layout.current_price_info, null));
	}

	/**
	 * Builds the full chart tab and wires its image, its period buttons and its indicator button.
	 * Button tchart_0 is hidden for page types other than 10, 11 and 20; the other buttons are
	 * always wired.
	 */
	public void createTab4() {
		tab4Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_4, null);
		tabsLayout.addView(tab4Layout);
		((ImageView) tab4Layout.findViewById(R.id.current_list_tchart))
				.setOnClickListener(new DetailGoToFirstAltListener(this));
		Button myBtn = (Button) tab4Layout.findViewById(R.id.current_btn_tchart_0);
		if ((getPageType() != 10) && (getPageType() != 11) && (getPageType() != 20)) {
			myBtn.setVisibility(View.GONE);
		} else {
			myBtn.setOnClickListener(new PeriodZeroListener(this));
		}
		((Button) tab4Layout.findViewById(R.id.current_btn_tchart_0_11))
				.setOnClickListener(new PeriodElevenListener(this));
		((Button) tab4Layout.findViewById(R.id.current_btn_tchart_1)).setOnClickListener(new PeriodOneListener(this));
		((Button) tab4Layout.findViewById(R.id.current_btn_tchart_2)).setOnClickListener(new PeriodTwoListener(this));
		((Button) tab4Layout.findViewById(R.id.current_btn_tchart_3))
				.setOnClickListener(new PeriodThreeListener(this));
		((Button) tab4Layout.findViewById(R.id.current_btn_tchart_4))
				.setOnClickListener(new PeriodFourListener(this));
		((Button) tab4Layout.findViewById(R.id.current_btn_tchart_5))
				.setOnClickListener(new IndicatorClickListener(this));
	}

	/**
	 * Clears and reselects the period buttons for chartSelect, then passes the tab and the
	 * selection to currentView.
	 */
	public void applyChartSelection() {
		resetChartButtons();
		selectChartButton();
		currentView.forwardOffsets(tabIndex, chartSelect);
	}

	/**
	 * Passes the current tab and chart selection to currentView. switchTab calls this after each
	 * tab change.
	 */
	public void forwardSizes() {
		currentView.forwardSizes(tabIndex, chartSelect);
	}

	public void refreshDetail() {
		currentView.refreshDetail();
	}

	public void hideDetail() {
		currentView.hideDetail();
	}

	public void resetCallback() {
		currentView.resetCallback();
	}

	/**
	 * Passes the item's gubun and code to currentView. Any exception, such as one from a null
	 * stockData, is printed and ignored.
	 */
	public void forwardPair() {
		try {
			currentView.forwardPair(stockData.getGubun(), stockData.getCode());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Percent change from the first argument to the second. percentChange(10000, 10500) gives
	 * (10500 - 10000) / 10000 * 100 = 5.0, and (10000, 9900) gives -1.0. The division is in
	 * double, so a first argument of 0 yields Infinity, or NaN when both are 0, instead of
	 * throwing.
	 */
	public double percentChange(int paramInt1, int paramInt2) {
		double base = paramInt1;
		return (paramInt2 - base) / base * 100.0;
	}

	/**
	 * Maps a gubun string to a page type. Only the listed strings match exactly; anything else,
	 * including "" or "010", is logged and becomes 4. A null argument throws NullPointerException
	 * at the first equals. Types 60 to 73 are recognised here, but buildLayout has no section set
	 * for them.
	 */
	public int pageTypeOf(String paramString) {
		int result = 4;
		log("checkPageType :: " + paramString);
		int i1 = 0;
		if (paramString.equals("10"))
			i1 = 10;
		if (paramString.equals("11"))
			i1 = 11;
		if (paramString.equals("20"))
			i1 = 20;
		if (paramString.equals("21"))
			i1 = 21;
		if (paramString.equals("3"))
			i1 = 3;
		if (paramString.equals("4"))
			i1 = 4;
		if (paramString.equals("5"))
			i1 = 5;
		if (paramString.equals("60"))
			i1 = 60;
		if (paramString.equals("61"))
			i1 = 61;
		if (paramString.equals("62"))
			i1 = 62;
		if (paramString.equals("70"))
			i1 = 70;
		if (paramString.equals("71"))
			i1 = 71;
		if (paramString.equals("72"))
			i1 = 72;
		if (paramString.equals("73"))
			i1 = 73;
		if (i1 == 0) {
			log("존재하지 않는 구분값을 가지고 있음.");
		} else {
			result = i1;
		}
		return result;
	}

	/**
	 * Two-value row; the last two texts are blank.
	 */
	public View createRow(int paramInt, String paramString1, String paramString2) {
		return createRow(paramInt, paramString1, paramString2, "", "");
	}

	/**
	 * Inflates the list item for the given type and writes texts into as many fields as that
	 * layout has. Types 1, 2, 3 and 7 get four fields, type 4 gets two, type 5 one and type 6
	 * three. Extra arguments are ignored, and an unknown type returns null without writing
	 * anything.
	 */
	public View createRow(int paramInt, String paramString1, String paramString2, String paramString3,
			String paramString4) {
		View localView = inflateListItem(paramInt);
		if (localView != null) {
			switch (paramInt) {
				case 1:
				case 2:
				case 3:
				case 7:
					setRowTexts(localView, paramString1, paramString2, paramString3, paramString4);
					break;
				case 4:
					setRowTexts(localView, paramString1, paramString2);
					break;
				case 5:
					setRowTexts(localView, paramString1);
					break;
				case 6:
					setRowTexts(localView, paramString1, paramString2, paramString3);
					break;
				default:
					break;
			}
		}
		return localView;
	}

	/**
	 * paramInt here is the number of text fields to write, 1 to 4, not the item type. Fields are
	 * filled in order from item_list_value_1 onward. Any other count, or a null view, returns the
	 * view unchanged.
	 */
	public View setRowTexts(View paramView, int paramInt, String paramString1, String paramString2,
			String paramString3, String paramString4) {
		if (paramView != null) {
			TextView localTextView1;
			TextView localTextView2;
			TextView localTextView3;
			TextView localTextView4;
			switch (paramInt) {
				case 1:
					((TextView) paramView.findViewById(R.id.item_list_value_1)).setText(paramString1);
					break;
				case 2:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					localTextView2 = (TextView) paramView.findViewById(R.id.item_list_value_2);
					localTextView1.setText(paramString1);
					localTextView2.setText(paramString2);
					break;
				case 3:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					localTextView2 = (TextView) paramView.findViewById(R.id.item_list_value_2);
					localTextView3 = (TextView) paramView.findViewById(R.id.item_list_value_3);
					localTextView1.setText(paramString1);
					localTextView2.setText(paramString2);
					localTextView3.setText(paramString3);
					break;
				case 4:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					localTextView2 = (TextView) paramView.findViewById(R.id.item_list_value_2);
					localTextView3 = (TextView) paramView.findViewById(R.id.item_list_value_3);
					localTextView4 = (TextView) paramView.findViewById(R.id.item_list_value_4);
					localTextView1.setText(paramString1);
					localTextView2.setText(paramString2);
					localTextView3.setText(paramString3);
					localTextView4.setText(paramString4);
					break;
				default:
					break;
			}
		}
		return paramView;
	}

	/**
	 * The four overloads from here on choose the field count from the number of strings passed.
	 */
	public View setRowTexts(View paramView, String paramString) {
		return setRowTexts(paramView, 1, paramString, "", "", "");
	}

	public View setRowTexts(View paramView, String paramString1, String paramString2) {
		return setRowTexts(paramView, 2, paramString1, paramString2, "", "");
	}

	public View setRowTexts(View paramView, String paramString1, String paramString2, String paramString3) {
		return setRowTexts(paramView, 3, paramString1, paramString2, paramString3, "");
	}

	public View setRowTexts(View paramView, String paramString1, String paramString2, String paramString3,
			String paramString4) {
		return setRowTexts(paramView, 4, paramString1, paramString2, paramString3, paramString4);
	}

	/**
	 * Stores the second argument as calcValue1, the result that updateCalcValues shows.
	 */
	public void setCalcValue(double paramDouble1, double paramDouble2) {
		this.calcValue1 = new Double(paramDouble2).doubleValue();
	}

	/**
	 * Redraws the contents of a tab without switching to it.
	 */
	public void refreshTab(int paramInt) {
		showTab(paramInt);
	}

	/**
	 * Writes a percent into tab 1 with two decimals and no minus sign; the colour carries the
	 * direction. For example, -1.234 shows as "1.23%". Tab 1 must already exist.
	 */
	public void setPercentText(int paramInt, double paramDouble) {
		TextView localTextView = (TextView) tab1Layout.findViewById(paramInt);
		String localString = String.format("%.2f", Double.valueOf(paramDouble)).replace("-", "");
		localTextView.setText(localString + "%");
	}

	public void setTextById(int paramInt, String paramString) {
		((TextView) tab1Layout.findViewById(paramInt)).setText(paramString);
	}

	/**
	 * Writes a quantity and a highlight ratio into a tab 1 cell. The ratio is the quantity over
	 * the largest quantity; for example, "1,500" over "6000" gives 0.25. A zero divisor gives a
	 * ratio of 0. Commas are stripped before parsing, and non-numeric text throws, which
	 * updatePriceTab catches per level. The boolean is handed to setHighlight unchanged.
	 */
	public void setSignedRate(int paramInt, String paramString1, String paramString2, boolean paramBoolean) {
		SSGTextView localSSGTextView = (SSGTextView) tab1Layout.findViewById(paramInt);
		double d1 = Double.valueOf(paramString1.replace(",", ""));
		double d2 = Double.valueOf(paramString2.replace(",", ""));
		localSSGTextView.setHighlight(d2 != 0.0 ? d1 / d2 : 0.0, paramBoolean);
		localSSGTextView.setText(paramString1);
	}

	/**
	 * Only table code 1 leads to setupChart.
	 */
	@Override
	public void onTableReceived(int tableCode, Hashtable table) {
		if (tableCode == 1) {
			setupChart();
		} else {
			int currentType = ChartUtil.currentType;
		}
	}

	/**
	 * Marks a tab button selected or not; indexes outside 0 to 4 are ignored. The buttons exist
	 * only after buildTabbedInfo has run.
	 */
	public void setTabSelected(int paramInt, boolean paramBoolean) {
		switch (paramInt) {
			case 0:
				tabButton0.setSelected(paramBoolean);
				break;
			case 1:
				tabButton1.setSelected(paramBoolean);
				break;
			case 2:
				tabButton2.setSelected(paramBoolean);
				break;
			case 3:
				tabButton3.setSelected(paramBoolean);
				break;
			case 4:
				tabButton4.setSelected(paramBoolean);
				break;
			default:
				break;
		}
	}

	/**
	 * Attaches the view to its owner before building. It stores the context, the owner and the
	 * calculator flag, parses the starting tab and clears the section references. An empty string
	 * or a number outside 0 to 4 gives tab 0: for example, "7" becomes 0 and "3" stays 3. A
	 * non-numeric string makes Integer.valueOf throw NumberFormatException.
	 */
	public void bind(Context context, CurrentView2 paramCurrentView2, boolean paramBoolean, String paramString) {
		this.context = context;
		this.currentView = paramCurrentView2;
		this.calcEnabled = paramBoolean;
		if (paramString.isEmpty()) {
			this.tabIndex = 0;
		} else {
			this.tabIndex = Integer.valueOf(paramString);
			if ((this.tabIndex < 0) || (this.tabIndex > 4)) {
				this.tabIndex = 0;
			}
		}
		clearViews();
	}

	/**
	 * Header and tab 0 for page type 11: chart, chui, news and memo sections, with no sise,
	 * twojaja or profit section. The caller runs the setup methods afterwards.
	 */
	public void buildInfo11Tab(View view) {
		View info11 = inflater.inflate(R.layout.current_pane_item_info_11, null);
		infoLayout = (LinearLayout) info11;
		headerLayout.addView(info11);
		candleImage = (ImageView) infoLayout.findViewById(R.id.current_image_candle);
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		bindScrollTouch(view);
		// 차트 info 레이아웃
		info11 = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(info11);
		chartLayout = (LinearLayout) info11;
		info11 = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(info11);
		chuiLayout = (LinearLayout) info11;
		// 뉴스 info 레이아웃
		info11 = inflater.inflate(R.layout.current_pane_item_news, null);
		scrollItemLayout.addView(info11);
		newsLayout = (LinearLayout) info11;
		// 메모 info 레이아웃
		info11 = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(info11);
		memoLayout = (LinearLayout) info11;
	}

	/**
	 * Header for page type 10, with the five tab buttons. flag is the starting tab: 0 builds tab 0
	 * at once, and any other value binds the root scroll view and lets switchTab create and show
	 * that tab. onClick parses the buttons' tags, so the tags must stay "0" to "4".
	 */
	public void buildTabbedInfo(View layout, int flag) {
		View view = inflater.inflate(R.layout.current_pane_item_info_10, null);
		infoLayout = (LinearLayout) view;
		headerLayout.addView(view);
		candleImage = (ImageView) infoLayout.findViewById(R.id.current_image_candle);
		infoLayout.findViewById(R.id.current_tab).setVisibility(View.VISIBLE);
		tabButton0 = (Button) infoLayout.findViewById(R.id.current_tab_btn_0);
		tabButton0.setTag("0");
		tabButton0.setOnClickListener(this);
		tabButton0.setSelected(true);
		tabButton1 = (Button) infoLayout.findViewById(R.id.current_tab_btn_1);
		tabButton1.setTag("1");
		tabButton1.setOnClickListener(this);
		tabButton2 = (Button) infoLayout.findViewById(R.id.current_tab_btn_2);
		tabButton2.setTag("2");
		tabButton2.setOnClickListener(this);
		tabButton3 = (Button) infoLayout.findViewById(R.id.current_tab_btn_3);
		tabButton3.setTag("3");
		tabButton3.setOnClickListener(this);
		tabButton4 = (Button) infoLayout.findViewById(R.id.current_tab_btn_4);
		tabButton4.setTag("4");
		tabButton4.setOnClickListener(this);
		bindInfoButtons();
		// tabButton0 starts selected. switchTab(0, tabIndex) moves the selection when the starting
		// tab is not 0.
		if (flag == 0) {
			createTab0();
		} else {
			bindScrollTouch(layout);
			switchTab(0, tabIndex);
		}
	}

	/**
	 * Applies colour resource ids to the text fields of a row built with the given item type; an
	 * argument of 0 leaves that field's colour as it is. Types 1, 2, 3 and 7 take four colours,
	 * type 4 two, type 5 one and type 6 three, and extra colours are ignored. A null row or an
	 * unknown type does nothing.
	 */
	public void setRowColors(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4,
			int paramInt5) {
		if (paramView != null) {
			TextView localTextView1;
			TextView localTextView2;
			TextView localTextView3;
			TextView localTextView4;
			switch (paramInt1) {
				case 1:
				case 2:
				case 3:
				case 7:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					localTextView2 = (TextView) paramView.findViewById(R.id.item_list_value_2);
					localTextView3 = (TextView) paramView.findViewById(R.id.item_list_value_3);
					localTextView4 = (TextView) paramView.findViewById(R.id.item_list_value_4);
					if (paramInt2 != 0) {
						localTextView1.setTextColor(getResources().getColor(paramInt2));
					}
					if (paramInt3 != 0) {
						localTextView2.setTextColor(getResources().getColor(paramInt3));
					}
					if (paramInt4 != 0) {
						localTextView3.setTextColor(getResources().getColor(paramInt4));
					}
					if (paramInt5 != 0) {
						localTextView4.setTextColor(getResources().getColor(paramInt5));
					}
					break;
				case 4:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					localTextView2 = (TextView) paramView.findViewById(R.id.item_list_value_2);
					if (paramInt2 != 0) {
						localTextView1.setTextColor(getResources().getColor(paramInt2));
					}
					if (paramInt3 != 0) {
						localTextView2.setTextColor(getResources().getColor(paramInt3));
					}
					break;
				case 5:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					if (paramInt2 != 0) {
						localTextView1.setTextColor(getResources().getColor(paramInt2));
					}
					break;
				case 6:
					localTextView1 = (TextView) paramView.findViewById(R.id.item_list_value_1);
					localTextView2 = (TextView) paramView.findViewById(R.id.item_list_value_2);
					localTextView3 = (TextView) paramView.findViewById(R.id.item_list_value_3);
					if (paramInt2 != 0) {
						localTextView1.setTextColor(getResources().getColor(paramInt2));
					}
					if (paramInt3 != 0) {
						localTextView2.setTextColor(getResources().getColor(paramInt3));
					}
					if (paramInt4 != 0) {
						localTextView3.setTextColor(getResources().getColor(paramInt4));
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Appends the nine two-pair sise rows for page type 10, in the order colorSiseRows depends on,
	 * since it rewrites children 0 to 8 by index. The date cells of rows 6 and 8 get dateColor
	 * here, and colorSiseRows leaves those cells alone, so the colour stays. Calling this again
	 * would append nine more rows, so refreshes go through colorSiseLayout.
	 */
	public void fillSiseRows(LinearLayout y1, StockData m) {
		View view = createRow(1, textOf(R.string.current_detail_sise_head_10),
				CommonUtil.nvl(m.getAccumTrdVol()), textOf(R.string.current_detail_sise_head_01),
				CommonUtil.nvl(m.getMktPrcTAmt()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_20), CommonUtil.nvl(m.getAccumTrdCst()),
				textOf(R.string.current_detail_sise_head_02), CommonUtil.nvl(m.getSunJasan()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_30), CommonUtil.nvl(m.getOpenPrc()),
				textOf(R.string.current_detail_sise_head_03), CommonUtil.nvl(m.getDenmPrc()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_40), CommonUtil.nvl(m.getHighPrc()),
				textOf(R.string.current_detail_sise_head_04), CommonUtil.nvl(m.getListStkCnt()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_50), CommonUtil.nvl(m.getLowPrc()),
				textOf(R.string.current_detail_sise_head_05), CommonUtil.nvl(m.getPer()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_60), CommonUtil.nvl(m.getUlmtprc()),
				textOf(R.string.current_detail_sise_head_08), CommonUtil.nvl(m.getHigh52()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_70), CommonUtil.nvl(m.getLlmtprc()),
				textOf(R.string.current_detail_sise_head_07), CommonUtil.nvl(m.getLow52Date()));
		if (view != null) {
			y1.addView(view);
		}
		setRowColors(view, 1, 0, 0, 0, dateColor);
		view = createRow(1, textOf(R.string.current_detail_sise_head_80), CommonUtil.nvl(m.getYesterdayPrc()),
				textOf(R.string.current_detail_sise_head_06), CommonUtil.nvl(m.getLow52()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_90), CommonUtil.nvl(m.getFrgnHidnRate()),
				textOf(R.string.current_detail_sise_head_09), CommonUtil.nvl(m.getHigh52Date()));
		if (view != null) {
			y1.addView(view);
		}
		setRowColors(view, 1, 0, 0, 0, dateColor);
		// Immediately rewrites the new rows with units and price colours.
		colorSiseRows(y1, m);
	}

	public void forwardText(String paramString1, String paramString2) {
		currentView.forwardTitled(paramString1, paramString2);
	}

	/**
	 * Clears the input when passed true, then redraws the slot names and the result.
	 */
	public void refreshCalc(boolean paramBoolean) {
		if (paramBoolean) {
			clearCalcInput();
		}
		updateCalcValues();
	}

	public void forwardFlagWithText(boolean paramBoolean, String paramString) {
		currentView.forwardFlagWithText(paramBoolean, paramString);
	}

	/**
	 * true sets slot 0 and false sets slot 1. Nothing is redrawn until updateCalcValues runs.
	 */
	public void setCalcPair(boolean paramBoolean, String paramString1, String paramString2) {
		if (paramBoolean) {
			this.calcText0 = paramString1;
			this.calcCode0 = paramString2;
		} else {
			this.calcText1 = paramString1;
			this.calcCode1 = paramString2;
		}
	}

	/**
	 * Copies the first five entries, so a shorter array throws ArrayIndexOutOfBoundsException and
	 * a longer one is cut, then redraws the profit block. setProfit does the same copy without
	 * redrawing.
	 */
	public void setProfitValues(String[] paramArrayOfString) {
		this.profitValues = new String[] { paramArrayOfString[0], paramArrayOfString[1], paramArrayOfString[2],
				paramArrayOfString[3], paramArrayOfString[4] };
		updateProfitValues();
	}

	/**
	 * True for 1000 ms after the last getCheckTime call. For example, a second tab tap 400 ms
	 * after the first is ignored by onClick.
	 */
	public boolean isClickThrottled() {
		return System.currentTimeMillis() - this.lastCheckMillis < 1000L;
	}

	public void clearDetail() {
		currentView.clearDetail();
	}

	/**
	 * Shows a delete dialog created with CurrentPage2.getAppContext(), with a
	 * DetailRefreshCallback bound to this view as its listener.
	 */
	public void showOrderDeleteDialog() {
		OrderDeleteDialog orderDeleteDialog = new OrderDeleteDialog(CurrentPage2.getAppContext());
		orderDeleteDialog.setListener(new DetailRefreshCallback(this));
		orderDeleteDialog.show();
	}

	/**
	 * Passes the gubun, code and name, plus the current price with its thousands separators
	 * removed; for example, "12,345" becomes "12345".
	 */
	public void forwardDetailQuad() {
		currentView.forwardQuadAlt(stockData.getGubun(), stockData.getCode(), stockData.getCodeName(),
				stockData.getCurrentPrc().toString().replace(",", ""));
	}

	public void forwardShowDetail() {
		currentView.showDetail();
	}

	/**
	 * Acts only when a full chart exists. It marks the next updateChartLayout to reapply the
	 * chart's options, and points ChartUtil's static activity and root view at this chart.
	 */
	public void prepareChartRedraw() {
		if (fullChartController != null) {
			chartRedrawPending = true;
			ChartUtil.setActivity((Activity) context);
			ChartUtil.rootView = fullChartController.parentView;
		}
	}

	/**
	 * Parses an integer after removing commas; "12,345" gives 12345. Null, decimals such as
	 * "12.5", values beyond int range and any other text all give 0, so callers cannot tell a
	 * failure from a real zero.
	 */
	public int parseIntSafe(String paramString) {
		int i1 = 0;
		try {
			i1 = Integer.valueOf(paramString.replace(",", ""));
		} catch (Exception localException) {
		}
		return i1;
	}

	/**
	 * Colours the second value against the first, which callers pass as yesterday's price. Both
	 * are parsed with commas removed, and a null, empty or unparseable value counts as 0. A higher
	 * second value gives highColor, a lower one lowColor, an equal one baseColor. For example,
	 * ("10,000", "10,500") gives highColor and ("10,000", "9,800") gives lowColor.
	 */
	public int colorForCompare(String paramString1, String paramString2) {
		int i1 = this.baseColor;
		double d1 = 0.0D;
		double d2 = 0.0D;
		try {
			if (paramString1 != null) {
				if (paramString1.length() != 0) {
					d2 = Double.parseDouble(paramString1.replace(",", ""));
				}
			}
			if ((paramString2 != null) && (paramString2.length() != 0)) {
				d1 = Double.parseDouble(paramString2.replace(",", ""));
			}
		} catch (Exception localException) {
		}
		if (d2 > d1) {
			i1 = this.lowColor;
		} else if (d2 < d1) {
			i1 = this.highColor;
		}
		return i1;
	}

	/**
	 * Row with only its first text set; used for the one-field memo row.
	 */
	public View createRowSimple(int paramInt, String paramString) {
		return createRow(paramInt, paramString, "", "", "");
	}

	/**
	 * Drops most section and tab references, so the null-guarded setup and refresh methods skip
	 * them until buildDetail assigns new ones. chuiLayout, headerLayout, tabsLayout and the chart
	 * controllers are kept. Views already added stay children of this layout.
	 */
	public void clearViews() {
		topLayout = null;
		infoLayout = null;
		siseLayout = null;
		chartLayout = null;
		twoJajaLayout = null;
		sectionLayout = null;
		newsLayout = null;
		memberLayout = null;
		listLayout = null;
		memoLayout = null;
		calcLayout = null;
		profitLayout = null;
		infoExtraLayout = null;
		chartExtraLayout = null;
		news2Layout = null;
		tabExtraLayout = null;
		footerLayout = null;
		tab0Layout = null;
		tab1Layout = null;
		tab2Layout = null;
		tab3Layout = null;
		tab4Layout = null;
	}

	/**
	 * Refreshes one tab's contents: the header first, then only that tab's data. Tab 0 rewrites
	 * the sise colours, both lists, the member table and the news. Tab 1 redraws from the stored
	 * reply (false) rather than socket data. Tabs 2, 3 and 4 redraw the news, load the web page
	 * once, and reselect the chart buttons.
	 */
	public void showTab(int paramInt) {
		if (paramInt == 0) {
			updateInfoView();
			colorSiseLayout();
			fillItemList();
			fillInvestorList();
			fillPriceMember();
			setNewsTab(newsTab);
		} else if (paramInt == 1) {
			updateInfoView();
			updatePriceTab(false);
		} else if (paramInt == 2) {
			updateInfoView();
			setNewsTab2(newsTab2);
		} else if (paramInt == 3) {
			updateInfoView();
			setupWebTab();
		} else if (paramInt == 4) {
			updateInfoView();
			refreshTchart();
		}
	}

	/**
	 * Sets a text colour, given as a colour resource id, on a tab 1 view.
	 */
	public void setTextColorById(int paramInt1, int paramInt2) {
		((TextView) tab1Layout.findViewById(paramInt1)).setTextColor(getResources().getColor(paramInt2));
	}

	/**
	 * Header and tab 0 for page type 20: sise, chart, chui, twojaja and memo sections, with no
	 * member, news or profit section. It inflates the same info_10 header as buildTabbedInfo but
	 * adds no tab buttons.
	 */
	public void buildInfo10Tab(View view) {
		View info10 = inflater.inflate(R.layout.current_pane_item_info_10, null);
		infoLayout = (LinearLayout) info10;
		headerLayout.addView(info10);
		candleImage = (ImageView) infoLayout.findViewById(R.id.current_image_candle);
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		bindScrollTouch(view);
		// 시세 info 레이아웃
		info10 = inflater.inflate(R.layout.current_pane_item_sise, null);
		scrollItemLayout.addView(info10);
		siseLayout = (LinearLayout) info10;
		// 차트 info 레이아웃
		info10 = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(info10);
		chartLayout = (LinearLayout) info10;
		// 차트 밑 메뉴 레이아웃
		info10 = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(info10);
		chuiLayout = (LinearLayout) info10;
		info10 = inflater.inflate(R.layout.current_pane_item_twojaja, null);
		scrollItemLayout.addView(info10);
		twoJajaLayout = (LinearLayout) info10;
		// 메모 info 레이아웃
		info10 = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(info10);
		memoLayout = (LinearLayout) info10;
	}

	/**
	 * Six-row variant for page type 20, matched by index in colorIndexRows. The date cells of rows
	 * 3 and 5 get dateColor and keep it. Like fillSiseRows it appends rows, so it should run once
	 * per build.
	 */
	public void fillIndexRows(LinearLayout y1, StockData m) {
		View view = createRow(1, textOf(R.string.current_detail_sise_head_10),
				CommonUtil.nvl(m.getAccumTrdVol()), textOf(R.string.current_detail_sise_head_01),
				CommonUtil.nvl(m.getMktPrcTAmt()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_20), CommonUtil.nvl(m.getAccumTrdCst()),
				textOf(R.string.current_detail_sise_head_02), CommonUtil.nvl(m.getSunJasan()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_30), CommonUtil.nvl(m.getOpenPrc()),
				textOf(R.string.current_detail_sise_head_08), CommonUtil.nvl(m.getHigh52()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_40), CommonUtil.nvl(m.getHighPrc()),
				textOf(R.string.current_detail_sise_head_07), CommonUtil.nvl(m.getLow52Date()));
		if (view != null) {
			y1.addView(view);
		}
		setRowColors(view, 1, 0, 0, 0, dateColor);
		view = createRow(1, textOf(R.string.current_detail_sise_head_50), CommonUtil.nvl(m.getLowPrc()),
				textOf(R.string.current_detail_sise_head_06), CommonUtil.nvl(m.getLow52()));
		if (view != null) {
			y1.addView(view);
		}
		view = createRow(1, textOf(R.string.current_detail_sise_head_80), CommonUtil.nvl(m.getYesterdayPrc()),
				textOf(R.string.current_detail_sise_head_09), CommonUtil.nvl(m.getHigh52Date()));
		if (view != null) {
			y1.addView(view);
		}
		setRowColors(view, 1, 0, 0, 0, dateColor);
		colorIndexRows(y1, m);
	}

	public void setBooleanFlag(boolean paramBoolean) {
		currentView.forwardFlag(paramBoolean);
	}

	/**
	 * Stores the selection and deselects all period buttons. The new button is marked only when
	 * selectChartButton runs, which updateChartLayout does after a redraw.
	 */
	public int selectChart(int paramInt) {
		this.chartSelect = paramInt;
		resetChartButtons();
		return this.chartSelect;
	}

	/**
	 * Adds thousands separators. Text containing "." is parsed as a double and shown with four
	 * decimals, so "1234.5" becomes "1,234.5000". Other text is parsed as a long, so "1234567"
	 * becomes "1,234,567". Empty text stays empty. Text that fails to parse is printed and
	 * returned unchanged; "1,234" is one example, since the comma breaks Long.parseLong. A null
	 * argument throws.
	 */
	public String formatNumberText(String paramString) {
		if (paramString.length() == 0) {
			paramString = "";
		} else {
			try {
				if (paramString.indexOf(".") >= 0) {
					double value = Double.parseDouble(paramString);
					paramString = new DecimalFormat("###,##0.0000").format(value);
				} else {
					long lvalue = Long.parseLong(paramString);
					paramString = new DecimalFormat("###,###").format(lvalue);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return paramString;
	}

	/**
	 * Candle renderer with a transparent background and a 27 by 81 bound, reused on each header
	 * refresh.
	 */
	public void initCandle() {
		candleView = new CandleView(context);
		candleView.setBGColor(getResources().getColor(android.R.color.transparent));
		candleView.setBounds(0.0F, 0.0F, 27.0F, 81.0F);
	}

	/**
	 * Moves the selection and visibility from the old tab to the new one, creating the new tab on
	 * first use. When both tabs are the same, only the follow-up runs: the index is stored, sizes
	 * are forwarded and the tab's scroll position is reset. ensureTab must run before the new tab
	 * is made visible, because the tab page may not exist yet.
	 */
	public void switchTab(int oldTab, int newTab) {
		if (oldTab != newTab) {
			setTabSelected(oldTab, false);
			setTabSelected(newTab, true);
			ensureTab(newTab);
			setTabVisibility(oldTab, View.GONE);
			setTabVisibility(newTab, View.VISIBLE);
		}
		this.tabIndex = newTab;
		forwardSizes();
		switch (this.tabIndex) {
			case 0:
				((ScrollView) tab0Layout.findViewById(R.id.item_detail_scroll)).setScrollY(0);
				break;
			case 1: {
				// Tab 1 opens scrolled down by four 25 dp steps, rounded to pixels. At density 2.0
				// one step is (int)(50.5) = 50, so the offset is 200 pixels; at density 1.5 it is
				// 38 times 4 = 152.
				int di = (int) (context.getResources().getDisplayMetrics().density * 25 + 0.5);
				((ScrollView) tab1Layout.findViewById(R.id.item_detail_scroll)).setScrollY(di * 4);
				break;
			}
			case 4:
				// For tab 4 this only clears the buttons; refreshTchart reselects them.
				resetChartButtons();
				break;
			default:
				break;
		}
	}

	/**
	 * Header and tab 0 for page type 21: chart, chui and memo sections only.
	 */
	public void buildInfo21Tab(View paramView) {
		View localView = inflater.inflate(R.layout.current_pane_item_info_21, null);
		infoLayout = (LinearLayout) localView;
		headerLayout.addView(localView);
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		candleImage = (ImageView) infoLayout.findViewById(R.id.current_image_candle);
		bindScrollTouch(paramView);
		localView = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(localView);
		chartLayout = (LinearLayout) localView;
		localView = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(localView);
		chuiLayout = (LinearLayout) localView;
		// 메모 레이아웃
		localView = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(localView);
		memoLayout = (LinearLayout) localView;
	}

	/**
	 * Rewrites the nine rows from fillSiseRows in place, matched by child index, adding units
	 * ("억", "천", "배") and price colours. It adds no rows, so it is the refresh path. Open, high
	 * and low are coloured against yesterday's price.
	 */
	public void colorSiseRows(LinearLayout y1, StockData m) {
		setRowTexts(y1.getChildAt(0), textOf(R.string.current_detail_sise_head_10),
				CommonUtil.nvl(m.getAccumTrdVol()), textOf(R.string.current_detail_sise_head_01),
				CommonUtil.nvl(m.getMktPrcTAmt()) + " 억");
		setRowTexts(y1.getChildAt(1), textOf(R.string.current_detail_sise_head_20),
				CommonUtil.nvl(m.getAccumTrdCst()), textOf(R.string.current_detail_sise_head_02),
				CommonUtil.nvl(m.getSunJasan()) + " 억");
		View view2 = y1.getChildAt(2);
		setRowTexts(view2, textOf(R.string.current_detail_sise_head_30), CommonUtil.nvl(m.getOpenPrc()),
				textOf(R.string.current_detail_sise_head_03), CommonUtil.nvl(m.getDenmPrc()));
		setRowColors(view2, 1, 0, colorForCompare(m.getYesterdayPrc(), m.getOpenPrc()), 0, 0);
		View view3 = y1.getChildAt(3);
		setRowTexts(view3, textOf(R.string.current_detail_sise_head_40), CommonUtil.nvl(m.getHighPrc()),
				textOf(R.string.current_detail_sise_head_04), CommonUtil.nvl(m.getListStkCnt()) + " 천");
		setRowColors(view3, 1, 0, colorForCompare(m.getYesterdayPrc(), m.getHighPrc()), 0, 0);
		View view4 = y1.getChildAt(4);
		setRowTexts(view4, textOf(R.string.current_detail_sise_head_50), CommonUtil.nvl(m.getLowPrc()),
				textOf(R.string.current_detail_sise_head_05), CommonUtil.nvl(m.getPer()) + " 배");
		setRowColors(view4, 1, 0, colorForCompare(m.getYesterdayPrc(), m.getLowPrc()), 0, 0);
		View view5 = y1.getChildAt(5);
		String colorVal = CommonUtil.nvl(m.getUlmtprc());
		int sellCol = highColor;
		setRowTexts(view5, textOf(R.string.current_detail_sise_head_60), colorVal,
				textOf(R.string.current_detail_sise_head_08), CommonUtil.nvl(m.getHigh52()));
		// A "-" upper limit is shown in baseColor and any other value in highColor. The 52-week
		// high cell in the same row is always highColor.
		setRowColors(view5, 1, 0, colorVal.equals("-") ? baseColor : sellCol, 0, highColor);
		View view6 = y1.getChildAt(6);
		String colorVal1 = CommonUtil.nvl(m.getLlmtprc());
		int col = lowColor;
		setRowTexts(view6, textOf(R.string.current_detail_sise_head_70), colorVal1,
				textOf(R.string.current_detail_sise_head_07), CommonUtil.nvl(m.getLow52Date()));
		// The lower limit mirrors this, using lowColor.
		setRowColors(view6, 1, 0, colorVal1.equals("-") ? baseColor : col, 0, 0);
		View view7 = y1.getChildAt(7);
		setRowTexts(view7, textOf(R.string.current_detail_sise_head_80), CommonUtil.nvl(m.getYesterdayPrc()),
				textOf(R.string.current_detail_sise_head_06), CommonUtil.nvl(m.getLow52()));
		// The 52-week low cell gets lowColor, while yesterday's price keeps its colour.
		setRowColors(view7, 1, 0, 0, 0, lowColor);
		setRowTexts(y1.getChildAt(8), textOf(R.string.current_detail_sise_head_90),
				CommonUtil.nvl(m.getFrgnHidnRate()), textOf(R.string.current_detail_sise_head_09),
				CommonUtil.nvl(m.getHigh52Date()));
	}

	/**
	 * Fills the ten-level order book on tab 1 and the summary cells under it. It returns without
	 * drawing unless tab 1 is selected and priceList has at least one entry; a null list is caught
	 * and returns the same way. With true, the live socket cell is drawn after values 8, 9, 11 and
	 * 12 are copied into it from the stored reply. With false, the stored reply is drawn. Each
	 * price is compared with yesterday's price for its colour and percent.
	 */
	public void updatePriceTab(boolean paramBoolean) {
		if (tabIndex != 1) {
			return;
		}
		int size;
		try {
			size = priceList.size();
		} catch (Exception localException1) {
			return;
		}
		if (size == 0) {
			return;
		}
		ChartCell spcgChartCell;
		if (paramBoolean) {
			spcgChartCell = (ChartCell) socketPrices.get(0);
			ChartCell localChartCell = (ChartCell) priceList.get(0);
			if (localChartCell != null) {
				spcgChartCell.setValue8(localChartCell.getValue8());
				spcgChartCell.setValue9(localChartCell.getValue9());
				spcgChartCell.setValue11(localChartCell.getValue11());
				spcgChartCell.setValue12(localChartCell.getValue12());
			}
		} else {
			spcgChartCell = (ChartCell) priceList.get(0);
		}
		// Yesterday's price goes through parseIntSafe, so a price with decimals, such as "12.5",
		// becomes 0, and the comparisons below use that 0.
		int bop = parseIntSafe(stockData.getYesterdayPrc());
		// 매도/매수 잔량 중 최대값 (잔량 막대 비율의 기준)
		String spcgStr = "0";
		// Largest quantity across both sides' ten levels, which is the divisor for every highlight
		// ratio. Texts are compared as Long after removing commas, and null or empty levels are
		// skipped. For example, quantities "1,500" and "6,000" give "6000".
		try {
			for (int i = 0; i < 10; i++) {
				if ((spcgChartCell != null) && (spcgChartCell.getArrayValue4(i) != null)
						&& (!spcgChartCell.getArrayValue4(i).isEmpty())
						&& (Long.valueOf(spcgStr) < Long.valueOf(spcgChartCell.getArrayValue4(i).replace(",", "")))) {
					spcgStr = spcgChartCell.getArrayValue4(i).replace(",", "");
				}
			}
			for (int i = 0; i < 10; i++) {
				if ((spcgChartCell != null) && (spcgChartCell.getArrayValue1(i) != null)
						&& (!spcgChartCell.getArrayValue1(i).isEmpty())
						&& (Long.valueOf(spcgStr) < Long.valueOf(spcgChartCell.getArrayValue1(i).replace(",", "")))) {
					spcgStr = spcgChartCell.getArrayValue1(i).replace(",", "");
				}
			}
		} catch (Exception localException2) {
			// One unparseable quantity anywhere resets the maximum to "0", which makes every ratio
			// 0 in setSignedRate.
			spcgStr = "0";
		}
		int spcg;
		// Level 0 of the arrayValue3 side: price text, percent against yesterday and quantity
		// ratio, with the price and percent coloured by direction. With yesterday at 10,000, a
		// price of "10,100" shows 1.00% in highColor and "9,900" shows 1.00% in lowColor. The next
		// nine blocks repeat this for levels 1 to 9.
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(0));
			setTextById(R.id.price_l00, spcgChartCell.getArrayValue3(0));
			setPercentText(R.id.price_l10, percentChange(bop, spcg));
			setSignedRate(R.id.price_l20, spcgChartCell.getArrayValue4(0), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l00, baseColor);
				setTextColorById(R.id.price_l10, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l00, highColor);
				setTextColorById(R.id.price_l10, highColor);
			} else {
				setTextColorById(R.id.price_l00, lowColor);
				setTextColorById(R.id.price_l10, lowColor);
			}
		} catch (Exception localException3) {
			// Any exception in a level's block blanks that level's three cells and leaves the
			// other levels as drawn.
			setTextById(R.id.price_l00, "");
			setTextById(R.id.price_l10, "");
			setTextById(R.id.price_l20, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(1));
			setTextById(R.id.price_l01, spcgChartCell.getArrayValue3(1));
			setPercentText(R.id.price_l11, percentChange(bop, spcg));
			setSignedRate(R.id.price_l21, spcgChartCell.getArrayValue4(1), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l01, baseColor);
				setTextColorById(R.id.price_l11, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l01, highColor);
				setTextColorById(R.id.price_l11, highColor);
			} else {
				setTextColorById(R.id.price_l01, lowColor);
				setTextColorById(R.id.price_l11, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l01, "");
			setTextById(R.id.price_l11, "");
			setTextById(R.id.price_l21, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(2));
			setTextById(R.id.price_l02, spcgChartCell.getArrayValue3(2));
			setPercentText(R.id.price_l12, percentChange(bop, spcg));
			setSignedRate(R.id.price_l22, spcgChartCell.getArrayValue4(2), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l02, baseColor);
				setTextColorById(R.id.price_l12, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l02, highColor);
				setTextColorById(R.id.price_l12, highColor);
			} else {
				setTextColorById(R.id.price_l02, lowColor);
				setTextColorById(R.id.price_l12, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l02, "");
			setTextById(R.id.price_l12, "");
			setTextById(R.id.price_l22, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(3));
			setTextById(R.id.price_l03, spcgChartCell.getArrayValue3(3));
			setPercentText(R.id.price_l13, percentChange(bop, spcg));
			setSignedRate(R.id.price_l23, spcgChartCell.getArrayValue4(3), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l03, baseColor);
				setTextColorById(R.id.price_l13, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l03, highColor);
				setTextColorById(R.id.price_l13, highColor);
			} else {
				setTextColorById(R.id.price_l03, lowColor);
				setTextColorById(R.id.price_l13, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l03, "");
			setTextById(R.id.price_l13, "");
			setTextById(R.id.price_l23, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(4));
			setTextById(R.id.price_l04, spcgChartCell.getArrayValue3(4));
			setPercentText(R.id.price_l14, percentChange(bop, spcg));
			setSignedRate(R.id.price_l24, spcgChartCell.getArrayValue4(4), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l04, baseColor);
				setTextColorById(R.id.price_l14, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l04, highColor);
				setTextColorById(R.id.price_l14, highColor);
			} else {
				setTextColorById(R.id.price_l04, lowColor);
				setTextColorById(R.id.price_l14, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l04, "");
			setTextById(R.id.price_l14, "");
			setTextById(R.id.price_l24, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(5));
			setTextById(R.id.price_l05, spcgChartCell.getArrayValue3(5));
			setPercentText(R.id.price_l15, percentChange(bop, spcg));
			setSignedRate(R.id.price_l25, spcgChartCell.getArrayValue4(5), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l05, baseColor);
				setTextColorById(R.id.price_l15, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l05, highColor);
				setTextColorById(R.id.price_l15, highColor);
			} else {
				setTextColorById(R.id.price_l05, lowColor);
				setTextColorById(R.id.price_l15, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l05, "");
			setTextById(R.id.price_l15, "");
			setTextById(R.id.price_l25, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(6));
			setTextById(R.id.price_l06, spcgChartCell.getArrayValue3(6));
			setPercentText(R.id.price_l16, percentChange(bop, spcg));
			setSignedRate(R.id.price_l26, spcgChartCell.getArrayValue4(6), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l06, baseColor);
				setTextColorById(R.id.price_l16, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l06, highColor);
				setTextColorById(R.id.price_l16, highColor);
			} else {
				setTextColorById(R.id.price_l06, lowColor);
				setTextColorById(R.id.price_l16, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l06, "");
			setTextById(R.id.price_l16, "");
			setTextById(R.id.price_l26, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(7));
			setTextById(R.id.price_l07, spcgChartCell.getArrayValue3(7));
			setPercentText(R.id.price_l17, percentChange(bop, spcg));
			setSignedRate(R.id.price_l27, spcgChartCell.getArrayValue4(7), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l07, baseColor);
				setTextColorById(R.id.price_l17, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l07, highColor);
				setTextColorById(R.id.price_l17, highColor);
			} else {
				setTextColorById(R.id.price_l07, lowColor);
				setTextColorById(R.id.price_l17, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l07, "");
			setTextById(R.id.price_l17, "");
			setTextById(R.id.price_l27, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(8));
			setTextById(R.id.price_l08, spcgChartCell.getArrayValue3(8));
			setPercentText(R.id.price_l18, percentChange(bop, spcg));
			setSignedRate(R.id.price_l28, spcgChartCell.getArrayValue4(8), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l08, baseColor);
				setTextColorById(R.id.price_l18, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l08, highColor);
				setTextColorById(R.id.price_l18, highColor);
			} else {
				setTextColorById(R.id.price_l08, lowColor);
				setTextColorById(R.id.price_l18, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l08, "");
			setTextById(R.id.price_l18, "");
			setTextById(R.id.price_l28, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue3(9));
			setTextById(R.id.price_l09, spcgChartCell.getArrayValue3(9));
			setPercentText(R.id.price_l19, percentChange(bop, spcg));
			setSignedRate(R.id.price_l29, spcgChartCell.getArrayValue4(9), spcgStr, false);
			if (bop == spcg) {
				setTextColorById(R.id.price_l09, baseColor);
				setTextColorById(R.id.price_l19, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_l09, highColor);
				setTextColorById(R.id.price_l19, highColor);
			} else {
				setTextColorById(R.id.price_l09, lowColor);
				setTextColorById(R.id.price_l19, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_l09, "");
			setTextById(R.id.price_l19, "");
			setTextById(R.id.price_l29, "");
		}
		// The arrayValue2 side follows the same pattern, with arrayValue1 as its quantities and
		// true passed to setHighlight.
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(0));
			setTextById(R.id.price_h00, spcgChartCell.getArrayValue2(0));
			setPercentText(R.id.price_h10, percentChange(bop, spcg));
			setSignedRate(R.id.price_h20, spcgChartCell.getArrayValue1(0), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h00, baseColor);
				setTextColorById(R.id.price_h10, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h00, highColor);
				setTextColorById(R.id.price_h10, highColor);
			} else {
				setTextColorById(R.id.price_h00, lowColor);
				setTextColorById(R.id.price_h10, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h00, "");
			setTextById(R.id.price_h10, "");
			setTextById(R.id.price_h20, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(1));
			setTextById(R.id.price_h01, spcgChartCell.getArrayValue2(1));
			setPercentText(R.id.price_h11, percentChange(bop, spcg));
			setSignedRate(R.id.price_h21, spcgChartCell.getArrayValue1(1), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h01, baseColor);
				setTextColorById(R.id.price_h11, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h01, highColor);
				setTextColorById(R.id.price_h11, highColor);
			} else {
				setTextColorById(R.id.price_h01, lowColor);
				setTextColorById(R.id.price_h11, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h01, "");
			setTextById(R.id.price_h11, "");
			setTextById(R.id.price_h21, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(2));
			setTextById(R.id.price_h02, spcgChartCell.getArrayValue2(2));
			setPercentText(R.id.price_h12, percentChange(bop, spcg));
			setSignedRate(R.id.price_h22, spcgChartCell.getArrayValue1(2), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h02, baseColor);
				setTextColorById(R.id.price_h12, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h02, highColor);
				setTextColorById(R.id.price_h12, highColor);
			} else {
				setTextColorById(R.id.price_h02, lowColor);
				setTextColorById(R.id.price_h12, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h02, "");
			setTextById(R.id.price_h12, "");
			setTextById(R.id.price_h22, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(3));
			setTextById(R.id.price_h03, spcgChartCell.getArrayValue2(3));
			setPercentText(R.id.price_h13, percentChange(bop, spcg));
			setSignedRate(R.id.price_h23, spcgChartCell.getArrayValue1(3), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h03, baseColor);
				setTextColorById(R.id.price_h13, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h03, highColor);
				setTextColorById(R.id.price_h13, highColor);
			} else {
				setTextColorById(R.id.price_h03, lowColor);
				setTextColorById(R.id.price_h13, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h03, "");
			setTextById(R.id.price_h13, "");
			setTextById(R.id.price_h23, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(4));
			setTextById(R.id.price_h04, spcgChartCell.getArrayValue2(4));
			setPercentText(R.id.price_h14, percentChange(bop, spcg));
			setSignedRate(R.id.price_h24, spcgChartCell.getArrayValue1(4), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h04, baseColor);
				setTextColorById(R.id.price_h14, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h04, highColor);
				setTextColorById(R.id.price_h14, highColor);
			} else {
				setTextColorById(R.id.price_h04, lowColor);
				setTextColorById(R.id.price_h14, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h04, "");
			setTextById(R.id.price_h14, "");
			setTextById(R.id.price_h24, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(5));
			setTextById(R.id.price_h05, spcgChartCell.getArrayValue2(5));
			setPercentText(R.id.price_h15, percentChange(bop, spcg));
			setSignedRate(R.id.price_h25, spcgChartCell.getArrayValue1(5), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h05, baseColor);
				setTextColorById(R.id.price_h15, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h05, highColor);
				setTextColorById(R.id.price_h15, highColor);
			} else {
				setTextColorById(R.id.price_h05, lowColor);
				setTextColorById(R.id.price_h15, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h05, "");
			setTextById(R.id.price_h15, "");
			setTextById(R.id.price_h25, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(6));
			setTextById(R.id.price_h06, spcgChartCell.getArrayValue2(6));
			setPercentText(R.id.price_h16, percentChange(bop, spcg));
			setSignedRate(R.id.price_h26, spcgChartCell.getArrayValue1(6), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h06, baseColor);
				setTextColorById(R.id.price_h16, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h06, highColor);
				setTextColorById(R.id.price_h16, highColor);
			} else {
				setTextColorById(R.id.price_h06, lowColor);
				setTextColorById(R.id.price_h16, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h06, "");
			setTextById(R.id.price_h16, "");
			setTextById(R.id.price_h26, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(7));
			setTextById(R.id.price_h07, spcgChartCell.getArrayValue2(7));
			setPercentText(R.id.price_h17, percentChange(bop, spcg));
			setSignedRate(R.id.price_h27, spcgChartCell.getArrayValue1(7), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h07, baseColor);
				setTextColorById(R.id.price_h17, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h07, highColor);
				setTextColorById(R.id.price_h17, highColor);
			} else {
				setTextColorById(R.id.price_h07, lowColor);
				setTextColorById(R.id.price_h17, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h07, "");
			setTextById(R.id.price_h17, "");
			setTextById(R.id.price_h27, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(8));
			setTextById(R.id.price_h08, spcgChartCell.getArrayValue2(8));
			setPercentText(R.id.price_h18, percentChange(bop, spcg));
			setSignedRate(R.id.price_h28, spcgChartCell.getArrayValue1(8), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h08, baseColor);
				setTextColorById(R.id.price_h18, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h08, highColor);
				setTextColorById(R.id.price_h18, highColor);
			} else {
				setTextColorById(R.id.price_h08, lowColor);
				setTextColorById(R.id.price_h18, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h08, "");
			setTextById(R.id.price_h18, "");
			setTextById(R.id.price_h28, "");
		}
		try {
			spcg = parseIntSafe(spcgChartCell.getArrayValue2(9));
			setTextById(R.id.price_h09, spcgChartCell.getArrayValue2(9));
			setPercentText(R.id.price_h19, percentChange(bop, spcg));
			setSignedRate(R.id.price_h29, spcgChartCell.getArrayValue1(9), spcgStr, true);
			if (bop == spcg) {
				setTextColorById(R.id.price_h09, baseColor);
				setTextColorById(R.id.price_h19, baseColor);
			} else if (bop < spcg) {
				setTextColorById(R.id.price_h09, highColor);
				setTextColorById(R.id.price_h19, highColor);
			} else {
				setTextColorById(R.id.price_h09, lowColor);
				setTextColorById(R.id.price_h19, lowColor);
			}
		} catch (Exception localException3) {
			setTextById(R.id.price_h09, "");
			setTextById(R.id.price_h19, "");
			setTextById(R.id.price_h29, "");
		}
		// Open, high and low are coloured against yesterday's price, in the same way as the
		// levels.
		spcg = parseIntSafe(stockData.getOpenPrc());
		setTextById(R.id.price_s0, stockData.getOpenPrc());
		if (bop == spcg) {
			setTextColorById(R.id.price_s0, baseColor);
		} else if (bop < spcg) {
			setTextColorById(R.id.price_s0, highColor);
		} else {
			setTextColorById(R.id.price_s0, lowColor);
		}
		spcg = parseIntSafe(stockData.getHighPrc());
		setTextById(R.id.price_s1, stockData.getHighPrc());
		if (bop == spcg) {
			setTextColorById(R.id.price_s1, baseColor);
		} else if (bop < spcg) {
			setTextColorById(R.id.price_s1, highColor);
		} else {
			setTextColorById(R.id.price_s1, lowColor);
		}
		spcg = parseIntSafe(stockData.getLowPrc());
		setTextById(R.id.price_s2, stockData.getLowPrc());
		if (bop == spcg) {
			setTextColorById(R.id.price_s2, baseColor);
		} else if (bop < spcg) {
			setTextColorById(R.id.price_s2, highColor);
		} else {
			setTextColorById(R.id.price_s2, lowColor);
		}
		// The upper and lower limits always get highColor and lowColor; yesterday's price keeps
		// its colour.
		setTextById(R.id.price_s3, stockData.getUlmtprc());
		setTextColorById(R.id.price_s3, highColor);
		setTextById(R.id.price_s4, stockData.getLlmtprc());
		setTextColorById(R.id.price_s4, lowColor);
		setTextById(R.id.price_s5, stockData.getYesterdayPrc());
		// The summary cells come from the drawn cell. In the socket case, values 8, 9, 11 and 12
		// are the ones just copied from the stored reply.
		setTextById(R.id.price_s6, spcgChartCell.getValue8());
		setTextById(R.id.price_s7, spcgChartCell.getValue9());
		setTextById(R.id.price_s8, spcgChartCell.getValue11());
		setTextById(R.id.price_s9, spcgChartCell.getValue12());
		setTextById(R.id.price_b0, spcgChartCell.getValue5());
		// Cells b1 and b3 always show "?".
		setTextById(R.id.price_b1, "?");
		setTextById(R.id.price_b2, spcgChartCell.getValue6());
		setTextById(R.id.price_b3, "?");
		// Runs once after createTab1, so the first filled order book is scrolled four 25 dp steps
		// down, matching what switchTab does on a tab change.
		if (scrollPricePending) {
			int i1 = (int) (context.getResources().getDisplayMetrics().density * 25 + 0.5);
			((ScrollView) tab1Layout.findViewById(R.id.item_detail_scroll)).setScrollY(i1 * 4);
			scrollPricePending = false;
		}
	}

	public void onCleared() {
	}

	/**
	 * Redraws the tab 0 news list for the given button id. Page type 11 lists every item; other
	 * types select the given button and keep only items of its spec. It returns at once when there
	 * is no news section, and hides the whole section when newsList is empty.
	 */
	public void setNewsTab(int paramInt) {
		if (newsLayout == null) {
			return;
		}
		this.newsTab = paramInt;
		int i2 = getPageType();
		// Page type 11 lists items without filtering. Button 0 stays selected and unclickable, and
		// the other two buttons and both divider lines are hidden.
		if (i2 == 11) {
			newsLayout.findViewById(R.id.list_news_tab_bg).setBackgroundResource(R.drawable.list_tab_news_bg);
			((Button) newsLayout.findViewById(R.id.current_btn_news_0)).setSelected(true);
			((Button) newsLayout.findViewById(R.id.current_btn_news_0)).setClickable(false);
			((Button) newsLayout.findViewById(R.id.current_btn_news_1)).setVisibility(View.GONE);
			((Button) newsLayout.findViewById(R.id.current_btn_news_2)).setVisibility(View.GONE);
			newsLayout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.INVISIBLE);
			newsLayout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.INVISIBLE);
		} else {
			((Button) newsLayout.findViewById(R.id.current_btn_news_0)).setSelected(false);
			((Button) newsLayout.findViewById(R.id.current_btn_news_1)).setSelected(false);
			((Button) newsLayout.findViewById(R.id.current_btn_news_2)).setSelected(false);
			if (paramInt == R.id.current_btn_news_0) {
				newsLayout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.INVISIBLE);
				newsLayout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.VISIBLE);
			} else if (paramInt == R.id.current_btn_news_1) {
				newsLayout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.INVISIBLE);
				newsLayout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.INVISIBLE);
			} else if (paramInt == R.id.current_btn_news_2) {
				newsLayout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.VISIBLE);
				newsLayout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.INVISIBLE);
			}
			((Button) newsLayout.findViewById(paramInt)).setSelected(true);
		}
		LinearLayout layout = (LinearLayout) newsLayout.findViewById(R.id.item_list);
		layout.removeAllViews();
		LinearLayout stNews = (LinearLayout) newsLayout.findViewById(R.id.current_detail_st_news);
		// An empty list hides the section heading block and returns before adding rows. Rows from
		// an earlier call have already been removed above.
		if (newsList.size() > 0) {
			stNews.setVisibility(View.VISIBLE);
		} else {
			stNews.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < newsList.size(); ++i) {
			DetailRecord dr = newsList.get(i);
			String title = CommonUtil.nvl(dr.getDetailGroup()); // the headline; getDetailStatus is the link the row opens
			String time = CommonUtil.nvl(dr.getDetailRank()) + " " + CommonUtil.nvl(dr.getDetailTag());
			String type;
			// Spec "1" is news, labelled with its provider or a default source name. "2" is a
			// disclosure. Any other spec gets no label. A null spec throws NullPointerException.
			if (dr.getDetailSpec().equals("1")) {
				type = dr.getDetailRemark();
				if (type == null) {
					type = "연합뉴스";
				}
			} else if (dr.getDetailSpec().equals("2")) {
				type = "공시";
			} else {
				type = "";
			}
			// Filter: button 0 keeps spec "1", button 1 keeps spec "2", and button 2 keeps spec
			// "0". Page type 11 skips this filter. Spec "0" items therefore carry no source label.
			if (i2 != 11) {
				if (paramInt == R.id.current_btn_news_0) {
					if (!dr.getDetailSpec().equals("1"))
						continue;
				} else if (paramInt == R.id.current_btn_news_1) {
					if (!dr.getDetailSpec().equals("2"))
						continue;
				} else if (paramInt == R.id.current_btn_news_2) {
					if (!dr.getDetailSpec().equals("0"))
						continue;
				}
			}
			// Item type 4 has two fields: the headline, and the time followed by two spaces and
			// the label.
			View row = createRow(4, title, time + "  " + type);
			LinearLayout itemButton = (LinearLayout) row.findViewById(R.id.item_list_btn);
			itemButton.setOnClickListener(new NewsItemClickListener(this));
			// The tag is the item's index in newsList, not its position in the filtered list. For
			// example, specs "1", "2", "1" on button 0 give two rows tagged "0" and "2".
			itemButton.setTag(String.valueOf(i));
			if (row != null) {
				layout.addView(row);
			}
		}
		layout.invalidate();
	}

	/**
	 * Sets one tab page's visibility. Tab 0 is null-checked. For any other tab that has not been
	 * created, the call throws NullPointerException inside its try, which is printed and has no
	 * other effect.
	 */
	public void setTabVisibility(int paramInt1, int paramInt2) {
		switch (paramInt1) {
			case 0:
				try {
					if (tab0Layout != null)
						tab0Layout.setVisibility(paramInt2);
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
				break;
			case 1:
				try {
					tab1Layout.setVisibility(paramInt2);
				} catch (Exception localException2) {
					localException2.printStackTrace();
				}
				break;
			case 2:
				try {
					tab2Layout.setVisibility(paramInt2);
				} catch (Exception localException3) {
					localException3.printStackTrace();
				}
				break;
			case 3:
				try {
					tab3Layout.setVisibility(paramInt2);
				} catch (Exception localException4) {
					localException4.printStackTrace();
				}
				break;
			case 4:
				try {
					tab4Layout.setVisibility(paramInt2);
				} catch (Exception localException5) {
					localException5.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Header and tab 0 for page type 3: chart, chui, a calculator section and memo. calcEnabled
	 * picks between the full calculator and its single-button layout; both are stored in
	 * calcLayout, and setupCalcButtons expects the matching one.
	 */
	public void buildInfo3Tab(View view) {
		View info3 = inflater.inflate(R.layout.current_pane_item_info_3, null);
		infoLayout = (LinearLayout) info3;
		headerLayout.addView(info3);
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		bindScrollTouch(view);
		// 차트 info 레이아웃
		info3 = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(info3);
		chartLayout = (LinearLayout) info3;
		// 차트 밑 메뉴 레이아웃
		info3 = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(info3);
		chuiLayout = (LinearLayout) info3;
		if (calcEnabled) {
			info3 = inflater.inflate(R.layout.current_pane_item_calc, null);
			scrollItemLayout.addView(info3);
			calcLayout = (LinearLayout) info3;
		} else {
			info3 = inflater.inflate(R.layout.current_pane_item_calc_btn, null);
			scrollItemLayout.addView(info3);
			calcLayout = (LinearLayout) info3;
		}
		info3 = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(info3);
		memoLayout = (LinearLayout) info3;
	}

	/**
	 * Rewrites the six rows from fillIndexRows in place, by index. Open, high and low are coloured
	 * against yesterday's price; the 52-week high in row 2 gets highColor and the 52-week low in
	 * row 4 gets lowColor.
	 */
	public void colorIndexRows(LinearLayout y1, StockData m) {
		setRowTexts(y1.getChildAt(0), textOf(R.string.current_detail_sise_head_10),
				CommonUtil.nvl(m.getAccumTrdVol()), textOf(R.string.current_detail_sise_head_01),
				CommonUtil.nvl(m.getMktPrcTAmt()) + " 억");
		setRowTexts(y1.getChildAt(1), textOf(R.string.current_detail_sise_head_20),
				CommonUtil.nvl(m.getAccumTrdCst()), textOf(R.string.current_detail_sise_head_02),
				CommonUtil.nvl(m.getSunJasan()) + " 억");
		View tmpView = y1.getChildAt(2);
		setRowTexts(tmpView, textOf(R.string.current_detail_sise_head_30), CommonUtil.nvl(m.getOpenPrc()),
				textOf(R.string.current_detail_sise_head_08), CommonUtil.nvl(m.getHigh52()));
		setRowColors(tmpView, 1, 0, colorForCompare(m.getYesterdayPrc(), m.getOpenPrc()), 0, highColor);
		tmpView = y1.getChildAt(3);
		setRowTexts(tmpView, textOf(R.string.current_detail_sise_head_40), CommonUtil.nvl(m.getHighPrc()),
				textOf(R.string.current_detail_sise_head_07), CommonUtil.nvl(m.getLow52Date()));
		setRowColors(tmpView, 1, 0, colorForCompare(m.getYesterdayPrc(), m.getHighPrc()), 0, 0);
		tmpView = y1.getChildAt(4);
		setRowTexts(tmpView, textOf(R.string.current_detail_sise_head_50), CommonUtil.nvl(m.getLowPrc()),
				textOf(R.string.current_detail_sise_head_06), CommonUtil.nvl(m.getLow52()));
		setRowColors(tmpView, 1, 0, colorForCompare(m.getYesterdayPrc(), m.getLowPrc()), 0, lowColor);
		setRowTexts(y1.getChildAt(5), textOf(R.string.current_detail_sise_head_80),
				CommonUtil.nvl(m.getYesterdayPrc()), textOf(R.string.current_detail_sise_head_09),
				CommonUtil.nvl(m.getHigh52Date()));
	}

	public void setFavoriteFlagTab(String paramString) {
		currentView.forwardString(paramString);
	}

	/**
	 * The flag is stored only when the header exists, so calls made before the build are dropped.
	 * The pin button's background shows the state.
	 */
	public void setPinned(boolean paramBoolean) {
		if (infoLayout != null) {
			this.pinned = paramBoolean;
			Button localButton = (Button) infoLayout.findViewById(R.id.current_btn_pin);
			if (localButton != null) {
				if (this.pinned) {
					localButton.setBackgroundResource(R.drawable.btn_pin_on);
				} else {
					localButton.setBackgroundResource(R.drawable.btn_pin_off);
				}
			}
		}
	}

	/**
	 * Passes the text through CommonUtil.nvl, then removes every "-" and "+". For example,
	 * "+1,250" and "-1,250" both become "1,250". The direction is shown by colour and arrow
	 * instead.
	 */
	public String normalizeSign(String paramString) {
		return CommonUtil.nvl(paramString).replace("-", "").replace("+", "");
	}

	public void reload() {
		buildDetail();
	}

	/**
	 * The tab 2 version of setNewsTab. It follows the same divider, filter, label and tag rules,
	 * with no page type 11 case and its own click listener.
	 */
	public void setNewsTab2(int paramInt) {
		if (news2Layout == null) {
			return;
		}
		this.newsTab2 = paramInt;
		if (paramInt == R.id.current_btn_news_0) {
			news2Layout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.INVISIBLE);
			news2Layout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.VISIBLE);
		} else if (paramInt == R.id.current_btn_news_1) {
			news2Layout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.INVISIBLE);
			news2Layout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.INVISIBLE);
		} else if (paramInt == R.id.current_btn_news_2) {
			news2Layout.findViewById(R.id.current_btn_news_0_line).setVisibility(View.VISIBLE);
			news2Layout.findViewById(R.id.current_btn_news_1_line).setVisibility(View.INVISIBLE);
		}
		((Button) news2Layout.findViewById(R.id.current_btn_news_0)).setSelected(false);
		((Button) news2Layout.findViewById(R.id.current_btn_news_1)).setSelected(false);
		((Button) news2Layout.findViewById(R.id.current_btn_news_2)).setSelected(false);
		((Button) news2Layout.findViewById(paramInt)).setSelected(true);
		LinearLayout localLinearLayout = (LinearLayout) news2Layout.findViewById(R.id.item_list);
		localLinearLayout.removeAllViews();
		LinearLayout stNews = (LinearLayout) news2Layout.findViewById(R.id.current_detail_st_news);
		if (newsList.size() > 0) {
			stNews.setVisibility(View.VISIBLE);
		} else {
			stNews.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < newsList.size(); ++i) {
			DetailRecord dr = newsList.get(i);
			String title = CommonUtil.nvl(dr.getDetailGroup()); // the headline; getDetailStatus is the link the row opens
			String time = CommonUtil.nvl(dr.getDetailRank()) + " " + CommonUtil.nvl(dr.getDetailTag());
			String type;
			if (dr.getDetailSpec().equals("1")) {
				type = dr.getDetailRemark();
				if (type == null) {
					type = "연합뉴스";
				}
			} else if (dr.getDetailSpec().equals("2")) {
				type = "공시";
			} else {
				type = "";
			}
			if (paramInt == R.id.current_btn_news_0) {
				if (!dr.getDetailSpec().equals("1"))
					continue;
			} else if (paramInt == R.id.current_btn_news_1) {
				if (!dr.getDetailSpec().equals("2"))
					continue;
			} else if (paramInt == R.id.current_btn_news_2) {
				if (!dr.getDetailSpec().equals("0"))
					continue;
			}
			View row = createRow(4, title, time + "  " + type);
			LinearLayout itemButton = (LinearLayout) row.findViewById(R.id.item_list_btn);
			itemButton.setOnClickListener(new NewsItemTagClickListener(this));
			itemButton.setTag(String.valueOf(i));
			if (row != null) {
				localLinearLayout.addView(row);
			}
		}
		localLinearLayout.invalidate();
	}

	/**
	 * Header and tab 0 for page type 4: chart, chui and memo sections.
	 */
	public void buildInfo4Tab(View paramView) {
		View localView = inflater.inflate(R.layout.current_pane_item_info_4, null);
		infoLayout = (LinearLayout) localView;
		headerLayout.addView(localView);
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		bindScrollTouch(paramView);
		localView = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(localView);
		chartLayout = (LinearLayout) localView;
		localView = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(localView);
		chuiLayout = (LinearLayout) localView;
		localView = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(localView);
		memoLayout = (LinearLayout) localView;
	}

	/**
	 * Stored only when the header exists; the favourite button's background reflects the state.
	 */
	public void setFavorite(boolean paramBoolean) {
		if (infoLayout != null) {
			this.favorite = paramBoolean;
			Button localButton = (Button) infoLayout.findViewById(R.id.current_btn_favorite);
			if (localButton != null) {
				if (this.favorite) {
					localButton.setBackgroundResource(R.drawable.btn_favorit_on_3);
				} else {
					localButton.setBackgroundResource(R.drawable.btn_favorit_off_3);
				}
			}
		}
	}

	/**
	 * Sign of a number text. It returns -1 if the text contains "-" anywhere; otherwise it returns
	 * 1 when the value, after removing "," and "+", is above zero, and 0 if not. For example,
	 * "+1,250" gives 1, "-3" gives -1, "0.00" gives 0 and null gives 0. Empty or other non-numeric
	 * text without "-" makes Double.parseDouble throw NumberFormatException.
	 */
	public int calcSign(String paramString) {
		int i1 = 0;
		if (paramString != null) {
			paramString = paramString.replace(",", "").replace("+", "");
			if (paramString.indexOf("-") > -1) {
				i1 = -1;
			} else {
				i1 = Double.parseDouble(paramString) > 0.0D ? 1 : 0;
			}
		}
		return i1;
	}

	/**
	 * Same as buildLayout; reload calls it.
	 */
	public void buildDetail() {
		buildLayout();
	}

	/**
	 * Creates a tab page only the first time. Later calls find it non-null and reuse it.
	 */
	public void ensureTab(int paramInt) {
		switch (paramInt) {
			case 0:
				if (tab0Layout == null)
					createTab0();
				break;
			case 1:
				if (tab1Layout == null)
					createTab1();
				break;
			case 2:
				if (tab2Layout == null)
					createTab2();
				break;
			case 3:
				if (tab3Layout == null)
					createTab3();
				break;
			case 4:
				if (tab4Layout == null)
					createTab4();
				break;
			default:
				break;
		}
	}

	/**
	 * Header and tab 0 for page type 5: chart, chui and memo sections.
	 */
	public void buildInfo5Tab(View paramView) {
		View localView = inflater.inflate(R.layout.current_pane_item_info_5, null);
		infoLayout = (LinearLayout) localView;
		headerLayout.addView(localView);
		tab0Layout = (LinearLayout) inflater.inflate(R.layout.current_pane_detail_tab_0, null);
		tabsLayout.addView(tab0Layout);
		scrollItemLayout = (LinearLayout) tab0Layout.findViewById(R.id.item_detail_scroll_item);
		bindScrollTouch(paramView);
		localView = inflater.inflate(R.layout.current_pane_item_chart, null);
		scrollItemLayout.addView(localView);
		chartLayout = (LinearLayout) localView;
		localView = inflater.inflate(R.layout.current_pane_item_chui, null);
		scrollItemLayout.addView(localView);
		chuiLayout = (LinearLayout) localView;
		// 메모 레이아웃
		localView = inflater.inflate(R.layout.current_pane_item_memo, null);
		scrollItemLayout.addView(localView);
		memoLayout = (LinearLayout) localView;
	}

	public void forwardFlagAlt(boolean paramBoolean) {
		currentView.forwardFlagAlt(paramBoolean);
	}

	/**
	 * Colour from a sign character: a "-" anywhere gives lowColor, otherwise a "+" anywhere gives
	 * highColor, and anything else gives baseColor. A null argument throws.
	 */
	public int colorForSign(String paramString) {
		int i1 = this.baseColor;
		if (paramString.indexOf("-") > -1) {
			i1 = this.lowColor;
		} else if (paramString.indexOf("+") > -1) {
			i1 = this.highColor;
		}
		return i1;
	}

	/**
	 * Redraws the order book from the live socket cell.
	 */
	public void refreshPriceTab() {
		updatePriceTab(true);
	}

	/**
	 * When a full chart exists and the shared debug flag is off, which setupChart ensures for page
	 * types other than 3, 4 and 5, the chart's mode is set to "fullchart". The selection and index
	 * are then passed to currentView.
	 */
	public void forwardChartIndex(int paramInt) {
		if (fullChartController != null && !ChartUtil.isDebugMode) {
			fullChartController.chartView.setChartMode("fullchart");
		}
		currentView.forwardIndexes(chartSelect, paramInt);
	}

	/**
	 * Finds the scroll view under the given root and attaches a touch listener to it. That scroll
	 * view is also the one scrollToTop scrolls. If none is found, scrollView becomes null and
	 * nothing is attached.
	 */
	public void bindScrollTouch(View paramView) {
		scrollView = (ScrollView) paramView.findViewById(R.id.item_detail_scroll);
		if (scrollView != null) {
			try {
				scrollView.setOnTouchListener(new DetailTouchListener(this));
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
	}

	/**
	 * A new array is returned on each call, so callers can change it without affecting the stored
	 * slots.
	 */
	public String[] getCalcCodes() {
		return new String[] { this.calcCode0, this.calcCode1 };
	}

	public double[] getCalcDatas() {
		return new double[] { this.calcValue0, this.calcValue1 };
	}

	public int getChartSelect() {
		return this.chartSelect;
	}

	/**
	 * Stamps the current time for isClickThrottled; onClick calls it on each accepted tap.
	 */
	public void getCheckTime() {
		this.lastCheckMillis = System.currentTimeMillis();
	}

	public CurrentDetailView2 getInstance() {
		return this;
	}

	public int getPageType() {
		return this.pageType;
	}

	public int getTabSelect() {
		return this.tabIndex;
	}

	/**
	 * Colour from a value text: a "-" anywhere gives lowColor, exactly "0" gives baseColor, and
	 * anything else gives highColor, so "0.00" or "" gets highColor. A null argument throws.
	 */
	public int colorForRate(String paramString) {
		int i1 = this.baseColor;
		if (paramString.indexOf("-") > -1) {
			i1 = this.lowColor;
		} else if (!paramString.equals("0")) {
			i1 = this.highColor;
		}
		return i1;
	}

	public String textOf(int paramInt) {
		return getResources().getString(paramInt);
	}

	/**
	 * Pushes the live quote into the header and, on tab 0, into the sise rows and the first trend
	 * row. The first dailyList record is treated as today's row: its date, price, change, volume,
	 * high and rate are overwritten from stockData before the list is redrawn.
	 */
	public void refreshBasicInfo() {
		updateInfoView();
		if (this.tabIndex == 0) {
			colorSiseLayout();
			if ((this.dailyList != null) && (this.dailyList.size() > 0)) {
				StockRecord sr = (StockRecord) this.dailyList.get(0);
				sr.setNameText(stockData.getCurrentPrc());
				sr.setLowText(stockData.getAccumTrdVol());
				sr.setHighText(stockData.getDaebi());
				sr.setVolumeText(stockData.getDate());
				sr.setPriceText(stockData.getHighPrc());
				sr.setRateText(stockData.getRate());
			}
			fillItemList();
		}
	}

	/**
	 * Returns 1 unless the text contains "-", so "0" gives 1; updateProfitValues checks for zero
	 * before calling it.
	 */
	public int directionOf(String paramString) {
		return paramString.indexOf("-") <= -1 ? 1 : -1;
	}

	/**
	 * Maps item types 1 to 7 to their list layouts. Other values return null, which createRow
	 * passes on.
	 */
	public View inflateListItem(int paramInt) {
		View localView = null;
		switch (paramInt) {
			case 1:
				localView = inflater.inflate(R.layout.current_pane_list_item_1, null);
				break;
			case 2:
				localView = inflater.inflate(R.layout.current_pane_list_item_2, null);
				break;
			case 3:
				localView = inflater.inflate(R.layout.current_pane_list_item_3, null);
				break;
			case 4:
				localView = inflater.inflate(R.layout.current_pane_list_item_4, null);
				break;
			case 5:
				localView = inflater.inflate(R.layout.current_pane_list_item_5, null);
				break;
			case 6:
				localView = inflater.inflate(R.layout.current_pane_list_item_6, null);
				break;
			case 7:
				localView = inflater.inflate(R.layout.current_pane_list_item_7, null);
				break;
			default:
				break;
		}
		return localView;
	}

	/**
	 * Builds the whole view for the current page type. It must run after bind and setDetailData,
	 * because it needs the context for the inflater, the page type, and the data that the fill
	 * methods read. The root is added as a child and kept in detailView before any section is
	 * built, since tab 0 finds its scroll view through it. Types other than 3, 4, 5, 10, 11, 20
	 * and 21 get only the empty root.
	 */
	public void buildLayout() {
		int i1 = getPageType();
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
		// 폼 레이아웃
		View view = this.inflater.inflate(R.layout.current_pane_detail, null, false);
		addView(view);
		detailView = view;
		// 위 info 부분
		headerLayout = (LinearLayout) view.findViewById(R.id.item_detail_header_item);
		// 탭 위부터 chart 레이아웃 상단 까지
		tabsLayout = (FrameLayout) view.findViewById(R.id.item_detail_tabs_item);
		// Each non-tabbed type builds its header and pane, then wires the header buttons and each
		// section it has; setup methods for sections a type lacks are not called. Among these
		// types, only 3 adds the calculator, only 11 the news, and only 20 the sise and investor
		// sections.
		switch (i1) {
			case 3:
				buildInfo3Tab(view);
				bindInfoButtons();
				setupChartButtons();
				setupChuiPanel();
				setupMemoView();
				setupCalcButtons();
				break;
			case 4:
				buildInfo4Tab(view);
				bindInfoButtons();
				setupChartButtons();
				setupChuiPanel();
				setupMemoView();
				break;
			case 5:
				buildInfo5Tab(view);
				bindInfoButtons();
				setupChartButtons();
				setupChuiPanel();
				setupMemoView();
				break;
			case 10:
				// Page type 10 does its own wiring: buildTabbedInfo calls bindInfoButtons and
				// builds the starting tab.
				buildTabbedInfo(view, this.tabIndex);
				break;
			case 11:
				buildInfo11Tab(view);
				bindInfoButtons();
				setupChartButtons();
				setupChuiPanel();
				setupNewsButtons();
				setupMemoView();
				break;
			case 20:
				buildInfo10Tab(view);
				bindInfoButtons();
				fillSiseLayout();
				setupChartButtons();
				setupChuiPanel();
				setupTwoJaja();
				setupMemoView();
				break;
			case 21:
				buildInfo21Tab(view);
				bindInfoButtons();
				setupChartButtons();
				setupChuiPanel();
				setupMemoView();
				break;
			default:
				break;
		}
	}

	public void refreshMemo() {
		updateMemo();
	}

	public void updateMemo() {
		updateMemoView();
	}

	public void refreshLayout() {
		refreshChartLayout();
	}

	public void refreshChartLayout() {
		updateChartLayout();
	}

	public void refreshCalcView() {
		refreshCalc(false);
	}

	/**
	 * Redraws the charts from chartData, doing nothing while it is null or has no items. It first
	 * creates any missing controller, then sends the items, chartSelect and the item code to each
	 * existing controller, and finally marks the selected period button.
	 */
	public void updateChartLayout() {
		log("updateLayoutChart :: step1");
		if (chartData != null) {
			log("updateLayoutChart :: step2");
			if (chartData.getItems().size() != 0) {
				setupChart();
				log("updateLayoutChart :: step3");
				ArrayList localObject = chartData.getItems();
				boolean bool;
				// The boolean passed to requestData is true for page types 3, 4, 5, 11, 20 and 21,
				// and false for type 10 and any other type.
				switch (getPageType()) {
					case 3:
					case 4:
					case 5:
					case 11:
					case 20:
					case 21:
						bool = true;
						break;
					default:
						bool = false;
						break;
				}
				if (chartController != null) {
					chartController.requestData(localObject, bool, chartSelect, stockData.getCode());
					// Page type 3 charts also get setMarker("", 4) after each data request.
					if (getPageType() == 3) {
						chartController.setMarker("", 4);
					}
				}
				if (fullChartController != null) {
					fullChartController.chartView.setOnePage(1);
					// A pending redraw first points ChartUtil's static chart references at the
					// full chart and reapplies its options. It then clears the flag, so this
					// happens once per prepareChartRedraw call.
					if (chartRedrawPending) {
						ChartUtil.chartManager = fullChartController.chartView;
						ChartUtil.chartData = fullChartController.chartView.chartView;
						fullChartController.chartView.applyOptions(fullChartController.chartOptions);
						chartRedrawPending = false;
					}
					fullChartController.requestData(localObject, bool, chartSelect, stockData.getCode());
					if (getPageType() == 3) {
						fullChartController.setMarker("", 4);
					}
				}
				for (CategoryData cateData : (ArrayList<CategoryData>) localObject) {
				}
				selectChartButton();
			}
		}
	}

	/**
	 * Tab button handler. Taps within 1000 ms of the last accepted one are dropped. Otherwise the
	 * time is stamped and the tag, "0" to "4", becomes the target tab. getTag().toString() is
	 * called on the view, so the view must carry a tag.
	 */
	@Override
	public void onClick(View paramView) {
		if (!isClickThrottled()) {
			getCheckTime();
			int i1 = Integer.valueOf(paramView.getTag().toString());
			switchTab(this.tabIndex, i1);
		}
	}

	public void onLayoutChanged() {
	}

	/**
	 * Deselects every period button in the chart section and, on tab 4, in the tab 4 bar, and
	 * restores the divider lines. An error in the chart-section part is printed, so the tab 4 part
	 * still runs.
	 */
	public void resetChartButtons() {
		try {
			if (chartLayout != null) {
				showChartButtonLines("layout_chart");
				((Button) chartLayout.findViewById(R.id.current_btn_chart_0)).setSelected(false);
				((Button) chartLayout.findViewById(R.id.current_btn_chart_0_11)).setSelected(false);
				((Button) chartLayout.findViewById(R.id.current_btn_chart_1)).setSelected(false);
				((Button) chartLayout.findViewById(R.id.current_btn_chart_2)).setSelected(false);
				((Button) chartLayout.findViewById(R.id.current_btn_chart_3)).setSelected(false);
				((Button) chartLayout.findViewById(R.id.current_btn_chart_4)).setSelected(false);
			}
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}
		if (this.tabIndex == 4) {
			((Button) tab4Layout.findViewById(R.id.current_btn_tchart_0)).setSelected(false);
			((Button) tab4Layout.findViewById(R.id.current_btn_tchart_0_11)).setSelected(false);
			((Button) tab4Layout.findViewById(R.id.current_btn_tchart_1)).setSelected(false);
			((Button) tab4Layout.findViewById(R.id.current_btn_tchart_2)).setSelected(false);
			((Button) tab4Layout.findViewById(R.id.current_btn_tchart_3)).setSelected(false);
			((Button) tab4Layout.findViewById(R.id.current_btn_tchart_4)).setSelected(false);
		}
		onLayoutChanged();
	}

	public void selectChartButton() {
		log("updateChartBtnSelect :: " + this.chartSelect);
		try {
			if (chartLayout != null) {
				switch (this.chartSelect) {
					case 0:
						((Button) chartLayout.findViewById(R.id.current_btn_chart_0)).setSelected(true);
						showChartButtonLines("layout_chart");
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_line)).setVisibility(View.INVISIBLE);
						break;
					case 1:
						((Button) chartLayout.findViewById(R.id.current_btn_chart_1)).setSelected(true);
						showChartButtonLines("layout_chart");
						if ((getPageType() == 10) || (getPageType() == 11) || (getPageType() == 20)) {
							((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_11_line)).setVisibility(View.INVISIBLE);
						}
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_1_line)).setVisibility(View.INVISIBLE);
						break;
					case 2:
						((Button) chartLayout.findViewById(R.id.current_btn_chart_2)).setSelected(true);
						showChartButtonLines("layout_chart");
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_1_line)).setVisibility(View.INVISIBLE);
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_2_line)).setVisibility(View.INVISIBLE);
						break;
					case 3:
						((Button) chartLayout.findViewById(R.id.current_btn_chart_3)).setSelected(true);
						showChartButtonLines("layout_chart");
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_2_line)).setVisibility(View.INVISIBLE);
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_3_line)).setVisibility(View.INVISIBLE);
						break;
					case 4:
						((Button) chartLayout.findViewById(R.id.current_btn_chart_4)).setSelected(true);
						showChartButtonLines("layout_chart");
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_3_line)).setVisibility(View.INVISIBLE);
						break;
					case 11:
						((Button) chartLayout.findViewById(R.id.current_btn_chart_0_11)).setSelected(true);
						showChartButtonLines("layout_chart");
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_line)).setVisibility(View.INVISIBLE);
						((ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_11_line)).setVisibility(View.INVISIBLE);
						break;
					default:
						break;
				}
			}
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}
		if (this.tabIndex == 4) {
			switch (this.chartSelect) {
				case 0:
					((Button) tab4Layout.findViewById(R.id.current_btn_tchart_0)).setSelected(true);
					break;
				case 1:
					((Button) tab4Layout.findViewById(R.id.current_btn_tchart_1)).setSelected(true);
					break;
				case 2:
					((Button) tab4Layout.findViewById(R.id.current_btn_tchart_2)).setSelected(true);
					break;
				case 3:
					((Button) tab4Layout.findViewById(R.id.current_btn_tchart_3)).setSelected(true);
					break;
				case 4:
					((Button) tab4Layout.findViewById(R.id.current_btn_tchart_4)).setSelected(true);
					break;
				case 11:
					((Button) tab4Layout.findViewById(R.id.current_btn_tchart_0_11)).setSelected(true);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 33 is View.FOCUS_UP, so this scrolls the last bound scroll view to its top.
	 */
	public void scrollToTop() {
		if (this.scrollView != null) {
			this.scrollView.fullScroll(33);
		}
	}

	/**
	 * Stored by reference; updateChartLayout reads it on the next redraw.
	 */
	public void setChartData(ResponseBuffer paramResponseData) {
		this.chartData = paramResponseData;
	}

	/**
	 * The list is copied, so later changes to the caller's list do not show here. The records
	 * themselves are shared, and fillItemList and refreshBasicInfo write into them. A null
	 * argument throws.
	 */
	public void setDailyData(ArrayList paramArrayList) {
		this.dailyList = new ArrayList<>(paramArrayList);
	}

	/**
	 * Builds a new StockData from the argument and derives the page type from its gubun on every
	 * call. On the first call only, while slot 0's code is still empty, it also fills the
	 * calculator pair; later calls keep that pair.
	 */
	public void setDetailData(StockData paramStockData) {
		this.stockData = new StockData(paramStockData);
		if (this.stockData != null) {
			this.pageType = pageTypeOf(this.stockData.getGubun());
			if (this.calcCode0.isEmpty()) {
				// Unless the item is a gubun "3" code containing "/", slot 0 is the item itself.
				// Slot 1 takes the code returned by CommonUtil.getBaseExchangeCode, named from the
				// first matching entry of LogDao's exchange list.
				if (!"3".equals(this.stockData.getGubun()) || !this.stockData.getCode().contains("/")) {
					this.calcText0 = this.stockData.getCodeName();
					this.calcCode0 = this.stockData.getCode();
					String str = CommonUtil.getBaseExchangeCode(this.context);
					ArrayList localArrayList = new LogDao(this.context).getExchangeList();
					for (int i1 = 0; i1 < localArrayList.size(); ++i1) {
						if (((StockData) localArrayList.get(i1)).getCode().equals(str)) {
							this.calcText1 = ((StockData) localArrayList.get(i1)).getCodeName();
							this.calcCode1 = ((StockData) localArrayList.get(i1)).getCode();
							break;
						}
					}
					// If no exchange entry matches, a fixed default label and code are used.
					if (this.calcCode1.equals("")) {
						this.calcText1 = "한국(KRW)";
						this.calcCode1 = "USDKRWCOMP";
					}
					return;
				}
				// A pair code "AAA/BBB" puts its first part in slot 1 and its second part in slot
				// 0, and names each through LogDao's gubun "3" lookup.
				String[] arrayOfString = this.stockData.getCode().split("/");
				this.calcCode1 = arrayOfString[0];
				this.calcCode0 = arrayOfString[1];
				LogDao localCodeTableDBAdmin = new LogDao(this.context);
				this.calcText1 = localCodeTableDBAdmin.getCodeName("3", this.calcCode1);
				this.calcText0 = localCodeTableDBAdmin.getCodeName("3", this.calcCode0);
			}
		}
	}

	/**
	 * Copied like setDailyData; the records are shared.
	 */
	public void setInvestorData(ArrayList paramArrayList) {
		this.investorList = new ArrayList<>(paramArrayList);
	}

	public void setMemberData(ArrayList paramArrayList) {
		this.memberList = new ArrayList<>(paramArrayList);
	}

	public void setMemo(SimpleRecord paramSimpleRecord) {
		this.memo = paramSimpleRecord;
	}

	/**
	 * Copied list that setNewsTab and setNewsTab2 index directly. The row tags hold positions in
	 * this list.
	 */
	public void setNewsData(ArrayList paramArrayList) {
		this.newsList = new ArrayList<>(paramArrayList);
	}

	public void setPriceData(ArrayList paramArrayList) {
		this.priceList = new ArrayList<>(paramArrayList);
	}

	public void setProfit(String[] paramArrayOfString) {
		this.profitValues = new String[] { paramArrayOfString[0], paramArrayOfString[1], paramArrayOfString[2],
				paramArrayOfString[3], paramArrayOfString[4] };
	}

	/**
	 * Merges live fields into the stored quote. If setDetailData has not run yet, the update is
	 * dropped.
	 */
	public void setSocketDetailData(StockData paramStockData) {
		if (this.stockData != null) {
			CommonUtil.mergeStockData(this.stockData, paramStockData);
		}
	}

	/**
	 * Stored by reference without a copy, unlike the other list setters. updatePriceTab(true)
	 * reads element 0.
	 */
	public void setSocketPriceData(ArrayList paramArrayList) {
		this.socketPrices = paramArrayList;
	}

	public boolean isViewEnabled() {
		return this.currentView.isInterceptEnabled();
	}

	/**
	 * Wires the name, pin and favourite buttons, sizes the name button around the optional buy
	 * button, then fills the header. Page type 10 shows the buy button and gives the name button a
	 * width of 242 and a margin of 4. Other types hide the buy button and use a width of 293 and a
	 * margin of 8. Both sizes are multiplied by DeviceInfo.getDensity(). Headers without a buy
	 * button keep the layout's sizes.
	 */
	public void bindInfoButtons() {
		if (infoLayout != null) {
			((Button) infoLayout.findViewById(R.id.current_value_name))
					.setOnClickListener(new DetailActionYListener(this));
			((Button) infoLayout.findViewById(R.id.current_btn_pin))
					.setOnClickListener(new DetailActionZListener(this));
			((Button) infoLayout.findViewById(R.id.current_btn_favorite))
					.setOnClickListener(new DetailActionWListener(this));
			Button btn = (Button) infoLayout.findViewById(R.id.current_btn_buy);
			if (btn != null) {
				Button detailNameBtn = (Button) infoLayout.findViewById(R.id.current_value_name);
				if (getPageType() == 10) {
					LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams) detailNameBtn.getLayoutParams();
					menuParams.rightMargin = (int) (4.0F * DeviceInfo.getDensity());
					menuParams.width = (int) (242.0F * DeviceInfo.getDensity());
					detailNameBtn.setLayoutParams(menuParams);
					btn.setVisibility(View.VISIBLE);
					btn.setOnClickListener(new DetailActionXListener(this));
				} else {
					LinearLayout.LayoutParams menuParams = (LinearLayout.LayoutParams) detailNameBtn.getLayoutParams();
					menuParams.rightMargin = (int) (8.0F * DeviceInfo.getDensity());
					menuParams.width = (int) (293.0F * DeviceInfo.getDensity());
					detailNameBtn.setLayoutParams(menuParams);
					btn.setVisibility(View.GONE);
				}
			}
			updateInfoView();
		}
	}

	/**
	 * Fills the header from stockData: title line, name, current price, change and rate with
	 * matching colour and arrow, then page-specific extra fields, status badges and the candle
	 * image. Change and rate are shown without their sign. It does nothing without a header and
	 * needs stockData to be set.
	 */
	public void updateInfoView() {
		if (infoLayout != null) {
			StockData sdata = stockData;
			// The colour and arrow come from CommonUtil.getChangeSign on the rate. Values 1 and 2
			// mean up and -1 and -2 mean down; anything else gets baseColor and the same-price
			// arrow.
			int color;
			int imageRes;
			// 지난날 대비 화살표
			switch (CommonUtil.getChangeSign(sdata.getRate())) {
				case -2:
					color = lowColor;
					imageRes = R.drawable.arrow_down_02;
					break;
				case -1:
					color = lowColor;
					imageRes = R.drawable.arrow_down_01;
					break;
				case 1:
					color = highColor;
					imageRes = R.drawable.arrow_up_01;
					break;
				case 2:
					color = highColor;
					imageRes = R.drawable.arrow_up_02;
					break;
				default:
					color = baseColor;
					imageRes = R.drawable.arrow_detail_same;
					break;
			}
			TextView top = (TextView) infoLayout.findViewById(R.id.current_value_top);
			Button title = (Button) infoLayout.findViewById(R.id.current_value_name);
			TextView current = (TextView) infoLayout.findViewById(R.id.current_value_current);
			TextView daebi = (TextView) infoLayout.findViewById(R.id.current_value_daebi);
			TextView rate = (TextView) infoLayout.findViewById(R.id.current_value_rate);
			TextView date = (TextView) infoLayout.findViewById(R.id.current_value_data_0);
			TextView ebuCount = (TextView) infoLayout.findViewById(R.id.current_value_data_1);
			TextView mktPrc1000Amt = (TextView) infoLayout.findViewById(R.id.current_value_data_2);
			TextView sichong = (TextView) infoLayout.findViewById(R.id.sichong_text);
			String dateText = CommonUtil.nvl(sdata.getDate());
			String timeText = CommonUtil.nvl(sdata.getTime());
			String tmprate;
			String tmpdaebi;
			String tmpcurrent;
			String tmptitle;
			String tmptop;
			// The page types reuse the same header fields. For 10 and 20, the date field shows the
			// accumulated volume, ebuCount the accumulated cost and mktPrc1000Amt the market
			// value. Type 3 shows date and time plus the unit, and makes the exchange block
			// visible and clickable.
			switch (getPageType()) {
				case 3: {
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					date.setText(dateText + " " + timeText);
					ebuCount.setText(CommonUtil.nvl(sdata.getUnit()));
					View exchangeLayout = infoLayout.findViewById(R.id.current_exchange_layout);
					exchangeLayout.setVisibility(View.VISIBLE);
					exchangeLayout.setOnClickListener(new DetailActionAaListener(this));
					tmptop = "환율";
					break;
				}
				case 4:
					tmptop = "금리 ";
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					date.setText(dateText);
					break;
				case 5:
					tmptop = "원자재";
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					date.setText(dateText);
					break;
				// The top line is the code plus the stock class, falling back to getMrktDivCls
				// when getStock is null.
				case 10: {
					String strTmp = sdata.getStock() == null ? CommonUtil.nvl(sdata.getMrktDivCls())
							: CommonUtil.nvl(sdata.getStock());
					tmptop = CommonUtil.nvl(sdata.getCode()) + " " + strTmp;
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					date.setText(CommonUtil.nvl(sdata.getAccumTrdVol()));
					ebuCount.setText(CommonUtil.nvl(sdata.getAccumTrdCst()));
					mktPrc1000Amt.setText(CommonUtil.nvl(sdata.getMktPrcTAmt()));
					break;
				}
				case 11:
					tmptop = "해외주식 " + CommonUtil.nvl(sdata.getExtraInfo06());
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					// The delay note is "20분 지연" only for the exchange name "Tokyo", and "15분 지연"
					// otherwise. The market value label uses HKD for "H-Shares" and USD otherwise.
					if ("Tokyo".equals(sdata.getExtraInfo06())) {
						ebuCount.setText("20분 지연");
					} else {
						ebuCount.setText("15분 지연");
					}
					if ("H-Shares".equals(sdata.getStock())) {
						sichong.setText("시총(억,HKD)");
					} else {
						sichong.setText("시총(억,USD)");
					}
					date.setText(dateText + " " + timeText);
					mktPrc1000Amt.setText(CommonUtil.nvl(sdata.getMktPrcTAmt()));
					break;
				case 20: {
					String strTmp1 = sdata.getStock() == null ? CommonUtil.nvl(sdata.getMrktDivCls())
							: CommonUtil.nvl(sdata.getStock());
					tmptop = CommonUtil.nvl(sdata.getCode()) + " " + strTmp1 + " 업종";
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					date.setText(CommonUtil.nvl(sdata.getAccumTrdVol()));
					ebuCount.setText(CommonUtil.nvl(sdata.getAccumTrdCst()));
					mktPrc1000Amt.setText(CommonUtil.nvl(sdata.getMktPrcTAmt()));
					break;
				}
				case 21:
					tmptitle = CommonUtil.nvl(sdata.getCodeName());
					tmpcurrent = CommonUtil.nvl(sdata.getCurrentPrc());
					tmpdaebi = normalizeSign(CommonUtil.nvl(sdata.getDaebi()));
					tmprate = normalizeSign(CommonUtil.nvl(sdata.getRate()));
					date.setText(dateText + " " + timeText);
					ebuCount.setText("");
					tmptop = "해외지수";
					break;
				// Unknown page types blank the five texts but still set the colours, arrow and
				// badges.
				default:
					tmprate = "";
					tmpdaebi = "";
					tmpcurrent = "";
					tmptitle = "";
					tmptop = "";
					break;
			}
			// 종목명 길이에 맞춰 글자 크기를 고른다
			int left = 0;
			// Title size: left is the width of the reference view, and the 22 and 18 probe views
			// hold the title plus one extra character. If left exceeds the 22 probe's width, the
			// size is 22; otherwise, if it exceeds the 18 probe's width, 18; otherwise 14. For
			// example, left 300 with probes of 340 and 270 gives 18. Unit 1 is
			// TypedValue.COMPLEX_UNIT_DIP. Widths come from the last layout pass, so before the
			// first pass left is 0 and the size is left alone.
			int rightFull = 0;
			TextView infoTitle = (TextView) infoLayout.findViewById(R.id.current_text_base);
			if (infoTitle != null) {
				left = infoTitle.getWidth();
			}
			TextView testdp = (TextView) infoLayout.findViewById(R.id.current_text_14dp);
			if (testdp != null) {
				testdp.setText(tmptitle + "가");
				testdp.getWidth();
				testdp.getTextSize();
			}
			testdp = (TextView) infoLayout.findViewById(R.id.current_text_18dp);
			if (testdp != null) {
				testdp.setText(tmptitle + "가");
				rightFull = testdp.getWidth();
				testdp.getTextSize();
			}
			testdp = (TextView) infoLayout.findViewById(R.id.current_text_22dp);
			int right;
			if (testdp != null) {
				testdp.setText(tmptitle + "가");
				right = testdp.getWidth();
				testdp.getTextSize();
			} else {
				right = 0;
			}
			if (left > 0) {
				if (left > right) {
					title.setTextSize(1, 22.0F);
				} else if (left > rightFull) {
					title.setTextSize(1, 18.0F);
				} else {
					title.setTextSize(1, 14.0F);
				}
			}
			top.setText(tmptop);
			title.setText(tmptitle);
			current.setText(tmpcurrent);
			daebi.setText(tmpdaebi);
			// The quote socket's rate comes with its '%' (SocketDataParser), a reply's without: the header shows one either way.
			rate.setText(tmprate.length() == 0 || tmprate.endsWith("%") ? tmprate : tmprate + "%");
			current.setTextColor(getResources().getColor(color));
			daebi.setTextColor(getResources().getColor(color));
			rate.setTextColor(getResources().getColor(color));
			ImageView sign = (ImageView) infoLayout.findViewById(R.id.current_image_arrow);
			if (sign != null) {
				sign.setImageResource(imageRes);
			}
			// 상, 하한등
			String[] tmplist = null;
			int cnt = 0;
			// All three badges are hidden before the codes are read, so a refresh with fewer codes
			// leaves no stale badge behind.
			for (int badgeId : new int[] { R.id.current_image_top_sign, R.id.current_image_top_sign1,
					R.id.current_image_top_sign2 }) {
				View badge = infoLayout.findViewById(badgeId);
				if (badge != null) {
					badge.setVisibility(View.GONE);
				}
			}
			try {
				// The badge codes are separated by "|". For example, "1|4" gives cnt 2, so the
				// first badge shows code 1 and the second code 4. A null or empty value gives no
				// badges.
				if ((sdata.getExtraInfo02() != null) && (!sdata.getExtraInfo02().equals(""))) {
					tmplist = sdata.getExtraInfo02().split("[|]");
					cnt = tmplist.length;
				} else {
					cnt = 0;
				}
			} catch (Exception e) {
			}
			// A badge shows only for codes 1, 2 and 4; any other number, or non-numeric text,
			// keeps it hidden.
			if (cnt >= 1) {
				ImageView mSign = (ImageView) infoLayout.findViewById(R.id.current_image_top_sign);
				if (mSign != null) {
					int vidx = View.GONE;
					try {
						switch (Integer.parseInt(tmplist[0])) {
							case 1:
								// 상한
								mSign.setBackgroundResource(R.drawable.item_sign_box_01);
								vidx = View.VISIBLE;
								break;
							case 2:
								// 하한
								mSign.setBackgroundResource(R.drawable.item_sign_box_02);
								vidx = View.VISIBLE;
								break;
							case 4:
								// 정지
								mSign.setBackgroundResource(R.drawable.item_sign_box_03);
								vidx = View.VISIBLE;
								break;
							default:
								break;
						}
					} catch (Exception localException2) {
						localException2.printStackTrace();
						vidx = View.GONE;
					}
					mSign.setVisibility(vidx);
				}
			}
			if (cnt >= 2) {
				ImageView mSign = (ImageView) infoLayout.findViewById(R.id.current_image_top_sign1);
				if (mSign != null) {
					int vidx = View.GONE;
					try {
						switch (Integer.parseInt(tmplist[1])) {
							case 1:
								// 상한
								mSign.setBackgroundResource(R.drawable.item_sign_box_01);
								vidx = View.VISIBLE;
								break;
							case 2:
								// 하한
								mSign.setBackgroundResource(R.drawable.item_sign_box_02);
								vidx = View.VISIBLE;
								break;
							case 4:
								// 정지
								mSign.setBackgroundResource(R.drawable.item_sign_box_03);
								vidx = View.VISIBLE;
								break;
							default:
								break;
						}
					} catch (Exception localException2) {
						localException2.printStackTrace();
						vidx = View.GONE;
					}
					mSign.setVisibility(vidx);
				}
			}
			// The third badge is drawn only when there are exactly three codes, so a fourth code
			// leaves it hidden.
			if (cnt == 3) {
				ImageView mSign = (ImageView) infoLayout.findViewById(R.id.current_image_top_sign2);
				if (mSign != null) {
					int vidx = View.GONE;
					try {
						switch (Integer.parseInt(tmplist[2])) {
							case 1:
								// 상한
								mSign.setBackgroundResource(R.drawable.item_sign_box_01);
								vidx = View.VISIBLE;
								break;
							case 2:
								// 하한
								mSign.setBackgroundResource(R.drawable.item_sign_box_02);
								vidx = View.VISIBLE;
								break;
							case 4:
								// 정지
								mSign.setBackgroundResource(R.drawable.item_sign_box_03);
								vidx = View.VISIBLE;
								break;
							default:
								break;
						}
					} catch (Exception localException) {
						localException.printStackTrace();
						vidx = View.GONE;
					}
					mSign.setVisibility(vidx);
				}
			}
			// The candle is redrawn from the open, high, low and current price on each header
			// refresh.
			if (candleImage != null) {
				candleImage.setImageBitmap(candleView.renderBitmap(
						CommonUtil.toDouble(sdata.getOpenPrc()).doubleValue(),
						CommonUtil.toDouble(sdata.getHighPrc()).doubleValue(),
						CommonUtil.toDouble(sdata.getLowPrc()).doubleValue(),
						CommonUtil.toDouble(sdata.getCurrentPrc()).doubleValue()));
			}
		}
	}

	/**
	 * Appends the sise rows, once per build, for page types 10 and 20 only. colorSiseLayout is the
	 * refresh counterpart that rewrites them in place.
	 */
	public void fillSiseLayout() {
		if (siseLayout != null) {
			StockData sdata = stockData;
			LinearLayout sl = (LinearLayout) siseLayout.findViewById(R.id.item_list);
			switch (getPageType()) {
				case 10:
					fillSiseRows(sl, sdata);
					break;
				case 20:
					fillIndexRows(sl, sdata);
					break;
				default:
					break;
			}
		}
	}

	public void colorSiseLayout() {
		if (siseLayout != null) {
			StockData sdata = stockData;
			LinearLayout sl = (LinearLayout) siseLayout.findViewById(R.id.item_list);
			switch (getPageType()) {
				case 10:
					colorSiseRows(sl, sdata);
					break;
				case 20:
					colorIndexRows(sl, sdata);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Wires the more button and the section title, decides whether all rows show for the page
	 * type, then draws the trend list. Types 3, 4, 5, 11 and 21 list every record. Types 10 and 20
	 * keep the current showAllRows value, which starts as false.
	 */
	public void setupChuiPanel() {
		if (chuiLayout != null) {
			ImageButton ibtn = (ImageButton) chuiLayout.findViewById(R.id.current_btn_list_more);
			ibtn.setOnClickListener(new ToggleFlagClickListener2(this));
			TextView listTitle = (TextView) chuiLayout.findViewById(R.id.current_detail_st_chui);
			if (listTitle != null) {
				switch (getPageType()) {
					case 3:
						listTitle.setText("환율추이");
						break;
					case 4:
						listTitle.setText("금리추이");
						break;
					case 5:
						listTitle.setText("가격추이");
						break;
					case 10:
						listTitle.setText("주가추이");
						break;
					case 11:
						listTitle.setText("주가추이");
						break;
					case 20:
						listTitle.setText("지수추이");
						break;
					case 21:
						listTitle.setText("지수추이");
						break;
					default:
						break;
				}
			}
			switch (getPageType()) {
				case 3:
				case 4:
				case 5:
				case 11:
				case 21:
					this.showAllRows = true;
					break;
				default:
					break;
			}
			fillItemList();
		}
	}

	/**
	 * Reselects the chart buttons only when tab 4 is the selected tab.
	 */
	public void refreshTchart() {
		if (this.tabIndex == 4) {
			applyChartSelection();
		}
	}
}
