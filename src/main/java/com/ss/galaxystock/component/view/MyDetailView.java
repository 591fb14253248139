/*
 * Shows one selected item's detail pane: a name and code header, two chart thumbnails, price rows,
 * investor figures, a news list, a memo, a stored purchase record and an inline currency
 * converter. Sections are shown or hidden by a market type and sub type parsed from the item's
 * gubun. Callers first run setup to bind the view references, then pass data in through
 * setStockDetail, setDailyData, setInvestorData, updateList, updateChart and setBaseExList.
 * refreshDetail clears every section and rebuilds only the ones that apply. Memos, purchases and
 * favorites are read and written through LogDao, and the buttons share a one-second click debounce
 * through lastClickTime.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelio.view.ChartImageExporter;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.TextBuffers;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.FavoriteItem;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class MyDetailView extends BaseDetailView implements OnClickListener {

	private static final String TAG = MyDetailView.class.getSimpleName();

	Context context;
	ScrollView scrollView;
	/**
	 * The news tab last chosen; setNewsList filters the news rows by this id, and refreshStock
	 * sets it back to the first tab.
	 */
	private int newsButtonId = R.id.mypage_btn_news_0;
	String groupId;

	StockData currentItem;
	/**
	 * Code of the item the charts were last reset for. It starts as "0" so the first refreshDetail
	 * sees a change and resets the charts. Purchase and favorite lookups are keyed by it.
	 */
	String stockCode = "0";

	/**
	 * favorite mirrors whether stockCode is in the LogDao favorites list; eventEnabled is pushed
	 * to the buttons and chart layouts by setButtonsEnabled and setEventMode.
	 */
	boolean favorite, eventEnabled = true;
	/**
	 * Time of the last accepted click, in milliseconds. Zero means nothing has been clicked yet,
	 * so the first click always passes the one-second check.
	 */
	long lastClickTime = 0;

	ResponseBuffer realtimeData;

	/**
	 * When baseExList is non-null, getExchangeRate and setExchangeValue use the base-currency path
	 * instead of the fixed comparison code.
	 */
	ArrayList dailyData, investorData, newsList, baseExList = null;

	/**
	 * compareCode is set by setStockDetail. socketCode and chartCode hold the codes of the last
	 * chart data and the current item, and resetChart empties them.
	 */
	String currentCode, compareCode, baseCurrency = null, socketCode,
			chartCode;

	/**
	 * Rebuilt by each setNewsList call. Each row holds title, status, type code and the composed
	 * date/source label, in that order.
	 */
	ArrayList<String[]> newsRows = null;
	
	/**
	 * Derived in refreshDetail from the item's gubun. Nearly every show method branches on these
	 * two strings, so they must be set before those methods run.
	 */
	String marketType = "0", subType;

	LinearLayout siseLayout, jugaLayout, chugaExtraLayout, twojajaLayout,
			newsLayout, memoLayout, whanLayout;
	FrameLayout mesuLayout;

	RelativeLayout todayChartLayout, yearChartLayout;

	Button moreButton, mesuButton, mesuDelButton, suikButton;

	ImageButton popupButton, bookmarkButton;

	ImageView newsSignal, gongsiSignal, singogaSignal, memoSignal;

	OnClickListener newsClickListener = new NewsClickListener(this);

	public MyDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	String defaultText1 = "", defaultText2 = "";
	/**
	 * viewMode comes from setup; 2 selects the inline converter in showWhan and hides the unit
	 * label for kind "3" in showChugaList. The selected indexes record where the converter's two
	 * currencies sit in nameList.
	 */
	int viewMode, selectedIndex1, selectedIndex2;

	ArrayList codeList;
	ArrayList<String> nameList;
	StockData baseItem, compareItem;

	/**
	 * Other methods send message 0 (news update) and 1 (chart update) to this handler instead of
	 * touching views directly.
	 */
	private Handler uiHandler = new DetailHandler(this);

	/**
	 * Adds thousands separators. Input with a dot gets two decimals, for example "1234.5" becomes
	 * "1,234.50", and input without one becomes a whole number, so "1234567" becomes "1,234,567".
	 * When isDash is set, a zero value becomes an empty string. Text that does not parse, such as
	 * "-", comes back unchanged because the exception is caught. The input must not be null, since
	 * its length is read before the try.
	 */
	public static String formatPrice(String input, boolean isDash) {

		String value = input;
		if (value.length() == 0) {
			return input;
		} else {
			try {
				
				if(value.indexOf(".") >= 0) {
					
					double d = Double.parseDouble(value);
					if (isDash && d == 0)
						value = "";
					else
						value = new DecimalFormat("###,##0.00").format(d);
					
				} else {
					
					long l = Long.parseLong(value);
					if (isDash && l == 0)
						value = "";
					else
						value = new DecimalFormat("###,###").format(l);
					
				}

				
			} catch (Exception e) {
				e.printStackTrace();

			}
		}

		return value;
	}

	/**
	 * Same as formatPrice except that input with a dot gets four decimals, so "1.5" becomes
	 * "1.5000". Unparseable text is returned as given, and zero becomes an empty string when
	 * isDash is set.
	 */
	public static String formatRate(String input, boolean isDash) {

		String value = input;

		if (value.length() == 0) {
			return input;
		} else {
			try {
				if(value.indexOf(".") >= 0) {
					
					double d = Double.parseDouble(value);
					if (isDash && d == 0)
						value = "";
					else
						value = new DecimalFormat("###,##0.0000").format(d);
					
				} else {
					
					long l = Long.parseLong(value);
					if (isDash && l == 0)
						value = "";
					else
						value = new DecimalFormat("###,###").format(l);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return value;
	}

	/**
	 * Sets the popup button to "on" (drawable and tag) when codeName is found in any LogDao group,
	 * and to "off" otherwise. The tag lets other code read the state without inspecting the
	 * drawable. Passing "no" skips the search and forces "off".
	 */
	private void updateFavoriteButton(String codeName) {

		LogDao logDao = new LogDao(context);
		ArrayList groups = logDao.getGroupList();
		ArrayList<ArrayList> items = new ArrayList();
		if (!"no".equals(codeName)) {
			// Loads the item lists of all groups before searching them; the search returns at the
			// first match.
			for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
				GroupItem groupItem = (GroupItem) iterator.next();
				items.add(logDao.getGroupItems(groupItem.getGroupId()));
			}

			for (Iterator i1 = items.iterator(); i1.hasNext();) {
				ArrayList arrayList = (ArrayList) i1.next();
				for (Iterator i = arrayList.iterator(); i.hasNext();) {
					
					StockData stockData = (StockData) i.next();
					if (codeName.equals(stockData.getCode())) {
						popupButton.setBackgroundResource(R.drawable.btn_favorite_on_1);
						popupButton.setTag("on");
						return;
					}
				}
			}
		}

		popupButton.setBackgroundResource(R.drawable.btn_favorite_off_1);
		popupButton.setTag("off");

	}

	/**
	 * Applies eventEnabled to every interactive control in the pane, including the six news rows
	 * and the converter button, so that setEventMode can freeze or unfreeze the whole view at
	 * once.
	 */
	private void setButtonsEnabled() {

		bookmarkButton.setEnabled(eventEnabled);
		moreButton.setEnabled(eventEnabled);
		mesuButton.setEnabled(eventEnabled);
		mesuDelButton.setEnabled(eventEnabled);
		suikButton.setEnabled(eventEnabled);

		popupButton.setEnabled(eventEnabled);

		todayChartLayout.setClickable(eventEnabled);
		yearChartLayout.setClickable(eventEnabled);

		memoLayout.setClickable(eventEnabled);
		((ImageButton) findViewById(R.id.ib_memo)).setEnabled(eventEnabled);

		((Button) findViewById(R.id.mypage_btn_news_0)).setEnabled(eventEnabled);
		((Button) findViewById(R.id.mypage_btn_news_1)).setEnabled(eventEnabled);
		((Button) findViewById(R.id.mypage_btn_news_2)).setEnabled(eventEnabled);

		((RelativeLayout) findViewById(R.id.layout_news_0)).setEnabled(eventEnabled);
		((RelativeLayout) findViewById(R.id.layout_news_1)).setEnabled(eventEnabled);
		((RelativeLayout) findViewById(R.id.layout_news_2)).setEnabled(eventEnabled);
		((RelativeLayout) findViewById(R.id.layout_news_3)).setEnabled(eventEnabled);
		((RelativeLayout) findViewById(R.id.layout_news_4)).setEnabled(eventEnabled);
		((RelativeLayout) findViewById(R.id.layout_news_5)).setEnabled(eventEnabled);

		((Button) findViewById(R.id.bt_whan)).setEnabled(eventEnabled);

	}

	/**
	 * Rebuilds the whole pane for currentItem. Every section is cleared first so nothing from the
	 * previous item stays on screen. When there is no item, only the charts are reset and nothing
	 * else is shown.
	 */
	final void refreshDetail() {

		clearView();
		clearSise();
		clearChuga(0);
		clearTwojaja();
		clearNews();
		clearMemo();
		clearMesu();
		disableWhan();

		if (currentItem == null)
			resetChart();
		else {

			// The popup favorite state is refreshed again here; showStockInfo also does this
			// through clearDetail.
			updateFavoriteButton(currentItem.getCode());

			marketType = "0";

			// A one-character type gives the market directly and takes the sub type from the first
			// character of the sub field. A longer type packs the market in its first character
			// and the sub type in its second. subType is left empty when the sub field is empty.
			if (currentItem.getGubun().length() == 1) {

				marketType = "" + currentItem.getGubun();
				subType = "";
				if (currentItem.getMarketText().length() > 0)
					subType = String.valueOf(currentItem.getMarketText().charAt(0));

			} else {
				marketType = "" + currentItem.getGubun().charAt(0);
				subType = "" + currentItem.getGubun().charAt(1);
			}

			// The charts are reset only when the code changes. Refreshing the same item keeps its
			// drawn charts, and stockCode follows the new item.
			if (!stockCode.equals(currentItem.getCode())) {

				stockCode = currentItem.getCode();

				resetChart();

				// Only sub type "0" of market types 1 and 2 has a today chart; every other case
				// hides it.
				if ("1".equals(marketType) || "2".equals(marketType)) {

					if ("0".equals(subType))
						setTodayChartVisibility(View.VISIBLE);
					else
						setTodayChartVisibility(View.GONE);

				} else {

					setTodayChartVisibility(View.GONE);

				}

				currentCode = stockCode;
				disableWhan();

			}

			String itemName = currentItem.getCodeName();

			// A name of "-" is replaced by the name LogDao stores for the code.
			if ("-".equals(itemName)) {
				LogDao logDao = new LogDao(context);
				itemName = logDao.getCodeName(currentItem.getCode());
			}

			showStockInfo(currentItem.getCode(), itemName);

			// Each marketType branch below picks which sections to show. Market type 1 sub type 0
			// is the only case that shows all of sise, chuga, twojaja, news, memo and the purchase
			// section. Market type 3 is the only one that shows the converter.
			updateChartDate();

			if (marketType.equals("1")) {

				if (subType.equals("0")) {

					((MyDetailView) getInstance()).showSise();
					((MyDetailView) getInstance()).showChugaList(0, marketType);
					((MyDetailView) getInstance()).showTwojaja();
					((MyDetailView) getInstance()).showNews();

					((MyDetailView) getInstance()).showPrice(marketType, currentItem.getCode());

					((MyDetailView) getInstance()).showMesu();

				} else if (subType.equals("1")) {

					((MyDetailView) getInstance()).set_Layout_sise_Visibility(View.GONE);

					((MyDetailView) getInstance()).set_Layout_twojaja_Visivility(View.GONE);
					((MyDetailView) getInstance()).showNews();

					((MyDetailView) getInstance()).showPrice(marketType, currentItem.getCode());

					((MyDetailView) getInstance()).showChugaList(1, marketType);
					((MyDetailView) getInstance()).set_Layout_mesu_Visivility(View.GONE);
				}

				((MyDetailView) getInstance()).set_Layout_whan_Visivility(View.GONE);

			} else if (marketType.equals("2")) {

				// For market type 2, news, twojaja, purchase and converter are always hidden; the
				// sub type only decides between the five-row chuga list with sise and the ten-row
				// list without it.
				if (subType.equals("0")) {
					((MyDetailView) getInstance()).showSise();
					((MyDetailView) getInstance()).showChugaList(0, marketType);
				} else if (subType.equals("1")) {
					((MyDetailView) getInstance()).set_Layout_sise_Visibility(View.GONE);
					((MyDetailView) getInstance()).showChugaList(1, marketType);
				}

				((MyDetailView) getInstance()).set_Layout_twojaja_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_mesu_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_whan_Visivility(View.GONE);

				((MyDetailView) getInstance()).showPrice(marketType, currentItem.getCode());

			} else if (marketType.equals("3")) {

				((MyDetailView) getInstance()).set_Layout_sise_Visibility(View.GONE);

				((MyDetailView) getInstance()).set_Layout_twojaja_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_mesu_Visivility(View.GONE);
				((MyDetailView) getInstance()).showWhan();

				((MyDetailView) getInstance()).showPrice(marketType, currentItem.getCode());

				((MyDetailView) getInstance()).showChugaList(1, marketType);

			} else if (marketType.equals("4")) {

				((MyDetailView) getInstance()).set_Layout_sise_Visibility(View.GONE);

				((MyDetailView) getInstance()).set_Layout_twojaja_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_mesu_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_whan_Visivility(View.GONE);

				((MyDetailView) getInstance()).showPrice(marketType, currentItem.getCode());

				((MyDetailView) getInstance()).showChugaList(1, marketType);

			} else if (marketType.equals("5")) {

				((MyDetailView) getInstance()).set_Layout_sise_Visibility(View.GONE);

				((MyDetailView) getInstance()).set_Layout_twojaja_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_mesu_Visivility(View.GONE);
				((MyDetailView) getInstance()).set_Layout_whan_Visivility(View.GONE);

				((MyDetailView) getInstance()).showPrice(marketType, currentItem.getCode());

				((MyDetailView) getInstance()).showChugaList(1, marketType);

			}

			// Runs last so that the controls enabled by the show methods are brought back in line
			// with eventEnabled.
			setButtonsEnabled();

		}

	}

	/**
	 * Key used for LogDao, intents and the favorite popup. Market types 1 and 2 add the sub type,
	 * so market 1 sub 0 gives "10", while market type 3 gives just "3".
	 */
	final String getDetailGubun() {
		
		return ("1".equals(marketType) || "2".equals(marketType)) ? marketType + subType : marketType;
		
	}

	/**
	 * Draws one thumbnail, "0" for today or "4" for the year, from realtimeData at 190 by 116 dp.
	 * The chart type passed to the exporter is chosen from market and sub type: 1/0 gives 0, 1/1
	 * gives 6, 2/0 gives 1, 2/1 gives 7, 3 gives 4, 4 gives 3 and 5 gives 5. The method returns
	 * null when there is no data or the named category is missing. realtimeData must be non-null;
	 * updateChart checks this before calling.
	 */
	public Bitmap makeChartBitmap(ImageView imageView, String chartName) {

		int width = CommonUtil.dpToPx(190, context);
		int height = CommonUtil.dpToPx(116, context);
		// Stays 0 for a market or sub type outside the cases below.
		int type = 0;

		if (marketType.equals("1")) {

			if (subType.equals("0"))
				type = 0;
			else if (subType.equals("1"))
				type = 6;

		} else if (marketType.equals("2")) {

			if (subType.equals("0"))
				type = 1;
			else if (subType.equals("1"))
				type = 7;
		} else if (marketType.equals("3")) {

			type = 4;

		} else if (marketType.equals("4")) {

			type = 3;

		} else if (marketType.equals("5")) {

			type = 5;

		}

		ChartImageExporter chartExporter = new ChartImageExporter(context);

		if (realtimeData.getItems().size() != 0) {

			ArrayList<CategoryData> categoryList = realtimeData.getItems();
			categoryList.get(0).getCode();

			// valid records whether any category carries the requested chart name.
			boolean valid = false;

			for (CategoryData categoryData : categoryList) {

				if (chartName.equals(categoryData.getName()))
					valid = true;

			}

			// The chart's layout is made visible before the validity check. A missing "0" chart
			// therefore leaves its layout shown with no bitmap, while a missing "4" chart hides
			// the year layout again.
			if ("0".equals(chartName))
				setTodayChartVisibility(View.VISIBLE);
			else
				setYearChartVisibility(View.VISIBLE);

			if (!valid && "0".equals(chartName))
				return null;
			else if (!valid && "4".equals(chartName)) {
				setYearChartVisibility(View.GONE);
				return null;
			} else if ("0".equals(chartName))
				chartExporter.setDateType(203);
			else
				chartExporter.setDateType(200);

			Bitmap bitmap = null;
			CategoryData categoryData = null;

			try {
				for (Iterator iterator = categoryList.iterator(); iterator.hasNext();) {

					categoryData = (CategoryData) iterator.next();

					if (chartName.equals(categoryData.getName())) {

						try {
							// The category code is used as the chart baseline. If it does not
							// parse as a double, no baseline is set.
							chartExporter.setBaseLine(Double.valueOf(categoryData.getCode())
									.doubleValue());
						} catch (Exception e) {
						}

						ArrayList textBuffer = categoryData.getEntries();

						String[] label = new String[textBuffer.size()];

						double[] close = new double[textBuffer.size()], open = new double[textBuffer
								.size()], high = new double[textBuffer.size()], low = new double[textBuffer
								.size()], volume = new double[textBuffer.size()];

						// Maps each entry's fields to candle arrays: date to close, summary to
						// open, content to high, author to low and url to volume. An empty field
						// becomes 0 rather than failing the parse.
						for (int i = 0; i < textBuffer.size(); i++) {

							TextBuffers textBuffers = (TextBuffers) textBuffer
									.get(i);

							label[i] = textBuffers.getName();

							if (textBuffers.getDate().isEmpty())
								close[i] = 0;
							else
								close[i] = CommonUtil.toDouble(textBuffers.getDate());

							if (textBuffers.getSummary().isEmpty())
								open[i] = 0;
							else
								open[i] = CommonUtil.toDouble(textBuffers.getSummary());

							if (textBuffers.getContent().isEmpty())
								high[i] = 0;
							else
								high[i] = CommonUtil.toDouble(textBuffers.getContent());

							if (textBuffers.getAuthor().isEmpty())
								low[i] = 0;
							else
								low[i] = CommonUtil.toDouble(textBuffers.getAuthor());

							if (textBuffers.getUrl().isEmpty())
								volume[i] = 0;
							else
								volume[i] = CommonUtil.toDouble(textBuffers.getUrl());

						}

						try {

							// The image name is the item code followed by the chart name. reset
							// builds cache file names with the same suffixes "0" and "4". If the
							// exporter throws, bitmap stays null.
							bitmap = chartExporter.saveChartImage(
									currentItem.getCode() + chartName, label,
									open, high, low, close, volume, type, 15F,
									width, height, 888);

						} catch (Exception e) {

						}

						// Only the first category with a matching name is drawn.
						break;
					}
				}
			} catch (IndexOutOfBoundsException e) {
				return bitmap;
			}

			return bitmap;
		}

		return null;
	}

	/**
	 * Returns the price of krwInfo as a rate, with commas removed, so "1,320.50" gives 1320.5. It
	 * returns 1.0 when the item is the reference currency or has no price. The reference is
	 * baseCurrency when baseExList is set, and the fixed comparison code otherwise. baseCurrency
	 * must already be set by setBaseExList on the first path.
	 */
	public Double getExchangeRate(StockData krwInfo) {

		Double rate = 1.0;
		if (baseExList != null) {

			if (!baseCurrency.equals(krwInfo.getCode())
					&& krwInfo.getCurrentPrc() != null)
				rate = Double.valueOf(krwInfo.getCurrentPrc().replace(",", ""));

		} else {

			if (!"USDKRWCOMP".equals(krwInfo.getCode())
					&& krwInfo.getCurrentPrc() != null)
				rate = Double.valueOf(krwInfo.getCurrentPrc().replace(",", ""));

		}

		return rate;

	}

	/**
	 * Refreshes the popup favorite button and the bookmark pin. The pin is turned on, and favorite
	 * set, only if stockCode appears in the LogDao favorites list; otherwise both end up off.
	 * Nothing happens when there is no current item.
	 */
	@Override
	public void clearDetail() {

		if (currentItem != null) {

			if (currentItem.getCode() != null)
				updateFavoriteButton(currentItem.getCode());
			else
				updateFavoriteButton("no");

			bookmarkButton.setEnabled(true);

			LogDao logDao = new LogDao(context);
			ArrayList<FavoriteItem> favItems = new ArrayList<FavoriteItem>();
			favItems = logDao.getFavoriteList();

			bookmarkButton
					.setBackgroundResource(R.drawable.btn_pin_off);

			favorite = false;

			for (FavoriteItem favItem : favItems) {

				if (favItem.code.equals(stockCode)) {

					bookmarkButton
							.setBackgroundResource(R.drawable.btn_pin_on);

					favorite = true;
					break;

				}

			}
		}

	}

	/**
	 * Looks the layout up by id rather than using todayChartLayout, so it works on whatever view
	 * hierarchy this view holds.
	 */
	public void setTodayChartVisibility(int visibility) {

		((RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_today))
				.setVisibility(visibility);

	}

	/**
	 * Fills the chuga rows from dailyData. leng 0 shows up to five rows with the extra block
	 * hidden, and leng 1 shows up to ten rows with it visible; any other leng fills nothing. kind
	 * picks the section title and unit label. Empty or null dailyData clears the rows instead.
	 */
	public void showChugaList(int leng, String kind) {

		set_Layout_juga_Visivility(View.VISIBLE);

		if (dailyData == null || dailyData.size() == 0) {
			clearChuga(leng);
			return;
		} else {
			if (kind.equals("1"))
			{
				((TextView) findViewById(R.id.tv_chuga)).setText(getResources()
						.getString(R.string.mypage_detail_title_2));
				((TextView) findViewById(R.id.tv_chuga_danwii))
						.setVisibility(View.GONE);

			} else if (kind.equals("2")) // 지수
			{
				((TextView) findViewById(R.id.tv_chuga)).setText(getResources()
						.getString(R.string.mypage_detail_title_6));
				((TextView) findViewById(R.id.tv_chuga_danwii))
						.setVisibility(View.GONE);

			} else if (kind.equals("3")) {
				((TextView) findViewById(R.id.tv_chuga)).setText(getResources()
						.getString(R.string.mypage_detail_title_7));
				// For kind "3" in view mode 2 the unit label is hidden; in any other mode the
				// label is shown.
				if (viewMode == 2) {
					((TextView) findViewById(R.id.tv_chuga_danwii))
							.setVisibility(View.GONE);
				} else {
					((TextView) findViewById(R.id.tv_chuga_danwii))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.tv_chuga_danwii))
							.setText(getResources().getString(
									R.string.mypage_detail_title_10));

				}

			} else if (kind.equals("4")) {
				((TextView) findViewById(R.id.tv_chuga)).setText(getResources()
						.getString(R.string.mypage_detail_title_8));
				((TextView) findViewById(R.id.tv_chuga_danwii))
						.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_chuga_danwii))
						.setText(getResources().getString(
								R.string.mypage_detail_title_11));

			} else if (kind.equals("5")) {
				((TextView) findViewById(R.id.tv_chuga)).setText(getResources()
						.getString(R.string.mypage_detail_title_9));
				((TextView) findViewById(R.id.tv_chuga_danwii))
						.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tv_chuga_danwii))
						.setText(getResources().getString(
								R.string.mypage_detail_title_12));
			}

			// The row count is capped at the rows available: with leng 1 and 7 records, seven rows
			// are filled.
			int length = 0;

			if (leng == 0) // 5줄
			{
				chugaExtraLayout.setVisibility(View.GONE);
				if (dailyData.size() > 5) {
					length = 5;
				} else {
					length = dailyData.size();

				}

			} else if (leng == 1) // 10줄
			{
				chugaExtraLayout.setVisibility(View.VISIBLE);
				if (dailyData.size() > 10) {
					length = 10;
				} else {
					length = dailyData.size();

				}
			}

			for (int i = 0; i < length; i++) {
				String temp = ((StockRecord) dailyData.get(i)).getVolumeText();
				StringBuilder sb = new StringBuilder();
				if (temp.length() > 0) {
					// A key whose third character is a dot is split on the dots and its first two
					// parts joined with a slash, so "12.34" shows as "12/34". Any other non-empty
					// text is shown as is.
					if (temp.charAt(2) == (char) 46) {
						String[] split = temp.split("\\.");
						sb.append(split[0]);
						sb.append("/");
						sb.append(split[1]);
					} else {
						sb.append(temp);
					}
				}

				((TextView) findViewById(getResources().getIdentifier("tv_chuga_key_" + i, "id", context.getPackageName()))).setText(sb);

				TextView value1 = (TextView) findViewById(getResources().getIdentifier("tv_chuga_value_" + i, "id", context.getPackageName()));
				value1.setText(((StockRecord) dailyData.get(i)).getNameText());

				Double sign = Double.valueOf(0);

				String fsign = "";
				try {
					// The colour sign comes from the high text, or from the rate text when that is
					// empty. "--" is collapsed to "-" and "++" removed first, so "--1.2" gives
					// -1.2. A failure here leaves fsign as it was.
					fsign = ((StockRecord) dailyData.get(i)).getHighText();
					if (fsign == null || "".equals(fsign)) {
						fsign = ((StockRecord) dailyData.get(i)).getRateText();
					}

					fsign = fsign.replaceAll("\\-\\-", "-");
					fsign = fsign.replaceAll("\\+\\+", "");
				} catch (Exception e) {
				}

				sign = CommonUtil.toDouble(fsign);

				// Negative, zero and positive values get three fixed colours. showSise,
				// showTwojaja and showMesuInfo use the same three.
				if(sign < 0) {
					value1.setTextColor(-12688218);
				} else if (sign.doubleValue() == 0.0) {
					value1.setTextColor(-13421773);
				} else if (sign > 0) {
					value1.setTextColor(-3465866);
				}
			}
		}

	}

	/**
	 * Binds the section layouts and buttons from detailView and registers this view as their click
	 * listener. Every action button starts disabled until showStockInfo or setMesuView enables it.
	 * This must run before any other method that touches these fields.
	 */
	@Override
	public void setup(Context context, View detailView, String groupID,
			int viewMode) {

		this.context = context;
		groupId = groupID;
		this.viewMode = viewMode;

		scrollView = (ScrollView) detailView
				.findViewById(R.id.item_detail_scroll);

		siseLayout = (LinearLayout) detailView.findViewById(R.id.layout_sise);

		todayChartLayout = (RelativeLayout) detailView
				.findViewById(R.id.mypage_twopane_detail_chart_today);

		yearChartLayout = (RelativeLayout) detailView
				.findViewById(R.id.mypage_twopane_detail_chart_year);

		jugaLayout = (LinearLayout) detailView
				.findViewById(R.id.layout_chuga);

		chugaExtraLayout = (LinearLayout) detailView
				.findViewById(R.id.layout_chuga_2);

		twojajaLayout = (LinearLayout) detailView
				.findViewById(R.id.layout_twojaja);

		newsLayout = (LinearLayout) detailView.findViewById(R.id.layout_news);

		memoLayout = (LinearLayout) detailView.findViewById(R.id.layout_memo);

		mesuLayout = (FrameLayout) detailView.findViewById(R.id.layout_mesu);

		whanLayout = (LinearLayout) detailView.findViewById(R.id.layout_whan);

		moreButton = (Button) detailView.findViewById(R.id.bt_more);
		moreButton.setOnClickListener(this);
		moreButton.setEnabled(false);

		mesuButton = (Button) detailView.findViewById(R.id.bt_mesu);
		mesuButton.setOnClickListener(this);
		mesuButton.setEnabled(false);

		mesuDelButton = (Button) detailView.findViewById(R.id.bt_mesu_del);
		mesuDelButton.setOnClickListener(this);
		mesuDelButton.setEnabled(false);

		suikButton = (Button) detailView.findViewById(R.id.bt_suik);
		suikButton.setOnClickListener(this);
		suikButton.setEnabled(false);

		bookmarkButton = (ImageButton) detailView.findViewById(R.id.bt_bookmark);
		bookmarkButton.setOnClickListener(this);
		bookmarkButton.setEnabled(false);

		newsSignal = (ImageView) detailView.findViewById(R.id.iv_signal_news);
		gongsiSignal = (ImageView) detailView.findViewById(R.id.iv_signal_gongsi);
		singogaSignal = (ImageView) detailView.findViewById(R.id.iv_signal_singoga);
		memoSignal = (ImageView) detailView.findViewById(R.id.iv_signal_memo);

		popupButton = (ImageButton) detailView.findViewById(R.id.bt_wlm_popup);
		popupButton.setOnClickListener(this);
		popupButton.setEnabled(false);

		// The today and year layouts open the chart screen through their own listeners.
		todayChartLayout.setOnClickListener(new ZeroTabClickListener(this));
		yearChartLayout.setOnClickListener(new FourTabClickListener(this));

	}

	@Override
	public void setStockDetail(StockData data, String curCode) {

		this.currentItem = data;
		if (!"".equals(curCode)) {
			compareCode = curCode;
		} else {
			compareCode = "USDKRWCOMP";
		}

	}

	@Override
	public void updateStock(StockData data, boolean initialize) {

	}

	/**
	 * Only stores the data and posts message 1, so callers can supply chart data from any thread.
	 */
	@Override
	public void updateChart(ResponseBuffer data, boolean initialize) {
		this.realtimeData = data;
		uiHandler.sendMessage(uiHandler.obtainMessage(1));
	}

	/**
	 * Opens chart screen 7200 for the current item with the chosen chart id and group "0". It is
	 * ignored within one second of the last accepted click, so a second tap 400 ms after the first
	 * does nothing. context must be a BaseActivity because of the cast.
	 */
	public void openChartScreen(String chartName) {
		if (!((System.currentTimeMillis() - lastClickTime) >= 1 * 1000 || lastClickTime == 0))
			return;

		getCheckTime();
		SSIntent intent = new SSIntent();
		intent.setScreenNo(context, 7200);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			intent.putExtra("send_intent_g_id", "0");
			intent.putExtra("send_intent_gubun", getDetailGubun());
			intent.putExtra("send_intent_c_id", currentItem.getCode());
			intent.putExtra("send_intent_chart_id", chartName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((BaseActivity) context).openActivity(intent);
	}

	/**
	 * Enables the header buttons, refreshes favorite state through clearDetail, and writes the
	 * name and a code line built from market and sub type. For sub-typed markets the code line
	 * uses an item LogDao fetches under the gubun key, for example "10". Finally it shows at most
	 * one signal icon.
	 */
	public void showStockInfo(String code, String name) {

		moreButton.setEnabled(true);

		popupButton.setEnabled(true);

		clearDetail();

		((TextView) findViewById(R.id.tv_name)).setText(name);

		LogDao logDao = new LogDao(context);

		if (marketType.equals("1") && subType.equals("0")) {

			StockData euroItem = logDao.getStock(marketType + subType, code);

			((TextView) findViewById(R.id.tv_code)).setText(code + " " + euroItem.getStock());

		} else if (marketType.equals("1") && subType.equals("1")) {

			StockData globalItem = logDao.getStock(marketType + subType, code);
			String name2 = globalItem.getExtraInfo06() == null ? "" : globalItem
					.getExtraInfo06();

			((TextView) findViewById(R.id.tv_code)).setText("해외주식 " + name2);

		} else if (marketType.equals("2") && subType.equals("0")) {

			StockData indexItem = logDao.getStock(marketType + subType, code);

			((TextView) findViewById(R.id.tv_code)).setText(code + " " + indexItem.getStock() + " " + "업종");

		} else if (marketType.equals("2") && subType.equals("1")) {

			((TextView) findViewById(R.id.tv_code)).setText("해외지수");

		} else if (marketType.equals("3")) {

			String rateText = "환율";

			// Market type 3 appends the item's unit to the label when the item has one.
			if (currentItem.getUnit() != null)
				rateText = "환율 단위:" + currentItem.getUnit();

			((TextView) findViewById(R.id.tv_code)).setText(rateText);

		} else if (marketType.equals("4"))
			((TextView) findViewById(R.id.tv_code)).setText("금리");
		else if (marketType.equals("5"))
			((TextView) findViewById(R.id.tv_code)).setText("원자재");

		// All four signals are hidden first, so only the one chosen below, or none, stays visible.
		newsSignal.setVisibility(View.GONE);
		gongsiSignal.setVisibility(View.GONE);
		singogaSignal.setVisibility(View.GONE);
		memoSignal.setVisibility(View.GONE);

		String newsGubun = currentItem.getExtraInfo02();

		// Only the first character of extraInfo02 counts: "0" or "1" shows the news signal, "2"
		// the gongsi signal and "4" the singoga signal. Anything else, or a null or empty value,
		// shows none.
		if (newsGubun != null && !newsGubun.isEmpty())
			newsGubun = newsGubun.substring(0, 1);

		if ("0".equals(newsGubun) || "1".equals(newsGubun)) {
			newsSignal.setVisibility(View.VISIBLE);
		} else if ("2".equals(newsGubun)) {
			gongsiSignal.setVisibility(View.VISIBLE);
		} else if ("4".equals(newsGubun)) {
			singogaSignal.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Saves and displays a purchase of count at price, valued against the current price with
	 * commas removed. If either value is empty or "0", the stored record is reset to zeros and the
	 * section switches to its empty state. The array from saveMesu is read at indexes 2 to 4 for
	 * valuation, profit and percentage.
	 */
	public void showMesuInfo(String gubun, String code, String count,
			String price) {

		LogDao logDao = new LogDao(context);

		if (!("".equals(count) || "0".equals(count))
				&& !("".equals(price) || "0".equals(price))) {

			setMesuView(true);

			String presentPrice = currentItem.getCurrentPrc().replaceAll(
					"\\,", "");

			String[] returnValue = logDao.saveMesu(stockCode, presentPrice, count,
					price);

			((TextView) findViewById(R.id.tv_mesu_surang)).setText(formatPrice(
					count, true));
			((TextView) findViewById(R.id.tv_mesu_danga)).setText(formatPrice(
					price, true));
			((TextView) findViewById(R.id.tv_mesu_pungga))
					.setText(formatPrice(returnValue[2], true));
			((TextView) findViewById(R.id.tv_mesu_suikgum))
					.setText(formatPrice(returnValue[3], true));
			((TextView) findViewById(R.id.tv_mesu_suikgum_1))
					.setText("(" + returnValue[4] + "%)");

			// The profit is coloured by sign: a leading '-' is negative, and a value that parses
			// above zero is positive. Otherwise the text is forced to "0" with the neutral colour.
			if (returnValue[3].charAt(0) == '-') {
				((TextView) findViewById(R.id.tv_mesu_suikgum)).setTextColor(-12688218);
				((TextView) findViewById(R.id.tv_mesu_suikgum_1)).setTextColor(-12688218);
			} else if (Long.valueOf(returnValue[3]) > 0) {
				((TextView) findViewById(R.id.tv_mesu_suikgum)).setTextColor(-3465866);
				((TextView) findViewById(R.id.tv_mesu_suikgum_1)).setTextColor(-3465866);
			} else {
				((TextView) findViewById(R.id.tv_mesu_suikgum)).setText("0");
				((TextView) findViewById(R.id.tv_mesu_suikgum)).setTextColor(-13421773);
				((TextView) findViewById(R.id.tv_mesu_suikgum_1)).setTextColor(-13421773);
			}

		} else {

			logDao.saveMesu(stockCode, "0", "0", "0");

			setMesuView(false);
		}

	}

	/**
	 * With initialize the whole pane is rebuilt at once on the calling thread. Otherwise message 0
	 * is posted for the handler to apply.
	 */
	@Override
	public void updateList(ArrayList list, boolean initialize) {
		newsList = list;

		if (initialize)
			refreshDetail();
		else
			uiHandler.sendMessage(uiHandler.obtainMessage(0));

	}

	/**
	 * Empties the header and turns the popup button off without consulting LogDao, so the header
	 * looks blank until showStockInfo fills it.
	 */
	public void clearView() {
		moreButton.setEnabled(false);
		popupButton.setEnabled(false);

		popupButton
				.setBackgroundResource(R.drawable.btn_favorite_off_1);
		popupButton.setTag("off");

		newsSignal.setVisibility(View.GONE);
		gongsiSignal.setVisibility(View.GONE);
		singogaSignal.setVisibility(View.GONE);
		memoSignal.setVisibility(View.GONE);

		((TextView) findViewById(R.id.tv_code)).setText("");
		((TextView) findViewById(R.id.tv_name)).setText("");

	}

	public void setYearChartVisibility(int visibility) {

		((RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_year))
				.setVisibility(visibility);

	}

	/**
	 * Only sends the news tab back to the first tab; the item data itself is not touched here.
	 */
	@Override
	public void refreshStock(StockData data) {
		newsButtonId = R.id.mypage_btn_news_0;
	}

	public void showToast(String text) {

		CommonUtil.makeToast(context, text, 0).show();

	}

	/**
	 * Makes the memo section visible and loads the memo stored under the detail gubun and cID. The
	 * memo signal is only ever turned on here; showStockInfo has already hidden it for this item
	 * earlier in refreshDetail. Both the memo button and the whole memo layout open the memo
	 * editor for cID.
	 */
	@Override
	public void showPrice(String priceGubun, String cID) {

		set_Layout_memo_Visivility(View.VISIBLE);

		LogDao logDao = new LogDao(context);

		SimpleRecord record = logDao.getMemo(getDetailGubun(), cID);

		TextView textView = (TextView) memoLayout.findViewById(R.id.tv_memo);

		if (record.getItemValue().length() > 0)
			memoSignal.setVisibility(View.VISIBLE);

		textView.setText(record.getItemValue());

		((ImageButton) findViewById(R.id.ib_memo)).setEnabled(true);
		((ImageButton) findViewById(R.id.ib_memo)).setOnClickListener(new MemoOpenClickListener(
				this, cID));

		memoLayout.setClickable(true);
		memoLayout.setOnClickListener(new MemoOpenAltClickListener(this, cID));

	}

	/**
	 * Fills the sise rows from currentItem, or clears them when there is none.
	 */
	public void showSise() {

		set_Layout_sise_Visibility(View.VISIBLE);

		if (currentItem != null) {

			TextView accumTrdVol = (TextView) findViewById(R.id.tv_sise_value_0);
			TextView accumTrdCst = (TextView) findViewById(R.id.tv_sise_value_1);

			accumTrdVol.setText(currentItem.getAccumTrdVol());
			accumTrdCst.setText(currentItem.getAccumTrdCst());

			TextView openPrice = (TextView) findViewById(R.id.tv_sise_value_2);
			TextView highPrice = (TextView) findViewById(R.id.tv_sise_value_3);
			TextView lowPrice = (TextView) findViewById(R.id.tv_sise_value_4);

			openPrice.setText(currentItem.getOpenPrc());
			highPrice.setText(currentItem.getHighPrc());
			lowPrice.setText(currentItem.getLowPrc());

			// comparePrice flags 0, 1 and 2 against yesterday's price map to the neutral, negative
			// and positive colours for open, high and low.
			int priceFlag = CommonUtil.comparePrice(currentItem.getYesterdayPrc(),
					currentItem.getOpenPrc());
			if (priceFlag == 0) {
				openPrice.setTextColor(-13421773);
			} else if (priceFlag == 1) {
				openPrice.setTextColor(-12688218);
			} else if (priceFlag == 2) {
				openPrice.setTextColor(-3465866);
			}

			priceFlag = CommonUtil.comparePrice(currentItem.getYesterdayPrc(),
					currentItem.getHighPrc());
			if (priceFlag == 0) {
				highPrice.setTextColor(-13421773);
			} else if (priceFlag == 1) {
				highPrice.setTextColor(-12688218);
			} else if (priceFlag == 2) {
				highPrice.setTextColor(-3465866);
			}

			priceFlag = CommonUtil.comparePrice(currentItem.getYesterdayPrc(), currentItem
					.getLowPrc());
			if (priceFlag == 0) {
				lowPrice.setTextColor(-13421773);
			} else if (priceFlag == 1) {
				lowPrice.setTextColor(-12688218);
			} else if (priceFlag == 2) {
				lowPrice.setTextColor(-3465866);
			}

			TextView tvKeyUpper = (TextView) findViewById(R.id.tv_sise_key_1);
			StringBuilder builderUpper = new StringBuilder();
			builderUpper.append(getResources().getString(
					R.string.mypage_detail_title_1_1));

			// Market type 1 shows the upper and lower limit rows with their separator lines. Both
			// limits turn neutral when the upper limit is "-". Market type 2 hides those rows and
			// lines.
			if (marketType.equals("1")) {

				builderUpper.append(getResources().getString(
						R.string.mypage_detail_title_1_8));
				tvKeyUpper.setText(builderUpper);

				((TextView) findViewById(R.id.tv_sise_value_5))
						.setText(currentItem.getUlmtprc());
				((TextView) findViewById(R.id.tv_sise_value_6))
						.setText(currentItem.getLlmtprc());

				if ("-".equals(currentItem.getUlmtprc())) {
					((TextView) findViewById(R.id.tv_sise_value_5)).setTextColor(-13421773);
					((TextView) findViewById(R.id.tv_sise_value_6)).setTextColor(-13421773);
				} else {
					((TextView) findViewById(R.id.tv_sise_value_5)).setTextColor(-3465866);
					((TextView) findViewById(R.id.tv_sise_value_6)).setTextColor(-12688218);
				}

				((LinearLayout) findViewById(R.id.layout_ulmtprc))
						.setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.layout_llmtprc))
						.setVisibility(View.VISIBLE);

				((ImageView) findViewById(R.id.iv_sise_value_5_line))
						.setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.iv_sise_value_6_line))
						.setVisibility(View.VISIBLE);
			} else if (marketType.equals("2")) {
				builderUpper.append(getResources().getString(
						R.string.mypage_detail_title_1_8));
				tvKeyUpper.setText(builderUpper);
				((LinearLayout) findViewById(R.id.layout_ulmtprc))
						.setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.layout_llmtprc))
						.setVisibility(View.GONE);
				((ImageView) findViewById(R.id.iv_sise_value_5_line))
						.setVisibility(View.GONE);
				((ImageView) findViewById(R.id.iv_sise_value_6_line))
						.setVisibility(View.GONE);
			}

			((TextView) findViewById(R.id.tv_sise_value_7))
					.setText(currentItem.getYesterdayPrc());

			// Only gubun "11" gets the alternative unit in the market cap label.
			if ("11".equals(currentItem.getGubun())) {
				((TextView) findViewById(R.id.tv_sise_key_8))
						.setText("시가총액(억,USD)");
			}

			else {
				((TextView) findViewById(R.id.tv_sise_key_8))
						.setText("시가총액(억원)");
			}

			((TextView) findViewById(R.id.tv_sise_value_8))
					.setText(currentItem.getMktPrcTAmt());

		}

		else
			clearSise();

	}

	/**
	 * Always blanks all ten rows and resets their colour; leng only decides whether the block
	 * holding rows five to nine stays visible.
	 */
	public void clearChuga(int leng) {
		((TextView) findViewById(R.id.tv_chuga_danwii)).setVisibility(View.GONE);
		for (int i = 0; i < 10; i++) {
			((TextView) findViewById(getResources().getIdentifier("tv_chuga_key_" + i, "id", context.getPackageName()))).setText("");
			
			int id = getResources().getIdentifier("tv_chuga_value_" + i, "id", context.getPackageName());
			((TextView) findViewById(id)).setText("");
			((TextView) findViewById(id)).setTextColor(-13421773);
			
		}

		if (leng == 0) // 5줄
		{
			chugaExtraLayout.setVisibility(View.GONE);

		} else if (leng == 1) // 10줄
		{
			chugaExtraLayout.setVisibility(View.VISIBLE);

		}

	}

	public void clearSise() {

		((TextView) findViewById(R.id.tv_sise_value_0)).setText("");
		((TextView) findViewById(R.id.tv_sise_value_1)).setText("");

		((TextView) findViewById(R.id.tv_sise_value_2)).setText("");
		((TextView) findViewById(R.id.tv_sise_value_3)).setText("");
		((TextView) findViewById(R.id.tv_sise_value_4)).setText("");

		((TextView) findViewById(R.id.tv_sise_value_5)).setText("");
		((TextView) findViewById(R.id.tv_sise_value_6)).setText("");

		((TextView) findViewById(R.id.tv_sise_value_7)).setText("");
		((TextView) findViewById(R.id.tv_sise_value_8)).setText("");

	}

	/**
	 * Writes the date and time line under the charts. The line is visible when a date exists, and
	 * always hidden for sub type "0" of market types 1 and 2. Market types 4 and 5 get a fixed
	 * suffix in place of the time. Market 1 sub 1 appends a delay note that depends on whether the
	 * stored exchange name is "Tokyo".
	 */
	public void updateChartDate() {

		((TextView) findViewById(R.id.tv_chart_date)).setText("");
		StringBuilder sb = new StringBuilder();

		if (currentItem.getDate() != null && !"".equals(currentItem.getDate())) {
			((TextView) findViewById(R.id.tv_chart_date))
					.setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.tv_chart_date))
					.setVisibility(View.INVISIBLE);
		}

		if ("1".equals(marketType) || "2".equals(marketType))
			if ("0".equals(subType)) {
				((TextView) findViewById(R.id.tv_chart_date))
						.setVisibility(View.GONE);
			}

		// The literal text "null" is skipped, as is a real null, so neither is printed.
		try {
			if (currentItem.getDate() != null
					&& !"null".equals(currentItem.getDate()))

				sb.append(currentItem.getDate());

		} catch (Exception e) {
		}

		sb.append(" ");

		if ("4".equals(marketType) || "5".equals(marketType)) {
			sb.append("기준");
		} else {

			try {

				if (currentItem.getTime() != null
						&& !"null".equals(currentItem.getTime()))
					sb.append(currentItem.getTime());

			} catch (Exception e) {

			}
		}

		if ("1".equals(marketType) && "1".equals(subType)) {

			LogDao logDao = new LogDao(context);
			StockData globalItem = logDao.getStock(marketType + subType, stockCode);
			String name2 = globalItem.getExtraInfo06() == null ? "" : globalItem.getExtraInfo06();

			if ("Tokyo".equals(name2))
				sb.append(", 20분 지연");
			else
				sb.append(", 15분 지연");

		}

		((TextView) findViewById(R.id.tv_chart_date)).setText(sb);

	}

	/**
	 * Draws the chart thumbnails only when the tail of realtimeData equals the current item's
	 * code, so data that arrives for a previously shown item is ignored. Sub type "0" of market
	 * types 1 and 2 draws both today and year charts; every other case draws only the year chart.
	 * A NullPointerException while drawing hides the affected chart.
	 */
	public void updateChart() {

		if (realtimeData == null || currentItem == null)
			return;

		socketCode = realtimeData.getTail();

		chartCode = currentItem.getCode();

		if (socketCode.equals(chartCode)) {

			todayChartLayout.setClickable(eventEnabled);
			yearChartLayout.setClickable(eventEnabled);

			((ImageView) findViewById(R.id.iv_chart_today))
					.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.iv_chart_year))
					.setVisibility(View.VISIBLE);

			if ("1".equals(marketType) || "2".equals(marketType)) {

				if ("0".equals(subType)) {

					setTodayChartVisibility(View.VISIBLE);

					ImageView today = (ImageView) findViewById(R.id.iv_chart_today);
					ImageView year = (ImageView) findViewById(R.id.iv_chart_year);

					try {
						today.setImageBitmap(makeChartBitmap(today, "0"));
						today.setVisibility(View.VISIBLE);
					} catch (NullPointerException e) {
						setTodayChartVisibility(View.GONE);
					}

					try {
						year.setImageBitmap(makeChartBitmap(year, "4"));
						year.setVisibility(View.VISIBLE);
					} catch (NullPointerException e) {
						hideYearChart();
					}

				} else {

					setTodayChartVisibility(View.GONE);

					ImageView year = (ImageView) findViewById(R.id.iv_chart_year);
					try {
						year.setImageBitmap(makeChartBitmap(year, "4"));
						year.setVisibility(View.VISIBLE);
					} catch (NullPointerException e) {
						hideYearChart();
					}
				}

			} else {

				setTodayChartVisibility(View.GONE);

				ImageView year = (ImageView) findViewById(R.id.iv_chart_year);

				try {
					year.setImageBitmap(makeChartBitmap(year, "4"));
					year.setVisibility(View.VISIBLE);
				} catch (NullPointerException e) {
					hideYearChart();
				}

			}

		}

	}

	/**
	 * Emptying both codes means nothing is drawn until updateChart or reset sets them again.
	 */
	public void resetChart() {

		socketCode = "";
		chartCode = "";

		hideTodayChart();
		hideYearChart();

	}

	public void getCheckTime() {
		lastClickTime = System.currentTimeMillis();

	}

	/**
	 * refreshDetail calls every show method through this, cast back to MyDetailView.
	 */
	public Object getInstance() {

		return ((Object) this);
	}

	public void hideTodayChart() {

		((ImageView) findViewById(R.id.iv_chart_today)).setVisibility(View.GONE);
		todayChartLayout.setClickable(false);

	}

	public void hideYearChart() {

		((ImageView) findViewById(R.id.iv_chart_year)).setVisibility(View.GONE);
		yearChartLayout.setClickable(false);

	}

	/**
	 * Shows the twojaja values and their "as of" date from the first investor record only, with
	 * dots in the date replaced by slashes. An empty or null list clears the rows instead.
	 */
	public void showTwojaja() {

		set_Layout_twojaja_Visivility(View.VISIBLE);

		if (investorData == null || investorData.size() == 0) {
			clearTwojaja();
			return;
		}

		else {
			String date = ((OrderRecord) investorData.get(0)).getOrderState().replaceAll("\\.", "/");
			StringBuilder sb = new StringBuilder();
			sb.append("(").append(date)
					.append(" 기준)");
			((TextView) findViewById(R.id.tv_twojaja)).setText(sb);

			TextView indi = (TextView) findViewById(R.id.tv_twojaja_value_0);
			TextView fore = (TextView) findViewById(R.id.tv_twojaja_value_1);
			TextView orga = (TextView) findViewById(R.id.tv_twojaja_value_2);

			indi.setText(((OrderRecord) investorData.get(0)).getOrderName());
			fore.setText(((OrderRecord) investorData.get(0)).getOrderPrice());
			orga.setText(((OrderRecord) investorData.get(0)).getOrderQty());

			// The value is passed first and "0" second, the reverse of showSise, so here flag 1
			// gets the positive colour and flag 2 the negative one.
			int value = CommonUtil.comparePrice(((OrderRecord) investorData.get(0)).getOrderName(),
					"0");
			if (value == 0) {
				indi.setTextColor(-13421773);
			} else if (value == 1) {
				indi.setTextColor(-3465866);
			} else if (value == 2) {
				indi.setTextColor(-12688218);
			}

			value = CommonUtil.comparePrice(((OrderRecord) investorData.get(0)).getOrderPrice(), "0");
			if (value == 0) {
				fore.setTextColor(-13421773);
			} else if (value == 1) {
				fore.setTextColor(-3465866);
			} else if (value == 2) {
				fore.setTextColor(-12688218);
			}

			value = CommonUtil.comparePrice(((OrderRecord) investorData.get(0)).getOrderQty(), "0");
			if (value == 0) {
				orga.setTextColor(-13421773);
			} else if (value == 1) {
				orga.setTextColor(-3465866);
			} else if (value == 2) {
				orga.setTextColor(-12688218);
			}

		}

	}

	public void clearTwojaja() {
		((TextView) findViewById(R.id.tv_twojaja_value_0)).setText("");
		((TextView) findViewById(R.id.tv_twojaja_value_1)).setText("");
		((TextView) findViewById(R.id.tv_twojaja_value_2)).setText("");

		((TextView) findViewById(R.id.tv_twojaja_value_0))
				.setTextColor(-13421773);
		((TextView) findViewById(R.id.tv_twojaja_value_1))
				.setTextColor(-13421773);
		((TextView) findViewById(R.id.tv_twojaja_value_2))
				.setTextColor(-13421773);

	}

	public void showNews() {

		set_Layout_news_Visivility(View.VISIBLE);

		findViewById(R.id.mypage_btn_news_0).setOnClickListener(
				new NewsTab0ClickListener(this));
		findViewById(R.id.mypage_btn_news_1).setOnClickListener(
				new NewsTab1ClickListener(this));
		findViewById(R.id.mypage_btn_news_2).setOnClickListener(
				new NewsTab2ClickListener(this));

		setNewsList(newsButtonId);

	}

	/**
	 * Blanks the first three title and date rows and hides the whole news section.
	 */
	public void clearNews() {

		for (int i = 0; i < 3; i++) {

			((TextView) findViewById(getResources().getIdentifier("tv_news_title_" + i, "id", context.getPackageName()))).setText("");
			((TextView) findViewById(getResources().getIdentifier("tv_news_date_" + i, "id", context.getPackageName()))).setText("");

		}

		set_Layout_news_Visivility(View.GONE);

	}

	public void clearMemo() {

		((TextView) memoLayout.findViewById(R.id.tv_memo)).setText("");
		memoLayout.setClickable(false);

	}

	/**
	 * Reads the stored purchase for stockCode; a count of "0" or "" shows the empty state,
	 * otherwise showMesuInfo recomputes and re-saves it.
	 */
	public void showMesu() {

		set_Layout_mesu_Visivility(View.VISIBLE);

		LogDao logDao = new LogDao(context);

		String[] data = logDao.getMesu(stockCode);

		if ("0".equals(data[0]) || "".equals(data[0])) {

			setMesuView(false);

		} else {

			setMesuView(true);

			showMesuInfo("", "", data[0], data[1]);

		}

	}

	/**
	 * Every branch except the delete button first passes the shared one-second debounce. A click
	 * on one button right after another is therefore dropped as well.
	 */
	@Override
	public void onClick(View v) {

		if (v == moreButton) {

			if (!((System.currentTimeMillis() - lastClickTime) >= 1 * 1000 || lastClickTime == 0))
				return;

			getCheckTime();
			SSIntent ssIntent = new SSIntent();

			// Opens screen 2001 with this view's group id, the detail gubun and the item code.
			ssIntent.putExtra("send_intent_g_id", groupId);
			ssIntent.putExtra("send_intent_gubun", getDetailGubun());
			ssIntent.putExtra("send_intent_c_id", currentItem.getCode());

			ssIntent.setScreenNo(context, 2001);
			((BaseActivity) context).openActivity(ssIntent);

		} else if (v == this.popupButton) {
			if (!((System.currentTimeMillis() - lastClickTime) >= 1 * 1000 || lastClickTime == 0))
				return;
			getCheckTime();

			WatchListManagePopup popup = new WatchListManagePopup(context,
					currentItem.getCode(), getDetailGubun(), currentItem.getCodeName());

			// The popup's result listener is DeleteConfirmListener.
			popup.setOnResultListener(new DeleteConfirmListener(this));

			popup.show();

		} else if (v == mesuButton || v == suikButton) {

			if (!((System.currentTimeMillis() - lastClickTime) >= 1 * 1000 || lastClickTime == 0))
				return;
			getCheckTime();
			// No order dialog opens while the current price is null, "0" or empty.
			if (currentItem.getCurrentPrc() == null
					|| "0".equals(currentItem.getCurrentPrc())
					|| currentItem.getCurrentPrc().length() == 0)
				return;

			String[] data = new LogDao(context).getMesu(stockCode);

			OrderInfoDialog orderInfoDialog;

			// With a stored purchase the dialog is prefilled with its count and price parsed as
			// int; otherwise it opens empty.
			if ("0".equals(data[0]) || "".equals(data[0])) {
				orderInfoDialog = new OrderInfoDialog(context,
						currentItem.getCodeName());
			} else {
				orderInfoDialog = new OrderInfoDialog(context,
						currentItem.getCodeName(), Integer.valueOf(data[0])
								.intValue(), Integer.valueOf(data[1])
								.intValue());

			}

			orderInfoDialog.setListener(new EditSaveListener(this));
			orderInfoDialog.show();

		} else if (v == mesuDelButton) {

			// This branch has no debounce; the dialog's listener handles the result.
			OrderDeleteDialog orderDeleteDialog = new OrderDeleteDialog(context);
			orderDeleteDialog.setListener(new ClearFieldsListener(this));
			orderDeleteDialog.show();

		} else if (v == bookmarkButton) {

			if (!((System.currentTimeMillis() - lastClickTime) >= 1 * 1000 || lastClickTime == 0))
				return;

			getCheckTime();

			LogDao logDao = new LogDao(context);
			ArrayList<FavoriteItem> favItems = new ArrayList<FavoriteItem>();
			favItems = logDao.getFavoriteList();

			// At most 16 favorites are allowed: at 16 an add only shows the full message. The flag
			// and pin change only when deleteFavorite returns 0 or addFavorite returns 1, and
			// callback is then told to refresh.
			int count = favItems.size();

			if (favorite) {
				for (FavoriteItem favItem : favItems) {

					if (favItem.code.equals(stockCode)) {
						if (logDao.deleteFavorite(getDetailGubun(), stockCode) == 0) {

							favorite = !favorite;

							bookmarkButton
									.setBackgroundResource(R.drawable.btn_pin_off);

							showToast(getResources().getString(
									R.string.quick_stock_deleted));

							if (callback != null) {
								callback.onRefresh();
							}
						}

					}

				}

			} else if (!favorite && count < 16) {

				if (logDao.addFavorite(getDetailGubun(), stockCode) == 1) {

					favorite = !favorite;

					bookmarkButton
							.setBackgroundResource(R.drawable.btn_pin_on);

					showToast(getResources().getString(
							R.string.quick_stock_added));

					if (callback != null) {
						callback.onRefresh();
					}
				}

			} else if (!favorite && count >= 16) {

				showToast(getResources().getString(R.string.quick_stock_full));

			}

		}
	}

	/**
	 * Disables the three purchase buttons; only setMesuView enables them again.
	 */
	public void clearMesu() {

		mesuButton.setEnabled(false);
		mesuDelButton.setEnabled(false);
		suikButton.setEnabled(false);

		((TextView) findViewById(R.id.tv_mesu_surang)).setText("");
		((TextView) findViewById(R.id.tv_mesu_danga)).setText("");
		((TextView) findViewById(R.id.tv_mesu_pungga)).setText("");
		((TextView) findViewById(R.id.tv_mesu_suikgum)).setText("");
		((TextView) findViewById(R.id.tv_mesu_suikgum_1)).setText("");

	}

	/**
	 * View mode 2 shows the converter inline: currency pickers, an amount field whose changes
	 * trigger the conversion, and a result field that takes no keyboard input. Any other mode
	 * shows just a button that opens a detail screen.
	 */
	public void showWhan() {

		set_Layout_whan_Visivility(View.VISIBLE);

		if (viewMode == 2) {
			loadWhanCodes();

			((Button) findViewById(R.id.bt_whan_1)).setEnabled(true);
			((Button) findViewById(R.id.bt_whan_2)).setEnabled(true);
			((EditText) findViewById(R.id.et_whan_1)).setEnabled(true);
			((Button) findViewById(R.id.bt_whan)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_whan)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.layout_whan_whan))
					.setVisibility(View.VISIBLE);

			((Button) findViewById(R.id.bt_whan_1))
					.setOnClickListener(new ExchangeRateClickListener(this));

			((EditText) findViewById(R.id.et_whan_1))
					.addTextChangedListener(new ModeOptionListenerA(this));
			((Button) findViewById(R.id.bt_whan_2))
					.setOnClickListener(new RateClickListener(this));

			((EditText) findViewById(R.id.et_whan_2)).setInputType(InputType.TYPE_NULL);
			((EditText) findViewById(R.id.et_whan_2))
					.addTextChangedListener(new AmountTextWatcher(this));

		} else {

			((TextView) findViewById(R.id.tv_whan)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.layout_whan_whan))
					.setVisibility(View.GONE);
			((Button) findViewById(R.id.bt_whan)).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.bt_whan)).setEnabled(true);
			((Button) findViewById(R.id.bt_whan))
					.setOnClickListener(new OpenDetailClickListener(this));

		}

	}

	/**
	 * Disables and blanks the converter. refreshDetail calls it before any section is rebuilt, so
	 * a stale result cannot stay on screen.
	 */
	public void disableWhan() {

		((Button) findViewById(R.id.bt_whan)).setEnabled(false);
		((Button) findViewById(R.id.bt_whan_1)).setEnabled(false);
		((Button) findViewById(R.id.bt_whan_2)).setEnabled(false);
		((EditText) findViewById(R.id.et_whan_1)).setEnabled(false);

		((Button) findViewById(R.id.bt_whan_1)).setText("");
		((Button) findViewById(R.id.bt_whan_2)).setText("");
		((EditText) findViewById(R.id.et_whan_1)).setText("");
		((EditText) findViewById(R.id.et_whan_2)).setText("");

	}

	/**
	 * Loads the exchange list and picks baseItem by currentCode and compareItem by compareCode. A
	 * code containing a slash is matched by the part after it, so "USD/JPY" matches "JPY". The
	 * picker buttons are labelled with the two names, and the selected indexes come from name
	 * matches in list order, with the last match winning. If no code matches, the previous items
	 * are kept.
	 */
	public void loadWhanCodes() {

		LogDao logDao = new LogDao(context);

		codeList = logDao.getExchangeList();

		for (Iterator iterator = codeList.iterator(); iterator.hasNext();) {

			StockData itemCode = (StockData) iterator.next();
			String code = itemCode.getCode();

			String chartCode = currentCode;

			if (currentCode.contains("/")) {
				String[] split = currentCode.split("/");
				chartCode = split[1];
			}

			if (chartCode.equals(code))
				baseItem = itemCode;

			if (compareCode.equals(code))
				compareItem = itemCode;

		}

		nameList = new ArrayList();

		// The loop body is empty: each name is added in the update clause, so nameList follows
		// codeList order.
		for (Iterator iterator = codeList.iterator(); iterator.hasNext(); nameList
				.add(((StockData) iterator.next()).getCodeName()));

		((Button) findViewById(R.id.bt_whan_1)).setText(baseItem
				.getCodeName());
		((Button) findViewById(R.id.bt_whan_2)).setText(compareItem
				.getCodeName());

		int len = nameList.size();

		for (int i = 0; i < len; i++) {

			if (baseItem.getCodeName().equals(nameList.get(i)))
				selectedIndex1 = i;
			if (compareItem.getCodeName().equals(nameList.get(i)))
				selectedIndex2 = i;

		}

	}

	/**
	 * Switches the exchange-rate logic to the base-list path and reads the base currency code for
	 * getExchangeRate.
	 */
	@Override
	public void setBaseExList(ArrayList list) {
		baseExList = list;
		baseCurrency = CommonUtil.getBaseExchangeCode(context);
	}

	@Override
	public void setDailyData(ArrayList list) {
		dailyData = list;

	}

	/**
	 * Stores the flag and applies it to all controls at once.
	 */
	@Override
	public void setEventMode(boolean enable) {
		eventEnabled = enable;

		setButtonsEnabled();
	}

	/**
	 * Converts the whole-number amount as rate(base) times amount divided by rate(compare). With
	 * rates 1320.5 and 1.0, an amount of 10 gives 13205.0, shown as "13,205.0000". An empty amount
	 * or "0" clears the input and sets the result to "0". On the base-list path a currency that is
	 * not found counts as rate 1.0.
	 */
	public void setExchangeValue(CharSequence value) {

		if (value.length() == 0 || "0".equals(value.toString())) {

			((EditText) findViewById(R.id.et_whan_1)).setText("");
			((EditText) findViewById(R.id.et_whan_2)).setText("0");

			return;
		}

		if (baseExList != null) {

			Double temp1 = 1.0, temp2 = 1.0;
			for (Iterator iterator = baseExList.iterator(); iterator.hasNext();) {

				StockData exData = (StockData) iterator.next();
				String exCode = exData.getCode();

				// Codes containing a slash are matched by the part after it, as in loadWhanCodes.
				if (exCode.contains("/")) {
					String[] split = exCode.split("/");
					exCode = split[1];
				}

				if (exCode.equals(baseItem.getCode()))
					temp1 = getExchangeRate(exData);

				if (exCode.equals(compareItem.getCode()))
					temp2 = getExchangeRate(exData);

			}

			Double temp3 = temp1 * Integer.parseInt(value.toString()) / temp2;
			((EditText) findViewById(R.id.et_whan_2)).setText(formatRate(
					Double.toString(temp3), true));

		} else {

			if (baseItem != null) {

				Double temp3 = getExchangeRate(baseItem)
						* Integer.parseInt(value.toString());
				((EditText) findViewById(R.id.et_whan_2)).setText(formatRate(
						Double.toString(temp3 / getExchangeRate(compareItem)),
						true));

			}

		}

	}

	@Override
	public void setInvestorData(ArrayList list) {

		investorData = list;
	}

	/**
	 * Always enables the three purchase buttons. With show the record rows and the edit and delete
	 * buttons are visible and suik is hidden; without it the reverse.
	 */
	public void setMesuView(boolean show) {

		mesuButton.setEnabled(true);
		mesuDelButton.setEnabled(true);
		suikButton.setEnabled(true);

		if (!show) {

			((LinearLayout) findViewById(R.id.layout_suik))
					.setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_mesu)).setVisibility(View.GONE);
			mesuButton.setVisibility(View.GONE);
			mesuDelButton.setVisibility(View.GONE);
			suikButton.setVisibility(View.VISIBLE);

		} else {

			((LinearLayout) findViewById(R.id.layout_suik))
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_mesu)).setVisibility(View.VISIBLE);
			mesuButton.setVisibility(View.VISIBLE);
			mesuDelButton.setVisibility(View.VISIBLE);
			suikButton.setVisibility(View.GONE);

		}

	}

	/**
	 * Selects tab id, then rebuilds newsRows from newsList and fills up to six rows. Market 1 sub
	 * 1 has only the first tab, made unclickable, and that tab takes every item. Otherwise the
	 * first tab takes types 1, 101, 103, 105 and 107, the second type 2 and the third type 0. An
	 * empty or null list clears the section.
	 */
	public void setNewsList(int id) {

		newsButtonId = id;

		if (marketType.equals("1") && subType.equals("1")) {
			findViewById(R.id.mypage_btn_news_0).setClickable(false);
			findViewById(R.id.mypage_btn_news_1).setVisibility(View.INVISIBLE);
			findViewById(R.id.mypage_btn_news_2).setVisibility(View.INVISIBLE);

		} else {

			findViewById(R.id.mypage_btn_news_0).setClickable(true);
			findViewById(R.id.mypage_btn_news_1).setVisibility(View.VISIBLE);
			findViewById(R.id.mypage_btn_news_2).setVisibility(View.VISIBLE);

		}

		((Button) findViewById(R.id.mypage_btn_news_0)).setSelected(false);
		((Button) findViewById(R.id.mypage_btn_news_1)).setSelected(false);
		((Button) findViewById(R.id.mypage_btn_news_2)).setSelected(false);
		((Button) findViewById(id)).setSelected(true);

		if (newsList == null || newsList.size() == 0) {

			clearNews();

		} else {
			newsRows = null;
			newsRows = new ArrayList();

			for (int i = 0; i < newsList.size(); i++) {

				// The label is the date with dots turned into slashes, the tag, and a source name
				// picked by type. Type "1" uses the record's own source when it has one. Unknown
				// types get the same label as type "103".
				String date = ((DetailRecord) newsList.get(i)).getDetailRank().replaceAll("\\.", "/");

				StringBuilder sb = new StringBuilder();
				sb.append(date);
				sb.append(" ");
				sb.append(((DetailRecord) newsList.get(i)).getDetailTag());
				sb.append(" ");

				String type = ((DetailRecord) newsList.get(i)).getDetailTime();

				if ("0".equals(type)) {
					sb.append("가람투자");
				} else if ("1".equals(type)) {

					String name = ((DetailRecord) newsList.get(i)).getDetailSource();

					if (name == null) {
						sb.append("연합뉴스");
					} else {
						sb.append(name);
					}

				} else if ("2".equals(type)) {
					sb.append("공시");
				} else if ("3".equals(type)) {
					sb.append("리포트");
				} else if ("101".equals(type)) {
					sb.append("매일경제");
				} else if ("103".equals(type)) {
					sb.append("연합뉴스");
				} else if ("105".equals(type)) {
					sb.append("머니투데이");
				} else if ("107".equals(type)) {
					sb.append("이데일리");
				} else {
					sb.append("연합뉴스");
				}

				if (marketType.equals("1") && subType.equals("1")) {
					String[] strNews = {
							((DetailRecord) newsList.get(i)).getDetailGroup(),
							((DetailRecord) newsList.get(i)).getDetailStatus(),
							((DetailRecord) newsList.get(i)).getDetailTime(),
							sb.toString() };
					newsRows.add(strNews);

				}

				else if (newsButtonId == R.id.mypage_btn_news_0) {
					if (("1").equals(type) || ("101").equals(type)
							|| ("103").equals(type) || ("105").equals(type)
							|| ("107").equals(type)) {

						String[] strNews = {
								((DetailRecord) newsList.get(i)).getDetailGroup(),
								((DetailRecord) newsList.get(i)).getDetailStatus(),
								((DetailRecord) newsList.get(i)).getDetailTime(),
								sb.toString() };
						newsRows.add(strNews);
					}

				} else if (newsButtonId == R.id.mypage_btn_news_1) {

					if (("2").equals(type)) {
						String[] strNews = {
								((DetailRecord) newsList.get(i)).getDetailGroup(),
								((DetailRecord) newsList.get(i)).getDetailStatus(),
								((DetailRecord) newsList.get(i)).getDetailTime(),
								sb.toString() };
						newsRows.add(strNews);
					}

				} else if (newsButtonId == R.id.mypage_btn_news_2) {

					if (("0").equals(type)) {
						String[] strNews = {
								((DetailRecord) newsList.get(i)).getDetailGroup(),
								((DetailRecord) newsList.get(i)).getDetailStatus(),
								((DetailRecord) newsList.get(i)).getDetailTime(),
								sb.toString() };
						newsRows.add(strNews);
					}

				}

			}

			// Filled slots are shown with the shared click listener and a separator line, except
			// that slot 4's line is always hidden. An empty slot hides itself, its own line and
			// the line of the slot above, so the last visible row never ends with a separator.
			for (int i = 0; i < 6; i++) {

				if (i < newsRows.size()) {

					int resId = getResources().getIdentifier(
							"layout_news_" + i, "id", context.getPackageName());
					((RelativeLayout) findViewById(resId))
							.setVisibility(View.VISIBLE);
					((RelativeLayout) findViewById(resId))
							.setOnClickListener(newsClickListener);

					((TextView) findViewById(getResources().getIdentifier(
							"tv_news_title_" + i, "id", context.getPackageName())))
							.setText((newsRows.get(i))[0]);

					((TextView) findViewById(getResources().getIdentifier(
							"tv_news_date_" + i, "id", context.getPackageName())))
							.setText((newsRows.get(i))[3]);

					int resId1 = getResources().getIdentifier(
							"tv_news_line_" + i, "id", context.getPackageName());

					((ImageView) findViewById(resId1))
							.setVisibility(View.VISIBLE);

					if (i == 4)
						((ImageView) findViewById(resId1))
								.setVisibility(View.GONE);

				} else {

					if (i > 0)
						((ImageView) findViewById(getResources().getIdentifier(
								"tv_news_line_" + (i - 1), "id", context.getPackageName())))
								.setVisibility(View.GONE);

					((RelativeLayout) findViewById(getResources().getIdentifier(
							"layout_news_" + (i), "id", context.getPackageName())))
							.setVisibility(View.GONE);

					((ImageView) findViewById(getResources().getIdentifier(
							"tv_news_line_" + (i), "id", context.getPackageName())))
							.setVisibility(View.GONE);

				}
			}

		}

	}

	/**
	 * Runs ItemUpdateRunnable on the UI thread; context must be an Activity because of the cast.
	 */
	@Override
	public void setSocketDetailData(StockData data) {

		((Activity) context).runOnUiThread(new ItemUpdateRunnable(this, data));

	}

	public void set_Layout_juga_Visivility(int visibility) {
		jugaLayout.setVisibility(visibility);
	}

	public void set_Layout_memo_Visivility(int visibility) {
		memoLayout.setVisibility(visibility);

	}

	public void set_Layout_mesu_Visivility(int visibility) {
		mesuLayout.setVisibility(visibility);

	}

	public void set_Layout_news_Visivility(int visibility) {

		newsLayout.setVisibility(visibility);
	}

	public void set_Layout_sise_Visibility(int visibility) {

		siseLayout.setVisibility(visibility);
	}

	public void set_Layout_twojaja_Visivility(int visibility) {

		twojajaLayout.setVisibility(visibility);
	}

	public void set_Layout_whan_Visivility(int visibility) {

		whanLayout.setVisibility(visibility);
	}

	/**
	 * Reloads the chart thumbnails for currentItem from cached image files instead of redrawing
	 * them. The cache directory is the app files directory, or the app's cache folder on external
	 * storage when that can be read, plus a fixed subfolder and the item code. The "0" and "4"
	 * suffixes match the names makeChartBitmap passes to saveChartImage. Sub type "0" of market
	 * types 1 and 2 loads both images; every other case loads only the year image.
	 */
	@Override
	public void reset() {

		if (currentItem != null) {

			chartCode = currentItem.getCode();

			todayChartLayout.setClickable(eventEnabled);
			yearChartLayout.setClickable(eventEnabled);

			((ImageView) findViewById(R.id.iv_chart_today))
					.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.iv_chart_year))
					.setVisibility(View.VISIBLE);

			if ("1".equals(marketType) || "2".equals(marketType)) {

				if ("0".equals(subType)) {

					setTodayChartVisibility(View.VISIBLE);

					String cachepath = null;
					String packageName = context.getApplicationInfo().packageName;

					cachepath = context.getFilesDir().getAbsolutePath();

					File path = Environment.getExternalStorageDirectory();
					if (path.canRead()) {
						cachepath = path.toString();
						cachepath = cachepath + "/Android/data/" + packageName
								+ "/cache";
					}

					cachepath = cachepath + "/samsungPopCache.nomedia/"
							+ chartCode;

					ImageView today = (ImageView) findViewById(R.id.iv_chart_today);
					ImageView year = (ImageView) findViewById(R.id.iv_chart_year);

					today.setImageBitmap(loadBitmap(cachepath + 0));
					year.setImageBitmap(loadBitmap(cachepath + 4));

				} else {

					setTodayChartVisibility(View.GONE);

					String cachepath = null;

					String packageName = context.getApplicationInfo().packageName;
					cachepath = context.getFilesDir().getAbsolutePath();

					File path = Environment.getExternalStorageDirectory();
					if (path.canRead()) {
						cachepath = path.toString();
						cachepath = cachepath + "/Android/data/" + packageName
								+ "/cache";
					}

					cachepath = cachepath + "/samsungPopCache.nomedia/"
							+ chartCode;

					ImageView year = (ImageView) findViewById(R.id.iv_chart_year);

					year.setImageBitmap(loadBitmap(cachepath + 4));

				}

			} else {

				setTodayChartVisibility(View.GONE);

				String cachepath = null;
				String packageName = context.getApplicationInfo().packageName;

				cachepath = context.getFilesDir().getAbsolutePath();

				File path = Environment.getExternalStorageDirectory();
				if (path.canRead()) {
					cachepath = path.toString();
					cachepath = cachepath + "/Android/data/" + packageName
							+ "/cache";
				}

				cachepath = cachepath + "/samsungPopCache.nomedia/" + chartCode;

				ImageView year = (ImageView) findViewById(R.id.iv_chart_year);

				year.setImageBitmap(loadBitmap(cachepath + 4));

			}

		}

	}

	/**
	 * Only scrolls the pane back to the top.
	 */
	@Override
	public void refresh() {

		if (scrollView != null)
			scrollView.setScrollY(0);

	}

}
