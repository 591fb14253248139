/*
 * TextWatcher whose three callbacks are all empty, so attaching it to a field changes nothing
 * about how the field behaves. It only holds a reference to its EventRegistPopup.
 */
package com.ss.galaxystock.event;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher on the popup's HTS ID field; the ID is free text and is only read when the popup's
 * button is pressed, so no change needs handling.
 */
class RegistIdTextWatcher implements TextWatcher {

    final EventRegistPopup popup;

    RegistIdTextWatcher(EventRegistPopup popup)  {
        this.popup = popup;
    }

    @Override
    public void afterTextChanged(Editable editable) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
}
