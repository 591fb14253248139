/*
 * Saves the view mode picked in its popup to the "view_mode" preference and redraws the current
 * Stocks page. It does this only when the choice differs from the stored mode.
 */
package com.ss.galaxystock.market.stocks;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

class StocksViewModePopupListener implements PopupCloseListener {

	final StocksPage page;

	StocksViewModePopupListener(StocksPage page) {
		this.page = page;
	}

	public void onCustomPopupClose(int popupType, int selectedId) {
		if (selectedId == -1)
			return;

		// Compares against the stored preference rather than page state, so re-picking the current
		// mode does not refresh.
		int viewMode = PrefUtil.getIntPref(this.page.getStocksPage(),
				"view_mode");
		if ((selectedId != -1) && (viewMode != selectedId)) {
			PrefUtil.setIntPref(this.page.getStocksPage(), "view_mode",
					selectedId);
			this.page.refreshCurrentPage();
		}
	}

}
