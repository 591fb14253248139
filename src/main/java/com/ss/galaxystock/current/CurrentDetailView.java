/*
 * Builds and refreshes a scrolling stock detail pane: a fixed info section on top and, below it,
 * optional sections for a price grid, chart, trend list, investor list, volume list, news and
 * memo. The owning CurrentView supplies the data and the page type through delegating getters. The
 * page type decides which sections are inflated, which views are hidden, and which labels, columns
 * and colours are used. initView must run first: it clears section references, takes data from
 * CurrentView, inflates the sections, then binds listeners and fills each list, while later
 * refreshes go through the update and fill methods or post messages to Handler subclasses that
 * receive this view.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.brivelio.view.ChartImageExporter;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ChartData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.TextBuffers;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.SimpleRecord;
import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

public class CurrentDetailView extends LinearLayout 
{
	// headers
	LinearLayout headerLayout;
	/**
	 * The info section is placed in headerContainer, outside the scroll area. updateInfoView and
	 * updateFavoriteIcon return early while it is null.
	 */
	LinearLayout infoLayout;
	
	// contents
	LinearLayout siseLayout;
	/**
	 * A content section holds null when inflateViews skipped it for the page type. The price grid
	 * and investor sections exist only for page types 10 and 20, and news only for 10; chart,
	 * trend and memo are inflated for every type.
	 */
	LinearLayout chartLayout;
	LinearLayout chuiLayout;
	LinearLayout twojajaLayout;
	LinearLayout volumeLayout;
	LinearLayout newsLayout;
	LinearLayout memoLayout;
	
	// containers
	LinearLayout headerContainer;
	/**
	 * Sections are appended here in inflation order, which fixes their vertical order on screen.
	 */
	LinearLayout scrollContainer;
	
	// etc.s
	LayoutInflater inflater;
	ScrollView scrollView;
	
	// data container
	ChartData stockDetail;
	/**
	 * The last chart response passed to setChartData. drawChart reads only the first CategoryData
	 * of its items and returns early while this is null or empty.
	 */
	ResponseBuffer chartData;
		
	// interface
	CurrentView currentView;
	/**
	 * Assigned in the constructors before initChart and again in initView; openStockActivity casts
	 * it to BaseActivity.
	 */
	Context context;
	com.eltevia.mc.db.StockData stock;
	/**
	 * Raw lists are taken from CurrentView by loadData or replaced through setDailyData and
	 * setInvestorData. fillChuiList casts each dailyList element to StockRecord, and
	 * fillInvestorList casts each investorList element to OrderRecord.
	 */
	ArrayList dailyList;
	ArrayList investorList;
	ArrayList<DetailRecord> newsList;
	SimpleRecord memo;
	/**
	 * Cached by updateFavoriteIcon from getCheckFavorite each time the icon is refreshed.
	 */
	boolean isFavorite = false;
	/**
	 * When false, fillChuiList stops after five rows. bindChuiView sets it true for page types 3,
	 * 4, 5, 11 and 21, so those pages list every row.
	 */
	boolean showAllChui = false;
	/**
	 * Plays the same five-row role for fillInvestorList.
	 */
	boolean showAllInvestor = false;
	
	// candle chart
	CandleView candleChart = null;
	ImageView candleImage = null;
	
	// charts
	ImageView chartImage = null;
	ChartImageExporter chartView = null;
	Bitmap chartBitmap = null;
	/**
	 * Copied from chartImage's measured size in drawChart. They stay 0 until the first draw, so
	 * resetChartBitmap cannot build a bitmap before then.
	 */
	int chartWidth = 0;
	int chartHeight = 0;

	/**
	 * The index of the selected chart button, 0 to 4. bindChartButtons starts it at 4 and
	 * setChartIndex changes it. drawChart uses it to pick the date type, and openStockActivity
	 * passes it on as text.
	 */
	int chartIndex = 0;
	
	// handlers
	private Handler stockHandler = new MemoHandler(this);
	private Handler chartHandler = new DetailRefreshHandler(this);	
	private Handler detailHandler = new DetailRedrawHandler(this);
	Handler listHandler = new DetailLayoutHandler(this);
	private Handler sizeHandler = new DetailUpdateHandler(this);
	
	/**
	 * The context field must be set before initChart and initChartView because both read it. No
	 * section is inflated here, so initView has to follow before any bind or fill call.
	 */
	public CurrentDetailView (Context context) 
	{
		super(context);
		this.context = context;
		initChart();
		initChartView();
	}
	
	/**
	 * The layout-inflation constructor; it prepares the same two chart renderers as the
	 * one-argument form.
	 */
	public CurrentDetailView (Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		initChart();
		initChartView();
	}
	
	/**
	 * Posts message 0 to stockHandler instead of updating directly, so the work happens when the
	 * handler processes the message, not inside this call.
	 */
	private void requestStockUpdate () 
	{
		stockHandler.sendMessage(stockHandler.obtainMessage(0));
	}
	
    /**
     * Turns the first category of chartData into parallel arrays, one slot per entry. It renders
     * them with chartView at chartImage's current size, shows the bitmap, then highlights the
     * current button.
     */
    final void drawChart () 
    {
    	if((chartData == null) || (chartData.getItems().size() == 0)) 
    	{
    		return;
    	}
    	
    	ArrayList items = chartData.getItems();
    	ArrayList entries = ((CategoryData) items.get(0)).getEntries();
    	String[] labels = new String[entries.size()];
    	
    	double[] gain = new double[entries.size()];
    	double[] value = new double[entries.size()];
    	double[] volume = new double[entries.size()];
    	double[] base = new double[entries.size()];
    	double[] rate = new double[entries.size()];
    	TextBuffers entry = null;
    	
    	for (int i = 0; i < entries.size(); i++) 
    	{
    		entry = (TextBuffers) entries.get(i);
    		
    		labels[i] = entry.getName();
    		
    		// An empty field becomes 0, so one missing value does not drop the row. Non-empty text
    		// that is not a number makes Double.parseDouble throw NumberFormatException out of
    		// this method.
    		if(entry.getSummary().isEmpty()) 
    			gain[i] = 0;
    		else
    			gain[i] = Double.parseDouble(entry.getSummary()); //get gain

    		if(entry.getContent().isEmpty()) 
    			value[i] = 0;
    		else
    			value[i] = Double.parseDouble(entry.getContent()); //get value

    		if(entry.getAuthor().isEmpty()) 
    			volume[i] = 0;
    		else
    			volume[i] = Double.parseDouble(entry.getAuthor()); //get volume

    		if(entry.getDate().isEmpty()) 
    			base[i] = 0;
    		else
    			base[i] = Double.parseDouble(entry.getDate()); //get base

    		if(entry.getUrl().isEmpty()) 
    			rate[i] = 0;
    		else
    			rate[i] = Double.parseDouble(entry.getUrl()); //get rate
    	}
    	
    	// The size is read at draw time, so it is 0 if the image has not been laid out yet;
    	// resetChartBitmap later reuses these two numbers.
    	chartWidth = chartImage.getWidth();
    	chartHeight = chartImage.getHeight();
    	
    	int pageType = getPageType();
    	int upType = 0;
    	int chartType = 0;
    	boolean isCandle = true;
    
    	// Page types 3, 4 and 5 use up type 5 with no candles and chart types 4, 3 and 5. Types
    	// 10, 11, 20 and 21 draw candles with up type 0 and chart types 0, 6, 1 and 7. Any other
    	// type falls back to the type 10 settings.
    	switch(pageType) 
    	{
    		case 3:
    			upType = 5;
    			chartType = 4;
    			isCandle = false;
    			break;
    		case 4:
    			upType = 5;
    			chartType = 3;
    			isCandle = false;
    			break;
    		case 5:
    			upType = 5;
    			chartType = 5;
    			isCandle = false;
    			break;
    		case 10:
    	    	upType = 0;
    	    	chartType = 0;
    	    	isCandle = true;
    	    	break;
    		case 11:
    			upType = 0;
    			chartType = 6;
    			isCandle = true;
    			break;
    		case 20:
    			upType = 0;
    			chartType = 1;
    			isCandle = true;
    			break;
    		case 21:
    			upType = 0; 
    	    	chartType = 7;
    	    	isCandle = true;
    			break;
    		default:
    			upType = 0;
    	    	chartType = 0;
    	    	isCandle = true;
    			break;
    	}

		// The category's code is parsed as the base line. If it is null or not numeric, the
		// exception is swallowed and chartView keeps whatever base line it had before.
		try 
		{
			double baseLine = Double.valueOf(((CategoryData)items.get(0)).getCode()).doubleValue();
			chartView.setBaseLine(baseLine);
		} 
		catch(Exception e) 
		{
		}
    	
    	// Button 0 uses date type 203; every other index uses 200.
    	if(chartIndex == 0) 
    	{
    		chartView.setDateType(203);
    	} 
    	else 
    	{
    		chartView.setDateType(200);
    	}
    	
    	chartView.setUpType(upType);
    	chartView.setShowCandle(isCandle);
    	// The bitmap is kept in chartBitmap so that resetChartBitmap can replace it later.
    	chartBitmap = chartView.renderChart(labels, gain, value, volume, base, rate, chartType, 20.0F, chartWidth, chartHeight, 888);
      	chartImage.setImageBitmap(chartBitmap);
    	
    	// This only marks the current button as selected; clearing the other buttons is done by
    	// setChartIndex through clearChartSelection.
    	selectChartButton();
    }
    
    /**
     * Maps CommonUtil.getChangeSign of the rate text to a title colour. A sign of 1 or 2 keeps the
     * high colour, -1 or -2 gives the low colour, and any other sign gives the base colour. The
     * method is static, so it needs no view.
     */
    public static int getTitleColor (String rate) 
    {
    	int titleColor = R.color.current_title_high;
    	
    	switch(CommonUtil.getChangeSign(rate)) 
    	{
        	case -2:
        	case -1:
        		titleColor = R.color.current_title_low;
        		break;
        	case 1:
        	case 2:
        		break;
        	default:
    			titleColor = R.color.current_title_base;
        		break;
    	}
    	
    	return titleColor;
    }
    
    /**
     * Returns a new list of ten identical StockRecord rows built from fixed literal strings. The
     * first literal goes to setVolumeText, which fillChuiList shows in its first column.
     */
    private ArrayList getDailyDataListSample ()
    {
    	ArrayList data = new ArrayList();
    	for(int i=0;i<10;i++)
    	{
    		StockRecord stock =new StockRecord();
    		String symbol = "12/11";
    		String price = "800,000";
    		String jun = "80.00%";
    		String low = "8,000,000";
    		
    		stock.setVolumeText(symbol);
    		stock.setNameText(price);
    		stock.setRateText(jun);
    		stock.setLowText(low);
    		
    		data.add(stock);
    	}
 
    	return data;
    }
    
    /**
     * Ten identical OrderRecord rows built from fixed literals, set through the same four setters
     * whose getters fillInvestorList reads back for its columns.
     */
    private ArrayList getInvestorDataListSample ()
    {
    	ArrayList data = new ArrayList();
    	for(int i=0;i<10;i++)
    	{
    		OrderRecord order =new OrderRecord();

    		String orderDate = "12/11";
    		String personsNumber = "8,000,000";
    		String companyNumber = "8,000,000";
    		String foreignerNumber = "8,000,000";
    		
    		order.setOrderState(orderDate);
    		order.setOrderName(personsNumber);
    		order.setOrderQty(companyNumber);
    		order.setOrderPrice(foreignerNumber);
    		data.add(order);
    	}
 
    	return data;
    }
    
    /**
     * One SimpleRecord whose item value is a fixed sentence; the loop runs exactly once.
     */
    private ArrayList getMemoDataListSample ()
    {
    	ArrayList data = new ArrayList();
    	for(int i=0;i<1;i++)
    	{
    		SimpleRecord mc =new SimpleRecord();
 
    		String memo = "개인별 처분가격에 차이는 있겠지만 4% 안팎의 대출 이자까지 고려하면 수익율은 15% 가량인 셈이다.";
    		
    		mc.setItemValue(memo);
    		data.add(mc);
    	}
 
    	return data;
    }
    
    /**
     * Five identical DetailRecord rows. fillNewsList shows getDetailGroup in the first column and
     * getDetailRank in the second, which is where the title and date literals go.
     */
    private ArrayList getNewsDataListSample ()
    {
    	ArrayList data = new ArrayList();
    	for(int i=0;i<5;i++)
    	{
    		DetailRecord dm =new DetailRecord();
 
    		String date = "2012/11/20 21:21";
    		
    		String title = "예시증권, 프라이빗 고객기반 견실한 자산관리";
    		String url = "http://www.naver.com";
    		
    		dm.setDetailRank(date);
    		dm.setDetailGroup(title);
    		dm.setDetailStatus(url);
    		data.add(dm);
    	}
 
    	return data;
    }
    
    /**
     * Picks getStockSample20 for page type 20 and getStockSample10 for any other type, including
     * 10.
     */
    private com.eltevia.mc.db.StockData getStockSample ()
    {
    	com.eltevia.mc.db.StockData stock;
    	
		int pageType = getPageType();
		switch(pageType)
		{
			case 10: stock = getStockSample10(); break;
			case 20: stock = getStockSample20(); break;
			default: stock = getStockSample10(); break;
		}
		
    	return stock;
    }
    
    /**
     * Builds a StockData from fixed display strings already formatted with separators. It covers
     * every field fillSiseList reads except getAccumTrdVol.
     */
    public com.eltevia.mc.db.StockData getStockSample10 ()
    {
    	com.eltevia.mc.db.StockData stock = new com.eltevia.mc.db.StockData();

        stock.setCurrentPrc("90,000,000");
        stock.setTradeAmt("800,000,000");
        stock.setAccumTrdCst("8,000");
        
        stock.setOpenPrc("8,000,000");
        stock.setHighPrc("8,000,000");
        stock.setLowPrc("8,000,000");
        
        stock.setUlmtprc("8,888,888");
        stock.setLlmtprc("8,888,888");
        stock.setYesterdayPrc("8,000,000");
        stock.setFrgnHidnRate("88.88%");
        
        stock.setMktPrcTAmt("8,000,000");
        stock.setSunJasan("8,000");
        stock.setDenmPrc("8,888");
        stock.setListStkCnt("888,888,888");
        stock.setPer("888,88");
        
        stock.setHigh52("8,000,000");
        stock.setHigh52Date("2012/03/14");
        stock.setLow52("8,000,000");
        stock.setLow52Date("2012/03/14");
    	
    	return stock;
    }
    
    /**
     * Sets the same fields to the same values as getStockSample10.
     */
    public com.eltevia.mc.db.StockData getStockSample20 ()
    {
    	com.eltevia.mc.db.StockData stock = new com.eltevia.mc.db.StockData();
    	
        stock.setCurrentPrc("90,000,000");
        stock.setTradeAmt("800,000,000");
        stock.setAccumTrdCst("8,000");
        
        stock.setOpenPrc("8,000,000");
        stock.setHighPrc("8,000,000");
        stock.setLowPrc("8,000,000");
        
        stock.setUlmtprc("8,888,888");
        stock.setLlmtprc("8,888,888");
        stock.setYesterdayPrc("8,000,000");
        stock.setFrgnHidnRate("88.88%");
        
        stock.setMktPrcTAmt("8,000,000");
        stock.setSunJasan("8,000");
        stock.setDenmPrc("8,888");
        stock.setListStkCnt("888,888,888");
        stock.setPer("888,88");
        
        stock.setHigh52("8,000,000");
        stock.setHigh52Date("2012/03/14");
        stock.setLow52("8,000,000");
        stock.setLow52Date("2012/03/14");
    	
    	return stock;
    }
    
    /**
     * Wires listeners and fills every section once, in screen order. bindChartButtons is where
     * chartImage and the starting chartIndex are set, so chart drawing and resetChartBitmap depend
     * on it having run. Each step returns quietly for a section that inflateViews left null.
     */
    public void bindAllViews () 
    {
    	updateHeader();
    	bindInfoView();
    	fillDailyList();
    	bindChartButtons();
    	bindChuiView();
    	bindTwojajaView();
    	refreshVolumeList();
    	bindNewsButtons();
    	bindMemoView();
    }
    
    /**
     * Refreshes content without re-attaching listeners or touching the header. updateDailyList
     * rewrites the existing price rows by index, so the rows built by fillDailyList in
     * bindAllViews must already exist. The other fill methods clear and rebuild their lists.
     */
    public void updateAllViews () 
    {
    	updateInfoView();
    	updateDailyList();
    	fillChuiList();	
    	fillInvestorList();
    	fillVolumeList();
    	fillNewsList();
    	fillMemoList();
    }
    
    public void updateHeader () 
    {
    	if(headerLayout != null)
    	{
    		fillHeader();
    	}
    }
    
    /**
     * value_1 gets the previous name and value_2 the next name. value_3 gets the code and market
     * joined by two spaces, and value_4 gets the name, " : " and the page type number, for example
     * "ABC : 10". Nothing happens while headerLayout is null.
     */
    public void fillHeader () 
    {
    	if(headerLayout == null)
    	{
    		return;
    	}
    	
    	TextView category = (TextView) headerLayout.findViewById(R.id.item_list_value_1);
    	TextView symbol = (TextView) headerLayout.findViewById(R.id.item_list_value_2);
    	TextView name = (TextView) headerLayout.findViewById(R.id.item_list_value_3);
    	TextView code = (TextView) headerLayout.findViewById(R.id.item_list_value_4);
    	
		category.setText(getStockPrevName());
		symbol.setText(getStockNextName());
		name.setText(getStockCode() + "  " + getStockMarket());
		code.setText(getStockName() + " : " + getPageType());
		
    }
    
    /**
     * Opens screen 7200 as a new task, passing group id "0", the stock's gubun and code, and
     * chartIndex as text. context must be a BaseActivity, because otherwise the cast throws
     * ClassCastException. After the launch, expandChart marks a pending search on CurrentView.
     */
    public void openStockActivity ()
    {
    	SSIntent sendIntent = new SSIntent();
    	sendIntent.setScreenNo(context, 7200);
    	sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra("send_intent_g_id", "0");
        sendIntent.putExtra("send_intent_gubun", getStockGubun());
        sendIntent.putExtra("send_intent_c_id", getStockCode());
        sendIntent.putExtra("send_intent_chart_id", String.valueOf(chartIndex));
        
        ((BaseActivity) context).openActivity(sendIntent);
        
        expandChart();
    }
    
    public void onPause ()
    {
    }
    
    /**
     * Attaches the favourite and order listeners, sets the favourite icon and hides the views the
     * page type does not use. It then fills the section through updateInfoView.
     */
    public void bindInfoView () {
    	if(infoLayout == null)
    	{
    		return;
    	}
    	
    	ImageButton favoriteButton = (ImageButton) infoLayout.findViewById(R.id.current_btn_favorite);
    	Button orderButton = (Button) infoLayout.findViewById(R.id.current_btn_order);
    	
    	favoriteButton.setOnClickListener(new DetailSubmitListener(this));
    	
    	updateFavoriteIcon();
    	
    	orderButton.setOnClickListener(new EmptyClickListener(this));
    	
    	// set visibility
    	int pageType = getPageType();
    	// Types 3 and 5 hide both spacers, the candle and the detail box, and type 4 also hides
    	// value 7. Type 11 hides only the detail box. Types 20 and 21 hide the spacers, the candle
    	// and the detail box, plus value 2 and value 5 respectively. Type 10 and any unlisted type
    	// keep every view.
    	switch(pageType) 
    	{
    		case 3:
    			infoLayout.findViewById(R.id.item_list_space_1).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_space_2).setVisibility(View.GONE);
    			candleImage.setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_detail_box).setVisibility(View.GONE);
    			break;
    		case 4:
    			infoLayout.findViewById(R.id.item_list_space_1).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_space_2).setVisibility(View.GONE);
    			candleImage.setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_detail_box).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_value_7).setVisibility(View.GONE);
    			break;
    		case 5:
    			infoLayout.findViewById(R.id.item_list_space_1).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_space_2).setVisibility(View.GONE);
    			candleImage.setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_detail_box).setVisibility(View.GONE);
    			break;
    			
    		case 11:
    			infoLayout.findViewById(R.id.item_list_detail_box).setVisibility(View.GONE);
    			break;
    			
    		case 20:
    			infoLayout.findViewById(R.id.item_list_space_1).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_space_2).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_value_2).setVisibility(View.GONE);
    			candleImage.setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_detail_box).setVisibility(View.GONE);
    			break;
    			
    		case 21:
    			infoLayout.findViewById(R.id.item_list_space_1).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_space_2).setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_value_5).setVisibility(View.GONE);
    			candleImage.setVisibility(View.GONE);
    			infoLayout.findViewById(R.id.item_list_detail_box).setVisibility(View.GONE);
    			break;	
    	}
    	
    	// updateInfoView runs last, so text is written after visibility is settled; it needs stock
    	// to be non-null.
    	updateInfoView();
    }
    
    /**
     * Repaints the info section from the stock field: arrow, colours, page-specific name, date and
     * unit text, price values and the candle bitmap. It then sets the title through navigateTo. It
     * returns early without the info section, and stock must already be loaded.
     */
    public void updateInfoView () {
    	if(infoLayout == null)
    	{
    		return;
    	}
    	
    	// data source
    	com.eltevia.mc.db.StockData stock = this.stock;
    	
    	int arrowResId = R.drawable.arrow_same;
    	int titleColor = R.color.current_title_base;
    	int priceColor = R.color.current_list_base;
    	
    	// caculate price color
    	int priceColorType = CommonUtil.getChangeSign(stock.getRate());
    	// A change sign of 1 or 2 gives the high colours with two different up arrows, and -1 or
    	// -2 gives the low colours with down arrows. Anything else gives the base colours and the
    	// flat arrow.
    	switch(priceColorType) 
    	{
        	case 1:
        		arrowResId = R.drawable.arrow_up_01;
        		titleColor = R.color.current_title_high;
        		priceColor = R.color.current_list_high;
        		break;
        	case 2:
        		arrowResId = R.drawable.arrow_up_02;
        		titleColor = R.color.current_title_high;
        		priceColor = R.color.current_list_high;
        		break;
        	case -1:
        		arrowResId = R.drawable.arrow_down_01;
        		titleColor = R.color.current_title_low;
        		priceColor = R.color.current_list_low;
        		break;	    				
        	case -2:	    				
        		arrowResId = R.drawable.arrow_down_02;
        		titleColor = R.color.current_title_low;
        		priceColor = R.color.current_list_low;
        		break;
        	default:
        		arrowResId = R.drawable.arrow_same;
    			titleColor = R.color.current_title_base;
    			priceColor = R.color.current_list_base;
        		break;
    	}
    	
    	// get views
    	TextView name = (TextView) infoLayout.findViewById(R.id.item_list_value_1);
    	TextView date = (TextView) infoLayout.findViewById(R.id.item_list_value_2);
    	TextView code = (TextView) infoLayout.findViewById(R.id.item_list_value_3);
    	TextView value = (TextView) infoLayout.findViewById(R.id.item_list_value_4);
    	TextView unit = (TextView) infoLayout.findViewById(R.id.item_list_value_5);
    	TextView high = (TextView) infoLayout.findViewById(R.id.item_list_value_6);
    	TextView rate = (TextView) infoLayout.findViewById(R.id.item_list_value_7);
    	
    	ImageView delayBox;
    	String nameText = "";
    	String dateText = "";
    	String unitText = "";
    	boolean isDelay = false;
    	
    	// A null date or time becomes empty, so the concatenations below never print "null".
    	String _date = "";
    	if (stock.getDate() != null) {
			_date = stock.getDate();
		}
    	
    	String _time = "";
    	if(stock.getTime() != null) {
    		_time = stock.getTime();
    	}
    	
    	// set text
    	int pageType = getPageType();
    	// For types 3, 4, 5, 11 and 21, a non-empty date turns on the delay box and builds the
    	// date text; an empty date leaves both off. Types 3 and 11 join date and time, 4 and 5
    	// append a suffix, and 11 and 21 add a delay note. A unit gets its label prefix only when
    	// non-empty, for example "USD" becomes "단위 : USD".
    	switch(pageType) 
    	{
    		case 3:
    			nameText = "환율";
    			
    			if(_date.isEmpty() == false) 
    			{
    				isDelay = true;
    				dateText = _date + " " + _time;
    			} 
    			else 
    			{
    				dateText = "";
    			}
    			
    			if(CommonUtil.nvl(stock.getUnit()).length() == 0) 
    				unitText = "";
    			else
    				unitText = "단위 : " + CommonUtil.nvl(stock.getUnit());

    			break;
    		case 5:
    			nameText = "원자재";

    			if( _date.isEmpty() == false ) 
    			{
    				isDelay = true;
    				dateText = _date + " 기준";
    			} 
    			else
    			{
    				dateText = "";
    			}
    			
    			if(CommonUtil.nvl(stock.getUnit()).length() == 0) 
    				unitText = "";
    			else
    				unitText = "단위 : " + CommonUtil.nvl(stock.getUnit());

    			break;
    		case 4:
    			nameText = "금리";

    			if(_date.isEmpty() == false) 
    			{
    				isDelay = true;
    				dateText = _date + " 기준";
    			} 
    			else 
    			{
    				dateText = "";
    			}
    			
    			if( CommonUtil.nvl(stock.getUnit()).length() == 0) 
    			{
    				unitText = "";
    			} 
    			else 
    			{
    				unitText = "단위 : " + CommonUtil.nvl(stock.getUnit());
    			}
    			
    			break;

    		case 11:
    			if(_date.isEmpty() == false) 
    			{
    				isDelay = true;
    				dateText = _date + " " + _time + ", 20분 지연";
    			} 
    			else 
    			{
    				dateText = "";
    			}
    			
    			if(CommonUtil.nvl(stock.getUnit()).length() == 0) 
    				unitText = "";
    			else
    				unitText = "단위 : " + CommonUtil.nvl(stock.getUnit());

    			nameText = "해외종목";
    			break;
    			
    		case 10:
    			// Type 10 shows the code as the name and the accumulated trade volume in the unit
    			// field, and it leaves the delay box off.
    			nameText = CommonUtil.nvl(stock.getCode());
    			unitText = CommonUtil.nvl(stock.getAccumTrdVol());
    			
    			delayBox = (ImageView) infoLayout.findViewById(R.id.item_list_detail_box);
    			// the market name is shown in the date field
    			if(stock.getStock() == null)
    			{
    				dateText = stock.getMrktDivCls();
    			}
    			else
    			{
    				dateText = stock.getStock();
    			}
    			
    			// If both sources are null, dateText is null here and box 02 is selected.
    			if("KOSPI".equals(dateText))
    			{
    				delayBox.setImageResource(R.drawable.detail_box_01);
    			}
    			else
    			{
    				delayBox.setImageResource(R.drawable.detail_box_02);
    			}
    			break;
    		// Type 20 shows the accumulated trade cost with a unit suffix only when that value is
    		// non-empty; the date text stays empty.
    		case 20:
    			nameText = CommonUtil.nvl(stock.getCode());
    			
    			if( CommonUtil.nvl(stock.getAccumTrdCst()).length() == 0) 
    				unitText = "";
    			else
    				unitText = CommonUtil.nvl(stock.getAccumTrdCst()) + " (백만)";
    			break;
    		case 21:
    			nameText = "해외지수";
    			
    			if(_date.isEmpty() == false) 
    			{
    				isDelay = true;
    				dateText = _date + " " + _time + ", 20분 지연";
    			} 
    			else 
    			{
    				dateText = "";
    			}
    			
    			unitText = "";

    			break;
    		// Unlisted types leave the name and date empty.
    		default:
    			unitText = "";
    			break;
    	}
    	
    	// delayBox is reused for a different view here. The null check lets layouts without a
    	// delay box pass through.
    	delayBox = (ImageView) infoLayout.findViewById(R.id.item_list_delay_box);
    	if(delayBox != null)
    	{
        	if(isDelay == true) 
        	{
        		delayBox.setVisibility(View.VISIBLE);
        	} 
        	else 
        	{
        		delayBox.setVisibility(View.GONE);
        	}
    	}
    	
    	name.setText(nameText);
    	date.setText(dateText);
    	// Appending an empty string turns a null name into the text "null" rather than passing
    	// null to setText.
    	code.setText(getStockName() + "");
    	value.setText(stock.getCurrentPrc());
    	unit.setText(unitText);
    	// The change and rate are shown without '+' or '-'; direction comes only from the arrow
    	// and the colour.
    	high.setText(formatRate(stock.getDaebi()));
    	rate.setText(formatRate(stock.getRate()));
    	
    	value.setTextColor(getResources().getColor(priceColor));
    	high.setTextColor(getResources().getColor(priceColor));
    	rate.setTextColor(getResources().getColor(priceColor));
    	
    	ImageButton arrowView = (ImageButton) infoLayout.findViewById(R.id.item_btn_arrow);
		arrowView.setImageResource(arrowResId);
		
		candleImage.setImageBitmap(candleChart.renderBitmap(CommonUtil.toDouble(stock.getOpenPrc()).doubleValue(),
															CommonUtil.toDouble(stock.getHighPrc()).doubleValue(),
															CommonUtil.toDouble(stock.getLowPrc()).doubleValue(),
															CommonUtil.toDouble(stock.getCurrentPrc()).doubleValue()));
		
		// The current price becomes the screen title, coloured with titleColor, through
		// CurrentView.setTitleIfCurrent.
		navigateTo(stock.getCurrentPrc(), titleColor);
    }
    
    /**
     * This only posts to stockHandler; nothing is redrawn inside this call.
     */
    public void refresh ()
    {
    	requestStockUpdate();
    }
    
    /**
     * Posts message 0 to chartHandler; the work runs when the handler processes it.
     */
    public void requestRefresh ()
    {
    	chartHandler.sendMessage(chartHandler.obtainMessage(0));
    }
    
    /**
     * Asks CurrentView for the favourite state each time, caches it in isFavorite and swaps the
     * button background between the on and off drawables.
     */
    public void updateFavoriteIcon () 
    {
    	if(infoLayout != null)
    	{
        	ImageButton favoriteButton = (ImageButton) infoLayout.findViewById(R.id.current_btn_favorite);
        	
        	isFavorite = getCheckFavorite();
        	if(isFavorite == true) 
        	{
        		favoriteButton.setBackgroundResource(R.drawable.btn_favorite_on_1);
        	}
        	else
        	{
        		favoriteButton.setBackgroundResource(R.drawable.btn_favorite_off_1);
        	}
    	}
    }
    
    /**
     * Builds the price grid rows: nine rows through fillSiseList for page 10, or six rows through
     * fillSiseDaily for page 20. Other page types have no price grid section, and the switch
     * ignores them as well.
     */
    public void fillDailyList ()
    {
    	if(siseLayout != null) 
    	{
        	com.eltevia.mc.db.StockData stock = this.stock;
        	LinearLayout list = (LinearLayout) siseLayout.findViewById(R.id.item_list);
        	
        	int pageType = getPageType();
        	switch(pageType) 
        	{
        	case 10:
         		fillSiseList(list, stock);
        		break;
        	case 20:
        		fillSiseDaily(list, stock);
        		break;
        	default:
        		break;
        	}
    	}
    }
    
    /**
     * Rewrites the rows that fillDailyList built, in place. The row counts must match, because the
     * update methods address children by index and quietly skip missing ones.
     */
    public void updateDailyList ()
    {
    	if(siseLayout != null)
    	{
        	com.eltevia.mc.db.StockData stock = this.stock;
        	LinearLayout list = (LinearLayout) siseLayout.findViewById(R.id.item_list);
        	
        	int pageType = getPageType();
        	switch(pageType) 
        	{
        	case 10:
        		updateSiseValues(list, stock);
        		break;
        	case 20:
        		updateSiseRates(list, stock);
        		break;
        	default:
        		break;
        	}
    	}
    }
    
     /**
      * Finds chartImage, hooks the chart tap and the five mode buttons, and sets chartIndex to 4
      * without highlighting a button. Button 0 and its divider are kept only for page types 10, 11
      * and 20.
      */
     public void bindChartButtons ()
     {
    	 if(chartLayout != null) 
    	 {
        	// set chart image
        	chartImage = (ImageView) chartLayout.findViewById(R.id.current_list_chart);
        	
        	// set listener
        	chartImage.setOnClickListener(new DetailActionListener(this));
        	
        	// detail buttons
        	chartIndex = 4;
        	Button chartButton0 = (Button) chartLayout.findViewById(R.id.current_btn_chart_0);
        	ImageView lineButton0 = (ImageView) chartLayout.findViewById(R.id.current_btn_chart_0_line);
        	
        	int pageType = getPageType();
        	if(pageType == 10 
        	|| pageType == 11
        	|| pageType == 20) 
        	{
        		chartButton0.setOnClickListener(new ResetScrollListener(this));
        	}
        	else
        	{
        		chartButton0.setVisibility(View.GONE);
        		lineButton0.setVisibility(View.GONE);
        	}
        	
    		Button chartButton1 = (Button) chartLayout.findViewById(R.id.current_btn_chart_1);
    		chartButton1.setOnClickListener(new DetailModeOneListener(this));
    		
    		Button chartButton2 = (Button) chartLayout.findViewById(R.id.current_btn_chart_2);
    		chartButton2.setOnClickListener(new DetailModeTwoListener(this));
    		
    		Button chartButton3 = (Button) chartLayout.findViewById(R.id.current_btn_chart_3);
    		chartButton3.setOnClickListener(new DetailModeThreeListener(this));
    		
    		Button chartButton4 = (Button) chartLayout.findViewById(R.id.current_btn_chart_4);
    		chartButton4.setOnClickListener(new DetailModeFourListener(this));
    	 }
     }
    
    /**
     * Deselects all five buttons and then blanks the chart image. It reads chartLayout directly,
     * so the chart section must exist.
     */
    public void clearChartSelection () 
    {
    	Button chartButton0 = (Button) chartLayout.findViewById(R.id.current_btn_chart_0);
    	Button chartButton1 = (Button) chartLayout.findViewById(R.id.current_btn_chart_1);
    	Button chartButton2 = (Button) chartLayout.findViewById(R.id.current_btn_chart_2);
    	Button chartButton3 = (Button) chartLayout.findViewById(R.id.current_btn_chart_3);
    	Button chartButton4 = (Button) chartLayout.findViewById(R.id.current_btn_chart_4);
    	
        chartButton0.setSelected(false);
        chartButton1.setSelected(false);
    	chartButton2.setSelected(false);
    	chartButton3.setSelected(false);
    	chartButton4.setSelected(false);
    	
    	resetChartBitmap();
    }
    
    /**
     * Replaces the chart with an empty ARGB_8888 bitmap of the last drawn size. While chartWidth
     * or chartHeight is 0, Bitmap.createBitmap throws IllegalArgumentException; the exception is
     * caught and the old image stays.
     */
    public void resetChartBitmap () 
    {
    	try 
    	{
    		chartBitmap = Bitmap.createBitmap(chartWidth, chartHeight, Bitmap.Config.ARGB_8888); 
    		chartImage.setImageBitmap(chartBitmap);
    	} 
    	catch(Exception e) 
    	{
    		//Image 객체를 만들수 없음
    	}
    }
    
    /**
     * Sets the button for chartIndex as selected; values outside 0 to 4 select nothing.
     */
    public void selectChartButton () 
    {
    	switch(chartIndex) 
    	{
    	case 0:
    		((Button)chartLayout.findViewById(R.id.current_btn_chart_0)).setSelected(true);
    		break;
    	case 1:
    		((Button)chartLayout.findViewById(R.id.current_btn_chart_1)).setSelected(true);
    		break;
    	case 2:
    		((Button)chartLayout.findViewById(R.id.current_btn_chart_2)).setSelected(true);
    		break;
    	case 3:
    		((Button)chartLayout.findViewById(R.id.current_btn_chart_3)).setSelected(true);
    		break;
    	case 4:
    		((Button)chartLayout.findViewById(R.id.current_btn_chart_4)).setSelected(true);
    		break;
    	default:
    		break;
    	}
    }
    
    /**
     * Posts to sizeHandler only when chartLayout is set, so calls before inflateViews or after
     * clearViews are dropped.
     */
    public void requestRedraw ()
    {
    	if(chartLayout != null)
    	{
    		sizeHandler.sendMessage(sizeHandler.obtainMessage(0));  	  		
    	}
    }
    
    /**
     * Hooks the expand button and labels the section header for the page type. It opens the full
     * list for page types 3, 4, 5, 11 and 21, then fills the list.
     */
    public void bindChuiView() 
    {
    	if(chuiLayout != null) 
    	{
    		ImageButton extensionButton = (ImageButton) chuiLayout.findViewById(R.id.current_btn_list_more);
    		extensionButton.setOnClickListener(new ToggleFirstFlagListener(this));
    		
    		// The header view is optional in the layout; unlisted page types keep the layout's own
    		// text.
    		TextView header = (TextView) chuiLayout.findViewById(R.id.current_detail_st_chui);
    		if(header != null)
    		{
            	int pageType = getPageType();
            	switch(pageType) 
            	{
            		case 3: header.setText("환율추이"); break;
            		case 4: header.setText("금리추이"); break;
            		case 5: header.setText("가격추이"); break;
            		case 10: header.setText("주가추이"); break;
            		case 11: header.setText("주가추이"); break;
            		case 20: header.setText("지수추이"); break;
            		case 21: header.setText("지수추이"); break;
            		
            	}
    		}
    		
    		int pageType = getPageType();
    		switch(pageType) 
    		{
        	case 3:
        	case 4:
        	case 5:
        	case 11:
        	case 21:
        		{
            		showAllChui = true;
        		}
        		break;
        	}
    		
    		fillChuiList();
    	}
    }
    
    /**
     * Rebuilds the trend list from dailyList. It adds a header row whose layout and column titles
     * depend on the page type, then one row per record, limited to five unless showAllChui is set.
     * Each row's change text decides its colours and arrow.
     */
    public void fillChuiList() 
    {
    	if(chuiLayout != null) 
    	{
	    	LinearLayout list = (LinearLayout) chuiLayout.findViewById(R.id.item_list);
	    	list.removeAllViews();
	    	
	    	int pageType = getPageType();
	    	
	    	View headerView = null;
	    	switch(pageType) 
	    	{
	    		case 3: headerView = createItemView(2, "날짜", "환율(원)", "등락폭", "등락률"); break;
	    		case 4: headerView = createItemView(6, "날짜", "금리(%)", "등락폭", ""); break;
	    		case 5: headerView = createItemView(2, "날짜", "가격(USD)", "등락폭", "등락률"); break;
	    		case 10: headerView = createItemView(2, "날짜", "주가", "등락폭", "거래량"); break;
	    		case 11:
	    		case 21: headerView = createItemView(2, "날짜", "주가", "등락폭", "등락률"); break;
	    		case 20: headerView = createItemView(2, "날짜", "주가", "등락폭", "금액(억)"); break;
	    	}
	       	// Page type 4 uses layout 6, which has three value columns, so its header and rows
	       	// show no fourth column.
	       	if(pageType == 4) 
	    	{
	    		setItemColors(headerView, 6, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head);
	    	} 
	    	else 
	    	{
	    		setItemColors(headerView, 2, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head);
	    	}
	    	// The header row gets its own background and underline colours, which set it apart
	    	// from the data rows.
	    	LinearLayout headerBackground = (LinearLayout) headerView.findViewById(R.id.item_list_bg);
	    	headerBackground.setBackgroundResource(R.color.current_list_head_bg);
	    	
	    	LinearLayout headerUnderline = (LinearLayout) headerView.findViewById(R.id.item_list_underline);
	    	headerUnderline.setBackgroundResource(R.color.current_underline_head);
	    	
	    	if(headerView != null) 
	    	{
	    		list.addView(headerView);
	    	}
	    	
	    	// collapsed lists stop after the first five rows
	    	for(int i = 0; i < dailyList.size() && (showAllChui == true || i != 5); i++) 
	    	{
	    		StockRecord item = (StockRecord) dailyList.get(i);

	    		String columns[] = new String[4];
	    		columns[0] = item.getVolumeText();
	    		columns[1] = item.getNameText();

	    		// Records with no high text have their fields shifted: high takes the rate text,
	    		// and rate and low take the price text. For example, high "", rate "+500", price
	    		// "1.2%" becomes high "+500", rate "1.2%", low "1.2%". The change is written back
	    		// into dailyList, so a second pass finds high text set and does not shift again.
	    		if((item.getHighText() == null) || (item.getHighText().length() == 0)) 
	    		{
	    			item.setHighText(item.getRateText());
	    			item.setRateText(item.getPriceText());
	    			item.setLowText(item.getPriceText());
	    		}
	    		
	    		columns[2] = item.getHighText();
	    		// The fourth column holds the rate text for types 3, 5, 11 and 21, a blank for 4,
	    		// and the low text for 10 and 20.
	    		switch(pageType) 
	    		{
	    		case 3:
	    		case 5:
	    		case 11:
	    		case 21:
	    			columns[3] = item.getRateText();
	    			break;
	    		case 4:
	    			columns[3] = "";
	    			break;
	    		case 10:
	    			columns[3] = item.getLowText();
	    			break;
	    		case 20:
	    			columns[3] = item.getLowText();
	    			break;
	    		}
	    		
	    		View itemView = null;
	    		if(pageType == 4) 
	    		{
	    			itemView = createItemView(6, columns[0], columns[1], formatRate(columns[2]), columns[3]);
	    		} 
	    		else 
	    		{
	    			itemView = createItemView(2, columns[0], columns[1], formatRate(columns[2]), columns[3]);
	    		}
	    		
	    		// calculate diff
	    		int diff = getChangeSign(columns[2]);
	    		if(diff > 0) 
	    		{
	    			if(pageType == 4) 
	    			{
	    				setItemColors(itemView, 6, 0, getPriceColor("+"), getPriceColor("+"), 0);
	    			} 
	    			else 
	    			{
			    		switch(pageType) 
			    		{
				    		case 3:
				    		case 5:
				    		case 11:
				    		case 21:
				    			setItemColors(itemView, 2, 0, getPriceColor("+"), getPriceColor("+"), getPriceColor("+"));
				    			break;
				    		default:
				    			setItemColors(itemView, 2, 0, getPriceColor("+"), getPriceColor("+"), 0);
			    		}
	    			}
	    		} 
	    		else if(diff < 0) 
	    		{
	    			if(pageType == 4) 
	    			{
	    				setItemColors(itemView, 6, 0, getPriceColor("-"), getPriceColor("-"), 0);
	    			} 
	    			else 
	    			{
			    		switch(pageType) 
			    		{
			    		case 3:
			    		case 5:
			    		case 11:
			    		case 21:
			    			setItemColors(itemView, 2, 0, getPriceColor("-"), getPriceColor("-"), getPriceColor("-"));
			    			break;
			    		default:
			    			setItemColors(itemView, 2, 0, getPriceColor("-"), getPriceColor("-"), 0);
			    		}
	    			}
	    		} 
	    		else 
	    		{
	    			if(pageType == 4) 
	    			{
	    				setItemColors(itemView, 6, 0, 0, 0, 0);
	    			} 
	    			else 
	    			{
	    				setItemColors(itemView, 2, 0, 0, 0, 0);
	    			}
	    		}
	    		
	    		ImageButton arrowView = (ImageButton) itemView.findViewById(R.id.item_btn_arrow);
	    		if(arrowView != null) 
	    		{
	    			// The change's sign picks the arrow: the change is an amount, not a rate, so it
	    			// marks no limit (±2). A sign of 0 leaves the arrow at its layout default.
	    			switch(diff)
	    			{
	    				case 1: 
	    					arrowView.setImageResource(R.drawable.arrow_up_01);
	    					arrowView.setVisibility(View.VISIBLE);
	    					break;
	    				case 2:
	    					arrowView.setImageResource(R.drawable.arrow_up_02);
	    					arrowView.setVisibility(View.VISIBLE);
	    					break;
	    				case -1:
	    					arrowView.setImageResource(R.drawable.arrow_down_01);
	    					arrowView.setVisibility(View.VISIBLE);
	    					break;
	    				case -2:
	    					arrowView.setImageResource(R.drawable.arrow_down_02);
	    					arrowView.setVisibility(View.VISIBLE);
	    					break;
	    			}
	    		}
	    		
	    		if(itemView != null) 
	    		{
	    			list.addView(itemView);
	    		}
	    	}
    	}
    }
    
    /**
     * Hooks the expand button and writes the section note, then fills the investor list. For
     * example, page 10 gives "(20분 지연, 단위:주)", page 20 gives "(20분 지연, 단위:억원)", and other types
     * give just "(20분 지연)".
     */
    public void bindTwojajaView() 
    {
    	if(twojajaLayout != null)
    	{
    		ImageButton expandButton = (ImageButton) twojajaLayout.findViewById(R.id.current_btn_list_more);
    		expandButton.setOnClickListener(new ToggleSecondFlagListener(this));
    		
    		TextView header = (TextView) twojajaLayout.findViewById(R.id.current_list_desc);
    		String txt = "(20분 지연";
        	int pageType = getPageType();	
        	switch(pageType) 
        	{
	    		case 10: txt = txt + ", 단위:주"; break;
	    		case 20: txt = txt + ", 단위:억원"; break;
        	}
        	txt = txt + ")";
        	header.setText(txt);
        	
        	fillInvestorList();
    	}
    }

    /**
     * Rebuilds the investor table: a header row, then up to five OrderRecord rows unless
     * showAllInvestor is set. The columns come from the state, name, quantity and price getters in
     * that order.
     */
    public void fillInvestorList ()
    {
    	if(twojajaLayout != null)
    	{
        	LinearLayout list = (LinearLayout) twojajaLayout.findViewById(R.id.item_list);
        	list.removeAllViews();
        	
        	// add head
        	String head0 = "날짜";
        	String head1 = "개인";
        	String head2 = "기관";
        	String head3 = "외국인";
        	
        	View headerView = createItemView(7, head0, head1, head2, head3);
        	setItemColors(headerView, 7, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head);
           	
        	LinearLayout itemBackground = (LinearLayout) headerView.findViewById(R.id.item_list_bg);
           	itemBackground.setBackgroundResource(R.color.current_list_head_bg);
           	
           	LinearLayout itemUnderline = (LinearLayout) headerView.findViewById(R.id.item_list_underline);
           	itemUnderline.setBackgroundResource(R.color.current_underline_head);
           	
           	if(headerView != null) 
           	{
               	list.addView(headerView);
           	}
    		
           	// collapsed lists stop after the first five rows
    		for(int i = 0; i < investorList.size() && (showAllInvestor == true || i != 5); i++) 
    		{
    			OrderRecord record = (OrderRecord) investorList.get(i);
    			View itemView = createItemView(7, 
    											record.getOrderState(), 
    											record.getOrderName(), 
    											record.getOrderQty(), 
    											record.getOrderPrice());
    			
    			// getSignColor treats any text without '-' as rising, so "0" or "1,200" get the
    			// high colour and "-300" gets the low one. The first column keeps its layout
    			// colour.
    			setItemColors(itemView, 7, 0, getSignColor(record.getOrderName()), getSignColor(record.getOrderQty()), getSignColor(record.getOrderPrice()));	
    			if(itemView != null) 
    			{
    				list.addView(itemView);
    			}
    		}
    	}
    }
    
    public void refreshVolumeList ()
    {
    	if(volumeLayout != null)
    	{
    		fillVolumeList();
    	}
    }
    
    /**
     * Rebuilds the volume table with a header and five rows of fixed literal text; it reads no
     * data field. clearItemBackground runs on the header after the rows are added and makes its
     * two background cells transparent.
     */
    public void fillVolumeList ()
    {
    	if(volumeLayout != null) 
    	{
	    	LinearLayout list = (LinearLayout) volumeLayout.findViewById(R.id.item_list);
	    	list.removeAllViews();
	    	
	    	// add head
	    	String head0 = "거래량";
	    	String head1 = "매도상위";
	    	String head2 = "매수상위";
	    	String head3 = "거래량";
	    	
	    	View headerView = createItemView(3, head0, head1, head2, head3);
	    	setItemColors(headerView, 3, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head, R.color.current_list_head);
	       	
	       	LinearLayout headerUnderline = (LinearLayout) headerView.findViewById(R.id.item_list_underline);
	       	headerUnderline.setBackgroundResource(R.color.current_underline_head);
	       	
	       	if(headerView != null) 
	       	{
	        	list.addView(headerView);
	       	}
	    	
	       	for(int i = 0; i < 5; i++)
	       	{
	       		View itemView = createItemView(3, "8,000,000", "키움증권", "동부증권", "8,000,000");
	    		if(itemView != null) 
	    		{
	        		list.addView(itemView);
	    		}
	       	}
	    
	    	clearItemBackground(headerView, 3);
    	}
    }
	
    /**
     * Attaches the three news button listeners and fills the list; only page type 10 inflates this
     * section.
     */
    public void bindNewsButtons()
    {
    	if(newsLayout != null) 
    	{
        	Button button0 = (Button) newsLayout.findViewById(R.id.current_btn_news_0);
        	button0.setOnClickListener(new NewsOneListener(this));
        	
        	Button button1 = (Button) newsLayout.findViewById(R.id.current_btn_news_1);
        	button1.setOnClickListener(new NewsTwoListener(this));
        	
        	Button button2 = (Button) newsLayout.findViewById(R.id.current_btn_news_2);
        	button2.setOnClickListener(new OpenNewsPageListener(this));
        	
        	fillNewsList();
    	}
    }
    
    /**
     * Adds one two-column row per news record, title text first and then the rank-field text. Each
     * row's click area gets the same listener class, and its tag, the row's index in newsList as a
     * string, is the only row-specific value set on the clicked view. An empty list hides the
     * current_detail_st_news view.
     */
    public void fillNewsList ()
    {
    	if(newsLayout != null) 
    	{
        	LinearLayout list = (LinearLayout) newsLayout.findViewById(R.id.item_list);
        	list.removeAllViews();
        	LinearLayout noData = (LinearLayout) newsLayout.findViewById(R.id.current_detail_st_news);
        	
        	if(newsList.size() == 0)
        	{
        		noData.setVisibility(View.GONE);
        	}

        	else
        	{
    	    	for(int i = 0; i < newsList.size(); i++) 
    	    	{
    	    		DetailRecord news = newsList.get(i);
    	    		
    	    		View itemView = createItemView(4, news.getDetailGroup(), news.getDetailRank());
    	    		LinearLayout btn = (LinearLayout) itemView.findViewById(R.id.item_list_btn);
    	    		btn.setOnClickListener(new OpenNewsWebPageListener(this));
    	    		btn.setTag(String.valueOf(i));
    	    		if(itemView != null) 
    	    		{
    	    			list.addView(itemView);
    	    		}
    	    	}
        	}
    	}
    }
    
    /**
     * The whole memo section is the click target; after the listener is attached, the memo row is
     * filled.
     */
    public void bindMemoView() 
    {
    	if(memoLayout != null) 
    	{
    		memoLayout.setOnClickListener(new OpenMemoPageListener(this));
    		
    		fillMemoList();
    	}
    }
    
    /**
     * Shows memo's item value in a single layout 5 row. memo must be non-null, because
     * getItemValue is called unconditionally.
     */
    public void fillMemoList ()
    {
        if(memoLayout != null) 
        {
        	LinearLayout list = (LinearLayout) memoLayout.findViewById(R.id.item_list);
        	list.removeAllViews();
        	
        	View itemView = createItemView(5, memo.getItemValue());
        	if(itemView != null) 
        	{
        		list.addView(itemView);
        	}
        }
    }
    
    /**
     * Replaces stock without redrawing; call updateInfoView or updateAllViews afterwards to show
     * the new data.
     */
    public void setDetailData (com.eltevia.mc.db.StockData stock) 
    {
    	this.stock = stock;
    }
    
    public void setDetailData (ChartData detail)
    {
        this.stockDetail = detail;
    }
    
    /**
     * Stores the response and asks for a redraw through sizeHandler, which posts only while the
     * chart section exists.
     */
    public void setChartData (ResponseBuffer chartData, boolean cache)
    {
    	this.chartData = chartData;
    	requestRedraw();
    }
    
    /**
     * These setters only swap the reference. The next fill call reads the new list, and nothing
     * repaints until then.
     */
    public void setNewsList(ArrayList newsList, boolean cache) 
    {
    	this.newsList  = newsList;
    }
    
    public void setDailyData (ArrayList dailyList)
    {
    	this.dailyList = dailyList;
    }
    
    public void setInvestorData (ArrayList investorList)
    {
    	this.investorList = investorList;
    }
    
    /**
     * currentView must already be set by initView, or this call fails.
     */
    public void navigateTo(String title, int titleColor){
    	currentView.setTitleIfCurrent(title, titleColor);
    }

    /**
     * Forgets the section references, so a section that the new page type does not inflate is
     * skipped by its bind and fill methods instead of reaching an old view.
     */
    public void clearViews() 
    {
    	headerLayout = null;
    	infoLayout = null;
    	siseLayout = null;
    	chartLayout = null;
    	twojajaLayout = null;
    	volumeLayout = null;
    	newsLayout = null;
    	memoLayout = null;
    }
    
    /**
     * Inflates the pane and adds it to this view, then puts the info section in the fixed header.
     * Sections go into the scroll container in screen order: price grid (10, 20), chart, trend,
     * investors (10, 20), news (10 only) and memo. Each call adds another pane with addView, so
     * calling it twice leaves two panes.
     */
    public void inflateViews() 
    {
    	int pageType = getPageType();
    			
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	// inflate main view
    	View view = inflater.inflate(R.layout.current_pane_detail, null, false);
    	addView(view);
    	
    	headerContainer = (LinearLayout) view.findViewById(R.id.item_detail_header_item);
    	scrollContainer = (LinearLayout) view.findViewById(R.id.item_detail_scroll_item);
    	scrollView = (ScrollView) view.findViewById(R.id.item_detail_scroll);
    	
    	// inflate sections
    	View infoView = inflater.inflate(R.layout.current_pane_item_info, null);
    	// candleImage is taken from the info view here; bindInfoView and updateInfoView both rely
    	// on it being set.
    	candleImage = (ImageView) infoView.findViewById(R.id.current_pane_item_info_candle);
    	headerContainer.addView(infoView);
    	infoLayout = (LinearLayout) infoView;
    	
    	
		if(pageType == 10 ||
		  ((pageType == 20))) 
    	{
			View siseView = inflater.inflate(R.layout.current_pane_item_sise, null);
			scrollContainer.addView(siseView);
			siseLayout = (LinearLayout) siseView;
    	}
    	
    	View chartView = inflater.inflate(R.layout.current_pane_item_chart, null);
    	scrollContainer.addView(chartView);
    	chartLayout = (LinearLayout) chartView;
    	
		View chuiView = inflater.inflate(R.layout.current_pane_item_chui, null);
    	scrollContainer.addView(chuiView);
    	chuiLayout = (LinearLayout) chuiView;
    	
		if(pageType == 10 ||
		  ((pageType == 20))) 
    	{
			View twojajaView = inflater.inflate(R.layout.current_pane_item_twojaja, null);
			scrollContainer.addView(twojajaView);
			twojajaLayout = (LinearLayout) twojajaView;
    	}
    	
		if(pageType == 10) 
    	{
			View newsView = inflater.inflate(R.layout.current_pane_item_news, null);
	    	scrollContainer.addView(newsView);
	    	newsLayout = (LinearLayout) newsView;
    	}
    	
    	View memoView = inflater.inflate(R.layout.current_pane_item_memo, null);
    	scrollContainer.addView(memoView);
    	memoLayout = (LinearLayout) memoView;
    }
    
    /**
     * The entry point after construction: it sets the owner, then calls clearViews, loadData,
     * inflateViews and bindAllViews in that order. Data must be loaded before binding because
     * binding fills lists from the fields. Views must be inflated before binding because each bind
     * skips null sections.
     */
    public void initView (Context context, CurrentView view)
    {
    	this.context = context;
    	this.currentView = view;
    	
    	clearViews();
    	loadData();
    	inflateViews();
    	bindAllViews();
    }
    
    /**
     * Gives the candle renderer a transparent background and the fixed bounds 0, 0, 27 and 81.
     */
    public void initChart ()
    {
    	candleChart = new CandleView(context);
    	candleChart.setBGColor(getResources().getColor(android.R.color.transparent));
    	candleChart.setBounds(0.0F, 0.0F, 27.0F, 81.0F);
    }
    
    /**
     * Creates the exporter that drawChart renders through; it is made once, when the view is
     * constructed.
     */
    public void initChartView ()
    {
    	chartView = new ChartImageExporter(context);
    }
    
    public int getChartIndex ()
    {
    	return chartIndex;
    }
    
    
    /**
     * The getters from here to getStockPrevName forward to currentView, except getDailySample.
     * They fail until initView has set currentView, and getPageType is read by almost every bind
     * and fill method.
     */
    public boolean getCheckFavorite ()
    {
    	return currentView.getCheckFavorite();
    }
    
    public ArrayList getDailyList ()
    {
    	return currentView.getDailyList();
    }
    
    /**
     * Builds ten identical StockRecord rows from fixed literals, unlike getDailyList, which asks
     * CurrentView.
     */
    public ArrayList getDailySample ()
    {
        ArrayList data = new ArrayList();
       	
        for(int i = 0; i < 10; i++)
        {
        	StockRecord daily = new StockRecord(); 
 
        	String volume = "8,000,000";
        	String price = "8,000,000";
        	String rate = "80.00%";
        	String date = "12/11";
        	
        	daily.setNameText(volume);
        	daily.setLowText(price);
        	daily.setRateText(rate);
        	daily.setVolumeText(date);
        	
        	data.add(daily);
       	}
       	
       	return data;
    }
    
    public ArrayList getInvestorList ()
    {
    	return currentView.getInvestorList();
    }
    
    public SimpleRecord getMemo ()
    {
    	return currentView.getMemo();
    }
    
    public ArrayList getNewsList ()
    {
    	return currentView.getNewsList();
    }
    
    public int getPageType ()
    {
    	return currentView.getPageType();
    }
    
    public com.eltevia.mc.db.StockData getStock ()
    {
    	return currentView.getStock();
    }
    
    public String getStockCode ()
    {
		return currentView.getStockCode();
    }
    
    public String getStockGubun ()
    {
		return currentView.getStockGubun();
    }
    
    public String getStockMarket ()
    {
    	return currentView.getStockMarket();
    }
    
    public String getStockName ()
    {
    	return currentView.getStockName();
    }
    
    public String getStockNextName ()
    {
    	return currentView.getStockNextName();
    }
    
    public String getStockPrevName ()
    {
    	return currentView.getStockPrevName();
    }
    
    /**
     * Takes the current stock and list references from CurrentView. The fill methods read only
     * these fields, so later changes on the CurrentView side show up after the next loadData or
     * setter call.
     */
    public void loadData ()
    {
    	stock = getStock();
    	dailyList = getDailyList();
    	investorList = getInvestorList();
    	newsList = getNewsList();
    	memo = getMemo();
    }
    
    public void notifyPageChanged (int pageIndex)
    {
    	currentView.requestStockDetail(pageIndex);
    }
    
    public void navigatePrev ()
    {
    	currentView.sendReload();
    }

    /**
     * expandChart and collapseChart only set pending flags on CurrentView; openStockActivity calls
     * expandChart after launching its screen.
     */
    public void expandChart ()
    {
    	currentView.setSearchPending(true);
    }
    
    public void collapseChart ()
    {
    	currentView.setRestartPending(true);
    }
    
    /**
     * Pushes the stock field back to CurrentView as its current stock.
     */
    public void applyStock ()
    {
    	currentView.setCurrentStock(stock);
    }
    
    /**
     * Sets the title again with the current price, coloured by the static getTitleColor rule. That
     * rule gives the same colour for each sign as the switch in updateInfoView.
     */
    public void applyPriceColor ()
    {
    	navigateTo(stock.getCurrentPrc(), getTitleColor(stock.getRate()));
    }
    
    /**
     * FOCUS_UP scrolls to the top of the section list; nothing happens before inflateViews.
     */
    public void scrollToTop ()
    {
    	if(scrollView != null)
    	{
        	scrollView.fullScroll(ScrollView.FOCUS_UP);  
    	}
    	
    }
    
    /**
     * Clears all five buttons and blanks the chart, then selects the new button. It does not
     * redraw, so the chart stays empty until drawChart runs.
     */
    public void setChartIndex (int mode)
    {
    	chartIndex = mode;
    	clearChartSelection();
    	selectChartButton();
    }
    
    /**
     * These visibility setters touch their section directly, so the section must exist for the
     * current page type.
     */
    public void set_Layout_sise_Visibility (int visibility)
    {
    	siseLayout.setVisibility(visibility);
    }
    
    public void set_Layout_chuga_Visivility (int visibility) 
    {
    }
    
    public void set_Layout_twojaja_Visivility (int visibility)  
    {
    	twojajaLayout.setVisibility(visibility);
    }
    
    public void set_Layout_news_Visivility (int visibility) 
    {
    	newsLayout.setVisibility(visibility);
    }
    
    public void set_Layout_memo_Visivility (int visibility) 
    {
    	memoLayout.setVisibility(visibility);
    }
    
    /**
     * Returns -1, 0 or 1. Commas and '+' are removed first, and any '-' means negative. For
     * example, "+1,250" becomes 1250 and gives 1, while "0.00" gives 0. A '%' suffix is ignored;
     * null, an empty string or other non-numeric text gives 0.
     */
    public int getChangeSign(String value) 
    {
    	if(value == null) 
    	{
    		return 0;
    	} 
    	else 
    	{
    		value = value.replace(",", "").replace("+", "");
        	boolean isMinus = value.indexOf("-") > -1;
    		if(isMinus == true) 
    		{
    			return -1;
    		} 
    		else 
    		{
    			return (CommonUtil.parseNumber(value) > 0 ? 1 : 0);
    		}
    	}
    }
    
    /**
     * Only '-' matters here: any text containing it anywhere gives the low colour, and everything
     * else, including empty text, gives the high colour.
     */
    public int getSignColor(String value) 
    {
    	boolean isMinus = value.indexOf("-") > -1;
    	return (isMinus == true ? R.color.current_list_low : R.color.current_list_high);
    }
    
    /**
     * '-' takes priority over '+'. For example, "-" gives the low colour, "+1" gives the high
     * colour and "0" gives the base colour.
     */
    public int getPriceColor(String value) 
    {
    	boolean isMinus = value.indexOf("-") > -1;
    	boolean isPlus = value.indexOf("+") > -1;
    	int priceColor = R.color.current_list_base;
    	
    	if(isMinus == true) 
    	{
    		priceColor = R.color.current_list_low;
    	} 
    	else if(isPlus == true)
    	{
    		priceColor = R.color.current_list_high;
    	}
    	
    	return priceColor;
    }
    
    /**
     * Null or empty text counts as 0, and commas are dropped before parsing. A current value above
     * the target gives the low colour, one below it gives the high colour, and equal values give
     * the base colour. For example, "8,000" against "8,500" is 8000 < 8500, so the high colour;
     * other non-numeric text makes Double.parseDouble throw.
     */
    public int compareValueColor (String currentData, String targetData) 
    {
    	int priceColor = R.color.current_list_base;
    	double curPrice = 0;
    	double tarPrice = 0;
    	
    	if(currentData == null || currentData.length() == 0) 
    	{
    		curPrice = 0;
    	} 
    	else 
    	{
    		curPrice = Double.parseDouble(currentData.replace(",", ""));
    	}
    	
    	
    	if(targetData == null || targetData.length() == 0) 
    	{
    		tarPrice = 0;
    	} 
    	else 
    	{
    		tarPrice = Double.parseDouble(targetData.replace(",", ""));
    	}
    	
    	if(curPrice > tarPrice) 
    	{
    		priceColor = R.color.current_list_low;
    	} 
    	else if(curPrice < tarPrice) 
    	{
    		priceColor = R.color.current_list_high;
    	}
    		
    	return priceColor;
    }
    
    public String getResourceString(int resId)
    {
    	return getResources().getString(resId);
    }
    
    /**
     * Every '-' and '+' is removed after CommonUtil.nvl, so "-1.25%" and "+1.25%" both show as
     * "1.25%".
     */
    public String formatRate (String rate) 
    {
    	return CommonUtil.nvl(rate).replace("-", "").replace("+", "");
    }
    
    /**
     * Inflates list row layouts 1 to 7 without a parent. Any other type returns null, which the
     * callers' null checks then skip.
     */
    public View createItemView (int type) 
    {
    	View itemView = null;
    	switch (type) 
    	{
    		case 1: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_1, null);
    			break;
    		case 2: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_2, null);
    			break;
    		case 3: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_3, null);
    			break;
    		case 4: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_4, null);
    			break;
    		case 5: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_5, null);
    			break;
    		case 6: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_6, null);
    			break;
    		case 7: 
    			itemView = inflater.inflate(R.layout.current_pane_list_item_7, null);
    			break;
    	}
    	
    	return itemView;
    }
    
    public View createItemView (int type, String value1) 
    {
    	return createItemView(type, value1, "", "", "");
    }
    
    public View createItemView (int type, String value1, String value2) 
    {
    	return createItemView(type, value1, value2, "", "");
    }
    
    /**
     * The layout type decides how many values are bound: types 1, 2, 3 and 7 bind all four, 4
     * binds two, 6 binds three and 5 binds one. So createItemView(4, title, date) fills two text
     * views, and extra values are ignored.
     */
    public View createItemView (int type, String value1, String value2, String value3, String value4) 
    {
    	View itemView = createItemView(type);
    	
    	if(itemView != null) 
    	{
        	switch(type) 
        	{
        		case 1: 
        		case 2: 
        		case 3:
        		case 7: 
        			bindItemValues(itemView, value1, value2, value3, value4);
        			break;
        		case 4: 
        			bindItemValues(itemView, value1, value2);
        			break;
        		case 5: 
        			bindItemValues(itemView, value1);
        			break;
        		case 6: 
        			bindItemValues(itemView, value1, value2, value3);
        			break;
        	}
    	}
    	
    	return itemView;
    }
    
    /**
     * Here type is the number of text views to fill, value_1 up to value_4, not a layout type. Any
     * other number, or a null view, leaves the view untouched; the view is returned so callers can
     * chain.
     */
    public View bindItemValues (View view, int type, String value1, String value2, String value3, String value4)
    {
    	if (view != null) 
    	{
    		switch (type) 
    		{
        		case 1: 
        			TextView value_1 = (TextView) view.findViewById(R.id.item_list_value_1);
        			value_1.setText(value1);
        			break;
        		case 2: 
        			TextView value_1_2 = (TextView) view.findViewById(R.id.item_list_value_1);
        			TextView value_2_2 = (TextView) view.findViewById(R.id.item_list_value_2); 
        			value_1_2.setText(value1);
        			value_2_2.setText(value2);
        			break;
        		case 3: 
        			TextView value_1_3 = (TextView) view.findViewById(R.id.item_list_value_1);
        			TextView value_2_3 = (TextView) view.findViewById(R.id.item_list_value_2); 
        			TextView value_3_3 = (TextView) view.findViewById(R.id.item_list_value_3); 
        			value_1_3.setText(value1);
        			value_2_3.setText(value2);
        			value_3_3.setText(value3);
        			break;
        		case 4: 
        			TextView value_1_4 = (TextView) view.findViewById(R.id.item_list_value_1);
        			TextView value_2_4 = (TextView) view.findViewById(R.id.item_list_value_2);
        			TextView value_3_4 = (TextView) view.findViewById(R.id.item_list_value_3);
        			TextView value_4_4 = (TextView) view.findViewById(R.id.item_list_value_4);
        			value_1_4.setText(value1);
        			value_2_4.setText(value2);
        			value_3_4.setText(value3);
        			value_4_4.setText(value4);
        			break;
    		}
    	}
    	
    	return view;
    }
    
    public View bindItemValues (View item, String value1)
    {
    	return bindItemValues(item, 1, value1, "", "", "");
    }
    
    public View bindItemValues (View item, String value1, String value2)
    {
    	return bindItemValues(item, 2, value1, value2, "", ""); 
    }
    
    public View bindItemValues (View item, String value1, String value2, String value3)
    {
    	return bindItemValues(item, 3, value1, value2, value3, ""); 
    }
    
    public View bindItemValues (View item, String value1, String value2, String value3, String value4)
    {
    	return bindItemValues(item, 4, value1, value2, value3, value4); 
    }
    
    
    /**
     * Colour arguments are resource ids, and 0 means keep the layout colour. Layout types 1, 2, 3
     * and 7 colour four views, 4 colours two, 5 colours one and 6 colours three, ignoring the
     * rest. A null view is skipped.
     */
    public void setItemColors (View view, int type, int color1, int color2, int color3, int color4)
    {
    	if (view != null) 
    	{
                	switch(type) 
                	{
                		case 1: 
                		case 2: 
                		case 3: 
                		case 7: 
                			TextView value_1_1 = (TextView) view.findViewById(R.id.item_list_value_1);
                			TextView value_2 = (TextView) view.findViewById(R.id.item_list_value_2); 
                			TextView value_3 = (TextView) view.findViewById(R.id.item_list_value_3); 
                			TextView value_4 = (TextView) view.findViewById(R.id.item_list_value_4); 
                			if(color1 != 0) value_1_1.setTextColor(getResources().getColor(color1));
                			if(color2 != 0) value_2.setTextColor(getResources().getColor(color2));
                			if(color3 != 0) value_3.setTextColor(getResources().getColor(color3));
                			if(color4 != 0) value_4.setTextColor(getResources().getColor(color4));
                			break;
                		case 4: 
                			TextView value_1_2 = (TextView) view.findViewById(R.id.item_list_value_1);
                			TextView value_2_2 = (TextView) view.findViewById(R.id.item_list_value_2);
                			if(color1 != 0) value_1_2.setTextColor(getResources().getColor(color1));
                			if(color2 != 0) value_2_2.setTextColor(getResources().getColor(color2));
                			break;
                		case 5: 
                			TextView value_1_4 = (TextView) view.findViewById(R.id.item_list_value_1);
                			if(color1 != 0) value_1_4.setTextColor(getResources().getColor(color1));
                			break;
                		case 6: 
                			TextView value_1_5 = (TextView) view.findViewById(R.id.item_list_value_1);
                			TextView value_2_5 = (TextView) view.findViewById(R.id.item_list_value_2); 
                			TextView value_3_5 = (TextView) view.findViewById(R.id.item_list_value_3);
                			if(color1 != 0) value_1_5.setTextColor(getResources().getColor(color1));
                			if(color2 != 0) value_2_5.setTextColor(getResources().getColor(color2));
                			if(color3 != 0) value_3_5.setTextColor(getResources().getColor(color3));
                			break;
                	}
    	}
    }
    
    /**
     * Only layout type 3 has its two background cells cleared; other types are left as they are.
     */
    public void clearItemBackground (View view, int type) 
    {
    	if(view != null) 
    	{
    		switch(type) 
    		{
        	case 3:
        		LinearLayout value_1 = (LinearLayout)view.findViewById(R.id.item_list_bg_1);
        		LinearLayout value_2 = (LinearLayout)view.findViewById(R.id.item_list_bg_2);
        		value_1.setBackgroundColor(Color.TRANSPARENT);
        		value_2.setBackgroundColor(Color.TRANSPARENT);
        		break;
    		}
    	}
    }
    
    /**
     * Adds the six price grid rows used for page type 20, each a layout 1 row of two header and
     * value pairs. It colours the fourth text view of rows 4 and 6 with the date colour, then
     * calls updateSiseRates to add unit suffixes and price colours.
     */
    public void fillSiseDaily(LinearLayout list, com.eltevia.mc.db.StockData stock) 
    {
    	// col 1
    	String head0 = getResourceString(R.string.current_detail_sise_head_10);
    	String value0 = CommonUtil.nvl(stock.getAccumTrdVol());
    	String head1 = getResourceString(R.string.current_detail_sise_head_01);
    	String value1 = CommonUtil.nvl(stock.getMktPrcTAmt());
    	
    	View itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 2
    	head0 = getResourceString(R.string.current_detail_sise_head_20); 
    	value0 = CommonUtil.nvl(stock.getAccumTrdCst());
    	head1 = getResourceString(R.string.current_detail_sise_head_02);
    	value1 = CommonUtil.nvl(stock.getSunJasan());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}

    	// col 3
    	head0 = getResourceString(R.string.current_detail_sise_head_30);
    	value0 = CommonUtil.nvl(stock.getOpenPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_06);
    	value1 = CommonUtil.nvl(stock.getLow52());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}

    	
    	// col 4
    	head0 = getResourceString(R.string.current_detail_sise_head_40);
    	value0 = CommonUtil.nvl(stock.getHighPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_07);
    	value1 = CommonUtil.nvl(stock.getLow52Date());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	// Only the fourth text view of this row is coloured, and it uses the date colour.
    	setItemColors(itemView, 1, 0, 0, 0, R.color.current_list_date);

    	// col 5
    	head0 = getResourceString(R.string.current_detail_sise_head_50);
    	value0 = CommonUtil.nvl(stock.getLowPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_08);
    	value1 = CommonUtil.nvl(stock.getHigh52());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 6
    	head0 = getResourceString(R.string.current_detail_sise_head_80);
    	value0 = CommonUtil.nvl(stock.getYesterdayPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_09);
    	value1 = CommonUtil.nvl(stock.getHigh52Date());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	setItemColors(itemView, 1, 0, 0, 0, R.color.current_list_date);
    	
        updateSiseRates(list, stock);
    }
    
    /**
     * Rewrites rows 0 to 5 by index with the same pairs as fillSiseDaily, adding a unit suffix to
     * the right-hand values of rows 0 and 1. Rows 2, 3 and 4 colour their values against
     * yesterday's price through compareValueColor. getChildAt gives null for a missing row, and
     * both helpers then do nothing.
     */
    public void updateSiseRates(LinearLayout list, com.eltevia.mc.db.StockData stock)
    {
    	String head0, head1, value0, value1;
    	View view;
    	
    	head0 = getResourceString(R.string.current_detail_sise_head_10);
    	value0 = CommonUtil.nvl(stock.getAccumTrdVol());
    	head1 = getResourceString(R.string.current_detail_sise_head_01);
    	value1 =  CommonUtil.nvl(stock.getMktPrcTAmt()) + " 억";
    	bindItemValues(list.getChildAt(0), head0, value0, head1, value1);
    	
    	head0 = getResourceString(R.string.current_detail_sise_head_20); 
    	value0 = CommonUtil.nvl(stock.getAccumTrdCst());
    	head1 = getResourceString(R.string.current_detail_sise_head_02);
    	value1 = CommonUtil.nvl(stock.getSunJasan())  + " 억";
    	bindItemValues(list.getChildAt(1), head0, value0, head1, value1);
    	
    	// col 3
    	view = list.getChildAt(2);
    	head0 = getResourceString(R.string.current_detail_sise_head_30);
    	value0 = CommonUtil.nvl(stock.getOpenPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_06);
    	value1 = CommonUtil.nvl(stock.getLow52());
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor(stock.getYesterdayPrc(), stock.getOpenPrc()), 0, compareValueColor(stock.getYesterdayPrc(), stock.getLow52()));
    	
    	// col 4
    	view = list.getChildAt(3);
    	head0 = getResourceString(R.string.current_detail_sise_head_40);
    	value0 = CommonUtil.nvl(stock.getHighPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_07);
    	value1 = CommonUtil.nvl(stock.getLow52Date());
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor(stock.getYesterdayPrc(), stock.getHighPrc()), 0, 0);
    	
    	// col 5
    	view = list.getChildAt(4);
    	head0 = getResourceString(R.string.current_detail_sise_head_50);
    	value0 = CommonUtil.nvl(stock.getLowPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_08);
    	value1 = CommonUtil.nvl(stock.getHigh52());
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor(stock.getYesterdayPrc(), stock.getLowPrc()), 0, compareValueColor(stock.getYesterdayPrc(), stock.getHigh52()));
    	
    	// col 6
    	head0 = getResourceString(R.string.current_detail_sise_head_80);
    	value0 = CommonUtil.nvl(stock.getYesterdayPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_09);
    	value1 = CommonUtil.nvl(stock.getHigh52Date());
    	bindItemValues(list.getChildAt(5), head0, value0, head1, value1);
    }
    
    /**
     * Adds the nine price grid rows used for page type 10 in the same way, colours the fourth text
     * view of rows 7 and 9 with the date colour, and then calls updateSiseValues.
     */
    public void fillSiseList(LinearLayout list, com.eltevia.mc.db.StockData stock) 
    {
    	// col 1
    	String head0 = getResourceString(R.string.current_detail_sise_head_10);
    	String value0 = CommonUtil.nvl(stock.getAccumTrdVol());
    	String head1 = getResourceString(R.string.current_detail_sise_head_01);
    	String value1 = CommonUtil.nvl(stock.getMktPrcTAmt());
    	
    	View itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 2
    	head0 = getResourceString(R.string.current_detail_sise_head_20); 
    	value0 = CommonUtil.nvl(stock.getAccumTrdCst());
    	head1 = getResourceString(R.string.current_detail_sise_head_02);
    	value1 = CommonUtil.nvl(stock.getSunJasan());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 3
    	head0 = getResourceString(R.string.current_detail_sise_head_30);
    	value0 = CommonUtil.nvl(stock.getOpenPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_03);
    	value1 = CommonUtil.nvl(stock.getDenmPrc());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 4
    	head0 = getResourceString(R.string.current_detail_sise_head_40);
    	value0 = CommonUtil.nvl(stock.getHighPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_04);
    	value1 = CommonUtil.nvl(stock.getListStkCnt());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 5
    	head0 = getResourceString(R.string.current_detail_sise_head_50);
    	value0 = CommonUtil.nvl(stock.getLowPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_05);
    	value1 = CommonUtil.nvl(stock.getPer());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 6
    	head0 = getResourceString(R.string.current_detail_sise_head_60);
    	value0 = CommonUtil.nvl(stock.getUlmtprc());
    	head1 = getResourceString(R.string.current_detail_sise_head_06);
    	value1 = CommonUtil.nvl(stock.getLow52());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 7
    	head0 = getResourceString(R.string.current_detail_sise_head_70);
    	value0 = CommonUtil.nvl(stock.getLlmtprc());
    	head1 = getResourceString(R.string.current_detail_sise_head_07);
    	value1 = CommonUtil.nvl(stock.getLow52Date());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	setItemColors(itemView, 1, 0, 0, 0, R.color.current_list_date);
    	
    	// col 8
    	head0 = getResourceString(R.string.current_detail_sise_head_80);
    	value0 = CommonUtil.nvl(stock.getYesterdayPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_08);
    	value1 = CommonUtil.nvl(stock.getHigh52());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	
    	// col 9
    	head0 = getResourceString(R.string.current_detail_sise_head_90);
    	value0 = CommonUtil.nvl(stock.getFrgnHidnRate());
    	head1 = getResourceString(R.string.current_detail_sise_head_09);
    	value1 = CommonUtil.nvl(stock.getHigh52Date());
    	
    	itemView = createItemView(1, head0, value0, head1, value1);
    	if(itemView != null) 
    	{
    		list.addView(itemView);
    	}
    	setItemColors(itemView, 1, 0, 0, 0, R.color.current_list_date);
    	
    	updateSiseValues(list, stock);
    }
    
    /**
     * Rewrites rows 0 to 8 by index with the pairs from fillSiseList, appending unit suffixes to
     * the right-hand values of rows 0, 1, 3 and 4, so the final text carries the suffixes.
     */
    public void updateSiseValues(LinearLayout list, com.eltevia.mc.db.StockData stock) 
    {
    	String head0, head1, value0, value1;
    	View view;
    	
    	head0 = getResourceString(R.string.current_detail_sise_head_10);
    	value0 = CommonUtil.nvl(stock.getAccumTrdVol());
    	head1 = getResourceString(R.string.current_detail_sise_head_01);
    	value1 = CommonUtil.nvl(stock.getMktPrcTAmt()) + " 억";
    	bindItemValues(list.getChildAt(0), head0, value0, head1, value1);
    	
    	head0 = getResourceString(R.string.current_detail_sise_head_20); 
    	value0 = CommonUtil.nvl(stock.getAccumTrdCst());
    	head1 = getResourceString(R.string.current_detail_sise_head_02);
    	value1 = CommonUtil.nvl(stock.getSunJasan()) + " 억";
    	bindItemValues(list.getChildAt(1), head0, value0, head1, value1);
    	
    	// col 3
    	view = list.getChildAt(2);
    	head0 = getResourceString(R.string.current_detail_sise_head_30);
    	value0 = CommonUtil.nvl(stock.getOpenPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_03);
    	value1 = CommonUtil.nvl(stock.getDenmPrc());
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor(stock.getYesterdayPrc(), stock.getOpenPrc()), 0, 0);
    	
    	// col 4
    	view = list.getChildAt(3);
    	head0 = getResourceString(R.string.current_detail_sise_head_40);
    	value0 = CommonUtil.nvl(stock.getHighPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_04);
    	value1 = CommonUtil.nvl(stock.getListStkCnt()) + " 천";
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor(stock.getYesterdayPrc(), stock.getHighPrc()), 0, 0);
    	
    	// col 5
    	view = list.getChildAt(4);
    	head0 = getResourceString(R.string.current_detail_sise_head_50);
    	value0 = CommonUtil.nvl(stock.getLowPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_05);
    	value1 = CommonUtil.nvl(stock.getPer()) + " 배";
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor(stock.getYesterdayPrc(), stock.getLowPrc()), 0, 0);
    	
    	// col 6
    	view = list.getChildAt(5);
    	head0 = getResourceString(R.string.current_detail_sise_head_60);
    	value0 = CommonUtil.nvl(stock.getUlmtprc());
    	head1 = getResourceString(R.string.current_detail_sise_head_06);
    	value1 = CommonUtil.nvl(stock.getLow52());
    	bindItemValues(view, head0, value0, head1, value1);
    	// compareValueColor("0", "1") always gives the high colour, so the upper-limit price is
    	// always shown as rising. The next row's ("1", "0") always gives the low colour for the
    	// lower limit.
    	setItemColors(view, 1, 0, compareValueColor("0", "1"), 0, compareValueColor(stock.getYesterdayPrc(), stock.getLow52()));
    	
    	// col 7
    	view = list.getChildAt(6);
    	head0 = getResourceString(R.string.current_detail_sise_head_70);
    	value0 = CommonUtil.nvl(stock.getLlmtprc());
    	head1 = getResourceString(R.string.current_detail_sise_head_07);
    	value1 = CommonUtil.nvl(stock.getLow52Date());
    	bindItemValues(view, head0, value0, head1, value1);
    	setItemColors(view, 1, 0, compareValueColor("1", "0"), 0, 0);
    	
    	// col 8
    	view = list.getChildAt(7);
    	head0 = getResourceString(R.string.current_detail_sise_head_80);
    	value0 = CommonUtil.nvl(stock.getYesterdayPrc());
    	head1 = getResourceString(R.string.current_detail_sise_head_08);
    	value1 = CommonUtil.nvl(stock.getHigh52());
    	bindItemValues(view, head0, value0, head1, value1);
    	// Row 8 colours only the 52-week value; yesterday's price in the same row keeps its layout
    	// colour.
    	setItemColors(view, 1, 0, 0, 0, compareValueColor(stock.getYesterdayPrc(), stock.getHigh52()));
    	
    	// col 9
    	view = list.getChildAt(8);
    	head0 = getResourceString(R.string.current_detail_sise_head_90);
    	value0 = CommonUtil.nvl(stock.getFrgnHidnRate());
    	head1 = getResourceString(R.string.current_detail_sise_head_09);
    	value1 = CommonUtil.nvl(stock.getHigh52Date());
    	bindItemValues(view, head0, value0, head1, value1);
    }
}
