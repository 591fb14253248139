/*
 * Fills a price summary panel from one StockData. setItemData stores the stock and, when it is
 * non-null, posts a message to the handler. refreshSiseValues then blanks the nine value fields,
 * derives typeCode and subTypeCode from the stock's gubun, and calls showSiseValues.
 * showSiseValues writes the time, the accumulated value, and the open, high and low prices
 * coloured against the previous price. It shows the limit rows for type "1", hides them for type
 * "2", and ends with the previous price and the getMktPrcTAmt value. It reads typeCode, so it must
 * follow a refreshSiseValues call.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

public class MyDetailViewWidthContentSise extends DetailViewBase {

	LinearLayout mSiseLayout;
	Context context;
	StockData stockData;
	String stockCode;
	
	String typeCode;
	String subTypeCode;
	
	public MyDetailViewWidthContentSise(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	/**
	 * Set to the stock's code on each refresh; no other code in this class reads it.
	 */
	String previousKey = "0"; //종목 비교용
	
	/********************************************
	 * class명 : MyDetailViewWidthContentSise 
	 * 설명   : 시세 Refresh
	 ********************************************/
	final void refreshSiseValues() {
		if(stockData != null){
			clearSiseValues();
			
			typeCode = "0";
			// A one-character gubun is the type, and the first character of the market text is the
			// sub-type. Otherwise gubun's first two characters are used. showSiseValues reads only
			// typeCode, and when the market text is empty subTypeCode keeps its last value.
			if(stockData.getGubun().length() == 1){
				typeCode = stockData.getGubun();
				if(stockData.getMarketText().length() > 0){
					subTypeCode = String.valueOf(stockData.getMarketText().charAt(0));
				}
			} else {
				typeCode = String.valueOf(stockData.getGubun().charAt(0));
				subTypeCode = String.valueOf(stockData.getGubun().charAt(1));
			}
			
			if(!previousKey.equals(stockData.getCode())){
				previousKey = stockData.getCode();
			}
			((MyDetailViewWidthContentSise) getInstance()).showSiseValues();
		}
	}

	@Override
	public void reset() {
		
	}

	/**
	 * Receives an empty message from setItemData for each non-null stock.
	 */
	private Handler updateHandler = new SiseHandler(this);

	
	@Override
	public void setupView(Context context, View caller, String code, int flag) {
		this.context = context;
		this.stockCode = code;
		
		// Stored but not read anywhere else in this class.
		mSiseLayout = (LinearLayout) findViewById(R.id.layout_sise);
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
		this.stockData = stockData;
		// A null stock posts nothing, so the last values stay on screen.
		if (this.stockData != null) {
			updateHandler.sendMessage(updateHandler.obtainMessage());
		}
	}

	@Override
	public void setListData(ArrayList buffers, boolean requestNew) {
		
	}
	
	////////////////////////////////////
	///       시세 데이터 처리       ///
	////////////////////////////////////
	
	public void showSiseValues(){
		if(stockData != null){
			
			((TextView) findViewById(R.id.tv_sise_value_0)).setText(stockData.getTime());
			((TextView) findViewById(R.id.tv_sise_value_1)).setText(stockData.getAccumTrdCst());
			
			TextView tvSise02 = (TextView) findViewById(R.id.tv_sise_value_2);
			TextView tvSise03 = (TextView) findViewById(R.id.tv_sise_value_3);
			TextView tvSise04 = (TextView) findViewById(R.id.tv_sise_value_4);
					
			tvSise02.setText(stockData.getOpenPrc());
			tvSise03.setText(stockData.getHighPrc());
			tvSise04.setText(stockData.getLowPrc());
			
			// 전일가 대비: 0 보합, 1 상승, 2 하락
			int color = CommonUtil.comparePrice(stockData.getYesterdayPrc(), stockData.getOpenPrc());
			if(color == 0){
				tvSise02.setTextColor(-13421773);
			} else if (color == 1){
				tvSise02.setTextColor(-12688218);
			} else if (color == 2){
				tvSise02.setTextColor(-3465866);
			}
			
			color = CommonUtil.comparePrice(stockData.getYesterdayPrc(), stockData.getHighPrc());
			if(color == 0){
				tvSise03.setTextColor(-13421773);
			} else if (color == 1){
				tvSise03.setTextColor(-12688218);
			} else if (color == 2){
				tvSise03.setTextColor(-3465866);
			}
			
			color = CommonUtil.comparePrice(stockData.getYesterdayPrc(), stockData.getLowPrc());
			if(color == 0){
				tvSise04.setTextColor(-13421773);
			} else if (color == 1){
				tvSise04.setTextColor(-12688218);
			} else if (color == 2){
				tvSise04.setTextColor(-3465866);
			}
			
			StringBuilder title2sb = new StringBuilder();
			// Types "1" and "2" both append the same suffix string to the key label. Any other
			// type leaves tv_sise_key_1 and the limit rows as they were.
			title2sb.append(getResources().getString(R.string.mypage_detail_title_1_1));
			
			if(typeCode.equals("1")){
				title2sb.append(getResources().getString(R.string.mypage_detail_title_1_8));
				((TextView) findViewById(R.id.tv_sise_key_1)).setText(title2sb);
				((TextView) findViewById(R.id.tv_sise_value_5)).setText(stockData.getUlmtprc());
				((TextView) findViewById(R.id.tv_sise_value_6)).setText(stockData.getLlmtprc());
				// A "-" upper limit gives both limit values the same colour int used for an
				// unchanged price.
				if("-".equals(stockData.getUlmtprc())){
					((TextView) findViewById(R.id.tv_sise_value_5)).setTextColor(-13421773);
					((TextView) findViewById(R.id.tv_sise_value_6)).setTextColor(-13421773);
				} else {
					((TextView) findViewById(R.id.tv_sise_value_5)).setTextColor(-3465866);
					((TextView) findViewById(R.id.tv_sise_value_6)).setTextColor(-12688218);
				}
				((LinearLayout) findViewById(R.id.layout_ulmtprc)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.layout_llmtprc)).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.iv_sise_value_5_line)).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.iv_sise_value_6_line)).setVisibility(View.VISIBLE);
			} else if(typeCode.equals("2")){
				title2sb.append(getResources().getString(R.string.mypage_detail_title_1_8));
				((TextView) findViewById(R.id.tv_sise_key_1)).setText(title2sb);
				((LinearLayout) findViewById(R.id.layout_ulmtprc)).setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.layout_llmtprc)).setVisibility(View.GONE);
				((ImageView) findViewById(R.id.iv_sise_value_5_line)).setVisibility(View.GONE);
				((ImageView) findViewById(R.id.iv_sise_value_6_line)).setVisibility(View.GONE);
			}
			
			((TextView) findViewById(R.id.tv_sise_value_7)).setText(stockData.getYesterdayPrc());
			((TextView) findViewById(R.id.tv_sise_value_8)).setText(stockData.getMktPrcTAmt());
			
		} else {
			// Reached only when called directly, since refreshSiseValues checks stockData first.
			clearSiseValues();
		}
	}
	
	/**
	 * Blanks only the texts; colours and the limit rows' visibility stay as the last show left
	 * them.
	 */
	public void clearSiseValues(){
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

	public Object getInstance(){
		return this;
	}

	@Override
	public void setDailyData(ArrayList dailyDetailsList) {
		
	}

	/**
	 * Ignored here, unlike in the news view, which enables or disables its tabs and rows.
	 */
	@Override
	public void setEventMode(boolean eventMode) {
		
	}

	@Override
	public void setInvestorData(ArrayList investorDetailsList) {
		
	}	
	
}
