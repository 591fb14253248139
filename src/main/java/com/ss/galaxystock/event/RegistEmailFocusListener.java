/*
 * When the email field gains focus, opens the popup's email selection list; losing focus does
 * nothing.
 */
package com.ss.galaxystock.event;

import android.view.View;

class RegistEmailFocusListener implements View.OnFocusChangeListener {

    final EventRegistPopup popup;

    RegistEmailFocusListener(EventRegistPopup popup)  {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) popup.showPhoneSelector();
    }
}
