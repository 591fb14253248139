/*
 * Focus listener for the registration ID field that keeps a popup reference but reacts to no focus
 * change.
 */
package com.ss.galaxystock.event;

import android.view.View;

class RegistIdFocusListener implements View.OnFocusChangeListener {
    final EventRegistPopup popup;

    RegistIdFocusListener(EventRegistPopup popup)  {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) { }
}
