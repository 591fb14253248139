/*
 * Runnable that shows the calculator page's global menu bar with its selected icon set, sets its
 * back resource to 0 and disables the button at index 1.
 */
package com.ss.galaxystock.page;

import android.view.View;

class ExchangeGnbSetupRunnable implements Runnable {
    final ExchangecalculatorPage exchangePage;

    ExchangeGnbSetupRunnable(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void run() {
        this.exchangePage.gnbMenuLayout.setVisibility(View.VISIBLE);
        this.exchangePage.gnbMenuLayout.setGnbMenu(this.exchangePage.gnbSelectedIcons);
        this.exchangePage.gnbMenuLayout.setGnbBackResource(0);
        this.exchangePage.gnbMenuLayout.setGnbButtonDisable(1);
    }
}
