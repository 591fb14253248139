/*
 * Builds the chart settings panel inside a parent layout and wires its controls to small listener
 * classes that keep this view as owner. The constructor inflates a tablet or phone layout, adds it
 * to the parent, then fills three lists: chart types, indicators and overlays. Each list is sized
 * to show all its rows without scrolling. Indicator and overlay rows come from the global
 * indicator list and are marked checked when their name is among the chart's current graphs.
 * Listeners share state through fields such as rootView, context and the item lists, and through
 * static flags in ChartUtil.
 */
package app.chart.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import drfn.chart.block.IndicatorPanel;
import app.chart.util.ChartUtil;

public class IndicatorView extends View {

	/**
	 * Checked flags that loadItems appends in step with jipyoItems, one Boolean per row;
	 * overlayChecked does the same for overlayItems.
	 */
	ArrayList jipyoChecked = new ArrayList();
	ArrayList overlayChecked = new ArrayList();
	ArrayList extraList = new ArrayList();
	ArrayList spareList = new ArrayList();

	ListView jipyoListView = null;
	ListView overlayListView = null;

	ListView chartListView = null;
	RelativeLayout parentLayout = null;
	/**
	 * Last dataType passed to loadItems.
	 */
	String currentMode = "";
	
	LinearLayout rootView = null;
	Context context = null;
	/**
	 * Position of the current chart type in chartTypes, from 0 to 6, set once in the constructor
	 * from the main panel's title.
	 */
	int chartType;
	ArrayList listCache;

	/**
	 * Display labels for the chart type list, in the order that chartType indexes and
	 * chartTypeTags follows.
	 */
	private ArrayList chartTypes = new ArrayList();
	ArrayList chartTypeTags = new ArrayList();

	CellTypeAdapter chartTypeAdapter;
	RelativeLayout chartTypeButton;

	ArrayList jipyoItems;
	JipyoListAdapter jipyoAdapter;

	ArrayList overlayItems;
	OverlayListAdapter overlayAdapter;

	RelativeLayout periodButtonLayout;
	RelativeLayout overlayButtonLayout;
	RelativeLayout jipyoButtonLayout;

	/**
	 * A positive arrowMarginLeft places the pointer arrow on tablets; zero or less draws no arrow.
	 */
	public IndicatorView(Context context, RelativeLayout llayout,
			int arrowMarginLeft) {
		super(context);
		this.context = context;
		this.parentLayout = llayout;

		// 항상 fill_parent
		LinearLayout indicator_layout = new LinearLayout(context);
		indicator_layout.setTag(ChartUtil.indicatorLayoutName);

		// The wrapper and the inflated root share these fill-parent params, so both fill the
		// parent layout.
		RelativeLayout.LayoutParams indicator_params = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		indicator_layout.setLayoutParams(indicator_params);

		// Resources are looked up by name at run time; the tab variant of the layout is used only
		// when deviceType is honeycomb.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(
				ChartUtil.deviceType.equals("honeycomb") ? context
						.getResources().getIdentifier("indicatorview_tab",
								"layout", context.getPackageName()) : context
						.getResources().getIdentifier("indicatorview",
								"layout", context.getPackageName()), null);

		rootView.setTag("indicatorView");
		rootView.setLayoutParams(indicator_params);

		// 태블릿에서 상단 화살표 표시
		if (ChartUtil.deviceType.equals("honeycomb") && arrowMarginLeft > 0) {
			ImageView arrow_iv = new ImageView(context);
			arrow_iv.setImageResource(context.getResources().getIdentifier(
					"round_desc_tri", "drawable", context.getPackageName()));
			RelativeLayout.LayoutParams arrow_params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			arrow_params.leftMargin = arrowMarginLeft;
			arrow_params.topMargin = indicator_params.topMargin
					- arrow_params.height;
			arrow_iv.setLayoutParams(arrow_params);
			// The arrow is added to the parent before the indicator layout, so the panel draws
			// over it where they overlap.
			llayout.addView(arrow_iv);
		}

		indicator_layout.addView(rootView);
		llayout.addView(indicator_layout);

		int indicatorScrollId = context.getResources().getIdentifier(
				"indicatorscroll", "id", context.getPackageName());
		final ScrollView indicatorScroll = (ScrollView) rootView
				.findViewById(indicatorScrollId);

		int indicatorBtnId = context.getResources().getIdentifier(
				"indicatorBtn", "id", context.getPackageName());
		Button indicatorBtn = (Button) rootView.findViewById(indicatorBtnId);

