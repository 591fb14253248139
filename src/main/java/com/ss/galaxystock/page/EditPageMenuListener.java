/*
 * Dismissal listener for a list popup on the edit page; closing the popup triggers no action.
 */
package com.ss.galaxystock.page;

import com.ss.galaxystock.component.view.ListPopupDismissListener;

class EditPageMenuListener implements ListPopupDismissListener {
    final EditPage editPage;

    EditPageMenuListener(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void onListPopupDismissed() {
    }
}
