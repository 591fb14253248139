/*
 * Runnable that merges one updated stock record into the owner's list at a given position. It
 * redraws only when that row is on screen.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class ListViewItemUpdateTask implements Runnable {
    private final int position;
    private final StockData item;
    final MyListView owner;

    ListViewItemUpdateTask(MyListView owner, int position, StockData data) {
        this.owner = owner;
        this.position = position;
        this.item = data;
    }

    @Override
    public void run() {
        // Skips positions beyond the current list. For example, position 5 on a 5-item list does
        // nothing, and so does a null list.
        if (owner.listData != null && owner.listData.size() > position) {
            StockData stockData = owner.listData.get(position);

            // Copies fields only when the row still holds the same stock code. An update for one
            // stock therefore never overwrites a different stock at that index.
            if (stockData.getCode().equals(item.getCode())) {

                CommonUtil.copyFields(stockData, item);

                // data updated, update ui but only when the data is visible.
                if (owner.self != null &&  owner.adapter != null) {
                    int first = owner.self.getFirstVisiblePosition();
                    int last = owner.self.getLastVisiblePosition();
                    // A position outside the visible range gets its new fields but no redraw. For
                    // example, with rows 3 to 9 visible, position 12 is updated silently.
                    if (position >= first && position <= last) {
                        owner.adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