		int convenientBtnId = context.getResources().getIdentifier(
				"convenientBtn", "id", context.getPackageName());
		Button convenientBtn = (Button) rootView
				.findViewById(convenientBtnId);

		int backid = context.getResources().getIdentifier("common_tab_on_middle",
				"drawable", context.getPackageName());
		int unbackid =  context.getResources().getIdentifier("common_tab_off_middle",
				"drawable", context.getPackageName());

		int iConvenientLayoutId = context.getResources().getIdentifier(
				"indicator_convenient", "id", context.getPackageName());

		final ScrollView convenientLayout = (ScrollView) rootView
				.findViewById(iConvenientLayoutId);

		// Both tab buttons drive the same two scroll views, and only the order of the background
		// ids differs, so whichever tab is tapped gets backid.
		indicatorBtn.setOnClickListener(new TabSwitchListener(this, convenientLayout, indicatorScroll, indicatorBtn, backid, convenientBtn, unbackid));
		convenientBtn.setOnClickListener(new TabSwitchListener2(this, convenientLayout, indicatorScroll, indicatorBtn, unbackid, convenientBtn, backid));

		// Must run after rootView is inflated, since it looks up the convenience buttons inside
		// it.
		initConvenientButtons();

		// Fills chartTypes, whose size sets the list height below.
		loadChartTypes();
		String s = null;
		// The title comes from the panel at index 2 when settings are available, otherwise from
		// the chart view's type name; a null title gives 0.
		if (ChartUtil.chartManager.chartView.isSettingsAvailable()) {
			IndicatorPanel mainPanel = ChartUtil.chartManager.chartView.getIndicatorPanel(2);
			if (mainPanel != null) {
				s = mainPanel.getTitle();
			}
		} else {
			s = ChartUtil.chartManager.chartView.chartTypeName;
		}
		// Maps the title to its position in chartTypes; for example, the fourth title gives 3. A
		// title that matches none of the seven leaves chartType at its default of 0.
		if (s == null) {
			chartType = 0;
		} else if (s.equals("캔들")) {
			chartType = 0;
		} else if (s.equals("바")) {
			chartType = 1;
		} else if (s.equals("라인")) {
			chartType = 2;
		} else if (s.equals("P&F차트")) {
			chartType = 3;
		} else if (s.equals("삼선전환도")) {
			chartType = 4;
		} else if (s.equals("스윙")) {
			chartType = 5;
		} else if (s.equals("렌코")) {
			chartType = 6;
		}
		listCache = new ArrayList();

		int chartListId = context.getResources().getIdentifier("chartList",
				"id", context.getPackageName());
		chartListView = (ListView) rootView.findViewById(chartListId);

