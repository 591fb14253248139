/*
 * Hides the soft keyboard when an editor on JoinActivity reports the done action.
 */
package com.ss.galaxystock.join;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * @desc 에디터 조작 중 발생하는 이벤트 처리를 위한 클래스
 */

class JoinEditorActionListener implements TextView.OnEditorActionListener {

    final JoinActivity owner;

    JoinEditorActionListener(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the phone input's window token, whichever view raised the action.
            inputMethodManager.hideSoftInputFromWindow(owner.phoneInput.getWindowToken(), 0);
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
