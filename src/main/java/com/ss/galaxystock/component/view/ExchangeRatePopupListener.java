/*
 * Applies the base exchange rate picked in the list popup to the detail view. It relabels the rate
 * button, and for request 101 with a new index it switches baseItem, currentCode and
 * selectedIndex1, then resets the exchange value.
 */
package com.ss.galaxystock.component.view;

import android.widget.Button;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

class ExchangeRatePopupListener implements PopupCloseListener {

    final ExchangeRateClickListener owner;
    ExchangeRatePopupListener(ExchangeRateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int which) {
        // An index of -1 leaves everything unchanged.
        if(which != -1) {
            Button bt1;
            bt1 = (Button) this.owner.detailView.findViewById(R.id.bt_whan_1);
            // The button label is rewritten even when the same entry is picked again.
            bt1.setText(this.owner.detailView.nameList.get(which));

            if(requestCode == 101) {
                if(this.owner.detailView.selectedIndex1 != which) {
                    // codeList and nameList are indexed in parallel, so which selects both the
                    // label and the item.
                    this.owner.detailView.baseItem = (StockData)this.owner.detailView.codeList.get(which);
                    this.owner.detailView.currentCode = this.owner.detailView.baseItem.getCode();
                    this.owner.detailView.selectedIndex1 = which;

                    this.owner.detailView.setExchangeValue("");
                }
            }
        }
    }
}
