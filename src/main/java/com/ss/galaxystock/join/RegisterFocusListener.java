/*
 * When the attached view gains focus, asks InformationExtendReg2Activity to select tab 2; losing
 * focus changes nothing.
 */
package com.ss.galaxystock.join;

import android.view.View;

class RegisterFocusListener implements View.OnFocusChangeListener {
    final InformationExtendReg2Activity activity;

    RegisterFocusListener(InformationExtendReg2Activity informationExtendReg2Activity) {
        activity = informationExtendReg2Activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            activity.updateTabSelection(2);
        }

    }
}
