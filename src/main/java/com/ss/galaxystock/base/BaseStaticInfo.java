/*
 * Shared constants for the app's screens: string keys for intent extras, string codes that select
 * a starting page, tab, item or combo entry, int codes for list sort orders and view modes, and
 * broadcast action strings. Interface fields are implicitly public static final, so any
 * implementing class can use these names unqualified. Many groups reuse the same values (several
 * are "0"), so a value only has meaning together with the key it was sent under.
 */
package com.ss.galaxystock.base;

public interface BaseStaticInfo {
	// SEND EVENT SCHEME
	String SEND_EVENT_SCHEME        		= "send_event_scheme";

	/*****************************************************************************************/
	// SEND INTENT
	String SEND_INTENT_TITLE	     	 	= "send_intent_title";
	/**
	 * Each value here is the literal extra key, so sender and reader only match if both use the
	 * same constant; changing a value changes the key on both sides.
	 */
	String SEND_INTENT_URL	     	 		= "send_intent_url";
	/**
	 * This key and SEND_INTENT_START_PAGE ("position") do not follow the send_intent_ prefix used
	 * by the other keys, so a search on that prefix misses them.
	 */
	String SEND_INTENT_IS_FIRST	     	 	= "is_first_of_all";
	String SEND_INTENT_GUBUN	     	 	= "send_intent_gubun";
	String SEND_INTENT_SEARCH_ITEM_ALARM	= "send_intent_search_item_alarm";
	String SEND_INTENT_START_PAGE	     	= "position";
	String SEND_INTENT_START_ITEM	     	= "send_intent_start_item";
	String SEND_INTENT_START_COMBO	     	= "send_intent_start_combo";
	String SEND_INTENT_START_TAB	     	= "send_intent_start_tab";
	String SEND_INTENT_TECH	     			= "send_intent_tech";
	String SEND_INTENT_TECH_DEGA	     	= "send_intent_tech_dega";
	String SEND_INTENT_CODE_ID	     		= "send_intent_c_id";
	String SEND_INTENT_ITEM_ID	     		= "send_intent_i_id";
	String SEND_INTENT_GROUP_ID	     		= "send_intent_g_id";
	String SEND_INTENT_EVENT_ID	     		= "send_intent_event_id";
	String SEND_INTENT_SEARCH_ITEM	     	= "send_intent_search_item";
	String SEND_INTENT_SCREEN_ORIENTATION	= "send_intent_screen_orientation";
	String SEND_INTENT_NEWS_CODE	     	= "send_intent_news_code";
	String SEND_INTENT_NEWS_NAME	     	= "send_intent_news_name";
	String SEND_INTENT_NEWS_TITLE	     	= "send_intent_news_title";
	String SEND_INTENT_NEWS_URL	     		= "send_intent_news_url";
	
	String SEND_INTENT_JUDAL_INDEX	     	= "send_intent_judal_index";
	String SEND_INTENT_CHART_ID	    	 	= "send_intent_chart_id";
	
	/*****************************************************************************************/
	// START PAGE
	String START_PAGE_STOCKS			= "0";	// 주식: COM1
	/**
	 * Start-page codes are strings, not ints, and START_PAGE_STOCKS and START_PAGE_EXCHANGE_P0 are
	 * both "0", so the screen reading the code decides which group applies.
	 */
	String START_PAGE_EXCHANGE_P0		= "0";	// 환율: CUR1 > BUTTON 4:CUR3
	String START_PAGE_EXCHANGE_P1		= "1";	// 환율: CUR1
	String START_PAGE_EXCHANGE_P2		= "2";	// 환율: CUR2

	/**
	 * These "1" to "3" values overlap START_PAGE_EXCHANGE_P1 and P2 and the tech page codes, so
	 * they cannot be told apart by value.
	 */
	String START_PAGE_STOCKS_KOSPI		= "1";	// STK1 COM1
	String START_PAGE_STOCKS_KOSDAQ		= "2";	// STK2 COM1
	String START_PAGE_STOCKS_KOSPI200	= "3";	// STK3

	// 기술적 fragment
	String START_PAGE_TECH_P0			= "0";	// TEC0 PV COM4
	String START_PAGE_TECH_P1			= "1";	// TEC1 OSCI
	String START_PAGE_TECH_P2			= "2";	// TEC2 DMI
	String START_PAGE_TECH_P3			= "3";	// TEC3 META

