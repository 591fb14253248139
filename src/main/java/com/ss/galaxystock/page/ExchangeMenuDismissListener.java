/*
 * Dismissal listener for the calculator page's list popup menu; closing the menu only writes a
 * debug log line.
 */
package com.ss.galaxystock.page;

import android.util.Log;

import com.ss.galaxystock.component.view.ListPopupDismissListener;

class ExchangeMenuDismissListener implements ListPopupDismissListener {
    final ExchangecalculatorPage exchangePage;

    ExchangeMenuDismissListener(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void onListPopupDismissed() {
        Log.d("DHL", "MenuList dismiss!");
    }
}
