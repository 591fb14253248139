/*
 * Calls showProgressDlg on the captured activity when run.
 */
package com.ss.galaxystock.base;

class ShowProgressRunnable implements Runnable {
    final BaseActivity activity;

    ShowProgressRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showProgressDlg();
    }
}
