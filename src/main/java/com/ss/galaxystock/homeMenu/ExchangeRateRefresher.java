/*
 * Runnable that sets the home widget's base-currency label: it reads the base exchange code
 * through CommonUtil, looks that code up with LogDao, and writes "base_exchange : name" into the
 * exbase TextView of the page's widget layout. HomePagerAdapter posts it to that TextView, so it
 * runs on the UI thread once page.widgetLayout has been built.
 */
package com.ss.galaxystock.homeMenu;

import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

class ExchangeRateRefresher implements Runnable {
	
	final HomePagerAdapter adapter;
	ExchangeRateRefresher(HomePagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		String currency = CommonUtil.getBaseExchangeCode(adapter.page.context);

		LogDao dao = new LogDao(adapter.context);
		ArrayList list = dao.queryByCode(currency);
		// When the lookup returns rows, the first row's code name is shown instead of the raw
		// code.
		if (list.size() > 0) {
			TextView textExBase = (TextView)adapter.page.widgetLayout.findViewById(R.id.exbase);
			StringBuffer sb = new StringBuffer(adapter.page.getString(R.string.base_exchange));
			StockData data = (StockData)list.get(0);
			sb.append(" : ").append(data.getCodeName());
			textExBase.setText(sb.toString());
		} else {
			TextView textExBase = (TextView)adapter.page.widgetLayout.findViewById(R.id.exbase);
			String cur = "";
			// Codes of six or more characters show only characters 3 to 5, so a six-character code
			// shows its last three characters; shorter codes are shown whole.
			if (currency.length() > 5) {
				cur = currency.subSequence(3, 6).toString();
			} else {
				cur = currency;
			}
			StringBuffer sb = new StringBuffer(adapter.page.getString(R.string.base_exchange));
			sb.append(" : ").append(cur);
		 	textExBase.setText(sb.toString());
		}
	}
}
