/*
 * Runnable that calls reloadGroups on the edit page and discards any exception the reload throws.
 */
package com.ss.galaxystock.page;

class EditPageRefreshRunnable implements Runnable {
    final EditPage editPage;

    EditPageRefreshRunnable(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void run() {
        try {
            this.editPage.reloadGroups();
        } catch (Exception e) {
        }
    }
}
