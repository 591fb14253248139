/*
 * Handles taps on the spot-information page's second sub menu: it closes subMenu2, then opens the
 * screen for the tapped row, with rows 1 and 2 passing through isJoinGo before opening.
 */
package com.ss.galaxystock.support;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class SpotInformationItemClickListener implements AdapterView.OnItemClickListener {
    final SpotInformationPage page;

    SpotInformationItemClickListener(SpotInformationPage acc) {
        this.page = acc;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed before the switch, so even positions outside 0 to 3, which open nothing, still
        // dismiss the menu.
        this.page.subMenu2.dismiss();
        switch (position) {
            case 0:
                SSIntent intent = new SSIntent();
                intent.setScreenNo(this.page.context, 5001);
                this.page.openActivity(intent);
                break;
            case 1:
                // A true result from isJoinGo(null) means nothing opens here; otherwise screen
                // 5010 opens with title 0.
                if (!this.page.isJoinGo(null)) {
                    intent = new SSIntent();
                    intent.putExtra("title", 0);
                    intent.setScreenNo(this.page.context, 5010);
                    this.page.openActivity(intent);
                    break;
                }
                break;
            case 2:
                if (!this.page.isJoinGo(null)) {
                    intent = new SSIntent();
                    // Same screen as row 1, distinguished only by the title extra of 1.
                    intent.putExtra("title", 1);
                    intent.setScreenNo(this.page.context, 5010);
                    this.page.openActivity(intent);
                    break;
                }
                break;
            case 3:
                intent = new SSIntent();
                intent.setScreenNo(this.page.context, 5003);
                this.page.openActivity(intent);
                break;
        }
    }
}
