/*
 * On gaining focus, marks the name row selected and the email and phone rows unselected; losing
 * focus changes nothing.
 */
package com.ss.galaxystock.join;

import android.view.View;

class SelectThirdTabListener implements View.OnFocusChangeListener {
    final InformationFind find;

    SelectThirdTabListener(InformationFind informationFind) {
        find = informationFind;
    }

    public void onFocusChange(View view, boolean focus) {
        if(focus) {
            find.emailBody.setSelected(false);
            find.phoneBody.setSelected(false);
            find.nameBody.setSelected(true);
        }
    }
}
