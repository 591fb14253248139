/*
 * Brings the hour field to two digits when the view this is attached to gains focus;
 * AlarmEditAdapter attaches it to the minute input.
 */
package com.ss.galaxystock.priceAlarm;

import android.view.View;

/**
 * Pads hour field to 2 digits on focus gained.
 */
class HourFocusListener implements View.OnFocusChangeListener {
    final AlarmEditAdapter adapter;

    HourFocusListener(AlarmEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String hourText = adapter.activity.hourInput.getText().toString();
            // Empty and a lone "0" both become "01", "7" becomes "07", and longer text stays as
            // is.
            if (hourText == null || hourText.length() == 0) {
                adapter.activity.hourInput.setText("01");
            } else if (hourText.length() == 1) {
                String padded = hourText.equals("0") ? "1" : hourText;
                adapter.activity.hourInput.setText("0" + padded);
            }
        }
    }
}