		// The height fits every row: rows times 40 dp, plus one pixel for each gap between rows.
		// If dipToPx(40) gave 60, seven chart types would take 7 * 60 + 6 = 426 px.
		chartListView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, chartTypes.size() * (int) ChartUtil.dipToPx(40) + (chartTypes.size() - 1)));

		// The enclosing layout gets the same height, so the list is not clipped.
		int chartLayoutId = context.getResources().getIdentifier("chartLayout",
				"id", context.getPackageName());

		((RelativeLayout) rootView.findViewById(chartLayoutId)).setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, chartTypes.size() * (int) ChartUtil.dipToPx(40) + (chartTypes.size() - 1)));

		int chartTypeId = context.getResources().getIdentifier(
				"indicator_charttype", "id", context.getPackageName());

		chartTypeButton = (RelativeLayout) rootView.findViewById(chartTypeId);

		// The header row and, where the layout has one, the separate chartBtn each get a listener;
		// some layouts lack chartBtn, hence the null check.
		chartTypeButton.setOnClickListener(new ChartButtonToggleListener(this, llayout));

		int chartBtnId = context.getResources().getIdentifier("chartBtn", "id",
				context.getPackageName());
		View chartBtn = rootView.findViewById(chartBtnId);

		if (chartBtn != null)
			chartBtn.setOnClickListener(new ChartLayoutClickListener(this, llayout));


		chartTypeAdapter = new CellTypeAdapter(this, context, chartTypes);
		chartListView.setAdapter(chartTypeAdapter);

		int jipyoListId = context.getResources().getIdentifier("jipyoList",
				"id", context.getPackageName());
		jipyoListView = (ListView) rootView.findViewById(jipyoListId);

		 // loadItems clears and refills this list in place, so it must be assigned before that
		 // call and before its size sets the height.
		 jipyoItems = SharedLists.getFirstList();
		loadItems("jipyo"); 
		jipyoListView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, jipyoItems.size() * (int) ChartUtil.dipToPx(40)
						+ (jipyoItems.size() - 1)));

		int jipyoLayoutId = context.getResources().getIdentifier(
				"jipyoLayout", "id", context.getPackageName());
		((RelativeLayout) rootView.findViewById(jipyoLayoutId))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						jipyoItems.size() * (int) ChartUtil.dipToPx(40)
								+ (jipyoItems.size() - 1)));

		jipyoAdapter = new JipyoListAdapter(this, context, jipyoItems);
		jipyoListView.setAdapter(jipyoAdapter);

		jipyoListView
				.setOnItemClickListener(new ListItemClickDelegate(this));

		int jipyoId = context.getResources().getIdentifier("indicator_jipyo", "id", context.getPackageName());
		jipyoButtonLayout = (RelativeLayout) rootView.findViewById(jipyoId);
		jipyoButtonLayout.setOnClickListener(new JipyoButtonToggleListener(this,
				llayout));

		int jipyoLayoutBtnId = context.getResources().getIdentifier("jipyoBtn", "id", context.getPackageName());
		View jipyoLayoutBtn = rootView.findViewById(jipyoLayoutBtnId);
		
		if (jipyoLayoutBtn != null) {
			jipyoLayoutBtn.setOnClickListener(new JipyoLayoutClickListener(this, llayout));
		}

		int overlayListId = context.getResources().getIdentifier(
				"overlayList", "id", context.getPackageName());
		overlayListView = (ListView) rootView.findViewById(overlayListId);

		overlayItems = SharedLists.getSecondList();
		loadItems("overlay");
		overlayListView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, overlayItems.size() * (int) ChartUtil.dipToPx(40)
						+ (overlayItems.size() - 1)));

		int overlayLayoutId = context.getResources().getIdentifier(
				"overlayLayout", "id", context.getPackageName());
		((RelativeLayout) rootView.findViewById(overlayLayoutId))
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						overlayItems.size() * (int) ChartUtil.dipToPx(40) + (overlayItems.size() - 1)));

		overlayAdapter = new OverlayListAdapter(this, context, overlayItems);
		overlayListView.setAdapter(overlayAdapter);
		overlayListView.setOnItemClickListener(new GridItemClickDelegate(this));

		int indicatorOverlay = context.getResources().getIdentifier("indicator_overlay", "id", context.getPackageName());
		
		overlayButtonLayout = (RelativeLayout) rootView.findViewById(indicatorOverlay);
		
		overlayButtonLayout.setOnClickListener(new OverlayToggleListener(this, llayout));
		
		int overlayBtnId = context.getResources().getIdentifier("overlayBtn", "id", context.getPackageName());
		View overlayBtn = rootView.findViewById(overlayBtnId);
		
		if (overlayBtn != null ) overlayBtn.setOnClickListener(new OverlayLayoutToggleListener(this, llayout));

		// 날짜 간격 버튼 이벤트 객체 초기화.
		int periodSettingBtn = context.getResources().getIdentifier("indicator_periodsetting", "id", context.getPackageName());
		periodButtonLayout = (RelativeLayout) rootView.findViewById(periodSettingBtn);
		// The id becomes 0 and the tag becomes the popup title, because openItemSetting reads the
		// item position from getId and the title from getTag.
		periodButtonLayout.setId(0);
		periodButtonLayout.setTag("분틱차트 주기");
		periodButtonLayout.setOnClickListener(new PeriodClickListener(this));


		// 라디오버튼 초기값 설정
		int white_radio_id = context.getResources().getIdentifier("bns_gbn_white_radio_btn", "id", context.getPackageName());
		Button white_radio = (Button) rootView.findViewById(white_radio_id);

		int black_radio_id = context.getResources().getIdentifier("bns_gbn_black_radio_btn", "id", context.getPackageName());
		Button black_radio = (Button) rootView.findViewById(black_radio_id);
		
		int white_text_btn_id = context.getResources().getIdentifier("bns_gbn_white_radio", "id", context.getPackageName());
		View white_text_btn = rootView.findViewById(white_text_btn_id);

		int black_text_btn_id = context.getResources().getIdentifier("bns_gbn_black_radio", "id", context.getPackageName());
		View black_text_btn = rootView.findViewById(black_text_btn_id);
		
		int white_bck_text_id = context.getResources().getIdentifier("bns_gbn_white_radio_text", "id", context.getPackageName());
		TextView wtext = (TextView) rootView.findViewById(white_bck_text_id);

		int black_blk_text_id = context.getResources().getIdentifier("bns_gbn_black_radio_text", "id", context.getPackageName());
		TextView btext = (TextView) rootView.findViewById(black_blk_text_id);

		
		// The initial radio state mirrors the chart's display flag. Non-zero selects the white
		// option and highlights its label; zero selects the black one.
		if(ChartUtil.chartManager.chartView.displayFlag != 0){
			white_radio.setSelected(true);
			wtext.setTextColor(Color.rgb(203, 29, 118));
			btext.setTextColor(Color.rgb(21, 21, 21));
		} else {
			black_radio.setSelected(true);
			wtext.setTextColor(Color.rgb(21, 21, 21));
			btext.setTextColor(Color.rgb(203, 29, 118));
		}
		
		// radioClickListener is a field initializer, which runs before the constructor body, so it
		// is already set here. One instance serves both radios and their labels.
		white_radio.setOnClickListener(radioClickListener);
		black_radio.setOnClickListener(radioClickListener);
		white_text_btn.setOnClickListener(radioClickListener);
		black_text_btn.setOnClickListener(radioClickListener);
		

		Runnable scrollToTop = new ScrollToTopRunnable(this, indicatorScroll);
		// Posting queues the scroll on the UI thread, so it runs after the current layout work and
		// not against unmeasured lists.
		indicatorScroll.post(scrollToTop);
	}

	/**
	 * Rebuilds one item list from ChartUtil's indicator list, where the last 9 entries are
	 * overlays and the rest are indicators. With 30 entries, "overlay" reads indices 21 to 29 and
	 * "jipyo" reads 0 to 20. Each entry becomes a ChartItem, checked when its name is among the
	 * chart's current graph names, and the flag is also appended to the matching checked list. The
	 * list needs at least 9 entries, or the overlay start index goes negative.
	 */
	private void loadItems(String dataType) {
		// dataType : "jipyo" and "overlay"
		this.currentMode = dataType;

		Vector graphList = ChartUtil.chartManager.chartView.getGraphList();

		Vector v = ChartUtil.getIndicatorList();

		int loopTimes = v.size();

		int i = 0;

		if (dataType.equals("overlay")) {		// 종목오버레이 해당 항목은 마지막 9개.
			i = loopTimes - 9;
		}else if (dataType.equals("jipyo")) {	// 보조지표 해당 항목은 마지막 9개를 제외한 항목.
			loopTimes = loopTimes - 9 ;
		}

		// Any dataType other than "overlay" clears and fills the indicator list; only "jipyo"
		// limits the range, so another value would load every entry.
		if (dataType.equals("overlay")) {
			if (overlayItems != null) overlayItems.clear();
		} else if(dataType.equals("jipyo")) {
			if (jipyoItems != null) jipyoItems.clear();
		} else {
			if (jipyoItems != null) jipyoItems.clear();
		}

		for (; i < loopTimes; i++) {
			Hashtable hash = (Hashtable) v.get(i);

			boolean bChked = false;

			// Linear scan of the graph names; the first match marks the item checked and ends the
			// scan.
			for (int ng = 0, ngc = graphList.size(); ng < ngc; ng++) {
				String gname = (String) graphList.get(ng);
				if (((String) hash.get("name")).equals(gname)) {
					bChked = true;
					break;
				}
			}

			ChartItem item = new ChartItem((String) hash.get("tag"),
					(String) hash.get("name"), bChked);

			if(dataType.equals("overlay"))
			{
				overlayChecked.add(bChked);
				overlayItems.add(item);
			}
			else
			{
				jipyoChecked.add(bChked);
				jipyoItems.add(item);
			}
		}
	}

	/**
	 * Fills the seven labels and one tag for each, so chartTypes and chartTypeTags share indices.
	 * Tags come from chart type list entries 0, 1, 2, 6, 5, 7 and 8, in that order, which follows
	 * the label order rather than the list order; the list needs at least 9 entries. Clearing
	 * first makes a repeat call replace the contents rather than append.
	 */
	private void loadChartTypes() {
		if (chartTypes.size() > 0)
			chartTypes.clear();

		chartTypes.add("캔들");
		chartTypes.add("바");
		chartTypes.add("라인");
		chartTypes.add("P&F");
		chartTypes.add("삼선전환도");
		chartTypes.add("스윙");
		chartTypes.add("렌코");

		if (chartTypeTags.size() > 0)
			chartTypeTags.clear();

		Vector v = ChartUtil.getChartTypeList();

		chartTypeTags.add((String) ((Hashtable) v.get(0)).get("tag"));
		chartTypeTags.add((String) ((Hashtable) v.get(1)).get("tag"));
		chartTypeTags.add((String) ((Hashtable) v.get(2)).get("tag"));
		chartTypeTags.add((String) ((Hashtable) v.get(6)).get("tag"));
		chartTypeTags.add((String) ((Hashtable) v.get(5)).get("tag"));
		chartTypeTags.add((String) ((Hashtable) v.get(7)).get("tag"));
		chartTypeTags.add((String) ((Hashtable) v.get(8)).get("tag"));
	}

	/**
	 * Wires convenience rows 1 to 5, found by the resource names convenient_check_N and
	 * convenient_rowlinear_N. For rows 1 to 4, the checkbox starts from its ChartUtil flag, and
	 * both the checkbox and the whole row get listeners that toggle the same flag. Row 5 only gets
	 * a row listener that resets trend lines. rootView must already be inflated.
	 */
	public void initConvenientButtons() {
		for (int i=0; i<5; i++) {
			String s = "convenient_check_" + String.valueOf(i+1);
			int id =  context.getResources().getIdentifier(s, "id", context.getPackageName());
			Button convenientButton = (Button)rootView.findViewById(id);

			String rowId = "convenient_rowlinear_" + String.valueOf(i+1);
			int rid =  context.getResources().getIdentifier(rowId, "id", context.getPackageName());
			LinearLayout convenientRow = (LinearLayout)rootView.findViewById(rid);

			switch (i) {
			case 0:
				convenientButton.setSelected(ChartUtil.isAutoScale);
				convenientButton.setOnClickListener(new ConvenientCheck1Listener(this, convenientButton));
				convenientRow.setOnClickListener(new ConvenientRow1Listener(this, convenientButton));
				break;
			case 1:
				convenientButton.setSelected(ChartUtil.isShowVolume);
				convenientButton.setOnClickListener(new ConvenientCheck2Listener(this, convenientButton));
				convenientRow.setOnClickListener(new ConvenientRow2Listener(this, convenientButton));
				break;
			case 2:
				convenientButton.setSelected(ChartUtil.isShowGrid);
				convenientButton.setOnClickListener(new ConvenientCheck3Listener(this, convenientButton));
				convenientRow.setOnClickListener(new ConvenientRow3Listener(this, convenientButton));
				break;
			case 3:
				convenientButton.setSelected(ChartUtil.isShowLegend);
				convenientButton.setOnClickListener(new ToggleSelectedClick(this, convenientButton));
				convenientRow.setOnClickListener(new ToggleButtonClick(this, convenientButton));
				break;
			case 4:
				convenientRow.setOnClickListener(new ResetTrendLinesClick(this));
				break;
			}
		}
	}

	/**
	 * Opens the settings popup for one item. The clicked view's id is the item's position: gubun
	 * "jipyo" indexes jipyoItems and any other value indexes overlayItems, so the id must be in
	 * range for that list. The popup title is the view's tag. For gubun "캔들" the popup starts at
	 * the 일본식봉 graph; otherwise it starts at the chosen item's name.
	 */
	public void openItemSetting(View _view, String gubun) {
		int _position = _view.getId();

		ChartItem _cr;
		if (gubun.equals("jipyo"))
			_cr = (ChartItem) jipyoItems.get(_position);
		else
			_cr = (ChartItem) overlayItems.get(_position);
		
		// The popup is attached to the parent layout given to the constructor, not to this view.
		PopupPanel settings = new PopupPanel(this.getContext(), parentLayout);

		settings.setTitle((String) _view.getTag());
		settings.show();

		if (gubun.equals("캔들")) {
			settings.setInitGraph("일본식봉");
			// the candles' auto trend settings open over their popup
			ChartUtil.chartManager.chartView.dialog = new ChartSettingsDialog(getContext());
			ChartUtil.chartManager.chartView.dialog.show();
		} else
			settings.setInitGraph(_cr.getName());
	}

	View.OnClickListener radioClickListener = new SortToggleListener(this);
	

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

	}

	/**
	 * Claims a single key, and only while the chart view is in mode 1. 0x7530 is 30000, so the sum
	 * equals 30026 only for keyCode 26; all other keys and modes return false.
	 */
	public boolean isKeyHandled(int keyCode) {
		if (ChartUtil.chartManager.chartView.viewMode == 1) {
			int tmpKey = keyCode + 0x7530;
			if (tmpKey == 30026)
				return true;
		}
		return false;
	}
}
