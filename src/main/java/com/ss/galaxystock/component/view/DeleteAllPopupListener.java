/*
 * Acts on the delete-all confirmation by clearing either the quick-stock list or the favorites,
 * chosen by the search view's fromUid, and then refreshing the list at category 0.
 */
package com.ss.galaxystock.component.view;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class DeleteAllPopupListener implements PopupCloseListener {

    final DeleteAllClickListener deleteAllClickListener;
    DeleteAllPopupListener (DeleteAllClickListener listener) {
        this.deleteAllClickListener = listener;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int result) {
        // Only a result of 1 deletes anything; any other close result leaves the data as it is.
        if (result == 1) {
            // A fromUid of "-1" selects the quick-stock store and also reloads the view's cached
            // data before the refresh; other values clear favorites without that reload.
            if ("-1".equals(deleteAllClickListener.adapter.searchView.fromUid)) {
                deleteAllClickListener.adapter.searchView.database.deleteAllQuickStocks();
                deleteAllClickListener.adapter.searchView.reloadData();
            } else {
                deleteAllClickListener.adapter.searchView.database.deleteAllFavorites();
            }
            deleteAllClickListener.adapter.searchView.refreshList(0);
        }
    }

}
