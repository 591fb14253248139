/*
 * Handles clicks in the page's sub menu by mapping list positions 0 to 8 onto fixed codes passed
 * to MarketCapPage.goPushMenu, then closes the menu.
 */
package com.ss.galaxystock.market.capitalization;

import android.view.View;
import android.widget.AdapterView;

class MarketCapItemClickListener implements AdapterView.OnItemClickListener {
    final MarketCapPage page;

    MarketCapItemClickListener(MarketCapPage marketCapPage) {
        this.page = marketCapPage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each position maps to one code, always with a null second argument. Positions outside 0
        // to 8 fall through without navigating.
        switch (position) {
            case 0:
                this.page.goPushMenu("A6400", null);

                break;
            case 1:
                this.page.goPushMenu("A6420", null);

                break;
            case 2:
                this.page.goPushMenu("A6410", null);

                break;
            case 3:
                this.page.goPushMenu("A6430", null);

                break;
            case 4:
                this.page.goPushMenu("A6000", null);

                break;
            case 5:
                this.page.goPushMenu("A6010", null);

                break;
            case 6:
                this.page.goPushMenu("A6100", null);

                break;
            case 7:
                this.page.goPushMenu("A6200", null);

                break;
            case 8:
                this.page.goPushMenu("A6500", null);

                break;
        }
        // Runs after every click, including unmapped positions, so the sub menu is closed in all
        // cases.
        this.page.subMenu.dismiss();
    }
}
