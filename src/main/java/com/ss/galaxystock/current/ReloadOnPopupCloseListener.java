/*
 * On a popup result other than -1, renames the current item's group using the code at that result
 * index, then runs the second page's reload. A result of -1 does nothing.
 */
package com.ss.galaxystock.current;

import android.util.Log;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class ReloadOnPopupCloseListener
        implements PopupCloseListener {

    final CurrentPage2 page2;

    ReloadOnPopupCloseListener(CurrentPage2 page) {
        this.page2 = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int resultCode) {
        if (resultCode != -1) {
            this.page2.renameCurrentItemGroup((String) this.page2.itemCodes.get(resultCode));
            this.page2.onClickReloadEvent();
            Log.d("Price", "onCustomPopupClose");
        }
    }
}
