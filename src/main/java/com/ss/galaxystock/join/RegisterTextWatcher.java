/*
 * Clears the certification error state as the user edits the code field, and hides the delete
 * button once the field is empty.
 */
package com.ss.galaxystock.join;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RegisterTextWatcher implements TextWatcher {
    final InformationExtendReg2Activity activity;

    RegisterTextWatcher(InformationExtendReg2Activity informationExtendReg2Activity) {
        activity = informationExtendReg2Activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // certFailed is not reset here, so every edit after a failure clears the error text again.
        if(activity.certFailed) {
            activity.errorAskText.setText("");
        }

        if(editable.toString().length() == 0 && activity.certDelButton != null) {
            activity.certDelButton.setVisibility(View.INVISIBLE);
        }

    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    /**
     * TextWatcher calls this before afterTextChanged, so after a failure the first keystroke
     * already hides errorAskLayout and shows errorAskCap.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if(activity.certFailed) {
            activity.errorAskText.setText("");
            activity.errorAskLayout.setVisibility(View.GONE);
            activity.errorAskCap.setVisibility(View.VISIBLE);
        }
    }
}
