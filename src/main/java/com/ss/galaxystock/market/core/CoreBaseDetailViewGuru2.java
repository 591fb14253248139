/*
 * Drives a stock detail panel with four top tabs, six guru-code buttons (C01 to C06) and an
 * expandable list whose rows come from the build*View methods for each tab. Tab, button and list
 * state lives in fields shared by every method: setTab and setGuru only record the current and
 * previous indexes, and updateTabView and updateBtnSelection later apply them to the views.
 * openCurrentTab asks the object returned by getInterface() for the current tab's data, then
 * resetList fills items with null placeholders and installs a fresh CoreBaseExpandableAdapter. New
 * data arrives through setItems, setValuationData, setDetailData and setSocketData, and row clicks
 * become listener calls by row index. initViews, run from initDetail, must come before any method
 * that touches the inflated views.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ChartTick;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.Progress;

import java.util.ArrayList;

public class CoreBaseDetailViewGuru2 extends StockDetailView {

	private final String TAG = CoreBaseDetailViewGuru2.class.getSimpleName();

	StockData detailData;
	/**
	 * Rows for tab 0 and tab 2. resetList fills it with null placeholders, which render as blank
	 * rows until real StockData entries replace them. The row at index items.size() is the bottom
	 * image.
	 */
	ArrayList items;
	/**
	 * ChartTick rows drawn by buildItemView. The bottom image sits at index valuations.size().
	 */
	ArrayList valuations;

	private LinearLayout detailLayout;
	private LinearLayout titleLayout0;
	private LinearLayout titleLayout1;
	private LinearLayout findLayout;

	ExpandableListView listView;
	CoreBaseExpandableAdapter adapter;

	private Button tabButton0;
	private Button tabButton1;
	private Button tabButton2;
	private Button tabButton3;

	private RelativeLayout buttonSetLayout;
	private Button guruBtn0;
	private Button guruBtn1;
	private Button guruBtn2;
	private Button guruBtn3;
	private Button guruBtn4;
	private Button guruBtn5;
	private TextView guruTitle0;
	private TextView guruTitle1;
	private TextView guruTitle2;
	private TextView guruTitle3;
	private TextView guruTitle4;
	private TextView guruTitle5;
	private TextView guruPercent0;
	private TextView guruPercent1;
	private TextView guruPercent2;
	private TextView guruPercent3;
	private TextView guruPercent4;
	private TextView guruPercent5;

	/**
	 * Index into items of the selected row, with selectedView as its row view. -1 means no
	 * selection, and clearSelected resets both fields.
	 */
	int selectedPosition = -1;
	View selectedView = null;
	/**
	 * Top tab index: 0 button set, 1 stock detail, 2 top10, 3 intro. previousTab starts at -1, and
	 * updateTabView treats that as a signal to clear all four tab buttons.
	 */
	int currentTab = 0;
	private int previousTab = -1;
	/**
	 * Indexes of the guru buttons 0 to 5, matching codes C01 to C06. setGuru writes both fields,
	 * and updateBtnSelection reads them.
	 */
	private int currentBtn = 0;
	private int previousBtn = 0;
	String guruCode = "C01"; 		// 구루종목 버튼 선택 코드
	String comboName = "기본종목"; 	// 종목상세 콤보 선택 종목명
	String findCode = "016360"; 	// 종목상세 콤보 선택 종목코드
	CandleView chartView = null;


	ImageView candleView = null;
	Context context = null;
	/**
	 * Millisecond timestamp written by getCheckTime and compared by isRecentlyClicked. It starts
	 * at 0, so no click counts as recent until the first stamp.
	 */
	long checkTime = 0;

	public CoreBaseDetailViewGuru2(Context context) {
		super(context);
		// context must be set before initChart, because the CandleView is built from it.
		this.context = context;
		initChart();
	}

	/**
	 * Same order as the other constructor: context first, because initChart builds the CandleView
	 * from that field.
	 */
	public CoreBaseDetailViewGuru2(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		initChart();
	}


	/**
	 * Every debug line goes under the tag "CBP2" with a "CBDVGuru2/" prefix, so this view's output
	 * can be filtered.
	 */
	private void log(String msg) {
		DebugLog.debugTagged("CBP2", "CBDVGuru2/" + msg);
	}

	/**
	 * Builds a tab 0 row. Position items.size() gets the bottom layout, and a null placeholder
	 * gets an empty master_list_item. Both are tagged "" so they are never reused as data rows. A
	 * data row reuses convertView only when its tag is non-empty, then retags it with the Integer
	 * position.
	 */
	public View buildChoiceView(int groupPosition, View convertView,
			ViewGroup parent) {


			// The position after the last item is the bottom image. It is returned right away with
			// an empty-string tag.
			if (groupPosition == items.size()) {
				convertView = ((LayoutInflater) getCustomContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.master_list_bottom, parent, false);

				convertView.setTag(new String(""));
				return convertView;
			} else {

			StockData data = (StockData) items.get(groupPosition);

				// A null entry is a placeholder from resetList. It gets a fresh, unfilled row
				// instead of a recycled one, so no old values show through.
				if (data == null) {
					convertView = ((LayoutInflater) getCustomContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.master_list_item, parent, false);
					convertView.setTag(new String(""));
					return convertView;
				} else if (convertView == null
						|| convertView.getTag().toString().isEmpty()) {

				convertView = ((LayoutInflater) getCustomContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.master_list_item, parent, false);
					convertView.setTag(new String(""));
				}
				log("buildViewChoice :: " + groupPosition + ", " + convertView.getTag().toString());

				// The Integer tag has a non-empty toString, so the next call may recycle this view
				// as a data row.
				convertView.setTag(Integer.valueOf(groupPosition));

			View itemView = convertView;

			TextView item0 = (TextView) itemView.findViewById(R.id.master_list_item_0);
			TextView item1 = (TextView) itemView.findViewById(R.id.master_list_item_1);
			TextView item2 = (TextView) itemView.findViewById(R.id.master_list_item_2);
			TextView item3 = (TextView) itemView.findViewById(R.id.master_list_item_3);
			TextView item4 = (TextView) itemView.findViewById(R.id.master_list_item_4);
			// 화살표 이미지
			ImageView arrowView = (ImageView) convertView.findViewById(R.id.master_list_arrow);

			// Any failure while filling, such as a null field, is printed, and the row is returned
			// as far as it was filled.
			try {
				// 코드명
				item0.setText(CommonUtil.formatNumber(data.getCodeName()));
				// 매칭률
				item1.setText(CommonUtil.formatNumber(data.getPassRate()));
				// 현재가
				item2.setText(CommonUtil.formatNumber(data.getCurrentPrc()));
				// 전일대비
				item3.setText(stripSymbols(CommonUtil.formatNumber(data.getDaebi())));
				// 등락율
				item4.setText(stripSymbols(CommonUtil.formatNumber(data.getRate())));
				// 화살표 영역
				int[] arrowInfo = getArrowColors(data.getRate());
				// arrowInfo[0] is read as a color resource and arrowInfo[1] as an image resource,
				// both picked from the rate by getArrowColors.
				item2.setTextColor(getResources().getColor(arrowInfo[0]));
				item3.setTextColor(getResources().getColor(arrowInfo[0]));
				item4.setTextColor(getResources().getColor(arrowInfo[0]));

				arrowView.setImageResource(arrowInfo[1]);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return convertView;
	}

	@Override
	public void reset() {
		// Goes back to tab 0 and guru C01 and rebuilds the list. It sends no data request; that
		// needs openCurrentTab.
		this.setTab(0);
		this.setGuru("C01");
		// listview의 items 구조 변경.
		resetList();
		updateTabView();
		updateBtnSelection();
	}

	@Override
	public void initDetail(Context context, StockDetailListener listener,
			StockListView stockView, int tab, String guru, String combo,
			String combo2) {

		// The order matters: tab and guru are recorded first, so that initViews' closing
		// updateTabView and updateBtnSelection draw them. setStockCombo needs the inflated combo
		// button, and resetList needs listView.
		super.init(context, listener);
		this.setParent(stockView);
		this.setTab(tab);
		this.setGuru(guru);

		items = new ArrayList();
		valuations = new ArrayList();

		initViews();

		// The combo name comes before the code here, because setStockCombo takes (name, code).
		this.setStockCombo(combo2, combo);

		// listview의 items 구조 변경.
		resetList();
	}

	@Override
	public void onEvent(Progress progress) {
		// Reports the list size and visible range into the Progress object. With no list yet, it
		// reports a count of 0 and both indexes as -1.
		if (progress != null) {
			if (this.listView == null) {
				progress.count = 0;
				progress.currentIndex = -1;
				progress.maxIndex = -1;
			} else {
				progress.count = this.listView.getCount();
				progress.currentIndex = this.listView.getFirstVisiblePosition();
				progress.maxIndex = this.listView.getLastVisiblePosition();
			}
		}
	}

	// -----------------------------------------------------------------
	// 조건검색종목, 종목콤비, 관심그룹에서 찾은 코드/명칭
	// -----------------------------------------------------------------
	public void setStockCombo(String combo2, String code2) {

		// An empty code falls back to the stored log. The first record with gubun "10" gives the
		// code and name, and with no such record the default name and code are used. A null code2
		// throws here, before the try block.
		if (code2.isEmpty()) {

			LogDao dao = new LogDao(context);
			ArrayList<StockData> logs = dao.loadAll();
			String code = "";
			String name = "";
			for (StockData stock : logs) {
				String gubun = stock.getGubun();
				if ("10".equals(gubun)) { // 최근 실시간 종목로그 1개.
					code = stock.getCode();
					name = stock.getCodeName();
					break;
				}
			}

			if (code.isEmpty()) { // 최근 본 종목 없는 경우 : 기본 종목
				comboName = "기본종목";
				findCode = "016360";
			} else { // 최근 본 종목 있는 경우 : -> 현재 아무 종목만.
				comboName = name;
				findCode = code;
			}

		} else {
			comboName = combo2;
			findCode = code2;
		}

		// 종목 상세의 combo명 변경
		try {
			Button btn = (Button) findViewById(R.id.master_list_find_combo);
			btn.setText(comboName);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// -----------------------------------------------------------------
	// 관심종목에 추가, 삭제 시
	// -----------------------------------------------------------------
	@Override
	public void setValue(String code, boolean favorite) {
		// Only acts when the selected row holds the same code as the one being toggled. A null
		// selectedView or placeholder row throws and is caught, and the change is dropped.
		if (selectedPosition != -1) {
			try {

			StockData data = (StockData) items.get(selectedPosition);

				if (data.getCode().equals(code)) {
					log("updateFavorite :: " + data.getCodeName() + ", "
							+ favorite + ", view=" + selectedView);

					ImageButton btn = (ImageButton) selectedView
							.findViewById(R.id.master_list_item_more_btn_0);

					if (favorite) {
						// For a favorite, unit holds a copy of gubun; otherwise it is cleared to
						// an empty string. The inline comment ties this value to later deletion.
						data.setUnit(new String(data.getGubun())); // 삭제시 필요
						btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item);
					} else {
						data.setUnit(new String(""));
						btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);

							}

					// Invalidating the adapter makes the list redraw with the new favorite state.
					adapter.notifyDataSetInvalidated();
						}
						} catch (Exception ex) {
				ex.printStackTrace();
					}
					}
		}

	@Override
	public void setItems(ArrayList lists, boolean refresh) {
		// A new adapter is installed so that every row is rebuilt from the replaced list. The
		// refresh flag is not read.
		items = lists;
		adapter = new CoreBaseExpandableAdapter(this);
		listView.setAdapter(adapter);
				}

	/**
	 * Builds a row from valuations. A view is reused only when its tag equals this same position's
	 * string, so rows are effectively cached per position. The position valuations.size() gets the
	 * bottom layout.
	 */
	public View buildItemView(int groupPosition, View convertView,
			ViewGroup parent) {


		if (convertView == null
				|| !convertView.getTag().toString()
						.equals(String.valueOf(groupPosition))) {

			if (groupPosition == valuations.size()) { // bottom image
				convertView = ((LayoutInflater) getCustomContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.master_list_bottom, parent, false);

			} else {

				convertView = ((LayoutInflater) getCustomContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.master_list_item_view, parent, false);
			}

			convertView.setTag(String.valueOf(groupPosition));
		}

		// The bottom row has no fields to fill, so only real valuation positions go on.
		if (groupPosition != valuations.size()) {

			TextView item0 = (TextView) convertView
					.findViewById(R.id.master_list_item_0);
			ImageView image0 = (ImageView) convertView
					.findViewById(R.id.master_list_item_img);

			try {

				ChartTick data = (ChartTick) valuations.get(groupPosition);
				if (data != null) {

					item0.setText(data.getValue1());

					// A second value of "Fail" puts the image into its selected state, and any
					// other value clears it. A null value throws and is caught.
					if (data.getValue2().toString().equals("Fail")) {
						image0.setSelected(true);
					} else {
						image0.setSelected(false);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return convertView;
	}


	/**
	 * Builds the intro tab row from one layout, filled with three HTML-formatted string resources.
	 * It reuses convertView only when the tag matches this position.
	 */
	public View buildIntroView(int groupPosition, View convertView,
			ViewGroup parent) {


		if (convertView == null
				|| !convertView.getTag().toString()
						.equals(String.valueOf(groupPosition))) {

			convertView = ((LayoutInflater) getCustomContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.master_introduce, parent, false);

			convertView.setTag(String.valueOf(groupPosition));
		}

		try {

			TextView header = (TextView) convertView.findViewById(R.id.master_introduce_txt_0);
			header.setText(Html.fromHtml(getResources().getString(R.string.master_intro_0_title)));

			TextView content = (TextView) convertView.findViewById(R.id.master_introduce_txt_1);
			content.setText(Html.fromHtml(getResources().getString(R.string.master_intro_0_0_content)));

			TextView content2 = (TextView) convertView.findViewById(R.id.master_introduce_txt_2);
			content2.setText(Html.fromHtml(getResources().getString(R.string.master_intro_0_1_content)));

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Builds a top10 row. The rank is groupPosition + 1, so position 0 shows "1". A null
	 * placeholder still shows its rank, and a data row adds name, price, volume, change, rate,
	 * arrow and a candle bitmap. Reuse follows the same empty-tag rule as buildChoiceView.
	 */
	public View buildTop10View(int groupPosition, View convertView,
			ViewGroup parent) {


			// The bottom image row falls through to the final return with an empty tag.
			if (groupPosition == items.size()) { // bottom image
				convertView = ((LayoutInflater) getCustomContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.master_list_bottom, parent, false);

			convertView.setTag(new String(""));

			} else {
				StockData data = (StockData) items.get(groupPosition);

				if (data == null) {
					convertView = ((LayoutInflater) getCustomContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.master_list_item_top, parent, false);
					convertView.setTag(new String(""));

					// 순위
					TextView item0 = (TextView) convertView.findViewById(R.id.master_list_item_0);
					item0.setText(String.valueOf(groupPosition + 1));

					return convertView;
				} else if (convertView == null
						|| convertView.getTag().toString().isEmpty()) {

					convertView = ((LayoutInflater) getCustomContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.master_list_item_top, parent, false);

					convertView.setTag(new String(""));
				}

				log("buildViewTop10 :: " + groupPosition + ", "	+ convertView.getTag().toString());

					convertView.setTag(Integer.valueOf(groupPosition));

				View itemView = convertView;

				TextView item0 = (TextView) itemView.findViewById(R.id.master_list_item_0); // 순위
				TextView item1 = (TextView) itemView.findViewById(R.id.master_list_item_1); // 종목명
				TextView item2 = (TextView) itemView.findViewById(R.id.master_list_item_2); // 현재가
				TextView item3 = (TextView) itemView.findViewById(R.id.master_list_item_3); // 거래량
				TextView item4 = (TextView) itemView.findViewById(R.id.master_list_item_4); // 등락가
				TextView item5 = (TextView) itemView.findViewById(R.id.master_list_item_5); // 등락률
				// 캔들이미지
				ImageView image0 = (ImageView) itemView.findViewById(R.id.master_list_item_candle);
				// 화살표
				ImageView arrowView = (ImageView) convertView.findViewById(R.id.master_list_arrow);

				try {
					// 순위
					item0.setText(String.valueOf(groupPosition + 1));
					// 종목명
					item1.setText(CommonUtil.formatNumber(data.getCodeName()));
					// 현재가
					item2.setText(CommonUtil.formatNumber(data.getCurrentPrc()));
					// 거래량
					item3.setText(CommonUtil.formatNumber(data.getAccumTrdVol()));
					// 등락가격
					item4.setText(stripSymbols(CommonUtil.formatNumber(data.getDaebi())));
					// 등락율
					item5.setText(stripSymbols(CommonUtil.formatNumber(data.getRate())));

					// 화살표 영역
					int[] arrowInfo = getArrowColors(data.getRate());
					// The volume field item3 keeps its default color; only price, change and rate
					// follow the arrow color.
					item2.setTextColor(getResources().getColor(arrowInfo[0]));
					item4.setTextColor(getResources().getColor(arrowInfo[0]));
					item5.setTextColor(getResources().getColor(arrowInfo[0]));
					arrowView.setImageResource(arrowInfo[1]);

					// 캔들
					image0.setImageBitmap(chartView.renderBitmap(
							CommonUtil.toDouble(data.getOpenPrc()),
							CommonUtil.toDouble(data.getHighPrc()),
							CommonUtil.toDouble(data.getLowPrc()),
							CommonUtil.toDouble(data.getCurrentPrc())));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		return convertView;

	}

	// 실시간 (전략) 버튼셋 값 & 등락율 변경
	public void updateButtonPercent(String str) {

		log("updateButtonPercent :: " + str);

		// A null or empty string is ignored, which lets updateDetailView pass all six special
		// lists without checking them first.
		if (str != null && !str.isEmpty()) {

			String[] erList = str.split("\\|", -1);

			if (erList[0].equals("C01")) {
				if (erList[2] != null && !erList[2].isEmpty()) {
					guruPercent0.setText(erList[2]);
				} else {
					guruPercent0.setText("-");
				}
			} else if (erList[0].equals("C02")) {
				if (erList[2] != null && !erList[2].isEmpty()) {
					guruPercent1.setText(erList[2]);
				} else {
					guruPercent1.setText("-");
				}
			} else if (erList[0].equals("C03")) {
				if (erList[2] != null && !erList[2].isEmpty()) {
					guruPercent2.setText(erList[2]);
				} else {
					guruPercent2.setText("-");
				}
			} else if (erList[0].equals("C04")) {
				if (erList[2] != null && !erList[2].isEmpty()) {
					guruPercent3.setText(erList[2]);
				} else {
					guruPercent3.setText("-");
				}
			} else if (erList[0].equals("C05")) {
				if (erList[2] != null && !erList[2].isEmpty()) {
					guruPercent4.setText(erList[2]);
				} else {
					guruPercent4.setText("-");
				}
			} else if (erList[0].equals("C06")) {
				if (erList[2] != null && !erList[2].isEmpty()) {
					guruPercent5.setText(erList[2]);
				} else {
					guruPercent5.setText("-");
				}
			}
		}
	}

	@Override
	public void resetDetail() {
		// Collapses the expanded row and forgets the selection; with no selection it does nothing.
		if (selectedPosition != -1) {
			listView.collapseGroup(selectedPosition);

			clearSelected();
		}
	}

	// 버튼셋 종목에서 종목상세 및 실시간 정보 요청.
	public void openViewTab(String str) {

		try {
			// str = 인덱스 + ":" + 구루코드
			String[] pagePosition_ = str.split(":");

			int index = Integer.valueOf(pagePosition_[0]).intValue();
			String guruCode_ = pagePosition_[1];

			StockData data = (StockData) items.get(index);
			String findCode_ = data.getCode();
			String comboName_ = data.getCodeName();

			// 종목상세에 code, name 변경.
			setStockCombo(comboName_, findCode_);

			setGuru(guruCode_);

			setTab(1); // 버튼셋에서 실시간 이동 처리

			log("openViewTab :: " + findCode_ + ", " + guruCode_ + ", " + index);

			// openCurrentTab ends with resetList, which replaces items, so the index from str must
			// be read before this call.
			openCurrentTab();
			updateTabView();
			updateBtnSelection();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	// 상세정보 3분할에서 종목 체결 클릭시
	public void openTrade(String str) {

		// The index is parsed outside the try block, so a non-numeric string throws
		// NumberFormatException to the caller. Only the lookup and the listener call are guarded.
		int index = Integer.valueOf(str).intValue();

		try {
		StockData data = (StockData) items.get(index);
			(getInterface()).onTripleSelected(data.getCode(), data.getGubun(), data.getCodeName());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean hasData() {
		// Data exists only while a row is selected.
		return selectedPosition != -1 ? true : false;
	}

	// 상세정보 3분할에서 종목 호가 클릭시
	public void openSell(String str) {

		// Same parsing rule as openTrade: a bad number escapes, and a missing or placeholder row
		// is caught.
		int index = Integer.valueOf(str).intValue();

		try {
		StockData data = (StockData) items.get(index);
			(getInterface()).onPairChanged(data.getCode(), data.getGubun());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isRecentlyClicked() {
		// Returns true within 1000 ms of the last getCheckTime call. With a stamp at t, a check at
		// t+999 is true and one at t+1000 is false.
		return (System.currentTimeMillis() - checkTime) < 1000 ? true : false;
	}

	/**
	 * Despite its name, this stamps the current time rather than returning it.
	 */
	public void getCheckTime() {
		checkTime = System.currentTimeMillis();
	}

	public int getCurrentBtn() {
		return currentBtn;
	}

	// 선택된 구루 코드값
	@Override
	public String getCurrentItemValue() {
		// An empty code is replaced by C01 and stored, so later calls return C01 as well.
		if (guruCode.isEmpty())
			guruCode = "C01";

		return guruCode;
	}


	public int getCurrentTab() {
		return currentTab;
	}
	
	// 종목상세의 선택된 종목의 코드값
	@Override
	public String getFindCode() {
		// An empty code is replaced by the default code and stored in findCode.
		if (findCode.isEmpty())
			findCode = "016360";
		
		return findCode;
	}

	@Override
	public CoreBaseDetailViewGuru2 getInstance() {
		return this;
	}

	@Override
	public String getItemCode() {
		// Returns an empty string when nothing is selected. A selected null placeholder would
		// throw.
		return selectedPosition == -1 ? "" : ((StockData) items.get(selectedPosition)).getCode();
	}

	@Override
	public int getTabIndex() {
		
		return currentTab;
	}

	// 캔들차트 만들기
	public void initChart() {

		// 캔들이미지
		chartView =  new CandleView(context);
		chartView.setBGColor(getResources().getColor(android.R.color.transparent));
		// Fixed drawing bounds for each rendered candle image.
		chartView.setBounds(0.0F, 0.0F, 27.0F, 81.0F);
	}

	public void openInfo(String str) {
		// Same parsing rule as openTrade, but it forwards to onPairChanged2.
		int index = Integer.valueOf(str).intValue();

		try {
            StockData data = (StockData)this.items.get(index);

	
			// 종목정보.
			getInterface().onPairChanged2(data.getCode(), data.getGubun());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 초기화면
	public void initViews() {

		View view = ((LayoutInflater) getCustomContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.master_value_chip, null, false);

		this.addView(view);

		// ------------------------------------------------------------
		// 상세화면 최상위 메뉴
		// ------------------------------------------------------------
		tabButton0 = (Button) view.findViewById(R.id.master_top_btn_0);
		tabButton1 = (Button) view.findViewById(R.id.master_top_btn_1);
		tabButton2 = (Button) view.findViewById(R.id.master_top_btn_2);
		tabButton3 = (Button) view.findViewById(R.id.master_top_btn_3);

		tabButton0.setOnClickListener(new GuruTab0Click(this));
		tabButton1.setOnClickListener(new GuruTab1Click(this));
		tabButton2.setOnClickListener(new GuruTab2Click(this));
		tabButton3.setOnClickListener(new GuruTab3Click(this));

		// ------------------------------------------------------------
		// 상세화면 메뉴 - 버튼셋
		// ------------------------------------------------------------
		buttonSetLayout = (RelativeLayout) view.findViewById(R.id.master_btn_set);

		guruBtn0 = (Button) view.findViewById(R.id.master_btn_0);
		// Buttons 0 to 5 map to guru codes C01 to C06, the same mapping setGuru and
		// updateButtonPercent use.
		guruBtn0.setOnClickListener(new GuruSetC01Click(this));
		guruTitle0 = (TextView) view.findViewById(R.id.master_btn_txt_0);
		guruPercent0 = (TextView) view.findViewById(R.id.master_btn_per_0);

		guruBtn1 = (Button) view.findViewById(R.id.master_btn_1);
		guruBtn1.setOnClickListener(new GuruSetC02Click(this));
		guruTitle1 = (TextView) view.findViewById(R.id.master_btn_txt_1);
		guruPercent1 = (TextView) view.findViewById(R.id.master_btn_per_1);

		guruBtn2 = (Button) view.findViewById(R.id.master_btn_2);
		guruBtn2.setOnClickListener(new GuruSetC03Click(this));
		guruTitle2 = (TextView) view.findViewById(R.id.master_btn_txt_2);
		guruPercent2 = (TextView) view.findViewById(R.id.master_btn_per_2);

		guruBtn3 = (Button) view.findViewById(R.id.master_btn_3);
		guruBtn3.setOnClickListener(new GuruSetC04Click(this));
		guruTitle3 = (TextView) view.findViewById(R.id.master_btn_txt_3);
		guruPercent3 = (TextView) view.findViewById(R.id.master_btn_per_3);

		guruBtn4 = (Button) view.findViewById(R.id.master_btn_4);
		guruBtn4.setOnClickListener(new GuruSetC05Click(this));
		guruTitle4 = (TextView) view.findViewById(R.id.master_btn_txt_4);
		guruPercent4 = (TextView) view.findViewById(R.id.master_btn_per_4);

		guruBtn5 = (Button) view.findViewById(R.id.master_btn_5);
		guruBtn5.setOnClickListener(new GuruSetC06Click(this));
		guruTitle5 = (TextView) view.findViewById(R.id.master_btn_txt_5);
		guruPercent5 = (TextView) view.findViewById(R.id.master_btn_per_5);

		detailLayout = (LinearLayout) view.findViewById(R.id.master_list_detail);
		titleLayout0 = (LinearLayout) view.findViewById(R.id.master_list_title_0);
		titleLayout1 = (LinearLayout) view.findViewById(R.id.master_list_title_1);
		findLayout = (LinearLayout) view.findViewById(R.id.master_list_find);

		// 종목콤비
		Button btn0 = (Button) view.findViewById(R.id.master_list_find_combo);
		btn0.setOnClickListener(new GuruQueryFalseClick(this)); // 최근종목
		// 음성인식
		Button btn1 = (Button) view.findViewById(R.id.master_list_find_voice);
		btn1.setOnClickListener(new GuruQueryTrueClick(this));

		// ------------------------------------------------------------
		// 상세화면 리스트 뷰(리스트, 상세정보, top10, 소개)
		// ------------------------------------------------------------
		listView = (ExpandableListView) view
				.findViewById(R.id.master_list);

		// An empty adapter is installed at first; resetList and the data setters replace it later.
		adapter = new CoreBaseExpandableAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new GuruScrollListener(this));

		// Draws the tab and button state recorded before initViews ran.
		updateTabView();
		updateBtnSelection();
	}

	// 관심그룹 종목에서 종목상세 요청.
	public void openStockPage(String str) {

		// Same parsing rule as openTrade; it forwards only the code, through onCodeChanged.
		int index = Integer.valueOf(str).intValue();

		try {
		StockData data = (StockData) items.get(index);
			(getInterface()).onCodeChanged(data.getCode());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void refreshTab() {

		// On tab 1 with no stock code, no request is sent and the list is not reset; only the guru
		// buttons are redrawn.
		if (currentTab == 1 ) {
			if (findCode.isEmpty()) { // 최근 본 종목 없는 경우 : 없음
					} else {
				openCurrentTab();
			}
		} else {
			openCurrentTab();
		}

		updateBtnSelection();
	}

	// 현재 보이는 최상위 탭의 카테고리 별로 데이터 조회
	public void openCurrentTab() {
		switch (currentTab) {
		case 0: {	// 버튼셋							
			String guruCodeT = guruCode;
			(getInterface()).onMenuSelected(guruCodeT);
								break;
							}
		case 1: {	// 종목상세
			String guruCodeT = guruCode;
			String findCodeT = findCode;
			(getInterface()).onPairSelected(guruCodeT, findCodeT);
			// 실시간 변화값 초기화.
			(getInterface()).onReset();
								break;
							}
		case 2:	// 내친구 top10.
			(getInterface()).onStart2();
			break;
		case 3:	// 소개
			(getInterface()).onReset();
			break;
						}

		// This rebuild runs for every tab, including tabs outside 0 to 3, which send no request.
		resetList(); // listview의 items 구조 변경.
	}

	public void clearTabSelection() {

		// Deselects all four tab buttons and sets their text back to normal weight.
		tabButton0.setSelected(false);
		tabButton0.setTypeface(null, Typeface.NORMAL);
		tabButton1.setSelected(false);
		tabButton1.setTypeface(null, Typeface.NORMAL);
		tabButton2.setSelected(false);
		tabButton2.setTypeface(null, Typeface.NORMAL);
		tabButton3.setSelected(false);
		tabButton3.setTypeface(null, Typeface.NORMAL);
	}

	/**
	 * First hides what previousTab showed (if it differs), then shows what currentTab needs. The
	 * button set and the percent labels appear on tabs 0 and 1 only; the labels and the find and
	 * detail areas are tab 1 only. A tab outside 0 to 3 leaves everything it hid hidden.
	 */
	public void updateTabView() {
		if (previousTab != currentTab) {
			switch (previousTab) {
			case -1:
				clearTabSelection();
				break;
			case 0:
				tabButton0.setSelected(false);
				tabButton0.setTypeface(null, Typeface.NORMAL);
				buttonSetLayout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				titleLayout0.setVisibility(View.GONE);
									break;
			case 1:
				tabButton1.setSelected(false);
				tabButton1.setTypeface(null, Typeface.NORMAL);
				buttonSetLayout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				findLayout.setVisibility(View.GONE);
				detailLayout.setVisibility(View.GONE);
				titleLayout1.setVisibility(View.GONE);
				guruPercent0.setVisibility(View.GONE);
				guruPercent1.setVisibility(View.GONE);
				guruPercent2.setVisibility(View.GONE);
				guruPercent3.setVisibility(View.GONE);
				guruPercent4.setVisibility(View.GONE);
				guruPercent5.setVisibility(View.GONE);
									break;
			case 2:
				tabButton2.setSelected(false);
				tabButton2.setTypeface(null, Typeface.NORMAL);
				listView.setVisibility(View.GONE);
									break;
			case 3:
				tabButton3.setSelected(false);
				tabButton3.setTypeface(null, Typeface.NORMAL);
				listView.setVisibility(View.GONE);
									break;
						}
					}
		switch (currentTab) {
		case 0:
			tabButton0.setSelected(true);
			tabButton0.setTypeface(null, Typeface.BOLD);
			buttonSetLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			titleLayout0.setVisibility(View.VISIBLE);
								break;
		case 1:
			tabButton1.setSelected(true);
			tabButton1.setTypeface(null, Typeface.BOLD);
			buttonSetLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			findLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.VISIBLE);
			titleLayout1.setVisibility(View.VISIBLE);
			guruPercent0.setVisibility(View.VISIBLE);
			guruPercent1.setVisibility(View.VISIBLE);
			guruPercent2.setVisibility(View.VISIBLE);
			guruPercent3.setVisibility(View.VISIBLE);
			guruPercent4.setVisibility(View.VISIBLE);
			guruPercent5.setVisibility(View.VISIBLE);
								break;
		case 2:
			tabButton2.setSelected(true);
			tabButton2.setTypeface(null, Typeface.BOLD);
			listView.setVisibility(View.VISIBLE);
								break;
		case 3:
			tabButton3.setSelected(true);
			tabButton3.setTypeface(null, Typeface.BOLD);
			listView.setVisibility(View.VISIBLE);
								break;
					}
		// The guru labels follow the button state even when no button changed.
		updateGuruSelection();
			}

	// 버튼셋 버튼의 선택 상태를 제목과 등락율 텍스트에 반영
	public void updateGuruSelection() {
		guruTitle0.setSelected(guruBtn0.isSelected());
		guruTitle1.setSelected(guruBtn1.isSelected());
		guruTitle2.setSelected(guruBtn2.isSelected());
		guruTitle3.setSelected(guruBtn3.isSelected());
		guruTitle4.setSelected(guruBtn4.isSelected());
		guruTitle5.setSelected(guruBtn5.isSelected());
		guruPercent0.setSelected(guruBtn0.isSelected());
		guruPercent1.setSelected(guruBtn1.isSelected());
		guruPercent2.setSelected(guruBtn2.isSelected());
		guruPercent3.setSelected(guruBtn3.isSelected());
		guruPercent4.setSelected(guruBtn4.isSelected());
		guruPercent5.setSelected(guruBtn5.isSelected());
	}
	
	/**
	 * Clears only the button stored in previousBtn, which setGuru overwrites on every call, then
	 * selects the current one. Indexes outside 0 to 5 change no button.
	 */
	public void updateBtnSelection() {
		
		if(previousBtn != currentBtn) {
			switch(previousBtn) {
			case 0:
				guruBtn0.setSelected(false);
				break;
			case 1:
				guruBtn1.setSelected(false);
				break;
			case 2:
				guruBtn2.setSelected(false);
				break;
			case 3:
				guruBtn3.setSelected(false);
				break;
			case 4:
				guruBtn4.setSelected(false);
				break;
			case 5:
				guruBtn5.setSelected(false);
				break;
			}
		}
		
		switch(currentBtn) {
		case 0:
			guruBtn0.setSelected(true);
			break;
		case 1:
			guruBtn1.setSelected(true);
			break;
		case 2:
			guruBtn2.setSelected(true);
			break;
		case 3:
			guruBtn3.setSelected(true);
			break;
		case 4:
			guruBtn4.setSelected(true);
			break;
		case 5:
			guruBtn5.setSelected(true);
			break;
		}
		
		updateGuruSelection();
		
	}


	// 초기화
	public void clearSelected() {
		selectedPosition = -1;
		selectedView = null;
	}

	// 리스트를 새로 만드는 경우
	// 최상위 top 메뉴에 따라 배열이 바뀐다.
	public void resetList() {
		clearSelected();
		items = new ArrayList();

		switch(currentTab) {
		case 0: // 버튼셋
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			break;
		case 2: // 내친구 top10
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			items.add(null);
			break;
		 }
		

		valuations = new ArrayList();
		adapter = new CoreBaseExpandableAdapter(this);
		listView.setAdapter(adapter);

		guruPercent0.setText("-");
		guruPercent1.setText("-");
		guruPercent2.setText("-");
		guruPercent3.setText("-");
		guruPercent4.setText("-");
		guruPercent5.setText("-");
	}

	/**
	 * detailData must not be null. The six special lists update the button percentages first, and
	 * the price fields and candle are drawn only while detailLayout is visible, which
	 * updateTabView allows only on tab 1.
	 */
	public void updateDetailView() {
		StockData data = this.detailData;

		updateButtonPercent(data.getSpecialList01());
		updateButtonPercent(data.getSpecialList02());
		updateButtonPercent(data.getSpecialList03());
		updateButtonPercent(data.getSpecialList04());
		updateButtonPercent(data.getSpecialList05());
		updateButtonPercent(data.getSpecialList06());

		if (detailLayout.getVisibility() == View.VISIBLE) {

			TextView item0 = (TextView) detailLayout.findViewById(R.id.master_list_detail_0); // 현재가
			TextView item1 = (TextView) detailLayout.findViewById(R.id.master_list_detail_1); // 전일대비
			TextView item2 = (TextView) detailLayout.findViewById(R.id.master_list_detail_2); // 등락률
			ImageView arrowView = (ImageView) detailLayout.findViewById(R.id.master_list_detail_arrow);
			ImageView image0 = (ImageView) detailLayout.findViewById(R.id.master_list_detail_candle);
			
			item0.setText(CommonUtil.formatNumber(data.getCurrentPrc()));
			item1.setText(stripSymbols(CommonUtil.formatNumber(data.getDaebi())));
			item2.setText(stripSymbols(CommonUtil.formatNumber(data.getRate())));

				//화살표영역
				int[] arrowInfo = getArrowColors(data.getRate());
				item0.setTextColor(getResources().getColor(arrowInfo[0]));
				item1.setTextColor(getResources().getColor(arrowInfo[0]));
				item2.setTextColor(getResources().getColor(arrowInfo[0]));
				arrowView.setImageResource(arrowInfo[1]);
		
				//캔들이미지
				image0.setImageBitmap(chartView.renderBitmap(
						CommonUtil.toDouble(data.getOpenPrc()),
						CommonUtil.toDouble(data.getHighPrc()),
						CommonUtil.toDouble(data.getLowPrc()),
						CommonUtil.toDouble(data.getCurrentPrc())));
					}
				}

	@Override
	public void setDetailData(StockData detailData) {
		// The data is stored before the redraw, because updateDetailView reads the field, not an
		// argument.
		this.detailData = detailData;
		
		updateDetailView();
	}

	// 버튼셋에서 종목 그룹에 따라 종목 변경 or top 메뉴에서 종목그룹 선택
	public void setGuru(String guruCode) {
		this.guruCode = guruCode;
		
		// code, previous, current btn 변경
		previousBtn = currentBtn;
		
		if(this.guruCode.equals("C01"))
			currentBtn = 0;
		else if(this.guruCode.equals("C02"))
			currentBtn = 1;
		else if(this.guruCode.equals("C03"))
			currentBtn = 2;
		else if(this.guruCode.equals("C04"))
			currentBtn = 3;
		else if(this.guruCode.equals("C05"))
			currentBtn = 4;
		else if(this.guruCode.equals("C06"))
			currentBtn = 5;
		}

	@Override
	public void setSocketData(StockData item) {
		try {
			// On tab 1 the update is posted to the UI thread through detailLayout, and only for
			// the stock shown in the detail combo; other codes are dropped.
			if (currentTab == 1) { // 상세화면(실시간데이터)
				if (detailData != null && detailLayout != null && this.findCode != null && this.findCode.equals(item.getCode())) { // 종목코드가 같을 때만
					detailLayout.post(new GuruDataRefreshTask(this, item));
				}
			// items(버튼셋, top10) 종목리스트
			} else if (items != null) {
	
				StockData data = null;
				int index = 0;
	
				// Scans items for the first row with the same code. A null placeholder throws
				// here, and the empty catch below drops the update.
				for (index = 0; index < items.size(); index++) {
					StockData candidate = (StockData) items.get(index);
	
					if (candidate.getCode().equals(item.getCode())) {
						data = candidate;
						break;
					}
				}
	
				if (data != null) {
					// The matched row and the incoming item go to CommonUtil.copyFields, so the
					// list entry keeps its place.
					CommonUtil.copyFields(data, item);
	
					// 보이는 범위의 항목이면 리스트 갱신
					if (listView != null) {
						if (adapter != null) {
							// A redraw is posted only when the matched index lies between the
							// first and last visible positions; updates to off-screen rows wait
							// for a later rebuild.
							if (index >= listView.getFirstVisiblePosition() && index <= listView.getLastVisiblePosition()) {
								listView.post(new GuruAdapterRefreshTask(this));
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Only records the tab. The views change on the next updateTabView, and a second setTab before
	 * that overwrites the recorded previous tab.
	 */
	public void setTab(int tab) {
		previousTab = currentTab;
		currentTab = tab;
	}

	@Override
	public void setValuationData(ArrayList valuations) {
		// Replacing the list and the adapter makes every valuation row rebuild; existing views are
		// reused only where the per-position tags still match.
		this.valuations = valuations;
		adapter = new CoreBaseExpandableAdapter(this);
		listView.setAdapter(adapter);
	}

}
