/*
 * Forwards a click on the account info button to the registration popup's goAccountInfo, passing
 * the clicked view along.
 */
package com.ss.galaxystock.event;

import android.view.View;

class AccountInfoClickListener implements View.OnClickListener {
    final EventRegistPopup popup;

    AccountInfoClickListener(EventRegistPopup popup)  {
        this.popup = popup;
    }
    @Override
    public void onClick(View view) {
        popup.goAccountInfo(view);
    }
}
