/*
 * Watches the name field of InformationExtendReg2Activity and acts only after each edit. Unlike
 * the InformationConfirm watchers, it stores no value.
 */
package com.ss.galaxystock.join;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the name field's delete button while the field holds text.
 */
class NameTextWatcher implements TextWatcher {
    final InformationExtendReg2Activity activity;

    NameTextWatcher(InformationExtendReg2Activity informationExtendReg2Activity) {
        activity = informationExtendReg2Activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The button may not be set yet. Empty text makes it INVISIBLE, which keeps its layout
        // space.
        if (activity.nameDelButton != null) {
            activity.nameDelButton.setVisibility(editable.toString().length() == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }
}
