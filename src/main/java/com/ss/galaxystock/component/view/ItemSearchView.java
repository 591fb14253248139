/*
 * Builds an item search screen with category buttons, an optional subtitle strip, a ListView with
 * an index bar, and a currency picker. bindViews must run first to find the child views in the
 * given root and attach listeners. reload then reads subtitles from LogDao, builds their views,
 * loads groups and currencies in reloadData, and selects the initial category. Category and
 * subtitle clicks all end in changeCategory. It queries LogDao into listItems, toggles the header,
 * sub-headers, empty text and index bar, and installs a new ItemSearchAdapter. fromUid chooses
 * which items and empty messages are used.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ItemSearchView extends RelativeLayout implements View.OnClickListener, OnCheckedListener {
	/**
	 * Code of the last category above 0 chosen in changeCategory, for example "11" for index 2.
	 */
	String currentCategoryCode = "0";
	CustomHorizontalScrollView subHeaderScroll;
	LinearLayout subHeaderContainer;
	LinearLayout subHeaderLayout;
	/**
	 * Reset to "" by selectCategory; set to the clicked subtitle's text by selectSubtitle.
	 */
	String selectedSubtitle = "";
	String searchText = "";
	int categoryIndex = 0;

	ArrayList categoryList;
	/**
	 * One list of StockData per loaded group, filled by reloadData and searched by nameForCode.
	 */
	ArrayList<ArrayList<StockData>> itemGroups;
	/**
	 * Rows of the current category, replaced on each changeCategory; updateEmptyState tests its
	 * size.
	 */
	ArrayList listItems;
	CustomHorizontalScrollView headerScroll;
	TextView headerText;
	MessageCallback checkHostItemListener;

	/**
	 * "" loads every group, "-1" loads the new group, and any other value loads the group with
	 * that id.
	 */
	String fromUid = "";
	boolean extraFlag = false;
	String extraText = "";
	boolean fromAlarm = false;
	/**
	 * Category selected by reload; setInitOnly also leaves only this category's button enabled.
	 */
	int initType = 0;
	Context context;

	Handler handler = new Handler();

	SearchRefreshTask scrollHandlerHelper = new SearchRefreshTask(this);
	char currentIndexChar = '\0';
	boolean cueShown, searching;
	long checkTime = 0;

	EditText searchEdit;
	Button clearButton, closeButton;
	Button category0Button, category1Button, category2Button, category3Button, category4Button, category5Button,
			category6Button, category7Button;
	LinearLayout exchangeRateCombo;
	TextView exchangeRateText;
	RelativeLayout cueLayout;
	ImageButton ttsButton;
	IndexBarView indexBar;
	TextView indexTextBox;
	WindowManager windowManager;
	/**
	 * Subtitle strings, with the blank entry "" always at index 0; filled by getIndexGubun.
	 */
	ArrayList subtitles = null;
	/**
	 * One view per subtitle entry, built by buildSubtitles; onClick and selectCategory need it to
	 * be non-null.
	 */
	TextView[] subtitleViews = null;
	ListView listView;
	TextView emptyText;
	ArrayList currencyNames;
	ArrayList currencyCodes;
	String currentCurrencyCode;
	/**
	 * Position of currentCurrencyCode in the currency lists; it is shown in the combo and
	 * preselected in the popup.
	 */
	int currencyIndex = 0;
	int unusedIndex = 0;
	LogDao database;
	ItemSearchAdapter listAdapter;

	public ItemSearchView(Context context) {
		super(context);
	}

	public ItemSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Splits each source on commas, keeps each piece once and sorts the result. The seeded ""
	 * sorts first, so index 0 is always blank. For example, ["B,A", "A,C"] becomes ["", "A", "B",
	 * "C"], and an empty input gives [""].
	 */
	private ArrayList uniqueSplitSorted(ArrayList s) {
		ArrayList dest = new ArrayList<String>();
		dest.add("");
		for (Iterator<String> it = s.iterator(); it.hasNext();) {
			String source = it.next();
			String[] array = source.split(",");
			for (String str : array) {
				if (!dest.contains(str)) {
					dest.add(str);
				}
			}
		}
		Collections.sort(dest);
		return dest;
	}

	/**
	 * Index 0 shows the default or new-group list without the index bar. Other indexes map to a
	 * category code and load by category, or by subtitle when key is between 1 and
	 * subtitles.size()-1. Codes: 1→"10", 2→"11", 3→"20", 4→"21", 5→"3", 6→"4", 7→"5".
	 */
	private void changeCategory(int index, int key) {
		String code;
		if (index == 0) {
			headerText.setVisibility(View.VISIBLE);
			subHeaderScroll.setVisibility(View.GONE);
			subHeaderLayout.setVisibility(View.GONE);
			if ("-1".equals(fromUid))
				listItems = database.getNewGroupItems();
			else
				listItems = database.getDefaultItems();
			if (updateEmptyState(0)) {
				// A new adapter is installed on each non-empty load; the first time, the list is
				// also scrolled to the very top.
				if (listAdapter == null) {
					listAdapter = new ItemSearchAdapter(this, context);
					listView.setAdapter(listAdapter);
					listView.setSelection(0);
					listView.scrollTo(0, 0);
					listView.setSelectionFromTop(0, 0);
				} else {
					listAdapter = new ItemSearchAdapter(this, context);
					listView.setAdapter(listAdapter);
					listView.setSelection(0);
				}
			} else if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
			indexBar.setVisibility(View.GONE);
			listView.setVerticalScrollBarEnabled(true);
		} else {
			if (index == 1 || index == 2) {
				code = "1" + (index - 1);
			} else if (index == 3 || index == 4) {
				code = "2" + (index - 3);
			} else {
				code = "" + (index - 2);
			}
			currentCategoryCode = code;
			headerText.setVisibility(View.GONE);

			// Only category 2 shows the scrolling subtitle strip, and only category 5 shows the
			// second sub-header layout.
			if (index == 2) {
				subHeaderScroll.setVisibility(View.VISIBLE);
			} else {
				subHeaderScroll.setVisibility(View.GONE);
			}
			if (index == 5) {
				subHeaderLayout.setVisibility(View.VISIBLE);
			} else {
				subHeaderLayout.setVisibility(View.GONE);
			}

			// Key 0 and any out-of-range key (refreshList passes -1) load the whole category;
			// subtitles.get(key) needs getIndexGubun to have run.
			switch (key) {
			case 0:
				listItems = database.getItemsByCategory(code);
				break;
			default:
				if (key < subtitles.size() && key > 0) {
					listItems = database.getItemsByCategoryAndSubtitle(code, (String) subtitles.get(key));
				} else
					listItems = database.getItemsByCategory(code);
			}

			if (updateEmptyState(1)) {
				indexBar.setVisibility(View.VISIBLE);
				listView.setVerticalScrollBarEnabled(false);
				if (listAdapter == null) {
					listAdapter = new ItemSearchAdapter(this, context);
					listView.setAdapter(listAdapter);
					listView.setSelection(0);
					listView.scrollTo(0, 0);
					listView.setSelectionFromTop(0, 0);
				} else {
					listAdapter = new ItemSearchAdapter(this, context);
					listView.setAdapter(listAdapter);
					listView.setSelection(0);
				}
				// Rebound after setAdapter so the index bar caches the new adapter as its
				// SectionIndexer.
				indexBar.setListView(listView);
			} else if (listAdapter != null) {
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the uid of the first StockData, across all loaded groups, whose code equals the
	 * argument, or "" if none matches; itemGroups must be filled by reloadData first.
	 */
	private String nameForCode(String code) {
		for (Iterator<ArrayList<StockData>> it = itemGroups.iterator(); it.hasNext();) {
			ArrayList stocks = (ArrayList) it.next();
			for (Iterator<StockData> itt = stocks.iterator(); itt.hasNext();) {
				StockData stock = itt.next();
				if (code.equals(stock.getCode()))
					return stock.getUid();
			}
		}
		return "";
	}

	/**
	 * Loads the category with key -1, which means no subtitle filter.
	 */
	void refreshList(int index) {
		changeCategory(index, -1);
	}

	// 목록이 비어 있으면 안내 문구를 보이고 false 를 돌려준다
	final boolean updateEmptyState(int mode) {
		// The message is written before the size test. Mode 0 picks it by fromUid; other modes
		// quote searchText, so "abc" gives "abc" in quotes followed by the empty_1 string.
		if (mode == 0) {
			if ("-1".equals(fromUid)) {
				emptyText.setText(context.getString(R.string.item_search_list_empty_2));
			} else {
				emptyText.setText(context.getString(R.string.item_search_list_empty_0));
			}
		} else {
			StringBuilder content = new StringBuilder();
			content.append('\"').append(searchText).append('\"')
					.append(context.getString(R.string.item_search_list_empty_1));
			emptyText.setText(content);
		}

		if (listItems.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			return false;
		}
		emptyText.setVisibility(View.GONE);
		return true;
	}

	/**
	 * Disables all eight buttons, then re-enables only the one for initType; a value outside 0–7
	 * leaves them all disabled.
	 */
	private void updateCategoryButtons() {
		category0Button.setEnabled(false);
		category1Button.setEnabled(false);
		category2Button.setEnabled(false);
		category3Button.setEnabled(false);
		category4Button.setEnabled(false);
		category5Button.setEnabled(false);
		category6Button.setEnabled(false);
		category7Button.setEnabled(false);
		switch (initType) {
		case 0:
			category0Button.setEnabled(true);
			break;
		case 1:
			category1Button.setEnabled(true);
			break;
		case 2:
			category2Button.setEnabled(true);
			break;
		case 3:
			category3Button.setEnabled(true);
			break;
		case 4:
			category4Button.setEnabled(true);
			break;
		case 5:
			category5Button.setEnabled(true);
			break;
		case 6:
			category6Button.setEnabled(true);
			break;
		case 7:
			category7Button.setEnabled(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Recreates one inflated TextView per subtitle, with spacer views between neighbours and none
	 * after the last. Index 0 shows the fixed label "전체" instead of its blank entry, and every
	 * view sends its clicks to onClick.
	 */
	private void buildSubtitles() {
		subHeaderContainer.removeAllViews();
		subtitleViews = new TextView[subtitles.size()];
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < subtitleViews.length; i++) {
			subtitleViews[i] = (TextView) vi.inflate(R.layout.item_search_subtitle_item, null);
			if (i == 0)
				subtitleViews[i].setText("전체");
			else
				subtitleViews[i].setText((String) subtitles.get(i));
			subHeaderContainer.addView(subtitleViews[i]);
			if (i != subtitleViews.length - 1) {
				LinearLayout blank = (LinearLayout) vi.inflate(R.layout.item_search_subtitle_blank, null);
				subHeaderContainer.addView(blank);
			}
			subtitleViews[i].setOnClickListener(this);
		}
	}

	/**
	 * Opens the currency list with currencyIndex preselected; clicks in the popup go to
	 * ItemSearchPopupCloseListener.
	 */
	private void showExchangeRatePopup() {
		// 리스트 셋팅...
		PopupDialog listPopup = new PopupDialog(context, R.layout.list_popup, R.layout.list_popup_item, currencyNames,
				currencyIndex);
		listPopup.initPopupList("기준 환율", "취소", 100);
		listPopup.setOnPopupClickListener(new ItemSearchPopupCloseListener(this));
		// 팝업 오픈...
		listPopup.show();
	}

	// 한글 음절의 초성을 돌려준다. 한글 음절이 아니면 '#'
	public char toInitialConsonant(char ch) {
		// Tests ascending, non-overlapping code-point ranges in the Hangul syllables block, so '나'
		// returns 'ㄴ'; anything outside U+AC00–U+D7A3, such as Latin letters or digits, returns
		// '#'.
		if (ch >= '\uac00' && ch <= '\ub097') {
			return 'ㄱ';
		} else if (ch >= '\ub098' && ch <= '\ub2e3') {
			return 'ㄴ';
		} else if (ch >= '\ub2e4' && ch <= '\ub77b') {
			return 'ㄷ';
		} else if (ch >= '\ub77c' && ch <= '\ub9c7') {
			return 'ㄹ';
		} else if (ch >= '\ub9c8' && ch <= '\ubc13') {
			return 'ㅁ';
		} else if (ch >= '\ubc14' && ch <= '\uc0ab') {
			return 'ㅂ';
		} else if (ch >= '\uc0ac' && ch <= '\uc543') {
			return 'ㅅ';
		} else if (ch >= '\uc544' && ch <= '\uc78f') {
			return 'ㅇ';
		} else if (ch >= '\uc790' && ch <= '\ucc27') {
			return 'ㅈ';
		} else if (ch >= '\ucc28' && ch <= '\uce73') {
			return 'ㅊ';
		} else if (ch >= '\uce74' && ch <= '\ud0bf') {
			return 'ㅋ';
		} else if (ch >= '\ud0c0' && ch <= '\ud30b') {
			return 'ㅌ';
		} else if (ch >= '\ud30c' && ch <= '\ud557') {
			return 'ㅍ';
		} else if (ch >= '\ud558' && ch <= '\ud7a3') {
			return 'ㅎ';
		}
		return '#';
	}

	/**
	 * The order matters: subtitles must exist before buildSubtitles, and subtitleViews and the
	 * database must exist before selectCategory.
	 */
	public void reload() {
		getIndexGubun();
		buildSubtitles();
		reloadData();
		selectCategory(initType);
	}

	/**
	 * Looks up each button by the id name bt_item_search_category_i, deselects them all, then
	 * selects n; for category 2 it also selects the first subtitle view. It then clears the
	 * subtitle, records n, reloads the list without a filter and empties the search field.
	 */
	public void selectCategory(int n) {
		for (int i = 0; i < 8; i++) {
			int resId = getResources().getIdentifier("bt_item_search_category_" + i, "id", context.getPackageName());
			((Button) findViewById(resId)).setSelected(false);
			if (n == i) {
				((Button) findViewById(resId)).setSelected(true);
				if (n == 2) {
					for (int j = 0; j < subtitleViews.length; j++) {
						if (j == 0)
							subtitleViews[j].setSelected(true);
						else
							subtitleViews[j].setSelected(false);
					}
				}
			}
		}
		selectedSubtitle = "";
		categoryIndex = n;
		refreshList(n);
		searchEdit.setText("");
	}

	/**
	 * Must run before any other method here. It finds every child view in rootView, creates the
	 * floating index text box hidden, and connects the list, search field, index bar and buttons
	 * to their listener classes.
	 */
	public void bindViews(Context context, View rootView) {

		this.context = context;
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		headerScroll = (CustomHorizontalScrollView) rootView.findViewById(R.id.item_search_header_2);
		headerText = (TextView) rootView.findViewById(R.id.item_search_header_3);

		cueLayout = (RelativeLayout) rootView.findViewById(R.id.item_search_cue_layout);
		indexBar = (IndexBarView) rootView.findViewById(R.id.indexbar);
		emptyText = (TextView) rootView.findViewById(R.id.tv_list_empty);

		ttsButton = (ImageButton) rootView.findViewById(R.id.bt_tts);
		clearButton = (Button) rootView.findViewById(R.id.bt_x);
		clearButton.setVisibility(View.GONE);
		closeButton = (Button) rootView.findViewById(R.id.bt_close);

		category0Button = (Button) rootView.findViewById(R.id.bt_item_search_category_0);
		category1Button = (Button) rootView.findViewById(R.id.bt_item_search_category_1);
		category2Button = (Button) rootView.findViewById(R.id.bt_item_search_category_2);
		category3Button = (Button) rootView.findViewById(R.id.bt_item_search_category_3);
		category4Button = (Button) rootView.findViewById(R.id.bt_item_search_category_4);
		category5Button = (Button) rootView.findViewById(R.id.bt_item_search_category_5);
		category6Button = (Button) rootView.findViewById(R.id.bt_item_search_category_6);
		category7Button = (Button) rootView.findViewById(R.id.bt_item_search_category_7);

		category0Button.setOnClickListener(this);
		category1Button.setOnClickListener(this);
		category2Button.setOnClickListener(this);
		category3Button.setOnClickListener(this);
		category4Button.setOnClickListener(this);
		category5Button.setOnClickListener(this);
		category6Button.setOnClickListener(this);
		category7Button.setOnClickListener(this);

		subHeaderScroll = (CustomHorizontalScrollView) rootView.findViewById(R.id.item_search_subheader_1);
		subHeaderContainer = (LinearLayout) rootView.findViewById(R.id.item_search_subheader_container);
		subHeaderLayout = (LinearLayout) rootView.findViewById(R.id.item_search_subheader_2);
		exchangeRateCombo = (LinearLayout) rootView.findViewById(R.id.exchange_rate_combo);
		exchangeRateText = (TextView) rootView.findViewById(R.id.exchange_rate_combo_text);

		exchangeRateCombo.setOnClickListener(this);

		indexBar.setTouchUpListener(new ItemSearchRefreshListener(this));

		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		indexTextBox = (TextView) inflater.inflate(R.layout.index_textbox, null);
		indexTextBox.setVisibility(View.INVISIBLE);
		// The task is queued on this view's Handler and runs after bindViews returns.
		handler.post(new ShowSearchViewTask(this));

		listView = (ListView) rootView.findViewById(R.id.item_list);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new ItemSearchItemClickListener(this));
		listView.setOnScrollListener(new ItemSearchScrollListener(this));

		ArrayList categoryList = new ArrayList();
		for (int i = 0; i < 8; i++) {
			String categoryName = this.context.getString(getResources().getIdentifier(
					"item_search_category_" + i, "string", this.context.getPackageName()));
			categoryList.add(categoryName);
		}

		searchEdit = (EditText) rootView.findViewById(R.id.et_item_search);
		searchEdit.addTextChangedListener(new ItemSearchTextWatcher(this));

		clearButton.setOnClickListener(new ItemSearchClearListener(this));
		ttsButton.setOnClickListener(new UpdateHandler(this));
		closeButton.setOnClickListener(new ItemSearchCloseListener(this));

		headerScroll.setScrollEventListener(this);

	}

	/**
	 * Puts the cursor after the last character.
	 */
	public void setSearchText(String text) {
		searchEdit.setText(text);
		searchEdit.setSelection(text.length());

	}

	@Override
	public void onChecked(boolean stopped) {
	}

	public void setExtra(boolean has, String item) {
		extraFlag = has;
		extraText = item;
	}

	/**
	 * Maps a Hangul initial to its slot in IndexBarView's Hangul table ('Z' → 1, 'ㄱ' → 2 … 'ㅎ' →
	 * 15); any other character gives 0, the '#' slot.
	 */
	public int initialToIndex(char c) {
		if (c == 'ㄱ')
			return 2;
		else if (c == 'ㄴ')
			return 3;
		else if (c == 'ㄷ')
			return 4;
		else if (c == 'ㄹ')
			return 5;
		else if (c == 'ㅁ')
			return 6;
		else if (c == 'ㅂ')
			return 7;
		else if (c == 'ㅅ')
			return 8;
		else if (c == 'ㅇ')
			return 9;
		else if (c == 'ㅈ')
			return 10;
		else if (c == 'ㅊ')
			return 11;
		else if (c == 'ㅋ')
			return 12;
		else if (c == 'ㅌ')
			return 13;
		else if (c == 'ㅍ')
			return 14;
		else if (c == 'ㅎ')
			return 15;
		else if (c == 'Z')
			return 1;
		return 0;
	}

	public void clearSearch() {
		searchEdit.setText("");
	}

	/**
	 * Marks only subtitle n as selected and stores its text ("" for n = 0). It then reloads
	 * category 2 filtered by n and clears the search field.
	 */
	public void selectSubtitle(int n) {
		for (int i = 0; i < subtitleViews.length; i++) {
			if (i == n) {
				subtitleViews[i].setSelected(true);
				selectedSubtitle = (String) subtitles.get(i);
			} else
				subtitleViews[i].setSelected(false);
		}
		changeCategory(2, n);
		searchEdit.setText("");
	}

	public void showToast(String message) {
		CommonUtil.makeToast(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Maps a letter to its slot in IndexBarView's alphabet table: 'A' → 1 … 'Z' → 26, 'ㄱ' → 27;
	 * lowercase letters and other characters give 0.
	 */
	public int letterToIndex(char alphabet) {
		int index = 0;
		if (alphabet == 'ㄱ')
			index = 27;
		else if (alphabet == 'A')
			index = 1;
		else if (alphabet == 'B')
			index = 2;
		else if (alphabet == 'C')
			index = 3;
		else if (alphabet == 'D')
			index = 4;
		else if (alphabet == 'E')
			index = 5;
		else if (alphabet == 'F')
			index = 6;
		else if (alphabet == 'G')
			index = 7;
		else if (alphabet == 'H')
			index = 8;
		else if (alphabet == 'I')
			index = 9;
		else if (alphabet == 'J')
			index = 10;
		else if (alphabet == 'K')
			index = 11;
		else if (alphabet == 'L')
			index = 12;
		else if (alphabet == 'M')
			index = 13;
		else if (alphabet == 'N')
			index = 14;
		else if (alphabet == 'O')
			index = 15;
		else if (alphabet == 'P')
			index = 16;
		else if (alphabet == 'Q')
			index = 17;
		else if (alphabet == 'R')
			index = 18;
		else if (alphabet == 'S')
			index = 19;
		else if (alphabet == 'T')
			index = 20;
		else if (alphabet == 'U')
			index = 21;
		else if (alphabet == 'V')
			index = 22;
		else if (alphabet == 'W')
			index = 23;
		else if (alphabet == 'X')
			index = 24;
		else if (alphabet == 'Y')
			index = 25;
		else if (alphabet == 'Z')
			index = 26;

		return index;
	}

	/**
	 * Marks a search in progress, rebuilds groups and currencies, then has the current adapter
	 * redraw.
	 */
	public void refresh() {
		searching = true;
		reloadData();
		if (listAdapter != null)
			listAdapter.notifyDataSetChanged();
	}

	public void onSearchEnd() {
		hideCue();
		searching = false;
	}

	/**
	 * Detaches the index text box from the window manager and also clears the searching flag.
	 */
	public void removeCue() {
		windowManager.removeView(indexTextBox);
		searching = false;
	}

	/**
	 * Hides the floating index letter only while it is marked as shown.
	 */
	public void hideCue() {
		if (cueShown) {
			cueShown = false;
			indexTextBox.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Opens a new LogDao on each call and fills itemGroups according to fromUid. It then rebuilds
	 * the currency lists; currencyIndex moves to the entry whose code equals the base exchange
	 * code, or keeps its previous value (0 at first). The label reads currencyNames at that index,
	 * so at least one currency must exist.
	 */
	public void reloadData() {
		database = new LogDao(context);
		categoryList = database.getGroups();
		itemGroups = new ArrayList();

		if ("".equals(fromUid)) {
			for (Iterator<GroupItem> it = categoryList.iterator(); it.hasNext();) {
				GroupItem group = it.next();
				ArrayList stocks = database.getGroupItems(group.getGroupId());
				itemGroups.add(stocks);
			}
		} else {
			if ("-1".equals(fromUid))
				itemGroups.add(database.getNewGroupItems());
			else
				itemGroups.add(database.getGroupItems(fromUid));
		}

		currentCurrencyCode = CommonUtil.getBaseExchangeCode(context);
		currencyNames = new ArrayList();
		currencyCodes = new ArrayList();

		ArrayList countries = database.getCurrencies();
		for (int i = 0; i < countries.size(); i++) {
			currencyNames.add(new String(((StockData) countries.get(i)).getCodeName()));
			currencyCodes.add(new String(((StockData) countries.get(i)).getCode()));

			if (((StockData) countries.get(i)).getCode().equals(currentCurrencyCode))
				currencyIndex = i;
		}
		exchangeRateText.setText((String) currencyNames.get(currencyIndex));
	}

	/**
	 * Records System.currentTimeMillis() in checkTime and returns nothing.
	 */
	public void getCheckTime() {
		checkTime = System.currentTimeMillis();
	}

	/**
	 * Creates the DAO if reloadData has not yet done so, then builds subtitles from the index
	 * list.
	 */
	public void getIndexGubun() {
		if (database == null)
			database = new LogDao(getContext());
		subtitles = uniqueSplitSorted(database.getIndexGubunList());
	}

	/**
	 * A category click also runs the subtitle loop, which matches nothing for it; a subtitle click
	 * returns after selectSubtitle. subtitleViews must already be built.
	 */
	@Override
	public void onClick(View v) {
		if (v == category0Button) {
			selectCategory(0);
		} else if (v == category1Button) {
			selectCategory(1);
		} else if (v == category2Button) {
			selectCategory(2);
		} else if (v == category3Button) {
			selectCategory(3);
		} else if (v == category4Button) {
			selectCategory(4);
		} else if (v == category5Button) {
			selectCategory(5);
		} else if (v == category6Button) {
			selectCategory(6);
		} else if (v == category7Button) {
			selectCategory(7);
		}
		for (int i = 0; i < subtitleViews.length; i++) {
			if (v == subtitleViews[i]) {
				selectSubtitle(i);
				return;
			}
		}
		if (v == exchangeRateCombo)
			showExchangeRatePopup();
	}

	public void setBoolForAlarm(boolean b) {
		fromAlarm = b;
	}

	public void setCheckHostItemListener(MessageCallback listener) {
		checkHostItemListener = listener;
	}

	/**
	 * Needs bindViews first because it writes headerText; set it before reload, since reloadData
	 * reads fromUid to pick the groups.
	 */
	public void setFromUid(String uid) {
		fromUid = uid;
		if ("-1".equals(fromUid)) {
			headerText.setText(R.string.item_search_list_header2);
		} else {
			headerText.setText(R.string.item_search_list_header);
		}
	}

	/**
	 * Also leaves only that category's button enabled, while setInitType only stores the value.
	 */
	public void setInitOnly(int type) {
		initType = type;
		updateCategoryButtons();
	}

	public void setInitType(int type) {
		initType = type;
	}

}
