/*
 * Runnable that fills the exbase label of page.widgetLayout with "base_exchange : name", where the
 * name is the first LogDao row's code name for the base exchange code, or a cut-down form of the
 * code when no row matches. It reads the page directly, so page.widgetLayout must already be
 * inflated when it runs.
 */
package com.ss.galaxystock.homeMenu;

import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

class ExchangeRateUpdater implements Runnable {
	
	final HomePage page;
	ExchangeRateUpdater(HomePage page) {
		this.page = page;
	}
	
	@Override
	public void run() {
		String currency = CommonUtil.getBaseExchangeCode(page.context);

		LogDao dao = new LogDao(page.context);
		ArrayList list = dao.queryByCode(currency);
		if (list.size() > 0) {
			TextView textExBase = (TextView)page.widgetLayout.findViewById(R.id.exbase);
			StringBuffer sb = new StringBuffer(page.getString(R.string.base_exchange));
			StockData data = (StockData)list.get(0);
			sb.append(" : ").append(data.getCodeName());
			textExBase.setText(sb.toString());
		} else {
			TextView textExBase = (TextView)page.widgetLayout.findViewById(R.id.exbase);
			String cur = "";
			// A code with more than five characters keeps only indices 3 to 5, for example the
			// last three characters of a six-character code.
			if (currency.length() > 5) {
				cur = currency.subSequence(3, 6).toString();
			} else {
				cur = currency;
			}
			StringBuffer sb = new StringBuffer(page.getString(R.string.base_exchange));
			sb.append(" : ").append(cur);
		 	textExBase.setText(sb.toString());
		}
	}

}