	/**
	 * The P2x and P3x tab groups repeat "0" to "3" exactly, matching START_PAGE_TECH_P0 to P3.
	 */
	String START_TAB_TECH_P20			= "0";	// TEC0 PV COM4
	String START_TAB_TECH_P21			= "1";	// TEC1
	String START_TAB_TECH_P22			= "2";	// TEC2
	String START_TAB_TECH_P23			= "3";	// TEC3

	String START_TAB_TECH_P30			= "0";	// TEC0 PV COM4
	String START_TAB_TECH_P31			= "1";	// TEC1
	String START_TAB_TECH_P32			= "2";	// TEC2
	String START_TAB_TECH_P33			= "3";	// TEC3

	// 지표상태 START_ITEM
	String START_ITEM_TECH_P200			= "C01";
	/**
	 * Item codes run "C01" to "C06"; the P21x group below repeats the same six values.
	 */
	String START_ITEM_TECH_P201			= "C02";
	String START_ITEM_TECH_P202			= "C03";
	String START_ITEM_TECH_P203			= "C04";
	String START_ITEM_TECH_P204			= "C05";
	String START_ITEM_TECH_P205			= "C06";

	String START_ITEM_TECH_P210			= "C01";
	String START_ITEM_TECH_P211			= "C02";
	String START_ITEM_TECH_P212			= "C03";
	String START_ITEM_TECH_P213			= "C04";
	String START_ITEM_TECH_P214			= "C05";
	String START_ITEM_TECH_P215			= "C06";

	// 기술적 시머리
	String START_COMBO_TECH_P00			= "0";	// TEC4 PV COM4
	String START_COMBO_TECH_P01			= "1";
	String START_COMBO_TECH_P02			= "2";
	String START_COMBO_TECH_P03			= "3";
	String START_COMBO_TECH_P04			= "4";
	String START_COMBO_TECH_P05			= "5";

	/**
	 * This second combo group has seven entries, "0" to "6", one more than the P0x group above.
	 */
	String START_COMBO_TECH_P10			= "0";
	String START_COMBO_TECH_P11			= "1";
	String START_COMBO_TECH_P12			= "2";
	String START_COMBO_TECH_P13			= "3";
	String START_COMBO_TECH_P14			= "4";
	String START_COMBO_TECH_P15			= "5";
	String START_COMBO_TECH_P16			= "6";
	
	/*****************************************************************************************/
	
	// SORT ORDER
    public static final int SORT_ORDER_INSERT = 0;	// 수동
    /**
     * Sort orders are consecutive ints from 0 to 3, usable as a zero-based index.
     */
    public static final int SORT_ORDER_NAME = 1;	// 가나다
    public static final int SORT_ORDER_RATE = 2;	// 등락률
    public static final int SORT_ORDER_TRAD = 3;	// 거래량
    
    /*****************************************************************************************/
    // 주식, 환율, 원자재 공통
    public static final int MYVIEW_MODE_MY 				= 0;// 0 : 나의 종목 View
    /**
     * View modes are consecutive ints from 0 to 6 and are shared by the stock, exchange and
     * raw-material screens.
     */
    public static final int MYVIEW_MODE_STOCK 			= 1;// 1 : 시장 View
    public static final int MYVIEW_MODE_EXCHANGE 		= 2;// 2 : 환율의 시장 View
    public static final int MYVIEW_MODE_RATE 			= 3;// 3 : 이자율의 시장 View
    public static final int MYVIEW_MODE_RAW_MATERIALS 	= 4;// 4 : 원자재 시장 View
    public static final int MYVIEW_MODE_TECH 			= 5;// 5 : 기준테크니컬 View
    public static final int MYVIEW_MODE_DAY_TRADING 	= 6;// 6 : 당일매매 View

    public final static int PAUSE = 1;
    public final static int FINISH = 2;
    
    /**
     * The two action strings differ only in their last segment, PAUSE versus FINISH.
     */
    public static final String SAMSUNG_WIDGET_SYNC_ACTION_PAUSE = "com.eltevia.mc.activity.SYNC_PAUSE";
    public static final String SAMSUNG_WIDGET_SYNC_ACTION_FINISH = "com.eltevia.mc.activity.SYNC_FINISH";
}
