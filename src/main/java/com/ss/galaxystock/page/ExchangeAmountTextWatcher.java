/*
 * On every change to the amount field, asks the ExchangecalculatorPage's list adapter to redraw
 * its rows. Nothing is parsed or stored here.
 */
package com.ss.galaxystock.page;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the amount field; the list adapter reads the amount when it draws each row, so every
 * change redraws the converted values.
 */
class ExchangeAmountTextWatcher implements TextWatcher {
    final ExchangecalculatorPage exchangePage;

    ExchangeAmountTextWatcher(ExchangecalculatorPage page) {
        this.exchangePage = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every keystroke, so the rows are redrawn even while the field is empty or
        // only partly typed.
        exchangePage.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
