/*
 * Handles a custom popup closing on the calculator page: a result of -1 is ignored, and for
 * request code 100 the result is used as an index into allItems.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class ExchangeCustomPopupCloseListener implements PopupCloseListener {
    final ExchangecalculatorPage exchangePage;

    ExchangeCustomPopupCloseListener(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        if (result != -1) {
            switch (requestCode) {
                case 100:
                    // The picked item becomes the new base, its name labels the convert button and
                    // the typed amount is cleared; other request codes do nothing.
                    this.exchangePage.baseItem = this.exchangePage.allItems.get(result);
                    this.exchangePage.convertButton.setText(this.exchangePage.baseItem.getCodeName());
                    this.exchangePage.amountInput.setText("");
                    return;
                default:
                    return;
            }
        }
    }
}
