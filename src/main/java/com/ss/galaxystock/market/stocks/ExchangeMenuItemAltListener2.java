/*
 * Click handler for a submenu list that maps positions 0 to 7 to an action on the owning page,
 * either goPushMenu with a menu code or openActivity with an SSIntent carrying a screen number,
 * and then closes the submenu.
 */
package com.ss.galaxystock.market.stocks;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class ExchangeMenuItemAltListener2 implements AdapterView.OnItemClickListener {
    final ExchangePage page;

    ExchangeMenuItemAltListener2(ExchangePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SSIntent mIntent;
        // Positions 4 and 6 build an SSIntent with screens 3005 and 8001 from getExchangePage().
        // Positions 0 to 3 pass an empty string to goPushMenu, and positions 5 and 7 pass null.
        // Position 7 pushes A6100.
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
                this.page.goPushMenu("A6000", null);
                break;
            case 6:
                mIntent = new SSIntent();
                mIntent.setScreenNo(this.page.getExchangePage(), 8001);
                this.page.openActivity(mIntent);
                break;
            case 7:
                this.page.goPushMenu("A6100", null);
                break;
        }
        this.page.dismissSubMenu();
    }
}
