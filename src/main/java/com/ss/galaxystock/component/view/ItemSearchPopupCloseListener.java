/*
 * Applies a currency chosen in a popup to the owning ItemSearchView. An index of -1, or the index
 * already selected, changes nothing. For any other index, the code at that index is stored and
 * saved through CommonUtil, its name is shown, and the list adapter is refreshed. Any exception
 * raised inside is caught and dropped.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.util.CommonUtil;

class ItemSearchPopupCloseListener implements com.ss.galaxystock.component.listener.PopupCloseListener {
	final ItemSearchView searchView;

	ItemSearchPopupCloseListener(ItemSearchView itemSearchView) { this.searchView = itemSearchView; }
	@Override
	public void onCustomPopupClose(int requestCode, int index) {
		try {
			if (index != -1 && searchView.currencyIndex != index) {
				searchView.currencyIndex = index;
				searchView.currentCurrencyCode = (String) searchView.currencyCodes.get(index);
				CommonUtil.saveCurrencyCode(searchView.context, searchView.currentCurrencyCode);
				searchView.exchangeRateText.setText((CharSequence) searchView.currencyNames.get(searchView.currencyIndex));
				searchView.listAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}

	}

}
