/*
 * Writes a debug log entry when the LifePage submenu popup is dismissed and changes no state.
 */
package com.ss.galaxystock.page;

import android.util.Log;

import com.ss.galaxystock.component.view.ListPopupDismissListener;

class MenuDismissListener implements ListPopupDismissListener {
    final LifePage page;

    MenuDismissListener(LifePage page) {
        this.page = page;
    }

    @Override
    public void onListPopupDismissed() {
        Log.d("DHL", "MenuList dismiss!");
    }
}
