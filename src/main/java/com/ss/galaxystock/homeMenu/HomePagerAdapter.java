/*
 * Supplies the three views of the home ViewPager and wires each one to the HomePage that owns it.
 * Positions are taken modulo 3: 0 builds the home widget layout, 1 the my-menu layout and 2 the
 * total-menu layout, and each inflated layout is stored on page so other classes can reach it. For
 * the home layout it registers callbacks on each sub-list view, then fills each visible section
 * from the page's cached list or, when that is null, from the page's database by kind code. The
 * exchange-rate label is filled later by a posted ExchangeRateRefresher, which reads page and
 * context back through this adapter.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

import java.util.ArrayList;

class HomePagerAdapter extends PagerAdapter {
	
	final HomePage page;
	
	public HomePagerAdapter(HomePage page, Context context) {
		this.page = page;
		this.context = context;
	}
	/**
	 * Used here for the layout inflater and by ExchangeRateRefresher to open LogDao.
	 */
	Context context;
	
	@Override
    public int getCount() {
        // A large count over a three-view cycle: position 9999 gives 9999 % 3 = 0, the home
        // layout, so paging keeps cycling home, my menu, total menu.
        return 10000;
    }
	
    @Override
    public boolean isViewFromObject(View view, Object object){
      // instantiateItem returns the page view itself as its key, so identity comparison is enough.
      return view == object;
    }
    
    @SuppressWarnings("rawtypes")
	@Override
    public Object instantiateItem(View container, int position) {
    	LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// For example position 7 gives tab 1, the my-menu layout.
    	int tabId = position % 3;
    	View v = null;
    	if (tabId == 0) {	// 홈화면
	        // Each home position inflates a new layout and overwrites page.widgetLayout, so
	        // readers of that field see the most recently built home view.
	        page.widgetLayout = (WidgetLayout)inf.inflate(R.layout.widget_view, null, false);
	        page.widgetLayout.setContext(page.getHomePage());
	        page.widgetLayout.setCallbacks(page.getHomePage());
	        page.widgetLayout.bindViews(page.widgetLayout);
	        
	        WidgetScrollView scrollView = (WidgetScrollView)page.widgetLayout.findViewById(R.id.scroll_widget);
	        scrollView.setCalbacks(page.getHomePage());
	        
	        // tab menu-------------------------------------------
	        page.tabViews.clear();
	        // tabViews is rebuilt in a fixed order whose index i pairs with widgetVisibility[i]: 0
	        // myicon, 1 pricetotal, 2 jisu, 3 daega, 4 ingi, 5 gaprise, 6 exchangerate, 7 news;
	        // the sections below test the same indices, so widgetVisibility needs at least eight
	        // entries and this order must match them.
	        View tab;
	        tab = page.widgetLayout.findViewById(R.id.layout_main_myicon);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_pricetotal);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_jisu);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_daega);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_ingi);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_gaprise);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_exchangerate);
	        page.tabViews.add(tab);
	        tab = page.widgetLayout.findViewById(R.id.layout_main_news);
	        page.tabViews.add(tab);
	        for (int i = 0; i < page.tabViews.size(); i++) {
	        	((View)page.tabViews.get(i)).setVisibility(page.widgetVisibility[i] ? View.VISIBLE: View.GONE);
	        }
	        //----- tab menu end -----------------------------------
	        
	        // 내 관심종목 --------------------------------------
	        page.myIconListView = (WidgetMyIconListView)page.widgetLayout.findViewById(R.id.list_myicon);
	        // A list view missing from the layout skips its section; unlike the other sections,
	        // this one is filled whether or not its tab is visible.
	        if (page.myIconListView != null) {
	        	page.myIconListView.setContext(page.getHomePage());
	        	page.myIconListView.setCallbacks(page.getHomePage());
	        	page.myIconListView.setParent(page.widgetLayout);
	        	
	        	// 관심종목 group name 설정
				if (page.groupName != null) {
					// The title becomes the interest title string, " - ", then the group name.
					TextView textGroupName = (TextView)page.widgetLayout.findViewById(R.id.text_title_myicon);
					textGroupName.setText(new StringBuilder()
						.append(page.getString(R.string.str_widget_title_interest))
						.append(" - ")
						.append(page.groupName).toString());
				}
	        	
	        	// A cached myIconList is used before any database read; an empty list shows the
	        	// layout_empty_myicon placeholder, otherwise it is hidden.
	        	if (page.myIconList != null) {	        
		        	page.myIconListView.setData(page.myIconList);
		        	
		        	if (page.widgetLayout != null && page.myIconList.size() == 0) {
			        	page.widgetLayout.findViewById(R.id.layout_empty_myicon).setVisibility(View.VISIBLE);
			        } else {
			        	page.widgetLayout.findViewById(R.id.layout_empty_myicon).setVisibility(View.INVISIBLE);
			        }
	        	} else {
	        		// Falls back to the stored stocks of the static HomePage.groupCode; the result
	        		// must be non-null because size() is called on it.
	        		ArrayList list = page.database.getStocksByGroup(HomePage.groupCode);
	        		page.myIconListView.setData(list);
		        	if (page.widgetLayout != null && list.size() == 0) {
			        	page.widgetLayout.findViewById(R.id.layout_empty_myicon).setVisibility(View.VISIBLE);
			        } else {
			        	page.widgetLayout.findViewById(R.id.layout_empty_myicon).setVisibility(View.INVISIBLE);
			        }
	        	}
	        }
	        // ---------- 내 관심종목 end ------------------------------
	        
	        // 주요지수 --------------------------------------------
	        if (page.widgetVisibility[2]) {	        
		        // Index data goes onto WidgetLayout itself: cached jisuList first, else database
		        // kind "2", applied only when non-empty.
		        if (page.jisuList != null) {
		        	page.widgetLayout.setData(page.jisuList);
		        } else {
		        	ArrayList list = page.database.getStocksByKind("2");
			        if (list != null && list.size() > 0) {
			        	page.widgetLayout.setData(list);
			        }
		        }
		        if (page.chartData != null) {
		        	page.widgetLayout.setChartData(page.chartData);		        	
		        }
	        }
	        // ---------- 주요지수 end ------------------------------------
	        
	        // 전체 시세 --------------------------------------------
	        page.priceTotalListView = (WidgetPriceTotalListView)page.widgetLayout.findViewById(R.id.list_pricetotal);
	        if (page.priceTotalListView != null) {
	        	page.priceTotalListView.setContext(page.getHomePage());
	        	page.priceTotalListView.setCallbacks(page.getHomePage());
	        	// Same cache-then-database order with kind "8"; a null or empty database result
	        	// leaves the view without data.
	        	if (page.widgetVisibility[1]) {
		        	if (page.priceTotalList != null) {
		        		page.priceTotalListView.setData(page.priceTotalList);
		        	} else {
		        		ArrayList list = page.database.getStocksByKind("8");
		        		if (list != null && list.size() > 0) {
		        			page.priceTotalListView.setData(list);
		        		}
		        	}
	        	}
	        }
	        // ---------- 전체 시세 end ------------------------------------
	        
	        // 대가 --------------------------------------------
	        page.daegaListView = (WidgetDaegaListView)page.widgetLayout.findViewById(R.id.list_daega);
	        if (page.daegaListView != null) {
	        	
	        	page.daegaListView.setContext(page.getHomePage());
	        	page.daegaListView.setCallbacks(page.getHomePage());
	        	page.daegaListView.setWidgetLayout(page.widgetLayout);
	        	// Kind "9" fallback; callbacks and the widget layout are set even while the
	        	// section is hidden.
	        	if (page.widgetVisibility[3]) {
		        	if (page.daegaList != null) {
		        		page.daegaListView.setDataList(page.daegaList, true);
		        	} else {
		        		ArrayList list = page.database.getStocksByKind("9");
		        		if (list != null && list.size() > 0) {
		        			page.daegaListView.setDataList(list, true);
		        		}
		        	}
	        	}
	        }
	        // ----------- 대가 end -----------------------------------
	        
	        // 인기 --------------------------------------------
	        page.ingiListView = (WidgetIngiListView)page.widgetLayout.findViewById(R.id.list_ingi);
	        if (page.ingiListView != null) {
	        	page.ingiListView.setContext(page.getHomePage());
	        	page.ingiListView.setCallbacks(page.getHomePage());
	        	page.ingiListView.setWidgetLayout(page.widgetLayout);	        	
	        	// Kind "10" fallback.
	        	if (page.widgetVisibility[4]) {
		        	if (page.ingiList != null) {
		        		page.ingiListView.setData(page.ingiList, true);
		        	} else {
		        		ArrayList list = page.database.getStocksByKind("10");
		        		if (list != null && list.size() > 0) {
		        			page.ingiListView.setData(list, true);
		        		}
		        	}
	        	}
	        }
	        // ----------- 인기 end -----------------------------------
		        
	        // gaprise --------------------------------------------
	        page.gapriseListView = (WidgetGapriseListView)page.widgetLayout.findViewById(R.id.list_gaprise);
	        if (page.gapriseListView != null) {
	        	page.gapriseListView.setContext(page.getHomePage());
	        	page.gapriseListView.setCallbacks(page.getHomePage());
	        	page.gapriseListView.setWidgetLayout(page.widgetLayout);
	        	// Kind "11" fallback.
	        	if (page.widgetVisibility[5]) {
		        	if (page.gapriseList != null) {
		        		page.gapriseListView.setData(page.gapriseList, true);
		        	} else {
		        		ArrayList list = page.database.getStocksByKind("11");
		        		if (list != null && list.size() > 0) {
		        			page.gapriseListView.setData(list, true);
		        		}
		        	}
	        	}
	        }
	        // ----------- gaprise end -----------------------------------
		        
	        // 환율 정보 --------------------------------------------
	        page.exchangeRateListView = (WidgetExchangeRateListView)page.widgetLayout.findViewById(R.id.list_exchangerate);
	        if (page.exchangeRateListView != null) {	        	
	        	

	        	page.exchangeRateListView.setContext(page.getHomePage());
	        	page.exchangeRateListView.setCallbacks(page.getHomePage());
	        	// Kind "3" fallback, and the base-currency label is refreshed only while this
	        	// section is visible.
	        	if (page.widgetVisibility[6]) {
		        	if (page.exchangeRateList != null) {
		        		page.exchangeRateListView.setData(page.exchangeRateList);
		        	} else {
		        		ArrayList list = page.database.getStocksByKind("3");
		        		if (list != null && list.size() > 0) {
		        			page.exchangeRateListView.setData(list);
		        		}
		        	}
		        	
		        	TextView textExBase = (TextView)page.widgetLayout.findViewById(R.id.exbase);
		    		// The label is set by an ExchangeRateRefresher queued to the TextView's UI
		    		// thread rather than run inline; it reaches page and context through this
		    		// adapter.
		    		textExBase.post(new ExchangeRateRefresher(this));
	        	}
	        }
	        // ---------- 환율정보 end ------------------------------------
	        
	        // 뉴스 --------------------------------------------
	        page.newsListView = (WidgetNewsListView)page.widgetLayout.findViewById(R.id.list_news);
	        if (page.newsListView != null) {
	        	page.newsListView.setContext(page.getHomePage());
	        	page.newsListView.setCallbacks(page.getHomePage());
	        	// News has no database fallback: the section is filled only when visible and a
	        	// cached newsList exists.
	        	if (page.widgetVisibility[7] && page.newsList != null) {	        	
	        		page.newsListView.setData(page.newsList);
	        	}
	        }
	        // ----------------- 뉴스 end -----------------------------------
	        
	        v = page.widgetLayout;
    	} else if (tabId == 1) {	// 내 메뉴
    		page.myMenuLayout = (MyMenuLayout)inf.inflate(R.layout.my_menu_view, null, false);
    		page.myMenuLayout.setCalbacks(page.getHomePage());
    		page.myMenuLayout.initViews(page.myMenuLayout);
    		v = page.myMenuLayout;
    	} else if (tabId == 2) {	// 전체 메뉴
    		page.totalMenuLayout = (TotalMenuLayout)inf.inflate(R.layout.total_menu_view, null, false);
    		page.totalMenuLayout.setCalbacks(page.getHomePage());
    		// The total menu is initialised with page.updateCycle.
    		page.totalMenuLayout.init(page.totalMenuLayout, page.updateCycle);
    		v = page.totalMenuLayout;
    	}
        ((ViewPager)container).addView(v, 0);	        
        // tabIndex follows the pager's current item, not position, because neighbours are
        // instantiated too: with current item 3 while position 4 is built, tabIndex stays 0.
        page.tabIndex = page.pager.getCurrentItem() % 3;
        
        return v;
    }
    
    /**
     * Only detaches the view from the pager; the layouts stored on page keep their last values.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    	((ViewPager)container).removeView((View)object);
    	int tabId = position % 3;
    }
}
