/*
 * Sub-menu item handler for the calculator page: it maps the tapped position to a menu code, opens
 * that screen through goPushMenu with an empty second argument, then closes the sub-menu popup.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ExchangecalculatorPage exchangePage;

    ExchangeItemClickListener(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 to 8 each have one code and the codes are not in ascending order, so
        // position 1 opens A6420 while position 2 opens A6410; any other position opens nothing.
        switch (position) {
            case 0:
                this.exchangePage.goPushMenu("A6400", "");
                break;
            case 1:
                this.exchangePage.goPushMenu("A6420", "");
                break;
            case 2:
                this.exchangePage.goPushMenu("A6410", "");
                break;
            case 3:
                this.exchangePage.goPushMenu("A6430", "");
                break;
            case 4:
                this.exchangePage.goPushMenu("A6300", "");
                break;
            case 5:
                this.exchangePage.goPushMenu("A6000", "");
                break;
            case 6:
                this.exchangePage.goPushMenu("A6100", "");
                break;
            case 7:
                this.exchangePage.goPushMenu("A6200", "");
                break;
            case 8:
                this.exchangePage.goPushMenu("A6500", "");
                break;
        }
        // The popup is dismissed for every position, including those with no code.
        this.exchangePage.subMenuPopup.dismiss();
    }
}
