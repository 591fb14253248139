/*
 * Handles taps on the version page's sub menu. Each of the five rows opens its screen and then
 * finishes this page, and, unlike the other sub menus, no row is gated by isJoinGo.
 */
package com.ss.galaxystock.support;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class VersionItemClickListener implements AdapterView.OnItemClickListener {
    final VersionPage page;

    VersionItemClickListener(VersionPage acc) {
        this.page = acc;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes for every tap; positions outside 0 to 4 do nothing further.
        this.page.subMenu.dismiss();
        switch (position) {
            // Rows map as 0 to screen 5001, 1 to 5002, 2 and 3 to 5010 with title 0 or 1, and 4 to
            // 5003.
            case 0:
                SSIntent intent = new SSIntent();
                intent.setScreenNo(VersionPage.mContext, 5001);
                this.page.openActivity(intent);
                // finish is called only after openActivity, so the next screen is requested before
                // this page closes.
                this.page.finish();
                break;
            case 1:
                intent = new SSIntent();
                intent.setScreenNo(VersionPage.mContext, 5002);
                this.page.openActivity(intent);
                this.page.finish();
                break;
            case 2:
                intent = new SSIntent();
                // Row 3 opens the same screen, told apart only by a title extra of 1.
                intent.putExtra("title", 0);
                intent.setScreenNo(VersionPage.mContext, 5010);
                this.page.openActivity(intent);
                this.page.finish();
                break;
            case 3:
                intent = new SSIntent();
                intent.putExtra("title", 1);
                intent.setScreenNo(VersionPage.mContext, 5010);
                this.page.openActivity(intent);
                this.page.finish();
                break;
            case 4:
                intent = new SSIntent();
                intent.setScreenNo(VersionPage.mContext, 5003);
                this.page.openActivity(intent);
                this.page.finish();
                break;
        }
    }
}
