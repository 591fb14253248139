/*
 * Stores the tapped position as the edit page's currentCategory, then calls reloadCategory with
 * it; the field is set first, so anything reading it during the reload sees the new value.
 */
package com.ss.galaxystock.page;

import android.view.View;
import android.widget.AdapterView;

class EditPageItemClickListener implements AdapterView.OnItemClickListener {
    final EditPage editPage;

    EditPageItemClickListener(EditPage page) {
        this.editPage = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.editPage.currentCategory = position;
        this.editPage.reloadCategory(position);
    }
}
