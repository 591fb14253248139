/*
 * Brings the minute field to two digits when the view this is attached to gains focus;
 * AlarmEditAdapter attaches it to the hour input.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.View;

/**
 * Pads minute field to 2 digits on focus gained.
 */
class MinuteFocusListener implements View.OnFocusChangeListener {
    final AlarmEditAdapter adapter;

    MinuteFocusListener(AlarmEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String minuteText = adapter.activity.minuteInput.getText().toString();
            // Empty becomes "00" and "5" becomes "05"; unlike the hour field, a lone "0" is kept
            // as a zero.
            if (minuteText == null || minuteText.length() == 0) {
                adapter.activity.minuteInput.setText("00");
            } else if (minuteText.length() == 1) {
                adapter.activity.minuteInput.setText("0" + minuteText);
            }
        }
    }
}
