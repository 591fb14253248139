/*
 * TextWatcher that acts only after each edit, clamping the hour field's text in place.
 */
package com.ss.galaxystock.priceAlarm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps a typed hour within range: a value above 12 is replaced by 12, the largest
 * value isTimeValid accepts.
 */
class HourTextWatcher implements TextWatcher {
    final AlarmEditAdapter adapter;

    HourTextWatcher(AlarmEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty or non-digit text is left alone, so a cleared field stays empty.
        String text = s.toString();
        // Replacing the text calls this again with a value in range, which changes nothing.
        if (text.length() > 0 && TextUtils.isDigitsOnly(text) && Integer.parseInt(text) > 12) {
            // Example: typing "1" then "5" gives "15", which is replaced by "12". "07" parses to 7
            // and is kept as typed.
            s.replace(0, s.length(), "12");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
