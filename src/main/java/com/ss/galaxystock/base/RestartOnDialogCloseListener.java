/*
 * Sets bRestart on the activity held by the parent listener and calls finishAll(true), whichever
 * button closed the dialog.
 */
package com.ss.galaxystock.base;

import com.eltevia.mc.netcheck.dialog.DialogCloseListener;

class RestartOnDialogCloseListener implements DialogCloseListener {
    final ServerTestModeCloseListener parent;

    RestartOnDialogCloseListener(final ServerTestModeCloseListener parent) {
        this.parent = parent;
    }

    public void OnClose(int which) {
        parent.activity.bRestart = true;
        parent.activity.finishAll(true);
    }
}
