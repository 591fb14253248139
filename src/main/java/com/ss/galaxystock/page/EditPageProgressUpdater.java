/*
 * Runnable that pushes one progress value, fixed at construction, to the edit page's loading text
 * and progress bar; any exception from either view is swallowed.
 */
package com.ss.galaxystock.page;

import com.eltevia.mc.activity.R;

class EditPageProgressUpdater implements Runnable {
    final EditPage editPage;
    private final int progress;

    EditPageProgressUpdater(EditPage page, int progressValue) {
        this.editPage = page;
        this.progress = progressValue;
    }

    @Override
    public void run() {
        try {
            // With progress 40 the text reads the msg_start_master string followed by " (40%)".
            this.editPage.loadingText.setText(String.valueOf(this.editPage.getResources().getString(R.string.msg_start_master)) + " (" + this.progress + "%)");
            this.editPage.progressBar.setProgress(this.progress);
        } catch (Exception e) {
        }
    }
}
