/*
 * Writes a percentage to the search page's loading text and progress bar, e.g. 75 appends " (75%)"
 * to the msg_start_master string; exceptions are ignored.
 */
package com.ss.galaxystock.page;

import com.eltevia.mc.activity.R;

class ProgressUpdateRunnable implements Runnable {
    final ItemSearchPage page;
    private final int progress;

    ProgressUpdateRunnable(ItemSearchPage page, int progress) {
        this.page = page;
        this.progress = progress;
    }


    @Override
    public void run() {
        try {
            page.loadingText.setText(page.getResources().getString(R.string.msg_start_master) + " ("+ progress+"%)");
            page.progressBar.setProgress(progress);
        } catch (Exception e) {
        }
    }
}
