/*
 * Click handler for a submenu list that maps positions 0 to 7 to actions on the owning page: four
 * menu codes through goPushMenu, two screens through openActivity, then two more menu codes.
 */
package com.ss.galaxystock.market.stocks;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class ExchangeMenuItemListener implements AdapterView.OnItemClickListener {
    final ExchangePage page;

    ExchangeMenuItemListener(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SSIntent mIntent;
        // Positions 4 and 5 build an SSIntent with screens 3005 and 8001 from getExchangePage().
        // Positions 0 to 3 call goPushMenu with an empty string. Positions 6 and 7 pass null, for
        // A6100 and A6200.
        switch (position) {
            case 0:
                this.page.goPushMenu("A6400", "");
                break;
            case 1:
                this.page.goPushMenu("A6420", "");
                break;
            case 2:
                this.page.goPushMenu("A6410", "");
                break;
            case 3:
                this.page.goPushMenu("A6430", "");
                break;
            case 4:
                mIntent = new SSIntent();
                mIntent.setScreenNo(this.page.getExchangePage(), 3005);
                this.page.openActivity(mIntent);
                break;
            case 5:
                mIntent = new SSIntent();
                mIntent.setScreenNo(this.page.getExchangePage(), 8001);
                this.page.openActivity(mIntent);
                break;
            case 6:
                this.page.goPushMenu("A6100", null);
                break;
            case 7:
                this.page.goPushMenu("A6200", null);
                break;
        }
        // Runs after every click, including positions outside 0 to 7; closes the menu.
        this.page.dismissSubMenu();
    }
}
