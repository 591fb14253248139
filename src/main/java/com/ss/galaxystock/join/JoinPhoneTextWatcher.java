/*
 * Watches the JoinActivity phone input. On each change it strips hyphens into the owner's
 * pendingTargetNo and checks its length. A 10 or 11 digit value that CommonUtil reports as
 * invalid, or one longer than 11, clears the field, resets the popup state and sends message 0 to
 * serverHandler. A valid 11 digit value also hides the keyboard. Once the text is empty, the
 * delete button is hidden.
 */
package com.ss.galaxystock.join;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.eltevia.mc.util.CommonUtil;

/**
 * @desc 휴대폰 입력 Textwatcher
 */

class JoinPhoneTextWatcher implements TextWatcher {
    final JoinActivity owner;

    JoinPhoneTextWatcher(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setTabState(2) also runs in onTextChanged, so each edit sets it twice.
        owner.setTabState(2);
        if (s.toString().length() == 0 && owner.phoneDeleteButton != null) {
            owner.phoneDeleteButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.setTabState(2);

        // For example, "123-4567-8901" becomes "12345678901", 11 characters, so a valid number
        // hides the keyboard.
        owner.pendingTargetNo = String.valueOf(s);
        owner.pendingTargetNo = owner.pendingTargetNo.replace("-", "");

        // Lengths below 10 only update pendingTargetNo; nothing is reset or reported.
        if (owner.pendingTargetNo.length() == 10 || owner.pendingTargetNo.length() == 11) {

            if (CommonUtil.isInvalidPhone(owner.pendingTargetNo)) {
                owner.phoneInput.setText("");
                owner.resetPopupState();
                owner.serverHandler.sendEmptyMessage(0);
            } else if (owner.pendingTargetNo.length() == 11) { // 휴대폰 번호 11자리 입력 시 키패드를 숨긴다.
                InputMethodManager inputMethodManager = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(owner.phoneInput.getWindowToken(), 0);

                owner.resetPopupState();
            } else if (owner.pendingTargetNo.length() == 10) {
                owner.resetPopupState();
            }

        } else if (owner.pendingTargetNo.length() > 11) {
            // More than 11 characters is handled like an invalid number.
            owner.phoneInput.setText("");
            owner.resetPopupState();
            owner.serverHandler.sendEmptyMessage(0);
        }
    }
}
