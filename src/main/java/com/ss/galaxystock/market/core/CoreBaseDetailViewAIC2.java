/*
 * Shows a four-tab stock panel whose list rows come from a list of StockData entries, where null
 * entries are placeholders drawn with only their row number until real data replaces them.
 * initDetail must run first, because it inflates the layout and creates the adapter that
 * refreshList, reset and setItems all use. Each row view is tagged "tabIndex:position"; the tag
 * decides whether a given view can be reused and tells onClick which row was tapped. At most one
 * row is expanded at a time: expandedPosition and expandedView record it, collapse clears them,
 * and setValue, getItemCode and hasData read them. Live updates from setSocketData are merged into
 * the matching row, which is redrawn only when it is on screen.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.Progress;

import java.util.ArrayList;

public class CoreBaseDetailViewAIC2 extends StockDetailView implements View.OnClickListener {

	final String TAG = CoreBaseDetailViewAIC2.class.getSimpleName();
	
	/**
	 * Prefixes every message with a fixed tag before passing it to DebugLog.
	 */
	final void log(String message) {
		DebugLog.debugTagged("CBP2", "CBDVAIC2/" + message);
	}
	
	/**
	 * Receives message 0 after every list rebuild in setItems and refreshList.
	 */
	private Handler handler = new FocusHandler(this);
	private Button btnTab0, btnTab1, btnTab2, btnTab3;
	private LinearLayout titleLayout; 
	ListView listView;
	private AicItemAdapter adapter;
	/**
	 * Adapter position of the one expanded row, or -1 when no row is expanded; collapse sets it
	 * back to -1.
	 */
	private int expandedPosition = -1;
	/**
	 * Action layout of the expanded row; setValue changes its favorite button, so it has to belong
	 * to the row at expandedPosition.
	 */
	private View expandedView = null;
	
	/**
	 * Selected tab, 0 to 3. makeViewTag embeds it, so changing it stops every existing row view
	 * from being reused.
	 */
	int tabIndex = 0;
	/**
	 * Previously selected tab, or -1 when none is known; updateTabs deselects only this tab's
	 * button, and -1 makes it clear all four.
	 */
	int lastTabIndex = -1;
	/**
	 * Rows for the current tab, where null entries are placeholders; the row builders treat the
	 * position equal to its size as the footer.
	 */
	ArrayList dataList;
	/**
	 * Per-row image states added by setItems. initDetail and refreshList replace it with a new
	 * list, but setItems only appends to it.
	 */
	ArrayList pendingTasks;
	
	/**
	 * Shared renderer that draws each row's candle into a bitmap; both constructors create it
	 * before any row is built.
	 */
	CandleView candleChart = null;
	
	/**
	 * True when less than 1000 ms have passed since the last getCheckTime call. Example:
	 * getCheckTime at 5000 ms, then a check at 5600 ms gives true and one at 6000 ms gives false,
	 * because the comparison is strict.
	 */
	public boolean isCheckTimeout(){		
		return (System.currentTimeMillis()-lastCheckTime<1000); 
	}
	
	/**
	 * Stores the current time as the start of the 1000 ms window that isCheckTimeout reads; it
	 * returns nothing.
	 */
	public void getCheckTime(){
		lastCheckTime = System.currentTimeMillis();
	}
	long lastCheckTime = 0;
	
	public CoreBaseDetailViewAIC2(Context context) {
		super(context);
		// viewContext must be set before initCandleChart, which builds the chart from it; the
		// field's null initializer runs before this constructor body, so this assignment is the
		// one that stays.
		viewContext = context;
		
		initCandleChart();
	}
	
	public CoreBaseDetailViewAIC2(Context context, AttributeSet attrs){
		super(context, attrs);
		viewContext = context;
		
		initCandleChart();
	}
	
	/**
	 * Switches back to tab 0 and keeps the old tab in lastTabIndex so updateTabs can deselect its
	 * button. It first refills the list with tab 0's five placeholders, which needs the adapter,
	 * so this works only after initDetail.
	 */
	@Override
    public void reset()
    {
    	DebugLog.debugSocket32(TAG, "clearData()");
    	
    	lastTabIndex = tabIndex;
    	tabIndex = 0;
    	refreshList();
    	updateTabs();
    }
    
	/**
	 * Binds the listener and parent, records the previous and new tab, and creates empty row and
	 * task lists. It then inflates the layout with its tabs and adapter and finally fills in the
	 * placeholder rows for the chosen tab.
	 */
	@Override
	public void initDetail(Context context, StockDetailListener tabData, StockListView parent, int tabIndex, String tabTitle1, String tabTitle2, String tabTitle3)
	{
    	super.init(context, tabData);
    	
    	DebugLog.debugSocket32(TAG, "initData()");
    	
    	setParent(parent);
    	
    	// Saved before being overwritten so that updateTabs, called from initView, deselects the
    	// right button.
    	lastTabIndex = this.tabIndex;
    	this.tabIndex = tabIndex;
    	
    	dataList = new ArrayList();
    	pendingTasks = new ArrayList();
    	
    	initView();
    	refreshList();
	}
    
    /**
     * Fills the given progress with the list's row count and its first and last visible positions.
     * Without a list it reports 0, -1 and -1, and a null progress is ignored.
     */
    @Override
    public void onEvent(Progress progress)
    {
    	if(progress != null)
    	{
        	if(listView == null)
        	{
        		progress.count = 0;
        		progress.currentIndex = -1;
        		progress.maxIndex = -1;
        	}
        	else
        	{
	    		progress.count = listView.getCount();
	    		progress.currentIndex = listView.getFirstVisiblePosition();
	    		progress.maxIndex = listView.getLastVisiblePosition();
        	}
    	}
    }
    
	/**
	 * Handles taps on rows of tabs 0 and 1 only; a tag carrying a different tab than the current
	 * one is ignored. On first use it inflates the tapped row's action layout. It then rewires the
	 * four buttons with the row position and toggles the layout open or closed.
	 */
	@Override
	public void onClick(View view) 
	{
		// tag format is "tabIndex:position"
		String[] params = splitTag(view.getTag().toString());
		// The tag must have both parts, as built by makeViewTag; for "1:3" this gives tab 1 and
		// position 3.
		int clickedTabIndex = Integer.valueOf(params[0].toString());
		int position = Integer.valueOf(params[1].toString());
		
		if(tabIndex == clickedTabIndex)
		{
			switch(clickedTabIndex)
			{
			case 0:
			case 1:
				// The action layout is added to a row only once; later taps find it and reuse it.
				View more = view.findViewById(R.id.list_item_more);
				if(more == null)
				{
					log("item selected = " + view.getTag().toString() + ", create!!!");
					
					LinearLayout item = (LinearLayout) view;
					more = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club_item_more, item, false);
					item.addView(more);
				}
				
				ImageButton btn = (ImageButton)more.findViewById(R.id.list_item_more_btn_0);
				btn.setOnClickListener(new AicBuyClick(CoreBaseDetailViewAIC2.this));
				btn.setTag(String.valueOf(position));

				// A non-empty unit marks the row as a favorite, the same rule setValue writes;
				// placeholder rows show the off state.
				StockData data = (StockData) dataList.get(position);
				if (data != null) {
					if (data.getUnit().isEmpty()) {
						btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
					} else {
						btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item);
					}
				} else {
					btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
				}
				
				Button btn1 = (Button)more.findViewById(R.id.list_item_more_btn_1);
				btn1.setOnClickListener(new AicSellClick(CoreBaseDetailViewAIC2.this));
				btn1.setTag(String.valueOf(position));
				
				Button btn2 = (Button)more.findViewById(R.id.list_item_more_btn_2);
				btn2.setOnClickListener(new AicModifyClick(CoreBaseDetailViewAIC2.this));
				btn2.setTag(String.valueOf(position));
				
				Button btn3 = (Button)more.findViewById(R.id.list_item_more_btn_3);
				btn3.setOnClickListener(new AicDetailClick(CoreBaseDetailViewAIC2.this));
				btn3.setTag(String.valueOf(position));				

				// Opening a row first hides the action layout in every visible child, because the
				// old expanded row may sit at any child index. Only then is the new row shown and
				// recorded.
				if(more.getVisibility() == View.GONE)
				{
					log("old item = " + expandedPosition);
					
					if(expandedPosition != -1)
					{
						// Walks visible children, not adapter positions, so rows off screen are
						// not touched here; the row builders hide the action layout for every
						// position other than expandedPosition.
						for(int i=0; i < listView.getChildCount(); i++)
						{
							try
							{
								View item = listView.getChildAt(i);
								if (item != null) {
									View moreLayout = item.findViewById(R.id.list_item_more);
									if (moreLayout != null) moreLayout.setVisibility(View.GONE);
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}				
					
					more.setVisibility(View.VISIBLE);
					
					log("item selected = " + view.getTag().toString() + ", open!!!");
					
					expandedPosition = position;
					expandedView = more;
				}
				else
				{
					more.setVisibility(View.GONE);
					
					log("item selected = " + view.getTag().toString() + ", close!!!");
					
					// Closing only clears the recorded expansion, since the layout was already
					// hidden just above.
					collapse();
				}
				
				break;
			}
		}
	}	

	/**
	 * Applies a favorite change only to the expanded row, and only when its code equals itemCode.
	 * A favorite stores the row's gubun in unit and an unfavorite stores an empty string; the row
	 * builders test unit to pick the button image. Errors, such as the expanded row being a
	 * placeholder, are printed and swallowed.
	 */
	@Override
	public void setValue(String itemCode, boolean fav) {

		if(expandedPosition != -1)
		{
			try{
			StockData data = (StockData) dataList.get(expandedPosition);
			if(data.getCode().equals(itemCode))
			{
				log("updateFavorite :: " + data.getCodeName() + ", " + fav + ", view=" + expandedView);
				
				ImageButton btn = (ImageButton)expandedView.findViewById(R.id.list_item_more_btn_0);
				
				if(fav)
				{
					data.setUnit( new String( data.getGubun()) );
					btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item);
				}
				else
				{
					data.setUnit(new String(""));
					btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
				}
				
				btn.invalidate();
			}
			}catch(Exception  e){e.printStackTrace();}
		}
	}
	
	/**
	 * Keeps the given list by reference, not as a copy. For each non-null row it queues an image
	 * state and starts an image load task with specialList20 when that is non-empty. It then
	 * notifies the adapter and sends message 0. pendingTasks must already exist, so initDetail has
	 * to run first.
	 */
	@Override
	public void setItems(ArrayList list, boolean isLiveStream) {
		
		dataList = list;

		for(int i=0; i<dataList.size(); i++)
		{
			StockData data = (StockData) dataList.get(i);

			if (null != data)
			{
				// Each state and load task is given the row's position i, matching its index in
				// dataList.
				pendingTasks.add(new AicItemImageState(this, i));

				if (null != data.getSpecialList20() && !data.getSpecialList20().isEmpty())
				{
					new AicImageLoadTask(this, i).execute(data.getSpecialList20());
				}
			}
		}

		adapter.notifyDataSetChanged();			
		
		handler.sendMessage(handler.obtainMessage(0));		
	}
	
	/**
	 * Builds or refreshes one row. The position equal to dataList.size() is the footer with two
	 * link buttons, and every other position is a stock row.
	 */
	public View getItemView(int position, View itemView, ViewGroup parent) 
	{
		if(position == expandedPosition)
		{
			DebugLog.debugSocket32(TAG, "item_open_: " + expandedPosition);
		}
		
		String tag = makeViewTag(position);
		// A supplied view is reused only when its tag matches this tab and position; otherwise a
		// new one is inflated. Example: on tab 1, a view tagged "1:3" is reused for position 3,
		// but not for position 4 or after a switch to tab 0.
		if(itemView == null || itemView.getTag().toString().equals(tag) == false)
		{
			// the row after the last item is the footer
			if(position == dataList.size())
			{
				itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club_bottom, parent, false);
				
				Button btnMore = (Button) itemView.findViewById(R.id.investor_bottom_btn_more);
				btnMore.setOnClickListener(new AicPopeyeCbr24486Click(this));
				
				Button btnAic = (Button) itemView.findViewById(R.id.investor_bottom_btn_aic);
				btnAic.setOnClickListener(new AicPopeyeCbr32778Click(this));
			}
			else
			{
				itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club_item, parent, false);
				// Taps on the whole row go to onClick, which reads this row's tag.
				itemView.setOnClickListener(getInstance());
			}
			
			itemView.setTag(tag);
		}
		
		if(position != dataList.size())
		{			
			TextView no = (TextView) itemView.findViewById(R.id.investor_list_item_0);
			TextView name = (TextView) itemView.findViewById(R.id.investor_list_item_1);
			TextView price = (TextView) itemView.findViewById(R.id.investor_list_item_2);
			TextView diff = (TextView) itemView.findViewById(R.id.investor_list_item_3);
			TextView rate = (TextView) itemView.findViewById(R.id.investor_list_item_4);
			
			ImageView candle = (ImageView) itemView.findViewById(R.id.investor_list_candle);
			ImageView arrow = (ImageView) itemView.findViewById(R.id.investor_list_arrow);
			ImageView sign = (ImageView) itemView.findViewById(R.id.investor_list_item_sign);

			View more = itemView.findViewById(R.id.list_item_more);
			
			if(more != null)
			{
				// Rebuilding the expanded row shows its action layout again and points
				// expandedView at it, since the row's view object may have been replaced.
				if(expandedPosition == position)
				{
					more.setVisibility(View.VISIBLE);
					expandedView = more;
	
					
					ImageButton btn = (ImageButton)more.findViewById(R.id.list_item_more_btn_0);
					btn.setOnClickListener(new AicBuyClickAlt(CoreBaseDetailViewAIC2.this));
					btn.setTag(String.valueOf(position));
					
					StockData data = (StockData) dataList.get(position);
					if (data != null) {
						if (data.getUnit().isEmpty()) {
							btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
						} else {
							btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item);
						}
					} else {
						btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
					}
					
					Button btn1 = (Button)more.findViewById(R.id.list_item_more_btn_1);
					btn1.setOnClickListener(new ItemFClickListener(CoreBaseDetailViewAIC2.this));
					btn1.setTag(String.valueOf(position));
					
					Button btn2 = (Button)more.findViewById(R.id.list_item_more_btn_2);
					btn2.setOnClickListener(new ItemGClickListener(CoreBaseDetailViewAIC2.this));
					btn2.setTag(String.valueOf(position));
					
					Button btn3 = (Button)more.findViewById(R.id.list_item_more_btn_3);
					btn3.setOnClickListener(new ItemHClickListener(CoreBaseDetailViewAIC2.this));
					btn3.setTag(String.valueOf(position));
				}
				else
				{
					more.setVisibility(View.GONE);
				}
			}
			
			try
			{
				StockData data = (StockData) dataList.get(position);
				if (data != null) {
					// Row numbers are one-based: position 0 shows 1.
					no.setText(String.valueOf(position + 1));
					name.setText(CommonUtil.nvl(data.getCodeName()));
					price.setText(CommonUtil.nvl(data.getCurrentPrc()));
					diff.setText(stripSymbols(CommonUtil.nvl(data.getDaebi())));
					rate.setText(stripSymbols(CommonUtil.nvl(data.getRate())));
	
					// Both values are chosen from the rate string: the first is the color resource
					// shared by price, change and rate, and the second is the arrow image.
					int[] colorAndArrowResIds = getArrowColors(data.getRate());
					
					price.setTextColor(getResources().getColor(colorAndArrowResIds[0]));
					diff.setTextColor(getResources().getColor(colorAndArrowResIds[0]));
					rate.setTextColor(getResources().getColor(colorAndArrowResIds[0]));
					arrow.setImageResource(colorAndArrowResIds[1]);
	
					// extraInfo02 comes first: 1, 2 and 4 select a sign box, and other numbers
					// leave the sign as it was. A non-numeric value throws, and the catch below
					// then skips the rest of the row, including the candle. A non-empty
					// extraInfo03 shows the fourth box only when extraInfo02 is null or empty;
					// otherwise the sign is hidden.
					if(data.getExtraInfo02() != null && !"".equals(data.getExtraInfo02())){
		
						switch(Integer.parseInt(data.getExtraInfo02())){
						case 1:
							sign.setBackgroundResource(R.drawable.item_sign_box_01);
							sign.setVisibility(View.VISIBLE);
							
							break;
						case 2:
							sign.setBackgroundResource(R.drawable.item_sign_box_02);
							sign.setVisibility(View.VISIBLE);
		
							break;
						case 4:
							sign.setBackgroundResource(R.drawable.item_sign_box_03);
							sign.setVisibility(View.VISIBLE);
							
							break;
						default:
							break;
						}
					} else if (null != data.getExtraInfo03() && data.getExtraInfo03().length() > 0) {
						sign.setVisibility(View.VISIBLE);
						sign.setBackgroundResource(R.drawable.item_sign_box_04);
					} else {
						sign.setVisibility(View.GONE);
					}			
					 
					// Converts each price string to double and draws one candle from the open,
					// high, low and current prices with the shared chart.
					candle.setImageBitmap(candleChart.renderBitmap(CommonUtil.toDouble(data.getOpenPrc()).doubleValue(), CommonUtil.toDouble(data.getHighPrc()).doubleValue(), CommonUtil.toDouble(data.getLowPrc()).doubleValue(), CommonUtil.toDouble(data.getCurrentPrc()).doubleValue()));
				}
				else
				{
					no.setText(String.valueOf(position + 1));					
				}
			}catch(Exception e) {e.printStackTrace();}
		}
		
		return itemView;
	}

	/**
	 * Builds rows the same way as getItemView. It differs only in the footer's link listeners and
	 * in the listeners wired to the expanded row's four action buttons, so changes to row layout
	 * or data binding apply to both.
	 */
	public View getItemViewAlt(int position, View itemView, ViewGroup parent) {

		String tag = makeViewTag(position);
		
		if(itemView == null || itemView.getTag().toString().equals(tag) == false)
		{
			if(position == dataList.size())
			{
				itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club_bottom, parent, false);
				
				Button btnMore = (Button) itemView.findViewById(R.id.investor_bottom_btn_more);
				btnMore.setOnClickListener(new LinkClickListener(this));
				
				Button btnAic = (Button) itemView.findViewById(R.id.investor_bottom_btn_aic);
				btnAic.setOnClickListener(new LinkClickListener2(this));
			}
			else
			{
				itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club_item, parent, false);
				itemView.setOnClickListener(getInstance());
			}
			
			itemView.setTag(tag);
		}
		
		if(position != dataList.size())
		{			
			TextView no = (TextView) itemView.findViewById(R.id.investor_list_item_0);
			TextView name = (TextView) itemView.findViewById(R.id.investor_list_item_1);
			TextView price = (TextView) itemView.findViewById(R.id.investor_list_item_2);
			TextView diff = (TextView) itemView.findViewById(R.id.investor_list_item_3);
			TextView rate = (TextView) itemView.findViewById(R.id.investor_list_item_4);
			
			ImageView candle = (ImageView) itemView.findViewById(R.id.investor_list_candle);
			ImageView arrow = (ImageView) itemView.findViewById(R.id.investor_list_arrow);
			ImageView sign = (ImageView) itemView.findViewById(R.id.investor_list_item_sign);
			
			View more = itemView.findViewById(R.id.list_item_more);
			
			if(more != null)
			{
				if(expandedPosition == position)
				{
					more.setVisibility(View.VISIBLE);
					expandedView = more;
					
					ImageButton btn = (ImageButton)more.findViewById(R.id.list_item_more_btn_0);
					btn.setOnClickListener(new ItemEClickListener(CoreBaseDetailViewAIC2.this));
					btn.setTag(String.valueOf(position));
					
					StockData data = (StockData) dataList.get(position);
					if (data != null) {
						if (data.getUnit().isEmpty()) {
							btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
						} else {
							btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item);
						}
					} else {
						btn.setBackgroundResource(R.drawable.btn_favorite_masterlist_item_off);
					}
					
					Button btn1 = (Button)more.findViewById(R.id.list_item_more_btn_1);
					btn1.setOnClickListener(new ItemFAltClickListener(CoreBaseDetailViewAIC2.this));
					btn1.setTag(String.valueOf(position));
					
					Button btn2 = (Button)more.findViewById(R.id.list_item_more_btn_2);
					btn2.setOnClickListener(new ItemGAltClickListener(CoreBaseDetailViewAIC2.this));
					btn2.setTag(String.valueOf(position));
					
					Button btn3 = (Button)more.findViewById(R.id.list_item_more_btn_3);
					btn3.setOnClickListener(new ItemHAltClickListener(CoreBaseDetailViewAIC2.this));
					btn3.setTag(String.valueOf(position));					
				}
				else
				{
					more.setVisibility(View.GONE);
				}
			}
			try
			{
				StockData data = (StockData) dataList.get(position);
				if (data != null) {
					no.setText(String.valueOf(position + 1));
					name.setText(CommonUtil.nvl(data.getCodeName()));
					price.setText(CommonUtil.nvl(data.getCurrentPrc()));
					diff.setText(stripSymbols(CommonUtil.nvl(data.getDaebi())));
					rate.setText(stripSymbols(CommonUtil.nvl(data.getRate())));
	
					int[] colorAndArrowResIds = getArrowColors(data.getRate());
					
					price.setTextColor(getResources().getColor(colorAndArrowResIds[0]));
					diff.setTextColor(getResources().getColor(colorAndArrowResIds[0]));
					rate.setTextColor(getResources().getColor(colorAndArrowResIds[0]));
					arrow.setImageResource(colorAndArrowResIds[1]);
	
					if(data.getExtraInfo02() != null && !"".equals(data.getExtraInfo02())){
		
						switch(Integer.parseInt(data.getExtraInfo02())){
						case 1:
							sign.setBackgroundResource(R.drawable.item_sign_box_01);
							sign.setVisibility(View.VISIBLE);
							
							break;
						case 2:
							sign.setBackgroundResource(R.drawable.item_sign_box_02);
							sign.setVisibility(View.VISIBLE);
		
							break;
						case 4:
							sign.setBackgroundResource(R.drawable.item_sign_box_03);
							sign.setVisibility(View.VISIBLE);
							
							break;
						default:
							break;
						}
					} else if (null != data.getExtraInfo03() && data.getExtraInfo03().length() > 0) {
						sign.setVisibility(View.VISIBLE);
						sign.setBackgroundResource(R.drawable.item_sign_box_04);
					} else {
						sign.setVisibility(View.GONE);
					}

					candle.setImageBitmap(candleChart.renderBitmap(CommonUtil.toDouble(data.getOpenPrc()).doubleValue(), CommonUtil.toDouble(data.getHighPrc()).doubleValue(), CommonUtil.toDouble(data.getLowPrc()).doubleValue(), CommonUtil.toDouble(data.getCurrentPrc()).doubleValue()));
				}
				else
				{
					no.setText(String.valueOf(position + 1));
				}
			}catch(Exception e) {e.printStackTrace();}
		}
		
		return itemView;
	}
	
	/**
	 * Builds rows in the top-three layout, whose stock rows get no click listener and so never
	 * expand. Filled rows show specialList14 and specialList15 and all three images; placeholders
	 * show only their number and hide the images.
	 */
	public View getTop3View(int position, View itemView, ViewGroup parent) 
	{
		String tag = makeViewTag(position);
		if(itemView == null || itemView.getTag().toString().equals(tag) == false)
		{
			if(position == dataList.size())
			{
				itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club_bottom, parent, false);
				
				Button btnMore = (Button) itemView.findViewById(R.id.investor_bottom_btn_more);
				btnMore.setOnClickListener(new LinkClickListener3(this));
				
				Button btnAic = (Button) itemView.findViewById(R.id.investor_bottom_btn_aic);
				btnAic.setOnClickListener(new AicPopeyePa50Click(this));
			}
			else
			{
				itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_top3_item, parent, false);
			}
			
			itemView.setTag(tag);
		}
		
		if(position != dataList.size())
		{			
			TextView txt_no = (TextView) itemView.findViewById(R.id.investor_top3_txt_0);
			TextView txt_name1 = (TextView) itemView.findViewById(R.id.investor_top3_txt_1);
			TextView txt_name2 = (TextView) itemView.findViewById(R.id.investor_top3_txt_2);
			
			ImageView img_1 = (ImageView) itemView.findViewById(R.id.investor_top3_img_0);
			ImageView img_2 = (ImageView) itemView.findViewById(R.id.investor_top3_img_1);
			ImageView img_3 = (ImageView) itemView.findViewById(R.id.investor_top3_img_2);
			
			try
			{
				StockData data = (StockData) dataList.get(position);
				if (data != null) {
					txt_no.setText(String.valueOf(position + 1));
					txt_name1.setText(data.getSpecialList14());
					txt_name2.setText(data.getSpecialList15());
					
					img_1.setVisibility(View.VISIBLE);
					img_2.setVisibility(View.VISIBLE);
					img_3.setVisibility(View.VISIBLE);
					
				}
				else
				{
					txt_no.setText(String.valueOf(position + 1));
					
					img_1.setVisibility(View.GONE);
					img_2.setVisibility(View.GONE);
					img_3.setVisibility(View.GONE);					
				}
			}catch(Exception e) {e.printStackTrace();}
		}
		
		return itemView;
	}	
	
	/**
	 * Returns the introduction layout for any position, inflating it and wiring its five buttons
	 * when the view's tag doesn't match; nothing in it depends on the row data.
	 */
	public View getIntroView(int position, View itemView, ViewGroup parent) {
		
		String tag = makeViewTag(position);
		
		if(itemView == null || itemView.getTag().toString().equals(tag) == false)
		{
			itemView = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_introduce, parent, false);
			
			Button btnVoice = (Button) itemView.findViewById(R.id.investor_intro_btn_0);
			btnVoice.setOnClickListener(new AicVodPlayClick(this));
			
			Button btnIcc10 = (Button) itemView.findViewById(R.id.investor_intro_btn_1);
			btnIcc10.setOnClickListener(new AicCenterCa10Click(this));
			
			Button btnIcc12 = (Button) itemView.findViewById(R.id.investor_intro_btn_2);
			btnIcc12.setOnClickListener(new AicCenterCd12Click(this));
			
			Button btnIcc40 = (Button) itemView.findViewById(R.id.investor_intro_btn_3);
			btnIcc40.setOnClickListener(new AicCenterCb40Click(this));
			
			Button btnUpdate = (Button) itemView.findViewById(R.id.investor_intro_btn_4);
			btnUpdate.setOnClickListener(new AicRefreshClick(this));
			
			itemView.setTag(tag);
		}
				
		return itemView;
	}
	
	/**
	 * Joins tab and position with a colon, so tab 2 and position 0 give "2:0"; splitTag splits it
	 * apart again.
	 */
	public String makeViewTag(int position) {
		
		return new String(tabIndex + ":" + position);
	}
	
	public String[] splitTag(String tag)
	{
		return tag.split(":");
	}

    /**
     * Hides the expanded row's action layout if that row is on screen, then clears the expansion
     * state.
     */
    @Override
    public void resetDetail() {

    	DebugLog.debugSocket32(TAG, "closeExpand()");
    	if(expandedPosition != -1)
    	{
    		try
    		{
    			// getChildAt() takes an index among the visible children, not an adapter position,
    			// so the first visible position is subtracted. A missing child throws and is caught;
    			// collapse() still runs.
    			View item = listView.getChildAt(expandedPosition - listView.getFirstVisiblePosition());
				View moreLayout = item.findViewById(R.id.list_item_more);
				moreLayout.setVisibility(View.GONE);
    		}
		catch(Exception e) {e.printStackTrace();}
    	}
    	
    	collapse();
    }
    
	/**
	 * Each of the four action handlers parses the position tag set on its button, looks up that
	 * row and passes its fields to the listener interface; this one passes code, gubun and name.
	 * The parse is outside the try, so a non-numeric tag throws to the caller, while a placeholder
	 * row or bad index is caught and printed.
	 */
	public void onBuyClick(String position) 
	{
		int index = Integer.valueOf(position);
		try
		{
			 StockData data = (StockData) dataList.get(index);
			 getInterface().onTripleSelected(data.getCode(), data.getGubun(), data.getCodeName());
		} 
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Passes the row's code and gubun to onPairChanged.
	 */
	public void onSellClick(String position) 
	{
		int index = Integer.valueOf(position);
		try
		{
			 StockData data = (StockData) dataList.get(index);
			 getInterface().onPairChanged(data.getCode(), data.getGubun());
		} 
		catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * Same lookup as onSellClick, but calls onPairChanged2.
	 */
	public void onModifyClick(String position) 
	{
		int index = Integer.valueOf(position);
		try
		{
			 StockData data = (StockData) dataList.get(index);
			 getInterface().onPairChanged2(data.getCode(), data.getGubun());
		} 
		catch (Exception e) {e.printStackTrace();}
	}
	
	/**
	 * Passes only the row's code, to onUrlOpen.
	 */
	public void onDetailClick(String position) 
	{
		int index = Integer.valueOf(position);
		try
		{
			 StockData data = (StockData) dataList.get(index);
			 getInterface().onUrlOpen(data.getCode());
		} 
		catch (Exception e) {e.printStackTrace();}
	}

    /**
     * True while a row is expanded, whether or not rows have been loaded.
     */
    @Override
    public boolean hasData() {
    	return expandedPosition != -1;
    }	
	
	/**
	 * Finds the first row whose code matches the incoming data and merges the data into it in
	 * place. It posts a redraw task for that position to the list only when the row is visible.
	 * Data with no matching row is dropped, and any exception is swallowed without output.
	 */
	@Override
	public void setSocketData(StockData data)
	{
		if(dataList == null || dataList.size() == 0) return;
		
		DebugLog.debugSocket32(TAG, "setSocketData()");
		
    	try
    	{
	        int index = -1;
	        StockData item = null;
	        
	        for(int i=0; i<dataList.size(); i++)
	        {
	        	StockData candidate = (StockData) dataList.get(i); 
	        	if(candidate.getCode().equals(data.getCode()))
	        	{
	        		index = i;
	        		item = candidate;
	        		break;
	        	}
	        }
	        
	        // The row object in dataList is updated, not replaced, so anything holding that object
	        // sees the merged values.
	        if(item != null) CommonUtil.mergeStockData(item, data);
	        else return;
	        
	        if(listView != null && adapter != null)
	        {
	        	// only redraw rows that are currently on screen
	        	if(index < listView.getFirstVisiblePosition() || index > listView.getLastVisiblePosition()) return;
	        	
	        	listView.post(new AicItemUpdateTask(this, index));
	        }
    	} catch(Exception e) {}
	}

	@Override
	public CoreBaseDetailViewAIC2 getInstance() {
		return this;
	}	
	
	@Override
	public String getItemCode() {

    	// Returns an empty string when no row is expanded or the expanded row is a placeholder,
    	// otherwise the expanded stock's code.
    	return (expandedPosition==-1 || dataList.get(expandedPosition)==null)?"":((StockData)dataList.get(expandedPosition)).getCode();
	}
	
	/**
	 * Creates the shared candle renderer with a transparent background and a 27 by 54 drawing
	 * area.
	 */
	public void initCandleChart() {
		candleChart = new CandleView(viewContext);		
		candleChart.setBGColor(getResources().getColor(android.R.color.transparent));
		candleChart.setBounds(0.0F, 0.0F, 27.0F, 54.0F);
	}

	Context viewContext = null;
	
	@Override
	public int getTabIndex() {

		return tabIndex;
	}

	/**
	 * Inflates the panel, adds it to this view and wires each tab button to its own listener. It
	 * attaches a new adapter and scroll listener to the list before marking the current tab.
	 */
	public void initView() 
	{
		View view = ((LayoutInflater) getCustomContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.investor_club, null, false);
		addView(view);

		btnTab0 = (Button) view.findViewById(R.id.investor_btn_0);
		btnTab1 = (Button) view.findViewById(R.id.investor_btn_1);
		btnTab2 = (Button) view.findViewById(R.id.investor_btn_2);
		btnTab3 = (Button) view.findViewById(R.id.investor_btn_3);
		
		btnTab0.setOnClickListener(new LoginClickListener(this));
		btnTab1.setOnClickListener(new AicTab1Click(this));
		btnTab2.setOnClickListener(new AicTab2Click(this));
		btnTab3.setOnClickListener(new AicTab3Click(this));
		
		titleLayout = (LinearLayout) view.findViewById(R.id.investor_list_title);
		
		listView = (ListView) view.findViewById(R.id.investor_list);		
		adapter = new AicItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AicScrollListener(this));
		
		updateTabs();
	}

	/**
	 * Deselects all four tab buttons and sets their text back to normal weight; it runs when no
	 * previous tab is known.
	 */
	public void resetTabs()
	{
		btnTab0.setSelected(false);
		btnTab0.setTypeface(null, Typeface.NORMAL);
		
		btnTab1.setSelected(false);
		btnTab1.setTypeface(null, Typeface.NORMAL);
		
		btnTab2.setSelected(false);
		btnTab2.setTypeface(null, Typeface.NORMAL);
		
		btnTab3.setSelected(false);
		btnTab3.setTypeface(null, Typeface.NORMAL);
	}
	
	/**
	 * Deselects only the previous tab's button, or all four when lastTabIndex is -1, then selects
	 * and bolds the current one. The column title row is shown for tabs 0 and 1 and hidden for
	 * tabs 2 and 3. Example: going from tab 0 to tab 2 unbolds tab 0, hides the title, bolds tab 2
	 * and keeps the title hidden.
	 */
	public void updateTabs() 
	{			
		// When the tab hasn't changed the old button is left alone, since the current one is
		// selected again below anyway.
		if(lastTabIndex != tabIndex)
		{
			switch(lastTabIndex)
			{
			case -1:
				resetTabs();
				break;
			
			case 0:
				btnTab0.setSelected(false);
				btnTab0.setTypeface(null, Typeface.NORMAL);
				titleLayout.setVisibility(View.GONE);
				break;
				
			case 1:
				btnTab1.setSelected(false);
				btnTab1.setTypeface(null, Typeface.NORMAL);
				titleLayout.setVisibility(View.GONE);
				break;
				
			case 2:
				btnTab2.setSelected(false);
				btnTab2.setTypeface(null, Typeface.NORMAL);				
				break;
				
			case 3:
				btnTab3.setSelected(false);
				btnTab3.setTypeface(null, Typeface.NORMAL);
				break;
			}
		}
		
		switch(tabIndex)
		{
		case 0:
			btnTab0.setSelected(true);
			btnTab0.setTypeface(null, Typeface.BOLD);
			titleLayout.setVisibility(View.VISIBLE);
			break;
			
		case 1:
			btnTab1.setSelected(true);
			btnTab1.setTypeface(null, Typeface.BOLD);
			titleLayout.setVisibility(View.VISIBLE);
			break;
			
		case 2:
			btnTab2.setSelected(true);
			btnTab2.setTypeface(null, Typeface.BOLD);
			titleLayout.setVisibility(View.GONE);
			break;
			
		case 3:
			btnTab3.setSelected(true);
			btnTab3.setTypeface(null, Typeface.BOLD);
			titleLayout.setVisibility(View.GONE);
			break;
		}
	}    

	/**
	 * Clears only the recorded expansion; the callers hide any visible action layout themselves.
	 */
	public void collapse()
	{
		expandedPosition = -1;
		expandedView = null;
	}	
	
	/**
	 * Drops the current rows and image states and starts the tab again from placeholders: five
	 * rows for tabs 0 and 1, three for tab 2 and none for tab 3. After notifying the adapter it
	 * sends message 0, as setItems does.
	 */
	public void refreshList() 
	{
		collapse();
		
		dataList = new ArrayList();
		pendingTasks = new ArrayList();
		
		// empty placeholder rows until the tab's data arrives
		switch(tabIndex)
		{
		case 0:
		case 1:
			dataList.add(null);
			dataList.add(null);
			dataList.add(null);
			dataList.add(null);
			dataList.add(null);
			break;
			
		case 2:
			dataList.add(null);
			dataList.add(null);
			dataList.add(null);
			break;
			
		case 3:
			break;
		}
		
		adapter.notifyDataSetChanged();			
		
		handler.sendMessage(handler.obtainMessage(0));
	}
	
	/**
	 * Calls the listener interface methods that belong to the current tab, then resets the list to
	 * that tab's placeholders, discarding any rows already shown.
	 */
	public void requestTabData() 
	{    	
    	switch(tabIndex)
    	{
    	case 0:
    		getInterface().onStop2();
    		break;
    		
    	case 1:
    		getInterface().onResume2();
    		break;    		
    		
    	case 2:
    		getInterface().onClear();
    		getInterface().onReset();
    		break;
    		
    	case 3:
    		getInterface().onReset();
    		break;
    	}
		
    	refreshList();		
	}
}
