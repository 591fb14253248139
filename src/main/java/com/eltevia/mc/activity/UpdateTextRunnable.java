/*
 * Runnable that sets StartActivity's loading text to the msg_start_update string and discards any
 * exception, so the thread running it never sees one.
 */
package com.eltevia.mc.activity;

class UpdateTextRunnable implements Runnable {
    final StartActivity activity;

    UpdateTextRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.loadingText.setText(activity.getResources().getString(R.string.msg_start_update));
        } catch (Exception e) {
        }
    }
}
