/*
 * Clicking the email radio button selects the email option in the registration popup, enabling
 * email and clearing and disabling phone.
 */
package com.ss.galaxystock.event;

import android.view.View;

class RegistEmailButtonClickListener implements View.OnClickListener {
    final EventRegistPopup popup;

    RegistEmailButtonClickListener(EventRegistPopup popup)  {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.updateRadioState(popup.emailButton);
    }
}
