/*
 * Checks the phone field on each change, ignoring dashes: a 10 or 11 character number is checked
 * with CommonUtil.isInvalidPhone and cleared if that returns true, an accepted 11 character number
 * hides the soft keyboard, and anything longer than 11 is cleared.
 */
package com.ss.galaxystock.event;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.eltevia.mc.util.CommonUtil;

class RegistPhoneTextWatcher implements TextWatcher {

    final EventRegistPopup popup;

    RegistPhoneTextWatcher(EventRegistPopup popup)  {
        this.popup = popup;
    }
    @Override
    public void afterTextChanged(Editable editable) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Dashes are removed before counting, so 010-1234-5678 counts as 11 characters.
        String phoneNo = String.valueOf(s).replace("-", "");
        if (phoneNo.length() == 10 || phoneNo.length() == 11) {
            // Clearing the text calls this watcher again with empty text, which has length 0 and
            // matches no branch.
            if (CommonUtil.isInvalidPhone(phoneNo)) popup.phoneEdit.setText("");
            else {
                if (phoneNo.length() == 11) {
                    InputMethodManager inputMgr = (InputMethodManager)popup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.hideSoftInputFromWindow(popup.phoneEdit.getWindowToken(), 0);
                }
            }
        }
        else if (phoneNo.length() >11){
            popup.phoneEdit.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

}
