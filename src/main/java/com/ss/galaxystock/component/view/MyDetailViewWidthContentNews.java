/*
 * Renders a stock's news list as up to four tappable rows under three tabs. setupView finds the
 * container, setItemData stores the stock, and setListData stores the records, then runs
 * updateNewsTypes directly or through the handler. updateNewsTypes derives type and sub-type codes
 * from the stock; for type "1" with sub-type "0" or "1" it wires the tabs and calls setNewsList.
 * setNewsList filters the records by source code into filteredNews and copies the first four into
 * numbered row views found by resource name. typeCode, subTypeCode, selectedButtonId and eventMode
 * are shared between these steps, so setNewsList needs updateNewsTypes to have set the codes
 * first.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

/**
 * Shows up to four news rows under one of three tabs, filtering the held news list by each
 * record's source code. The touch listener also reports the press and release to the callback.
 */
public class MyDetailViewWidthContentNews extends DetailViewBase implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Outer news container. It is null until setupView runs, so showNewsTabs must not be reached
	 * before that.
	 */
	LinearLayout newsLayout;
	
	Context context;
	
	String stockCode;
	
	int index;
	
	StockData stockData;
	/**
	 * Set by updateNewsTypes. Type "1" with subTypeCode "1" puts setNewsList into a single tab
	 * that shows every record unfiltered.
	 */
	String typeCode;
	String subTypeCode;

	public MyDetailViewWidthContentNews(Context context, AttributeSet atrs) {
		super(context, atrs);
		this.context = context;
	}

	/********************************************
	 * class명 : MyDetailViewWidthContentNews 
	 * 설명   : 상세 뉴스데이타 Refresh
	 ********************************************/
	final void updateNewsTypes() {
		// Without a stock nothing is reset, so rows drawn from the previous list stay on screen.
		if(stockData != null){
			resetNewsViews();
			
			typeCode = "0";
			// A one-character gubun is the type and the first character of subGubun is the sub
			// type. Otherwise both come from gubun's first two characters, e.g. "11" gives type
			// "1" and sub type "1". If subGubun is empty, subTypeCode is left empty.
			if(stockData.getGubun().length() == 1){
				typeCode = stockData.getGubun();
				subTypeCode = "";
				if(stockData.getMarketText().length() > 0){
					subTypeCode = String.valueOf(stockData.getMarketText().charAt(0));
				}
			} else {
				typeCode = String.valueOf(stockData.getGubun().charAt(0));
				subTypeCode = String.valueOf(stockData.getGubun().charAt(1));
			}
			// Only these two combinations wire and show the tabs. For any other codes the rows
			// stay hidden by the reset above, and newsLayout keeps whatever visibility it had.
			if(typeCode.equals("1") && "0".equals(subTypeCode)){
				((MyDetailViewWidthContentNews) getInstance()).showNewsTabs();
			} else if(typeCode.equals("1") && "1".equals(subTypeCode)){
				((MyDetailViewWidthContentNews) getInstance()).showNewsTabs();
			}

			// Runs on every path with a stock, so buttons and rows follow eventMode even when the
			// tabs are not shown.
			updateEnabledState();
		}
	}

	@Override
	public void reset() {
		
	}

	/**
	 * Receives message 0 from setListData when a list arrives without requestNew.
	 */
	private Handler updateHandler = new NewsHandler2(this);

	@Override
	public void setupView(Context context, View caller, String code, int flag) {
		this.context = context;
		this.stockCode = code;
		// flag is kept in index, which nothing in this class reads.
		this.index = flag;
		
		// Must come before showNewsTabs, which sets this container's visibility.
		newsLayout = (LinearLayout) findViewById(R.id.layout_news);
		
	}

	@Override
	public void refresh() {
	
	}

	@Override
	public void setItem(ResponseBuffer buffer) {
		
	}

	@Override
	public void setItemWithFlag(ResponseBuffer buffer, boolean refresh) {
		
	}

	@Override
	public void setItemData(StockData stockData, String box) {
		// Only stores the stock. The rows are rebuilt on the next setListData call, which reads
		// it.
		this.stockData = stockData;
	}

	@Override
	public void setListData(ArrayList buffers, boolean requestNew) {
		newsList = buffers;
		// With requestNew the rows are rebuilt at once on the calling thread; otherwise the
		// rebuild is queued on the handler.
		if(requestNew){
			updateNewsTypes();
		} else { 
			updateHandler.sendMessage(updateHandler.obtainMessage(0));
		}
	}
	
	public Object getInstance(){
		return this;
	}

	
	public void set_Layout_news_Visivility(int visible){
		newsLayout.setVisibility(visible);
	}

	@Override
	public void setDailyData(ArrayList dailyDetailsList) {
		
	}

	@Override
	public void setInvestorData(ArrayList investorDetailsList) {
		
	}

	@Override
	public void setEventMode(boolean eventModec) {
		this.eventMode = eventModec;
		
		updateEnabledState();
		
	}
	
	/**
	 * Applies eventMode to the three tab buttons and the four row containers, each found by a
	 * fixed id.
	 */
	private void updateEnabledState(){
		Button page1Button = (Button)findViewById(R.id.mypage_btn_news_0);
		page1Button.setEnabled(this.eventMode);
		
		Button page2Button = (Button)findViewById(R.id.mypage_btn_news_1);
		page2Button.setEnabled(this.eventMode);
		
		Button page3Button = (Button)findViewById(R.id.mypage_btn_news_2);
		page3Button.setEnabled(this.eventMode);
		
		RelativeLayout newsLayout1 =  (RelativeLayout)findViewById(R.id.layout_news_0);
		newsLayout1.setEnabled(this.eventMode);
		
		RelativeLayout newsLayout2 =  (RelativeLayout)findViewById(R.id.layout_news_1);
		newsLayout2.setEnabled(this.eventMode);
		
		RelativeLayout newsLayout3 =  (RelativeLayout)findViewById(R.id.layout_news_2);
		newsLayout3.setEnabled(this.eventMode);
		
		RelativeLayout newsLayout4 =  (RelativeLayout)findViewById(R.id.layout_news_3);
		newsLayout4.setEnabled(this.eventMode);
	}
	
	ArrayList newsList;
	/**
	 * Holds a tab's button view id, not an index. It defaults to the first tab, and showNewsTabs
	 * reuses it, so a reload keeps the chosen tab.
	 */
	private int selectedButtonId = R.id.mypage_btn_news_0;

	/**
	 * Makes the container visible and gives each tab button this view's touch listener plus its
	 * own click listener. It then redraws the remembered tab.
	 */
	public void showNewsTabs(){
		set_Layout_news_Visivility(View.VISIBLE);
		
		findViewById(R.id.mypage_btn_news_0).setOnTouchListener(this);
		findViewById(R.id.mypage_btn_news_0).setOnClickListener(new NewsPage0Listener(this));
		
		findViewById(R.id.mypage_btn_news_1).setOnTouchListener(this);
		findViewById(R.id.mypage_btn_news_1).setOnClickListener(new NewsPage1Listener(this));
		
		findViewById(R.id.mypage_btn_news_2).setOnTouchListener(this);
		findViewById(R.id.mypage_btn_news_2).setOnClickListener(new NewsPage2Listener(this));
		
		setNewsList(selectedButtonId);
	}
	
	/**
	 * Hides the four rows and blanks their texts. Ids are resolved by name; for example, loop 2
	 * gives layout_news_2, so the layout must define the suffixes 0 to 3.
	 */
	public void resetNewsViews(){	
		for (int loop = 0; loop < 4; loop++) {
			int id = getResources().getIdentifier("layout_news_" + loop, "id", context.getPackageName());
			((RelativeLayout) findViewById(id)).setVisibility(View.GONE);
			((RelativeLayout) findViewById(id)).setOnTouchListener(this);
			int tvId = getResources().getIdentifier("tv_news_title_" + loop, "id", context.getPackageName());
			((TextView) findViewById(tvId)).setText("");
			int tvId2 = getResources().getIdentifier("tv_news_date_" + loop, "id", context.getPackageName());
			((TextView) findViewById(tvId2)).setText("");
		}
	}
	
	/**
	 * Holds every match for the current tab, not just the four drawn. Each entry is a String[4] of
	 * group, status, source code and the composed line.
	 */
	ArrayList filteredNews = null;
	
	public void setNewsList(int newsPageNum) {
		
		// newsPageNum is a tab button id. It is remembered here and also passed to findViewById
		// below to mark the selected button.
		selectedButtonId = newsPageNum;

		// 구분 "11"이면 첫 번째 탭만 보여준다
		if (typeCode.equals("1") && subTypeCode.equals("1")) {
			// The first tab stays visible but is made unclickable, while the other two are made
			// invisible and keep their layout space.
			findViewById(R.id.mypage_btn_news_0).setClickable(false);
			findViewById(R.id.mypage_btn_news_1).setVisibility(View.INVISIBLE);
			findViewById(R.id.mypage_btn_news_2).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.mypage_btn_news_0).setClickable(true);
			findViewById(R.id.mypage_btn_news_1).setVisibility(View.VISIBLE);
			findViewById(R.id.mypage_btn_news_2).setVisibility(View.VISIBLE);
		} ((Button) findViewById(R.id.mypage_btn_news_0)).setSelected(false);
		((Button) findViewById(R.id.mypage_btn_news_1)).setSelected(false);
		((Button) findViewById(R.id.mypage_btn_news_2)).setSelected(false);
		((Button) findViewById(newsPageNum)).setSelected(true);
	
		
		// An empty or missing list only blanks the rows; the tab selection above has already been
		// applied.
		if (newsList == null || newsList.size() == 0) {
			resetNewsViews();
			return;
		}
		
		filteredNews = null;
		filteredNews = new ArrayList();
		for(int i = 0; i < newsList.size(); i++){
			// Each line is the rank field with its dots turned into slashes, then the tag, then a
			// source label. For example, rank "10.30", tag "A" and code "2" give "10/30 A "
			// followed by the label for code 2.
			String time = ((DetailRecord) newsList.get(i)).getDetailRank().replaceAll("\\.", "/");
			StringBuilder title = new StringBuilder();
			title.append(time);
			title.append(" ");
			title.append(((DetailRecord) newsList.get(i)).getDetailTag());
			title.append(" ");
			
			// detailName holds the source code that picks both the label and the tab.
			String gubunNum = ((DetailRecord) newsList.get(i)).getDetailName();
			if ("0".equals(gubunNum)) {
				title.append("한빛투자");
			} else if ("1".equals(gubunNum)) {
				// Code "1" uses the record's remark as the label when present, or else the same
				// default label used for unknown codes.
				String remark = ((DetailRecord) newsList.get(i)).getDetailRemark();
				if (remark == null) {
					title.append("연합뉴스");
				} else {
					title.append(remark);
				}
			} else if ("2".equals(gubunNum)) {
				title.append("공시");
			} else if ("3".equals(gubunNum)) {
				title.append("리포트");
			} else if ("101".equals(gubunNum)) {
				title.append("매일경제");
			} else if ("103".equals(gubunNum)) {
				title.append("연합뉴스");
			} else if ("105".equals(gubunNum)) {
				title.append("머니투데이");
			} else if ("107".equals(gubunNum)) {
				title.append("이데일리");
			} else {
				title.append("연합뉴스");
			}
			
			// Under type "1"/"1" every record is kept whatever the tab. Otherwise tab 0 takes
			// codes 1, 101, 103, 105 and 107, tab 1 takes code 2 and tab 2 takes code 0. Code 3
			// and unknown codes therefore appear only in the single-tab case.
			if (typeCode.equals("1") && subTypeCode.equals("1")) {
				String[] tiles = {
						((DetailRecord) newsList.get(i)).getDetailGroup(),
						((DetailRecord) newsList.get(i)).getDetailStatus(),
						((DetailRecord) newsList.get(i)).getDetailName(),
						title.toString()
				};
				
				filteredNews.add(tiles);
				
			} else if (newsPageNum == R.id.mypage_btn_news_0) {
				if ("1".equals(gubunNum) || "101".equals(gubunNum) || "103".equals(gubunNum) || "105".equals(gubunNum) || "107".equals(gubunNum)) {
					String[] tiles = {
							((DetailRecord) newsList.get(i)).getDetailGroup(),
							((DetailRecord) newsList.get(i)).getDetailStatus(),
							((DetailRecord) newsList.get(i)).getDetailName(),
							title.toString()
					};
					
					filteredNews.add(tiles);
				}
			} else if (newsPageNum == R.id.mypage_btn_news_1) {
				if ("2".equals(gubunNum)) {
					String[] tiles = {
							((DetailRecord) newsList.get(i)).getDetailGroup(),
							((DetailRecord) newsList.get(i)).getDetailStatus(),
							((DetailRecord) newsList.get(i)).getDetailName(),
							title.toString()
					};
					
					filteredNews.add(tiles);
				}
			} else if (newsPageNum == R.id.mypage_btn_news_2) {
				if ("0".equals(gubunNum)) {
					String[] tiles = {
							((DetailRecord) newsList.get(i)).getDetailGroup(),
							((DetailRecord) newsList.get(i)).getDetailStatus(),
							((DetailRecord) newsList.get(i)).getDetailName(),
							title.toString()
					};
					
					filteredNews.add(tiles);
				}
			}
		}
		
		// Fills four fixed slots. A slot past the match count is hidden with its own divider and
		// the divider above it, so the last shown row has no divider. With two matches, rows 0 and
		// 1 and divider 0 show, and divider 1 is hidden when i is 2.
		for (int i = 0; i < 4; i++) {
			
			// The title view gets the group field, and the date view gets the composed line.
			if(i < filteredNews.size()){
				int id = getResources().getIdentifier("layout_news_" + i, "id", context.getPackageName());
				
				((RelativeLayout) findViewById(id)).setVisibility(View.VISIBLE);
				((RelativeLayout) findViewById(id)).setOnClickListener(newsClickListener);
				((RelativeLayout) findViewById(id)).setOnTouchListener(this);
				((TextView) findViewById(getResources().getIdentifier("tv_news_title_" + i, "id", context.getPackageName())))
					.setText(((String[])filteredNews.get(i))[0]);
				((TextView) findViewById(getResources().getIdentifier("tv_news_date_" + i, "id", context.getPackageName())))
					.setText(((String[])filteredNews.get(i))[3]);
				
				int lineId = getResources().getIdentifier("tv_news_line_" + i, "id", context.getPackageName());
				((ImageView) findViewById(lineId)).setVisibility(View.VISIBLE);
				// The fourth row never shows a divider, because no row follows it.
				if(i == 3){
					((ImageView) findViewById(lineId)).setVisibility(View.GONE);
				}
			} else {
				if(i > 0)
					((ImageView) findViewById(getResources().getIdentifier("tv_news_line_" + (i - 1), "id", context.getPackageName()))).setVisibility(View.GONE);
				((RelativeLayout) findViewById(getResources().getIdentifier("layout_news_" + i, "id", context.getPackageName()))).setVisibility(View.GONE);
				((ImageView) findViewById(getResources().getIdentifier("tv_news_line_" + i, "id", context.getPackageName()))).setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Only records the current time in lastCheckTime; nothing in this class reads that value.
	 */
	public void getCheckTime(){
		lastCheckTime = System.currentTimeMillis();
	}
	
	/**
	 * Shared by every visible row and attached in setNewsList.
	 */
	View.OnClickListener newsClickListener = new NewsItemClickListener2(this);
	
	long lastCheckTime = 0;
	
	/**
	 * No view is registered with this listener here; the tabs and rows use separate listener
	 * objects.
	 */
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A press reports true and a release reports false to callback. Other actions, such as
		// cancel, report nothing.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			callback.onResult(true);
			
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
        	callback.onResult(false);
        }
		// Returning false lets the view go on to its click listener.
		return false;
	}
	
	/**
	 * Starts true, so tabs and rows are enabled until setEventMode(false) is called.
	 */
	boolean eventMode = true;
	
}
