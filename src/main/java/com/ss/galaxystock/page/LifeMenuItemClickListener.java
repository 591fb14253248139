/*
 * Maps a LifePage submenu row to a push menu, position 0 to A8000 and 1 to A8100, then dismisses
 * the popup for every position, including unmapped ones.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

class LifeMenuItemClickListener implements AdapterView.OnItemClickListener {
    final LifePage page;

    LifeMenuItemClickListener(LifePage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch(i) {
            case 0:
                page.goPushMenu("A8000", "");
                break;
            case 1:
                page.goPushMenu("A8100", "");
                break;
            default:
                break;
        }

        page.subMenuPopup.dismiss();
    }
}
