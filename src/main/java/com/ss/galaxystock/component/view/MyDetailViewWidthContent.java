/*
 * Shows the detail panel for one selected stock: quote figures, a list of recent daily rows, one
 * investor/order row, up to five news rows, a today chart and a long-term chart. setupView must
 * run first because it caches the layouts and buttons that nearly every other method uses. The
 * host stores data through setItemData, setDailyData and setInvestorData, and the display is
 * rebuilt only when setListData is called with isInitAll true. That rebuild, refreshAll, derives
 * chartType and chartSubType from the stock's gubun, and those two fields then steer which panels,
 * chart images, titles and intent extras are used everywhere else. Chart data arrives separately
 * through setItemWithFlag, which stores it and posts a message to the handler. enabledFlag and
 * lastClickTime are shared by all the buttons: the first gates clickability and the second is a
 * one-second debounce common to the more button, the favorite button and chart opening.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivelio.view.ChartImageExporter;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.TextBuffers;
import com.eltevia.mc.db.DetailRecord;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.OrderRecord;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.StockRecord;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 내주식 상세화면
 **/
public class MyDetailViewWidthContent extends DetailViewBase implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Context passed in the constructor and replaced again in setupView; used for resource
	 * lookups, LogDao access, toasts, and as the BaseActivity that opens screens.
	 */
	Context context;
	
	/**
	 * Group id from setupView, sent as the group extra when the more button opens its screen.
	 */
	String groupId;
	
	/**
	 * Layout mode from setupView; only the value 2 is checked, to hide the unit label for type "3"
	 * daily data.
	 */
	int layoutMode;
	
	/**
	 * Code of the stock whose charts were last reset. It starts as "0" so the first real stock
	 * differs and triggers a chart reset in refreshAll.
	 */
	String currentCode = "0";
	/**
	 * Code carried in the tail of the last chart response, compared with stockCode in
	 * refreshChart.
	 */
	String loadedCode;
	String stockCode;
	
	/**
	 * Stock currently shown; null means nothing is selected, and most handlers then return early.
	 */
	StockData stockInfo;
	
	/**
	 * Last chart response; createChartBitmap reads its items, so it must be non-null before a
	 * chart is built.
	 */
	ResponseBuffer chartData;
	
	// 일별시세 데이타
	ArrayList dailyData;
	
	// 투자자, 주문체결 데이타
	ArrayList investorData;
	
	// 뉴스 데이타
	ArrayList newsData;
	
	/**
	 * First character of the stock's gubun; the values "1" to "5" select panels and charts, and
	 * "0" is the default set in refreshAll.
	 */
	String chartType;
	/**
	 * Second gubun character, or the first market-text character for one-character gubuns; "0" and
	 * "1" are the values acted on.
	 */
	String chartSubType;
	
	// 버튼들
	Button moreButton;
	/**
	 * Favorite toggle; its tag holds "on" or "off" to mirror the drawable currently shown.
	 */
	ImageButton favoriteButton;
	RelativeLayout todayChartLayout;
	RelativeLayout yearChartLayout;
	
	LinearLayout layoutSise;
	LinearLayout layoutJuga;
	LinearLayout layoutChuga2;
	LinearLayout layoutTwojaja;
	LinearLayout layoutNews;
	
	/**
	 * Event mode set by setEventMode. setButtonsEnabled copies it onto the buttons, the chart
	 * layouts and the news rows.
	 */
	boolean enabledFlag = true;
	/**
	 * Time of the last accepted click in milliseconds; 0 means no click yet, so the first click
	 * always passes the one-second debounce.
	 */
	long lastClickTime = 0;
	
	/**
	 * 기본 생성자
	 * @param context
	 * @param attrs
	 */
	public MyDetailViewWidthContent(Context context, AttributeSet attrs) {
		// The context is kept here, and setupView may replace it later with the context it
		// receives.
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Returns this view; refreshAll casts the result back to this class before calling its update
	 * methods.
	 */
	public Object getInstance(){
		return this;
	}
	
	/**
	 * 관심종목에 포함되어 있는지를 파악해서 즐겨찾기를 변경한다.
	 * @param code 종목코드
	 */
	private void updateFavoriteButton(String code) {
		// Builds a list of stock lists, one per group from LogDao, then scans them for the code.
		// The inner break ends one group's scan and the outer check stops at the first match.
		// Example: code "A1" found as the second stock of the first group sets duplication true,
		// both loops end, and the button shows the "on" drawable. The code "no" skips the scan
		// entirely, so the button ends "off".
		LogDao dao = new LogDao(context);
		
		// 모든 그룹
		ArrayList allGroup = dao.getGroups();
		
		// 전체 그룹별 종목
		ArrayList allGroupStockList = new ArrayList();		
		
		// 초기화
		boolean duplication = false;
		
		// "no" is the marker refresh passes when the stock has a null code.
		if (!"no".equals(code)) {
			for(int i = 0; i < allGroup.size(); i ++) {
				GroupItem groupItem = (GroupItem)allGroup.get(i);
				allGroupStockList.add(dao.getGroupStocks(groupItem.getGroupId()));
			}
			
			// 이중 루프로 즐겨찾기에 존재하는지 찾자.
			for (int k = 0; k < allGroupStockList.size(); k++) { 
				ArrayList groupStockList = (ArrayList)allGroupStockList.get(k); 
	            for(int m = 0; m< groupStockList.size(); m++) {
	            	StockData currentStockInfo = (StockData) groupStockList.get(m);
	            	if(code.equals(currentStockInfo.getCode())) {
	            		
	            		// 관심종목에 등록되어 있음
	            		duplication = true;
	            		break;
	            	} else {
	            		duplication = false;
	            	}
	            } 
	            
	            if(duplication) {
	            	break;
	            }
			}			
		}
		
		// Applies the result as both the background drawable and the tag, so the two always match.
		if(duplication) {
			favoriteButton.setBackgroundResource(R.drawable.btn_favorite_on_1);
			favoriteButton.setTag("on");
		} else {
			favoriteButton.setBackgroundResource(R.drawable.btn_favorite_off_1);
			favoriteButton.setTag("off");
		}
	}
	
	/**
	 * 이벤트 처리 상태를 버튼들에 반영한다. 
	 */
	private void setButtonsEnabled() {
		// Copies enabledFlag onto every interactive element: the more and favorite buttons, both
		// chart layouts (as clickability), the three news buttons and the five news rows. It runs
		// from setEventMode and at the end of refreshAll.
		moreButton.setEnabled(enabledFlag);
		favoriteButton.setEnabled(enabledFlag);
		
		todayChartLayout.setClickable(enabledFlag);
		yearChartLayout.setClickable(enabledFlag);

		((Button)findViewById(R.id.mypage_btn_news_0)).setEnabled(enabledFlag);
		((Button)findViewById(R.id.mypage_btn_news_1)).setEnabled(enabledFlag);
		((Button)findViewById(R.id.mypage_btn_news_2)).setEnabled(enabledFlag);

		((RelativeLayout)findViewById(R.id.layout_news_0)).setEnabled(enabledFlag);
		((RelativeLayout)findViewById(R.id.layout_news_1)).setEnabled(enabledFlag);
		((RelativeLayout)findViewById(R.id.layout_news_2)).setEnabled(enabledFlag);
		((RelativeLayout)findViewById(R.id.layout_news_3)).setEnabled(enabledFlag);
		((RelativeLayout)findViewById(R.id.layout_news_4)).setEnabled(enabledFlag);		
	}	
	
	/**
	 * 모든 화면 갱신
	 */
	final void refreshAll() {
		
		// Buttons are disabled and every panel is cleared first, so values from the previous stock
		// never stay on screen next to the new ones. With no stock, the panels stay cleared and
		// the buttons stay disabled.
		disableButtons();
		
		clearSiseInfo();
		clearChugaInfo(0);
		clearInvestorInfo();
		clearNews();
		
		if(stockInfo == null) {
			resetCharts();
		} else {
			
			updateFavoriteButton(stockInfo.getCode());
			
			// Default type. A one-character gubun keeps it as the type and takes the sub-type from
			// the market text, while a longer gubun supplies both from its first two characters.
			// Example: gubun "20" gives type "2" and sub-type "0".
			chartType = "0";
			if(stockInfo.getGubun().length() == 1 ) {
				chartType = stockInfo.getGubun();
				
				// When subGubun is empty, chartSubType is left empty, so no sub-type panels or
				// charts are chosen.
				chartSubType = "";
				if(stockInfo.getMarketText().length() > 0) {
					chartSubType = String.valueOf(stockInfo.getMarketText().charAt(0));
				}
			} else {
				chartType =String.valueOf(stockInfo.getGubun().charAt(0));
				chartSubType =String.valueOf(stockInfo.getGubun().charAt(1));
			}
			
			// Charts are reset only when the code changes, so refreshing the same stock keeps its
			// current chart images. The today chart area is shown only for types "1" and "2" with
			// sub-type "0".
			if(!currentCode.equals(stockInfo.getCode())) {
				currentCode = stockInfo.getCode();				
				
				resetCharts();
				
				if("1".equals(chartType) || "2".equals(chartType)) {
					if("0".equals(chartSubType)){
						setTodayChartVisibility(View.VISIBLE);
					} else {
						setTodayChartVisibility(View.GONE);
					}
				} else {
					setTodayChartVisibility(View.GONE);
				}
			}
			
			// "-" as the name marks a missing name, which is then looked up by code through
			// LogDao.
			String stockName = stockInfo.getCodeName();
			if("-".equals(stockName)) {
				LogDao dao = new LogDao(context);
				stockName = dao.getNameByCode(stockInfo.getCode());
			}
			
			((MyDetailViewWidthContent)getInstance()).onFavoriteChanged(stockInfo.getCode(), stockName);
			// onFavoriteChanged enables the buttons and restores the favorite state before the
			// date line and the panels are filled.
			updateChartDate();
			// 종류에 따른 상세 정보 할당
			if(chartType.equals("1")) {
				if(chartSubType.equals("0")) {
					((MyDetailViewWidthContent)getInstance()).updateSiseInfo();
					((MyDetailViewWidthContent)getInstance()).updateChugaInfo(0, chartType);
					((MyDetailViewWidthContent)getInstance()).updateInvestorInfo();				
					((MyDetailViewWidthContent)getInstance()).updateNewsInfo();
				} else if(chartSubType.equals("1")) {
					((MyDetailViewWidthContent)getInstance()).set_Layout_sise_Visibility(View.GONE);
					((MyDetailViewWidthContent)getInstance()).set_Layout_twojaja_Visivility(View.GONE);
					((MyDetailViewWidthContent)getInstance()).set_Layout_news_Visivility(View.GONE);
					((MyDetailViewWidthContent)getInstance()).updateChugaInfo(1, chartType);
				}
			} else if(chartType.equals("2")) {
				if(chartSubType.equals("0")) {
					((MyDetailViewWidthContent)getInstance()).updateSiseInfo();
					((MyDetailViewWidthContent)getInstance()).updateChugaInfo(0, chartType);
				} else if(chartSubType.equals("1")) {
					((MyDetailViewWidthContent)getInstance()).set_Layout_sise_Visibility(View.GONE);
					((MyDetailViewWidthContent)getInstance()).updateChugaInfo(1, chartType);
				}
				((MyDetailViewWidthContent)getInstance()).set_Layout_twojaja_Visivility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).set_Layout_news_Visivility(View.GONE);
				
			} else if(chartType.equals("3")) {
				((MyDetailViewWidthContent)getInstance()).set_Layout_sise_Visibility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).set_Layout_twojaja_Visivility(View.GONE);				
				((MyDetailViewWidthContent)getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).updateChugaInfo(1, chartType);
			} else if(chartType.equals("4")) {
				((MyDetailViewWidthContent)getInstance()).set_Layout_sise_Visibility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).set_Layout_twojaja_Visivility(View.GONE);				
				((MyDetailViewWidthContent)getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).updateChugaInfo(1, chartType);
			} else if(chartType.equals("5")) {
				((MyDetailViewWidthContent)getInstance()).set_Layout_sise_Visibility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).set_Layout_twojaja_Visivility(View.GONE);				
				((MyDetailViewWidthContent)getInstance()).set_Layout_news_Visivility(View.GONE);
				((MyDetailViewWidthContent)getInstance()).updateChugaInfo(1, chartType);
			}
			
			// Needed last because disableButtons and onFavoriteChanged have already forced the
			// buttons off and on; this restores them to the current event mode.
			setButtonsEnabled();
		}		
	}	
	
    /**
     * Combined code used in intents and in the favorite popup: types "1" and "2" append the
     * sub-type (type "1" with sub "1" gives "11"), and other types send the type alone (for
     * example "3").
     */
    private String getChartGubun() {
        String gubun = chartType;

        if ("1".equals(chartType) || "2".equals(chartType)) {
        	gubun = chartType + chartSubType;
        }

        return gubun;
    }
	
	
	/**
	 * 차트 이미지를 리턴한다.
	 * @param chartView
	 * @param chartTypeString
	 * @return
	 */
	public Bitmap createChartBitmap(ImageView chartView, String chartTypeString) {
		// Renders one chart through ChartImageExporter from the chartData category whose name
		// equals chartTypeString ("0" for today, "4" for long-term). It returns null when there
		// are no items, no matching category, or any failure. It also toggles the chart area's
		// visibility as a side effect.
		Bitmap bitmap = null;
		
		// The output bitmap is a fixed 336 x 152 dp area, converted to pixels for the current
		// screen.
		int width = CommonUtil.dpToPx(336, context);
		int height =  CommonUtil.dpToPx(152, context);
		
		// Exporter chart id chosen from type and sub-type. A combination not listed, such as type
		// "1" with another sub-type, keeps 0.
		int chartId = 0;
		
		// 종목 구분에 따라 차트 종류를 정한다.
		if (chartType.equals("1")) {
			if (chartSubType.equals("0")) {
				chartId = 0;
			} else if (chartSubType.equals("1")) {
				chartId = 6;
			}
		} else if (chartType.equals("2")) {
			if (chartSubType.equals("0")) {
				chartId = 1;
			} else if (chartSubType.equals("1")) {
				chartId = 7;
			}
		} else if (chartType.equals("3")) {
			chartId = 4;
		} else if (chartType.equals("4")) {
			chartId = 3;
		} else if (chartType.equals("5")) {
			chartId = 5;
		}
		
		ChartImageExporter imageExporter = new ChartImageExporter(context);
		
		// 데이타가 없으면 종료한다.
		if (chartData.getItems().size() == 0) {
			return null;
		}
		
		ArrayList objectData;
		objectData  = chartData.getItems();
		((CategoryData)objectData.get(0)).getCode();
				
		// First pass only checks whether a category with the requested name exists; the second
		// pass below builds the series.
		boolean chartFlag = false; 
		for(int i = 0; i < objectData.size(); i++) {
			CategoryData categoryData = (CategoryData)objectData.get(i);
			String code = categoryData.getName();
			
			if(chartTypeString.equals(code)) {
				chartFlag = true;
				break;
			} else {
				chartFlag = false;
			}
		}	
		
		// The target area is shown first, then hidden again just below if its data is missing.
		// Only "0" and "4" are hidden this way; any other missing name falls through and ends with
		// a null result.
		if(chartTypeString.equals("0")) {
			setTodayChartVisibility(View.VISIBLE);
		} else {
			setYearChartVisibility(View.VISIBLE);			
		}		
		
		// 해당 차트 데이타가 없으면 차트 영역을 숨긴다.
		if(!chartFlag && chartTypeString.equals("0")) {
			setTodayChartVisibility(View.GONE);
			return null;
		}
		else if(!chartFlag && chartTypeString.equals("4")) {
			setYearChartVisibility(View.GONE);
			return null;
		}
		
		// 차트 타입이 0(금일차트)인 경우만 날자 형식이 다르다.
		if(chartTypeString.equals("0")) {
			imageExporter.setDateType(203);
		} else {
			imageExporter.setDateType(200);
		}
		
		// An IndexOutOfBoundsException from the category or entry access yields a null result
		// instead of propagating.
		try {
			for(int i = 0; i < objectData.size(); i++) {
				CategoryData categoryData = (CategoryData)objectData.get(i);
				String value = categoryData.getName();

				if(chartTypeString.equals(value)) {
					// The category code is read as the chart baseline. A value that does not parse
					// leaves the exporter's baseline untouched, and drawing continues.
					String baseLine = categoryData.getCode();
					try {
						double baseD = Double.valueOf(baseLine);
						imageExporter.setBaseLine(baseD);
					} catch(Exception e) {}
					
					// Five parallel numeric series plus labels, one slot per entry. Each series
					// reads a different text field of the entry (summary, content, author, date,
					// url), and an empty field becomes 0.
					ArrayList itemsList = categoryData.getEntries(); 
					
					String [] dateBuffer =new String[itemsList.size()];
					double[] firstBuffer =new double[itemsList.size()];
					double[] secondBuffer =new double[itemsList.size()];
					
					double[] thirdBuffer =new double[itemsList.size()];
					double[] fourthBuffer =new double[itemsList.size()];
					double[] fifthBuffer =new double[itemsList.size()];				
					
					for(int j = 0; j < itemsList.size(); j++) {
						TextBuffers stockList = (TextBuffers)itemsList.get(j);

						dateBuffer[j] = stockList.getName();
						
						if(stockList.getSummary().isEmpty()) {
							firstBuffer[j] = 0;
						} else {
							firstBuffer[j] = CommonUtil.parseNumber(stockList.getSummary());						
						}
						
						if(stockList.getContent().isEmpty()) {
							secondBuffer[j] = 0;
						} else {
							secondBuffer[j] = CommonUtil.parseNumber(stockList.getContent());						
						}	
						
						if(stockList.getAuthor().isEmpty()) {
							thirdBuffer[j] = 0;
						} else {
							thirdBuffer[j] = CommonUtil.parseNumber(stockList.getAuthor());						
						}
						
						if(stockList.getDate().isEmpty()) {
							fourthBuffer[j] = 0;
						} else {
							fourthBuffer[j] = CommonUtil.parseNumber(stockList.getDate());						
						}	
						
						if(stockList.getUrl().isEmpty()) {
							fifthBuffer[j] = 0;
						} else {
							fifthBuffer[j] = CommonUtil.parseNumber(stockList.getUrl());						
						}						
					}
					
					// Image name is the stock code plus the chart suffix, for example "A1" + "4"
					// gives "A14". These are the same code-plus-suffix names that setItem appends
					// to its cache directory.
					String imagePath = stockInfo.getCode() + chartTypeString; 
					
					try {
						// An exporter failure returns bitmap, which is still null here.
						int chartImageType = 888; 
						return imageExporter.saveChartImage(imagePath, dateBuffer, firstBuffer, secondBuffer, thirdBuffer, fourthBuffer, fifthBuffer, chartId, 15F, width, height, chartImageType);
					}catch(Exception e) {					
						return bitmap;
					}		
				} 	
			}
		} catch(IndexOutOfBoundsException e) {
			return bitmap;
		}
		
		return bitmap;	
	}		
	
	/**
	 * 즐겨찾기 버튼 상태를 갱신한다.
	 */
	@Override
	public void refresh() {
		// With no stock nothing changes. A stock without a code is passed as "no", which turns the
		// favorite off.
		if(stockInfo != null) {
			if(stockInfo.getCode() != null) {
				updateFavoriteButton(stockInfo.getCode());
			} else {
				updateFavoriteButton("no");		
			}
		}
	}
	
	/**
	 * 금일차트 영역의 표시 여부를 설정한다.
	 */
    public void setTodayChartVisibility(int visibility) {
		// Looks the layout up by id on each call, so it works no matter which field happens to be
		// cached.
		RelativeLayout todayChartLayout = (RelativeLayout)findViewById(R.id.mypage_twopane_detail_chart_today);
		
		todayChartLayout.setVisibility(visibility);
    }	
    
    /**
     * 
     * @param type
     */
    public void updateChugaInfo(int size, String type) {
    	// Fills the daily list panel. size 0 shows at most 5 rows and hides the second block; size
    	// 1 shows at most 10 rows and shows it. Any other size fills no rows. The title, and a
    	// unit label for types 3 to 5, come from the type.
    	set_Layout_juga_Visivility(View.VISIBLE);
		
		if(dailyData != null && dailyData.size() != 0) {
			
			if(type.equals("1")) {
				((TextView)findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_2));
				((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.GONE);
			} else if(type.equals("2")) {
				((TextView)findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_6));
				((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.GONE);
			} else if(type.equals("3")) {
				((TextView)findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_7));
				
				if(layoutMode == 2) {
					((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.GONE);
				} else {
					((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.tv_chuga_danwii)).setText(getResources().getString(R.string.mypage_detail_title_10));
				}
			} else if(type.equals("4")) {
				((TextView)findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_8));
						
				((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.tv_chuga_danwii)).setText(getResources().getString(R.string.mypage_detail_title_11));
			} else if(type.equals("5")) {
				((TextView)findViewById(R.id.tv_chuga)).setText(getResources().getString(R.string.mypage_detail_title_9));
				
				((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.VISIBLE);				
				((TextView)findViewById(R.id.tv_chuga_danwii)).setText(getResources().getString(R.string.mypage_detail_title_12));				
			}			
			
            // Example: 7 daily rows with size 0 gives 5; 3 rows with size 1 gives 3. Rows past
            // dataSize keep the empty text clearChugaInfo left during refreshAll.
            int dataSize = 0;
            if(size == 0) {
        		layoutChuga2.setVisibility(View.GONE);
            	if(dailyData.size() > 5) {
            		dataSize = 5;
            	} else {
            		dataSize = dailyData.size();
            	}
            } else if(size == 1) {
        		layoutChuga2.setVisibility(View.VISIBLE);
            	if(dailyData.size() > 10) {
            		dataSize = 10;
            	} else {
            		dataSize = dailyData.size();
            	}            	
            }			
			
            for (int i = 0; i < dataSize; i++) {
            	    // The volume text serves as the row key. When its third character is '.', only
            	    // the first two dot-separated parts are kept and joined by "/", so "12.05"
            	    // becomes "12/05"; any other text is shown unchanged.
            	    String val = ((StockRecord)dailyData.get(i)).getVolumeText(); 
                    StringBuilder keyVal = new StringBuilder();
                    
                    if(val.length() > 0) {
	                    if(val.charAt(2) == '.') {
	                    	String [] tempDate = val.split("\\.");
	                    	keyVal.append(tempDate[0]);
	                    	keyVal.append("/");
	                    	keyVal.append(tempDate[1]);
	                    } else {
	                            keyVal.append(val);
	                    }
                    }
                    
                    ((TextView)findViewById(getResources().getIdentifier("tv_chuga_key_"+i, "id", context.getPackageName()))).setText(keyVal);
                    
                    TextView tv = (TextView)findViewById(getResources().getIdentifier("tv_chuga_value_"+i, "id",  context.getPackageName())); 
                    tv.setText(((StockRecord)dailyData.get(i)).getNameText());
                    
                    Double chuga = Double.valueOf(0);
                    String fData = "";
                    try
                    {
                        // The sign for coloring comes from the high text, falling back to the rate
                        // text when that is empty. "--0.5" becomes "-0.5" and "++76" becomes "76"
                        // before parsing.
                        fData = ((StockRecord)dailyData.get(i)).getHighText();
                        
                        if(fData == null || "".equals(fData)) {
                        	fData = ((StockRecord)dailyData.get(i)).getRateText();
                        }
                        
                        fData = fData.replaceAll("\\-\\-", "-"); // --0 이라는 등락률 처리
                        fData = fData.replaceAll("\\+\\+", ""); // 해외의 + 기호(++76) 처리
                    }
                    catch(Exception e) { }				                    
                    // If reading the fields threw, fData is still the empty string, or whatever it
                    // held before the throw, when it is parsed here.
                    chuga = CommonUtil.parseNumber(fData);
      
                    // Below zero is shown in rgb(62,100,166), zero in rgb(51,51,51), above zero in
                    // rgb(203,29,118).
                    if (chuga < 0)      tv.setTextColor(Color.rgb(62,100,166));
                    else if (chuga == 0)  tv.setTextColor(Color.rgb(51,51,51));
                    else if (chuga > 0)  tv.setTextColor(Color.rgb(203,29,118));
            }
		} else {
			// With no daily data the rows are blanked, and size still decides whether the second
			// block shows.
			clearChugaInfo(size);
		}   	
    }    
    
	@Override
	public void setupView(Context context, View layout, String groupId, int layoutMode) {
		// Caches every panel and button and wires the listeners. It must run before refreshAll,
		// setItem or refreshChart, which all use these fields. The more and favorite buttons start
		// disabled until a stock is applied.
		this.context = context;
		
		this.groupId = groupId;
		this.layoutMode = layoutMode;
		
		// 시세
		layoutSise = (LinearLayout)findViewById(R.id.layout_sise);
		
		// 일수차트
		todayChartLayout = (RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_today);
		yearChartLayout = (RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_year);
		layoutJuga = (LinearLayout)findViewById(R.id.layout_chuga);
		layoutChuga2 = (LinearLayout)findViewById(R.id.layout_chuga_2);
		layoutTwojaja = (LinearLayout)findViewById(R.id.layout_twojaja);
		layoutNews = (LinearLayout)findViewById(R.id.layout_news);
		
		// 더보기
		moreButton = (Button) findViewById(R.id.bt_more);
		// This view handles clicks on the more and favorite buttons itself and receives touches to
		// report press state.
		moreButton.setOnClickListener(this);
		moreButton.setOnTouchListener(this);
		moreButton.setEnabled(false);
		
		// 즐겨찾기
		favoriteButton = (ImageButton) findViewById(R.id.bt_wlm_popup);
		favoriteButton.setOnClickListener(this);
		favoriteButton.setOnTouchListener(this);
		favoriteButton.setEnabled(false);

		
		// 금일차트
		todayChartLayout.setOnTouchListener(this);
		// The chart areas get their own click listener objects bound to this view, while touches
		// still come here.
		todayChartLayout.setOnClickListener(new WidthContentZeroClickListener(this));
		
		// 장기차트
		yearChartLayout.setOnTouchListener(this);
		yearChartLayout.setOnClickListener(new ContentTab4ClickListener(this));

	}	
    
	@Override
	public void setItemData(StockData data, String groupId) {
		// Only stores the stock; nothing is redrawn until setListData is called with isInitAll
		// true.
		stockInfo = data;
	}
	
	
	/**
	 * 차트 데이타 수신 시 캐시된 차트 이미지를 먼저 보여준다.
	 */
	@Override
	public void setItem(ResponseBuffer bufferList) {
		// Shows cached chart images before new chart data arrives. It uses chartType and
		// chartSubType from the last refreshAll, so it must follow that call to pick the right
		// areas.
		if(stockInfo != null ) {
			stockCode = stockInfo.getCode();
			
			todayChartLayout.setClickable(enabledFlag);
			yearChartLayout.setClickable(enabledFlag);
			
			((ImageView) findViewById(R.id.iv_chart_today)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.iv_chart_year)).setVisibility(View.VISIBLE);			
		
	        if("1".equals(chartType) || "2".equals(chartType)) {
				if("0".equals(chartSubType)){
					setTodayChartVisibility(View.VISIBLE);

					// Cache directory: the app's internal files directory, or, when external
					// storage can be read, the app's external cache path. A fixed subfolder and
					// the stock code follow, and then "0" for today or "4" for long-term. Example:
					// code "A1" reads ".../A10" and ".../A14".
					final String innerPath = context.getFilesDir()
							.getAbsolutePath();
					String CACHE_PATH = innerPath;

					final File externalFileDir = Environment
							.getExternalStorageDirectory();

					if (externalFileDir.canRead()) {
						CACHE_PATH = externalFileDir
								+ "/Android/data/"
								+ context.getApplicationInfo().packageName
								+ "/cache";
					}

					CACHE_PATH = CACHE_PATH + "/samsungPopCache.nomedia/";

					CACHE_PATH += stockCode;

					// 1차적으로 캐시된 파일을 사용한다.
					ImageView todayBitmapView = (ImageView) findViewById(R.id.iv_chart_today);
					ImageView yearBitmapView = (ImageView) findViewById(R.id.iv_chart_year);

					todayBitmapView.setImageBitmap(loadBitmap(CACHE_PATH + "0"));
					yearBitmapView.setImageBitmap(loadBitmap(CACHE_PATH + "4"));
					
				} else {
					// Without the 1/0 combination only the long-term cached image is loaded, and
					// the today area is hidden.
					setTodayChartVisibility(View.GONE);
					
					final String innerPath = context.getFilesDir()
							.getAbsolutePath();
					String CACHE_PATH = innerPath;

					final File externalFileDir = Environment
							.getExternalStorageDirectory();

					if (externalFileDir.canRead()) {
						CACHE_PATH = externalFileDir
								+ "/Android/data/"
								+ context.getApplicationInfo().packageName
								+ "/cache";
					}

					CACHE_PATH = CACHE_PATH + "/samsungPopCache.nomedia/";

					CACHE_PATH += stockCode;
					
					// 1차적으로 캐시된 파일을 사용한다.
					ImageView yearBitmapView = (ImageView) findViewById(R.id.iv_chart_year);
					yearBitmapView.setImageBitmap(loadBitmap(CACHE_PATH + "4"));
				}
			} else {
				setTodayChartVisibility(View.GONE);
		
				final String innerPath = context.getFilesDir()
						.getAbsolutePath();
				String CACHE_PATH = innerPath;

				final File externalFileDir = Environment
						.getExternalStorageDirectory();

				if (externalFileDir.canRead()) {
					CACHE_PATH = externalFileDir
							+ "/Android/data/"
							+ context.getApplicationInfo().packageName
							+ "/cache";
				}

				CACHE_PATH = CACHE_PATH + "/samsungPopCache.nomedia/";

				CACHE_PATH += stockCode;
				
				// 1차적으로 캐시된 파일을 사용한다.
				ImageView yearBitmapView = (ImageView) findViewById(R.id.iv_chart_year);
				yearBitmapView.setImageBitmap(loadBitmap(CACHE_PATH + "4"));
			}
		} 		
	}	
	
	/**
	 * 차트 데이타를 저장하고 차트 갱신 메시지를 보낸다.
	 */
	@Override
	public void setItemWithFlag(ResponseBuffer chartData, boolean flag) {
		// Stores the response and defers drawing by posting message 1 to the handler; the flag
		// argument is not read here.
		this.chartData = chartData;
		handler.sendMessage(handler.obtainMessage(1));
	}
	
	/**
	 * 차트를 오픈한다.
	 * @param chartIndex 차트 종류 값
	 */
	public void openChartActivity(String chartIndex) {
		// 1초간의 버튼 동작에 방어한다.
		if ((System.currentTimeMillis() - lastClickTime) < 1000 && lastClickTime != 0) {
			return; 
		} else {
			getCheckTime();
		}
		
		SSIntent intent = new SSIntent();
		// Opens screen 7200 as a new task with a fixed group id "0", the combined gubun, the stock
		// code and the requested chart index.
		intent.setScreenNo(context, 7200);		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			intent.putExtra("send_intent_g_id", "0");
			intent.putExtra("send_intent_gubun", getChartGubun());
			intent.putExtra("send_intent_c_id", stockInfo.getCode());
			intent.putExtra("send_intent_chart_id", chartIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((BaseActivity)context).openActivity(intent);		
	}
	
	/**
	 * 종목 정보가 할당된 후 버튼을 활성화하고 즐겨찾기 상태를 갱신한다.
	 * @param code 종목 코드
	 * @param name 종목명
	 */
	public void onFavoriteChanged(String code, String name) {		
		// Enables both buttons and re-reads the favorite state from the database; the name
		// argument is not used here.
		moreButton.setEnabled(true);
		favoriteButton.setEnabled(true);
		refresh();
	}		
	
	/**
	 * 주식 변경 시에 화면에 갱신해 주기 위해서 필요한 여러가지 내역을 한꺼번에 갱신한다.
	 */
	@Override
	public void setListData(ArrayList listData, boolean isInitAll) {
		// News is always stored. isInitAll rebuilds the whole panel synchronously, and otherwise
		// message 0 is posted for a news-only update.
		newsData = listData;
		
		if (isInitAll) {
			refreshAll();
		} else {
			// NEWS 정보만 수신한 경우
			handler.sendMessage(handler.obtainMessage(0));
		}
    
	}		
	
	/**
	 * 버튼을 비활성화한다.
	 */
	public void disableButtons() {
		// Resets the favorite look to "off" together with disabling, so a previous stock's "on"
		// state is never shown for the next one.
		moreButton.setEnabled(false);
		favoriteButton.setEnabled(false);
		
		favoriteButton.setBackgroundResource(R.drawable.btn_favorite_off_1);
		favoriteButton.setTag("off");
	}
	
	/**
	 * 장기차트 영역의 표시 여부를 설정한다.
	 * @param visibility 
	 */
    public void setYearChartVisibility(int visibility) {
		// Looks the layout up by id on each call, like setTodayChartVisibility.
		RelativeLayout yearChartLayout = (RelativeLayout)findViewById(R.id.mypage_twopane_detail_chart_year);
		
		yearChartLayout.setVisibility(visibility);
    }	   
	
	
	/**
	 * 토스트 메시지 출력
	 * @param msg : 토스트 메시지
	 */
	public void showToast(String msg) {
		// Shows a short toast through CommonUtil.
		CommonUtil.makeToast(context, (CharSequence) msg, Toast.LENGTH_SHORT).show();						
	}	
	
	/**
	 * 시세데이타를 텍스트 뷰에 할당한다.
	 */
	public void updateSiseInfo() {
		// Shows the quote panel and fills volume, value, open, high, low, previous close and a
		// total amount. Each of open, high and low is colored by comparePrice against the previous
		// close: 0 gives rgb(51,51,51), 1 gives rgb(62,100,166), 2 gives rgb(203,29,118).
		set_Layout_sise_Visibility(View.VISIBLE);
		
		if(stockInfo != null) {
			((TextView)findViewById(R.id.tv_sise_value_0)).setText(stockInfo.getAccumTrdVol());
			((TextView)findViewById(R.id.tv_sise_value_1)).setText(stockInfo.getAccumTrdCst());
			
			TextView openView = (TextView)findViewById(R.id.tv_sise_value_2);
			TextView highView = (TextView)findViewById(R.id.tv_sise_value_3);
			TextView lowView = (TextView)findViewById(R.id.tv_sise_value_4);
			
			openView.setText(stockInfo.getOpenPrc());
			highView.setText(stockInfo.getHighPrc());
			lowView.setText(stockInfo.getLowPrc());
			
			int reflectionFlag = CommonUtil.comparePrice(stockInfo.getYesterdayPrc(), stockInfo.getOpenPrc());

            if (reflectionFlag == 0) {
                openView.setTextColor(Color.rgb(51, 51, 51));
            } else if (reflectionFlag == 1) {
                openView.setTextColor(Color.rgb(62, 100, 166));
            } else if (reflectionFlag == 2) {
                openView.setTextColor(Color.rgb(203, 29, 118));
            }
            
			reflectionFlag = CommonUtil.comparePrice(stockInfo.getYesterdayPrc(), stockInfo.getHighPrc());

            if (reflectionFlag == 0) {
                highView.setTextColor(Color.rgb(51, 51, 51));
            } else if (reflectionFlag == 1) {
                highView.setTextColor(Color.rgb(62, 100, 166));
            } else if (reflectionFlag == 2) {
                highView.setTextColor(Color.rgb(203, 29, 118));
            }
            
			reflectionFlag = CommonUtil.comparePrice(stockInfo.getYesterdayPrc(), stockInfo.getLowPrc());

            if (reflectionFlag == 0) {
                lowView.setTextColor(Color.rgb(51, 51, 51));
            } else if (reflectionFlag == 1) {
                lowView.setTextColor(Color.rgb(62, 100, 166));
            } else if (reflectionFlag == 2) {
                lowView.setTextColor(Color.rgb(203, 29, 118));
            }
            
            // The label of the second quote row joins two resource strings for types "1" and "2";
            // other types leave that label unchanged.
            StringBuilder openPrice = new StringBuilder();
        	openPrice.append(getResources().getString(R.string.mypage_detail_title_1_1));
        		        	
        	if(chartType.equals("1")) {
        		
        		openPrice.append(getResources().getString(R.string.mypage_detail_title_1_8));
        		
        		((TextView)findViewById(R.id.tv_sise_key_1)).setText(openPrice);
        		((TextView)findViewById(R.id.tv_sise_value_5)).setText(stockInfo.getUlmtprc());
        		((TextView)findViewById(R.id.tv_sise_value_6)).setText(stockInfo.getLlmtprc());
        		
        		// "-" as the upper limit paints both limit values in the neutral color; otherwise
        		// the upper limit uses the rising color and the lower limit the falling one. Only
        		// type "1" shows the limit rows, type "2" hides them, and other types leave them
        		// as they were.
        		if("-".equals(stockInfo.getUlmtprc())) {
        			((TextView)findViewById(R.id.tv_sise_value_5)).setTextColor(Color.rgb(51,51,51));
        			((TextView)findViewById(R.id.tv_sise_value_6)).setTextColor(Color.rgb(51,51,51));
        		} else {
        			((TextView)findViewById(R.id.tv_sise_value_5)).setTextColor(Color.rgb(203,29,118));
        			((TextView)findViewById(R.id.tv_sise_value_6)).setTextColor(Color.rgb(62,100,166));
        		}
        		
        		((LinearLayout)findViewById(R.id.layout_ulmtprc)).setVisibility(View.VISIBLE);
        		((LinearLayout)findViewById(R.id.layout_llmtprc)).setVisibility(View.VISIBLE);
            	
            	((ImageView)findViewById(R.id.iv_sise_value_5_line)).setVisibility(View.VISIBLE);
            	((ImageView)findViewById(R.id.iv_sise_value_6_line)).setVisibility(View.VISIBLE);
        	} else if(chartType.equals("2")) {
        		openPrice.append(getResources().getString(R.string.mypage_detail_title_1_8));
        		
        		((TextView)findViewById(R.id.tv_sise_key_1)).setText(openPrice);
            	((LinearLayout)findViewById(R.id.layout_ulmtprc)).setVisibility(View.GONE);
            	((LinearLayout)findViewById(R.id.layout_llmtprc)).setVisibility(View.GONE);

            	((ImageView)findViewById(R.id.iv_sise_value_5_line)).setVisibility(View.GONE);
            	((ImageView)findViewById(R.id.iv_sise_value_6_line)).setVisibility(View.GONE);
        	}        		
        	
			((TextView)findViewById(R.id.tv_sise_value_7)).setText(stockInfo.getYesterdayPrc());
			((TextView)findViewById(R.id.tv_sise_value_8)).setText(stockInfo.getMktPrcTAmt());		
		} else {
			clearSiseInfo();
		}
	}	
    
    /**
     * Blanks all ten daily rows and resets their color no matter what size is, so a later 5-row
     * fill never leaves rows 5 to 9 from a previous stock. size then sets the second block's
     * visibility, as updateChugaInfo does.
     */
    public void clearChugaInfo(int size) {
		
		((TextView)findViewById(R.id.tv_chuga_danwii)).setVisibility(View.GONE);
		
		final int dataSize = 10;
        for(int i=0; i<dataSize; i++) {
            ((TextView)findViewById(getResources().getIdentifier("tv_chuga_key_"+i, "id", context.getPackageName()))).setText("");
            int id = getResources().getIdentifier("tv_chuga_value_"+i, "id", context.getPackageName());
            ((TextView)findViewById(id)).setText("");
            ((TextView)findViewById(id)).setTextColor(Color.rgb(51,51,51));
        }
        
        if(size == 0) {
    		layoutChuga2.setVisibility(View.GONE);
        } else if(size == 1) {
    		layoutChuga2.setVisibility(View.VISIBLE);
        }		
    }   	
	
	/**
	 * 시세데이타를 클리어한다.
	 */
	public void clearSiseInfo() {
		((TextView)findViewById(R.id.tv_sise_value_0)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_1)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_2)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_3)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_4)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_5)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_6)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_7)).setText("");
		((TextView)findViewById(R.id.tv_sise_value_8)).setText("");	
	}	
	
	/**
	 * 차트 갱신 날자를 갱신한다.
	 */
	public void updateChartDate() {
		((TextView)findViewById(R.id.tv_chart_date)).setText("");
		
		// Builds the date line in the form "date time". Types 4 and 5 replace the time with a
		// fixed suffix. The literal text "null" is treated as absent, just like a null value.
		StringBuilder chartDateString = new StringBuilder();	
        // A missing date makes the line INVISIBLE, which keeps its space. For the 1/0 combination
        // the line is GONE regardless, because the check below overrides this.
        if(stockInfo.getDate() == null || "".equals(stockInfo.getDate())) {
            ((TextView)findViewById(R.id.tv_chart_date)).setVisibility(View.INVISIBLE);
        } else{
            ((TextView)findViewById(R.id.tv_chart_date)).setVisibility(View.VISIBLE);
        }
        
        if("1".equals(chartType) || "2".equals(chartType)) {
        	if("0".equals(chartSubType)){
        		((TextView)findViewById(R.id.tv_chart_date)).setVisibility(View.GONE);
            }
        }
        
        try{
            if(stockInfo.getDate() != null && !"null".equals(stockInfo.getDate())) 
            	chartDateString.append(stockInfo.getDate());
        }catch(Exception e){ }
        
    	// The separating space is appended even when the date is absent, so the line may start
    	// with a space.
    	chartDateString.append(" ");
		if("4".equals(chartType) || "5".equals(chartType)) {
			chartDateString.append("기준");
		} else {
	        try{
	        	if(stockInfo.getTime() != null && !"null".equals(stockInfo.getTime()))
	        		chartDateString.append(stockInfo.getTime());
	        }catch(Exception e){ }
		}
		
		// Only the 1/1 combination gets a delay note. Its length depends on the market name that
		// LogDao returns for key "11" and currentCode, with one named market getting the longer
		// note.
		if("1".equals(chartType)) {
			if("1".equals(chartSubType)){
				LogDao dao = new LogDao(context);
				String marketName = dao.getMarketRecord(chartType+chartSubType, currentCode).getStock();
				
				if("Tokyo".equals(marketName)){
					chartDateString.append(", 20분 지연");
				} else {
					chartDateString.append(", 15분 지연");
				}
			}
		}
		
		((TextView)findViewById(R.id.tv_chart_date)).setText(chartDateString);
	}	
	
	
	/**
	 * 차트화면을 갱신한다.
	 */
	public void refreshChart() {
		// Does nothing until both the stock and chart data are present.
		if(chartData == null || stockInfo == null) {
			return;
		}
		
		// The response tail carries the code it was built for. A response for a stock that is no
		// longer selected is ignored, so late data never replaces the current chart.
		loadedCode = chartData.getTail();
		stockCode = stockInfo.getCode();
		
		// 수신한 차트 데이타가 현재 종목의 것이면 차트 이미지를 만든다.
		if(loadedCode.equals(stockCode)) {
			todayChartLayout.setClickable(enabledFlag);
			yearChartLayout.setClickable(enabledFlag);
			
			((ImageView) findViewById(R.id.iv_chart_today)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.iv_chart_year)).setVisibility(View.VISIBLE);
			
			// The same area choice as setItem: both charts for types "1" and "2" with sub-type
			// "0", and only the long-term chart otherwise.
			if("1".equals(chartType) || "2".equals(chartType)) {
				if("0".equals(chartSubType)){
					setTodayChartVisibility(View.VISIBLE);
					
					ImageView todayBitmapView = (ImageView) findViewById(R.id.iv_chart_today);
					ImageView yearBitmapView = (ImageView) findViewById(R.id.iv_chart_year);
					
					try
					{
						Bitmap todayBitmap;
						// A null result is set as the image, which clears it. A
						// NullPointerException hides the today area instead.
						todayBitmap = createChartBitmap(todayBitmapView,  "0");
						todayBitmapView.setImageBitmap(todayBitmap);
						todayBitmapView.setVisibility(View.VISIBLE);
					} catch(NullPointerException ne) {
						setTodayChartVisibility(View.GONE);
					}
					
					try
					{
						Bitmap yearBitmap;
						yearBitmap = createChartBitmap(yearBitmapView,  "4");
						yearBitmapView.setImageBitmap(yearBitmap);
						yearBitmapView.setVisibility(View.VISIBLE);
					} catch(NullPointerException ne) {
						// A failure on the long-term chart hides its image and makes the area
						// unclickable, while the today chart stays as drawn.
						hideYearChart();
					}	
					
				} else {
					setTodayChartVisibility(View.GONE);
					
					ImageView yearBitmapView = (ImageView) findViewById(R.id.iv_chart_year);
					
					try
					{
						Bitmap yearBitmap;
						yearBitmap = createChartBitmap(yearBitmapView,  "4");
						yearBitmapView.setImageBitmap(yearBitmap);
						yearBitmapView.setVisibility(View.VISIBLE);
					} catch(NullPointerException ne) {
						hideYearChart();
					}	
				}
			} else {
				setTodayChartVisibility(View.GONE);
				
				ImageView yearBitmapView = (ImageView) findViewById(R.id.iv_chart_year);
				
				try
				{
					Bitmap yearBitmap;
					yearBitmap = createChartBitmap(yearBitmapView,  "4");
					yearBitmapView.setImageBitmap(yearBitmap);
					yearBitmapView.setVisibility(View.VISIBLE);
				} catch(NullPointerException ne) {
					hideYearChart();
				}						
			}				
		}		
	}	
	
	/**
	 * 차트화면을 리셋한다.
	 */
	public void resetCharts() {
		// Clearing both codes means no earlier comparison carries over. Both images are hidden and
		// their areas made unclickable until refreshChart or setItem shows them again.
		loadedCode = "";
		stockCode = "";
		
		hideTodayChart();
		hideYearChart();
	}		
	
	/**
	 * 클릭시 방어만 하는 메소드이다.
	 */
	public void getCheckTime() {
		// Records an accepted click; every debounce check compares against this value.
		lastClickTime = System.currentTimeMillis();	
	}	
	
	/**
	 * 금일차트를 숨긴다.
	 */
	public void hideTodayChart() {
		// Only the image is hidden; the surrounding layout keeps its visibility but stops taking
		// clicks.
		ImageView imageView = ((ImageView)findViewById(R.id.iv_chart_today));
		imageView.setVisibility(View.GONE);
		todayChartLayout.setClickable(false);
	}
	
	/**
	 * 장기차트를 숨긴다.
	 */
	public void hideYearChart() {

		((ImageView) findViewById(R.id.iv_chart_year)).setVisibility(View.GONE);
		yearChartLayout.setClickable(false);
	}	
	
	/**
	 * 투자자, 매매 동향 정보를 텍스트뷰에 할당함.
	 */
	public void updateInvestorInfo() {
		// Fills the investor panel from the first record only. Its state date has dots turned into
		// slashes and is wrapped in parentheses with a fixed suffix.
		set_Layout_twojaja_Visivility(View.VISIBLE);
		if(investorData != null && investorData.size() != 0) {
			String orderStateDate = ((OrderRecord)investorData.get(0)).getOrderState();
			orderStateDate = orderStateDate.replaceAll("\\.", "/");
			StringBuilder stateDate = new StringBuilder();
			stateDate.append("(");
			stateDate.append(orderStateDate);
			stateDate.append(" 기준)");
			((TextView)findViewById(R.id.tv_twojaja)).setText(stateDate);			
			
			TextView pricetv = (TextView)findViewById(R.id.tv_twojaja_value_0);
			TextView ratetv = (TextView)findViewById(R.id.tv_twojaja_value_1);
			TextView volume = (TextView)findViewById(R.id.tv_twojaja_value_2);
			
			pricetv.setText(((OrderRecord)this.investorData.get(0)).getOrderName());
			ratetv.setText(((OrderRecord)this.investorData.get(0)).getOrderPrice());
			volume.setText(((OrderRecord)this.investorData.get(0)).getOrderQty());
			
			// The value is compared with "0", the reverse argument order from the quote panel, and
			// the colors are reversed to match: 1 gives rgb(203,29,118) and 2 gives
			// rgb(62,100,166).
			int pricetvState = CommonUtil.comparePrice(((OrderRecord)this.investorData.get(0)).getOrderName(), "0");

            if (pricetvState == 0) {
            	pricetv.setTextColor(Color.rgb(51, 51, 51));
            } else if (pricetvState == 1) {
            	pricetv.setTextColor(Color.rgb(203, 29, 118));
            } else if (pricetvState == 2) {
            	pricetv.setTextColor(Color.rgb(62, 100, 166));
            }
			
			int ratetvColor = CommonUtil.comparePrice(((OrderRecord)this.investorData.get(0)).getOrderPrice(), "0");

            if (ratetvColor == 0) {
            	ratetv.setTextColor(Color.rgb(51, 51, 51));
            } else if (ratetvColor == 1) {
            	ratetv.setTextColor(Color.rgb(203, 29, 118));
            } else if (ratetvColor == 2) {
            	ratetv.setTextColor(Color.rgb(62, 100, 166));
            }
            
			int volumetvColor = CommonUtil.comparePrice(((OrderRecord)this.investorData.get(0)).getOrderQty(), "0");

            if (volumetvColor == 0) {
            	volume.setTextColor(Color.rgb(51, 51, 51));
            } else if (volumetvColor == 1) {
            	volume.setTextColor(Color.rgb(203, 29, 118));
            } else if (volumetvColor == 2) {
            	volume.setTextColor(Color.rgb(62, 100, 166));
            }			
        	
		} else {
			// An empty or missing investor list blanks the three values and resets their colors.
			clearInvestorInfo();
		}
		
	}	
	
	/**
	 * 투자자, 매매 동향 데이타를 클리어함.
	 */
	public void clearInvestorInfo() {
		((TextView)findViewById(R.id.tv_twojaja_value_0)).setText("");
		((TextView)findViewById(R.id.tv_twojaja_value_1)).setText("");
		((TextView)findViewById(R.id.tv_twojaja_value_2)).setText("");

		((TextView)findViewById(R.id.tv_twojaja_value_0)).setTextColor(Color.rgb(51,51,51));
		((TextView)findViewById(R.id.tv_twojaja_value_1)).setTextColor(Color.rgb(51,51,51));
		((TextView)findViewById(R.id.tv_twojaja_value_2)).setTextColor(Color.rgb(51,51,51));
	}	
	
	/**
	 * 뉴스 정보 텍스트 뷰에 데이타 할당함.
	 */
	public void updateNewsInfo() {
		// Rewires the three news buttons on every call, then fills up to five rows. Each row reads
		// "date tag source", with the date's dots turned into slashes.
		set_Layout_news_Visivility(View.VISIBLE);
		findViewById(R.id.mypage_btn_news_0).setOnTouchListener(this);
		findViewById(R.id.mypage_btn_news_0).setOnClickListener(new OpenNewsIntent1Listener(this));
		
		findViewById(R.id.mypage_btn_news_1).setOnTouchListener(this);
		findViewById(R.id.mypage_btn_news_1).setOnClickListener(new OpenNewsIntent2Listener(this));
		
		findViewById(R.id.mypage_btn_news_2).setOnTouchListener(this);
		findViewById(R.id.mypage_btn_news_2).setOnClickListener(new OpenIntent0Listener(this));

		if(newsData != null && newsData.size() != 0) {
			int newsDataSize = newsData.size();
			// Rows are found by name as layout_news_i, tv_news_title_i and tv_news_date_i for i
			// from 0 to 4. Rows past the list size are hidden, so 3 items show rows 0 to 2.
			for(int i = 0; i < 5; i++) {
				if(newsDataSize > i) {
					String newsDate = ((DetailRecord)newsData.get(i)).getDetailRank();
	                newsDate = newsDate.replaceAll("\\.", "/");
	                StringBuilder newsDateTag =new StringBuilder();
	                newsDateTag.append(newsDate);
	                newsDateTag.append(" ");
	                newsDateTag.append(((DetailRecord)newsData.get(i)).getDetailTag());
	                newsDateTag.append(" ");
	                
	                // The source code picks a fixed label. For "1" the record's remark is used,
	                // and only a null remark falls back to the default label; unknown codes also
	                // get the default label.
	                String code = ((DetailRecord)newsData.get(i)).getDetailName();
	                if("0".equals(code)) {
	                	newsDateTag.append("하늘투자");
	            	} else if("1".equals(code)) {
	            		String newsRemark = ((DetailRecord)newsData.get(i)).getDetailRemark();
	                	if(newsRemark==null) 
	                		newsDateTag.append("연합뉴스");
	            		else 
	            			newsDateTag.append(newsRemark);
	            	} else if("2".equals(code)) {
	            		newsDateTag.append("공시");
	            	} else if("3".equals(code)) {
	            		newsDateTag.append("리포트");
	            	} else if("101".equals(code)) {
	            		newsDateTag.append("매일경제");
	            	} else if("103".equals(code)) {
	            		newsDateTag.append("연합뉴스");
	            	} else if("105".equals(code)) {
	            		newsDateTag.append("머니투데이");
	            	} else if("107".equals(code)) {
	            		newsDateTag.append("이데일리");
	            	} else {
	            		newsDateTag.append("연합뉴스");
	            	}
				
	                int id = getResources().getIdentifier("layout_news_"+i, "id", context.getPackageName());
					((RelativeLayout)findViewById(id)).setVisibility(View.VISIBLE);
					((RelativeLayout)findViewById(id)).setOnClickListener(newsClickListener);
					((RelativeLayout)findViewById(id)).setOnTouchListener(this);
					
					((TextView)findViewById(getResources().getIdentifier("tv_news_title_"+i, "id", context.getPackageName()))).setText(((DetailRecord)newsData.get(i)).getDetailGroup());
					((TextView)findViewById(getResources().getIdentifier("tv_news_date_"+i, "id", context.getPackageName()))).setText(newsDateTag);
				} else {
					int id = getResources().getIdentifier("layout_news_"+i, "id", context.getPackageName());
					((RelativeLayout)findViewById(id)).setVisibility(View.GONE);
				}
			}
		} else {
			// With no news the rows are blanked and the whole news panel is hidden.
			clearNews();
		}	
	}	
	
	/**
	 * 뉴스 데이타를 클리어 한다.
	 */
	public void clearNews() {
		// Blanks the title and date of the first three rows, then hides the whole news panel,
		// which also hides rows 3 and 4.
		for(int i=0; i<3; i++) {
			((TextView)findViewById(getResources().getIdentifier("tv_news_title_"+i, "id", context.getPackageName()))).setText("");
			((TextView)findViewById(getResources().getIdentifier("tv_news_date_"+i, "id", context.getPackageName()))).setText("");
		}
		set_Layout_news_Visivility(View.GONE);		
	}	
	
	@Override
	public void reset() {
		
	}
	
	/**
	 * 버튼에 대한 클릭 처리
	 */
	@Override
	public void onClick(View view) {
		// Clicks are ignored while no stock is set, since every branch reads stockInfo.
		if (stockInfo == null) {
			return; 
		}

		// Both buttons share the one-second debounce with openChartActivity. The more button opens
		// screen 2001 with the group id, the combined gubun and the code.
		if (view == moreButton) {
			// 1초간의 버튼 동작에 방어한다.
			if ((System.currentTimeMillis() - lastClickTime) < 1000 && lastClickTime != 0) {
				return; 
			} else {
				getCheckTime();
			}

			SSIntent intent = new SSIntent();
			
			intent.putExtra("send_intent_g_id", groupId);
	        intent.putExtra("send_intent_gubun", getChartGubun());
	        intent.putExtra("send_intent_c_id", stockInfo.getCode());
	         
			intent.setScreenNo(context, 2001);
			((BaseActivity)context).openActivity(intent);
			
		} else if (view == favoriteButton) {

			// 1초간의 버튼 동작에 방어한다.
			if ((System.currentTimeMillis() - lastClickTime) < 1000 && lastClickTime != 0) {
				return; 
			} else {
				getCheckTime();
			}
			
			// The favorite button opens the watch-list popup for this stock, and its result is
			// passed to a listener bound to this view.
			WatchListManagePopup popup = new WatchListManagePopup(context, 
					stockInfo.getCode(), getChartGubun(), stockInfo.getCodeName());
			popup.setOnResultListener(new DeleteConfirmListener2(this));
			popup.show();
		}
	}		
		
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Reports press start and end to the inherited callback. Returning false leaves the event
		// unconsumed, so the normal click listeners still fire.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			callback.onResult(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			callback.onResult(false);
		}
		return false;
	}

	@Override
	public void setDailyData(ArrayList dailyList) {
		// Only stored; shown at the next refreshAll through updateChugaInfo.
		dailyData = dailyList;
	}

	@Override
	public void setEventMode(boolean enable) {
		// Unlike the data setters, this applies right away to all controls.
		this.enabledFlag = enable;
		setButtonsEnabled();
	}

	@Override
	public void setInvestorData(ArrayList investorList) {
		// Only stored; shown at the next refreshAll through updateInvestorInfo for the 1/0
		// combination.
		this.investorData = investorList;
	}	
	
	/**
	 * 금일, 전일 시세 레이아웃 숨기거나 뿌려줌
	 * @param visibility	See {@link android.view.View#VISIBLE}, 
	 * 						{@link android.view.View#INVISIBLE}, {@link android.view.View#GONE}
	 */
	public void set_Layout_juga_Visivility(int visibility) {
		// Shows or hides the daily list panel cached in setupView.
		layoutJuga.setVisibility(visibility);
	}

    /**
     * 뉴스 레이아웃 숨기거나 뿌려줌
     * @param visibility	See {@link android.view.View#VISIBLE}, 
     * 						{@link android.view.View#INVISIBLE}, {@link android.view.View#GONE}
     */
    public void set_Layout_news_Visivility(int visibility) {
        layoutNews.setVisibility(visibility);
    }	
	
	/**
	 * 금일, 전일 시세 레이아웃 숨기거나 뿌려줌
	 * @param visibility	See {@link android.view.View#VISIBLE}, 
	 * 						{@link android.view.View#INVISIBLE}, {@link android.view.View#GONE}
	 */
	public void set_Layout_sise_Visibility(int visibility) {
		layoutSise.setVisibility(visibility);
	}
	
    /**
     * 투자자 매매동향 레이아웃 숨기거나 뿌려줌
     * @param visibility	See {@link android.view.View#VISIBLE}, 
     * 						{@link android.view.View#INVISIBLE}, {@link android.view.View#GONE}
     */
    public void set_Layout_twojaja_Visivility(int visibility) {
        layoutTwojaja.setVisibility(visibility);
    }		
    
	/**
	 * Created in a field initializer, so it exists before setupView runs. updateNewsInfo assigns
	 * it to every news row.
	 */
	View.OnClickListener newsClickListener = new NewsItemClickListener(this);	

	/**
	 * 화면 갱신, 화면 데이타 갱신
	 */
	private Handler handler = new NewsHandler(this);
}
