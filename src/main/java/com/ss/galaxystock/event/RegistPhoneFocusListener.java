/*
 * Focus listener for the phone field that holds the popup but takes no action on any focus change.
 */
package com.ss.galaxystock.event;

import android.view.View;

class RegistPhoneFocusListener implements View.OnFocusChangeListener {

    final EventRegistPopup popup;

    RegistPhoneFocusListener(EventRegistPopup popup)  {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }
}
