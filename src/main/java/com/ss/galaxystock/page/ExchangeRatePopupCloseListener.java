/*
 * Applies a pick from the exchange-rate popup: the chosen item replaces the entry at pendingIndex
 * in both the selected item list and the code list, and the codes are then saved as one
 * comma-joined preference.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

/**
 * Handles popup close.
 */
class ExchangeRatePopupCloseListener implements PopupCloseListener {
    final ExchangeRatePopupClickListener owner;


    ExchangeRatePopupCloseListener(ExchangeRatePopupClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void onCustomPopupClose(int id, int index) {
        // An index of -1 returns with nothing changed.
        if (index == -1) {
            return;
        }

        owner.owner.exchangePage.selectedItems.set(owner.owner.exchangePage.pendingIndex, owner.owner.exchangePage.allItems.get(index));
        owner.owner.exchangePage.listAdapter.notifyDataSetInvalidated();

        owner.owner.exchangePage.selectedCodes.set(owner.owner.exchangePage.pendingIndex, owner.owner.exchangePage.allItems.get(index).getCode());
        // The string is rebuilt from scratch, e.g. codes A, B and C become "A,B,C", with no
        // leading or trailing comma.
        owner.owner.exchangePage.savedCodes = "";
        for (int i = 0; i < owner.owner.exchangePage.selectedCodes.size(); i++) {
            if (i != 0) {
                owner.owner.exchangePage.savedCodes += ",";
            }
            owner.owner.exchangePage.savedCodes += owner.owner.exchangePage.selectedCodes.get(i);
        }
        PrefUtil.setStringPref(ExchangecalculatorPage.mContext, "exchange_calc_list", owner.owner.exchangePage.savedCodes);
    }
}
