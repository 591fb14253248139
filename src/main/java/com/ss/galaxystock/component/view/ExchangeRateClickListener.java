/*
 * Opens a list popup of base exchange rates when tapped, ignoring rapid repeat taps, and routes
 * the chosen index to ExchangeRatePopupListener with request code 101.
 */
package com.ss.galaxystock.component.view;

import android.view.View;

import com.eltevia.mc.activity.R;

class ExchangeRateClickListener implements View.OnClickListener {

    final MyDetailView detailView;
    ExchangeRateClickListener(MyDetailView view) {
        this.detailView = view;
    }

    @Override
    public void onClick(View v) {
        // A tap less than 1000 ms after detailView.lastClickTime is dropped, unless lastClickTime
        // is still 0.
        if(System.currentTimeMillis() - this.detailView.lastClickTime < 1000 && this.detailView.lastClickTime != 0) {
            return;
        }

        this.detailView.getCheckTime();

        // nameList supplies the popup rows and selectedIndex1 the preselected entry.
        PopupDialog dig = new PopupDialog(this.detailView.context, R.layout.list_popup, R.layout.list_popup_item, this.detailView.nameList, this.detailView.selectedIndex1);
        dig.initPopupList("기준 환율", "취소", 101);
        dig.setOnPopupClickListener(new ExchangeRatePopupListener(this));
        dig.show();
    }

}
