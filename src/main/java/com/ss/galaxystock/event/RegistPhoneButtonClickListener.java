/*
 * Clicking the phone radio button selects the phone option in the registration popup, enabling
 * phone and clearing and disabling email.
 */
package com.ss.galaxystock.event;

import android.view.View;

class RegistPhoneButtonClickListener implements View.OnClickListener {
    final EventRegistPopup popup;

    RegistPhoneButtonClickListener(EventRegistPopup popup)  {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.updateRadioState(popup.phoneButton);
    }
}
