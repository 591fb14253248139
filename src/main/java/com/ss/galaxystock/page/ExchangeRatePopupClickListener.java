/*
 * Opens a single-choice popup listing every item's code name so the user can replace the item in
 * the clicked row, unless the exchange page is in edit mode. The row position comes from the
 * view's tag and is stored in pendingIndex, which ExchangeRatePopupCloseListener later reads to
 * know which slot to overwrite.
 */
package com.ss.galaxystock.page;

import android.view.View;

import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

/**
 * Listener to handle item selection.
 */
class ExchangeRatePopupClickListener implements View.OnClickListener {
    final ExchangeCalculatorAdapter owner;


    ExchangeRatePopupClickListener(ExchangeCalculatorAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        if (owner.exchangePage.editMode) { // edit mode
            return;
        }

        int pos = (Integer) v.getTag();
        owner.exchangePage.pendingIndex = pos;
        ArrayList<String> titleList = new ArrayList<String>();
        for (StockData data : owner.exchangePage.allItems) {
            titleList.add(data.getCodeName());
        }

        // Preselects the popup entry that matches the row's current item.
        int selectedIndex = owner.exchangePage.indexOfItem(owner.exchangePage.selectedItems.get(pos));

        PopupDialog popup
            = new PopupDialog(ExchangecalculatorPage.mContext, R.layout.list_popup, R.layout.list_popup_item, titleList, selectedIndex);
        popup.initPopupList("기준 환율", "취소", pos);
        popup.setOnPopupClickListener(new ExchangeRatePopupCloseListener(this));
        popup.show();
    }
}
