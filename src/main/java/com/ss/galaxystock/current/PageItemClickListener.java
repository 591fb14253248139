/*
 * Handles the page menu list. Row 0 sends a reload, row 1 opens screen 5003 and marks a search as
 * pending, and row 2 shows the exit popup. The menu is dismissed after every click, including rows
 * with no case.
 */
package com.ss.galaxystock.current;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class PageItemClickListener
        implements AdapterView.OnItemClickListener {

    final CurrentPage page;

    PageItemClickListener(CurrentPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View target, int position, long index) {
        switch (position) {
            case 0:// refresh stock data
                this.page.sendReload();
                break;
            case 1:
            {
                SSIntent intent = new SSIntent();
                intent.setScreenNo(page, 5003);
                this.page.openActivity(intent);
                this.page.setSearchPending(true);
            }
            break;
            case 2:// exit
                this.page.exitPopup(true);
                break;
        }

        this.page.menu.dismiss();
    }
}
