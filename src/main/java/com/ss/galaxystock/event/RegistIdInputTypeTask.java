/*
 * Switches the registration ID field from its initial TYPE_NULL input type to plain text input
 * when the task runs.
 */
package com.ss.galaxystock.event;

import android.text.InputType;

class RegistIdInputTypeTask implements Runnable {
    final EventRegistPopup popup;

    RegistIdInputTypeTask(EventRegistPopup popup)  {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.registIdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
