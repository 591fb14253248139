/*
 * Handles a tap on a search result by turning the chosen StockData into a code, a gubun and a
 * display name, then passing them on. When the view was opened from an alarm, the values go back
 * to the calling activity as its result and that activity finishes. Otherwise a new screen opens
 * through openActivity: screen 3001 when extraFlag is set, and 2001 when it is not.
 */
package com.ss.galaxystock.component.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class ItemSearchItemClickListener implements AdapterView.OnItemClickListener {
	final ItemSearchView searchView;

	ItemSearchItemClickListener(ItemSearchView itemSearchView) { this.searchView = itemSearchView; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String gubun = ((StockData)searchView.listItems.get(position)).getGubun();
		String code = ((StockData)searchView.listItems.get(position)).getCode();
		String codeKey = ((StockData)searchView.listItems.get(position)).getCode();
		String codeName = ((StockData)searchView.listItems.get(position)).getCodeName();
		searchView.setSearchText(codeKey);		

		// For gubun "1" or "2" the code is appended, so gubun "1" with code "005" becomes "1005";
		// values changed this way no longer match "3" below.
		if ("1".equals(gubun) || "2".equals(gubun)) gubun = new StringBuilder(String.valueOf(gubun)).append(code).toString();
		// A gubun-3 code without a slash gets the base exchange code and a slash in front. Its
		// name is rebuilt from the text before "(" plus characters 3 to 5 of each slash part, so
		// parts "abcdefg" and "hijklmn" with the name "Name(x)" give "Name(def/klm)". Each part
		// needs at least six characters or substring throws.
		if ("3".equals(gubun) && !codeKey.contains("/")) {
			codeKey = (new StringBuffer()).append(CommonUtil.getBaseExchangeCode(searchView.context)).append("/").append(codeKey).toString();
			StringBuffer codeNameBuffer = new StringBuffer();
			if (codeName.contains("(")) codeNameBuffer.append(codeName.substring(0, codeName.indexOf("(")));
			if (codeKey.contains("/")) {
				String[] arr = codeKey.split("/");
				codeName = codeNameBuffer.append("(").append(arr[0].substring(3, 6)).append("/").append(arr[1].substring(3, 6)).append(")").toString();
			}
		}
		if (searchView.fromAlarm) {
			SSIntent intent = new SSIntent();
			intent.putExtra("code", codeKey);
			intent.putExtra("gubun", gubun);
			intent.putExtra("codeName", codeName);
			((BaseActivity) searchView.context).setResult(Activity.RESULT_OK, intent);
			((BaseActivity) searchView.context).finish();
		} else {
			SSIntent intent = new SSIntent();
			intent.putExtra("send_intent_g_id", "");
			intent.putExtra("send_intent_c_id", codeKey);
			if (searchView.extraFlag) {
				intent.putExtra("position", "2");
				intent.putExtra("send_intent_start_tab", "1");
				intent.putExtra("send_intent_start_item", searchView.extraText);
				 intent.setScreenNo(searchView.context, 3001);
			} else {
				intent.putExtra("send_intent_gubun", gubun);
				intent.setScreenNo(searchView.context, 2001);
			}
			((BaseActivity) searchView.context).openActivity(intent);			
		}
	}

}
