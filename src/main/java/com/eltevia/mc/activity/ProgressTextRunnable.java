/*
 * Runnable that makes StartActivity's progress bar visible if it was invisible and sets it to the
 * percentage fixed at construction. It also updates the loading text; for example, 40 gives the
 * msg_start_master string followed by " (40%)". Any exception is discarded.
 */
package com.eltevia.mc.activity;

import android.view.View;

class ProgressTextRunnable implements Runnable {
    final StartActivity activity;
    private final int progress;

    ProgressTextRunnable(StartActivity activity, int progress) {
        this.activity = activity;

        this.progress = progress;
    }

    @Override
    public void run() {
        try {
            if (activity.progressBar.getVisibility() == View.INVISIBLE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.loadingText.setText(activity.getResources().getString(R.string.msg_start_master) + " (" + progress + "%)");

            activity.progressBar.setProgress(progress);
        } catch (Exception e) {
        }
    }
}
