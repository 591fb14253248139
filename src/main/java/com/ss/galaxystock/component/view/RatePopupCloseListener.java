/*
 * Applies the choice from the rate popup. It shows the chosen name on bt_whan_2 and, for request
 * code 102, switches the compared item and recomputes the exchange value.
 */
package com.ss.galaxystock.component.view;

import android.widget.Button;
import android.widget.EditText;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

class RatePopupCloseListener implements PopupCloseListener {

	final RateClickListener listener;

	RatePopupCloseListener(RateClickListener rateClickListener) { listener = rateClickListener; }

	public void onCustomPopupClose(int requestCode, int selectedIndex) {
		// A selectedIndex of -1 leaves everything as it was.
		if (selectedIndex == -1) {

		} else {
			((Button)listener.owner.findViewById(R.id.bt_whan_2)).setText((CharSequence)listener.owner.nameList.get(selectedIndex));
			// The button label above changes for any request code; only 102 goes on to update the
			// comparison.
			if (requestCode == 102) {
				// Choosing the current index again skips the recompute. compareItem is set first,
				// so setExchangeValue, fed the et_whan_1 text, uses the new item. codeList must
				// line up with nameList by index.
				if(listener.owner.selectedIndex2 != selectedIndex) {
					listener.owner.compareItem = (StockData)listener.owner.codeList.get(selectedIndex);
					listener.owner.setExchangeValue(((EditText)listener.owner.findViewById(R.id.et_whan_1)).getText());
					listener.owner.selectedIndex2 = selectedIndex;
				}
			}
		}
	}
}
