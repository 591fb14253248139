/*
 * On gaining focus, marks the phone row selected and the email and name rows unselected; losing
 * focus changes nothing.
 */
package com.ss.galaxystock.join;

import android.view.View;

class SelectSecondTabListener implements View.OnFocusChangeListener {
    final InformationFind find;

    SelectSecondTabListener(InformationFind informationFind) {
        find = informationFind;
    }

    public void onFocusChange(View view, boolean focus) {
        if(focus) {
            find.emailBody.setSelected(false);
            find.phoneBody.setSelected(true);
            find.nameBody.setSelected(false);
        }
    }
}
