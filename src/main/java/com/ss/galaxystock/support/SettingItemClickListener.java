/*
 * Handles taps on the settings page's sub menu: after closing the menu, it opens one of four
 * screens via openActivity, with rows 2 and 3 gated by isJoinGo.
 */
package com.ss.galaxystock.support;

import android.view.View;
import android.widget.AdapterView;

import com.ss.galaxystock.base.SSIntent;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingPage page;

    SettingItemClickListener(SettingPage acc) {
        this.page = acc;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes for every tap; positions above 3 do nothing else.
        this.page.subMenu.dismiss();
        switch (position) {
            case 0:
                SSIntent intent = new SSIntent();
                // Screen numbers are set with the page's static mContext, not an instance context.
                intent.setScreenNo(SettingPage.mContext, 5001);
                this.page.openActivity(intent);
                break;
            case 1:
                intent = new SSIntent();
                intent.setScreenNo(SettingPage.mContext, 5002);
                this.page.openActivity(intent);
                break;
            case 2:
                // If isJoinGo(null) returns true, the tap opens nothing here; otherwise screen
                // 5010 opens with title 0.
                if (!this.page.isJoinGo(null)) {
                    intent = new SSIntent();
                    intent.putExtra("title", 0);
                    intent.setScreenNo(SettingPage.mContext, 5010);
                    this.page.openActivity(intent);
                    break;
                }
                break;
            case 3:
                // Opens the same screen as row 2, told apart only by a title extra of 1, behind
                // the same isJoinGo gate.
                if (!this.page.isJoinGo(null)) {
                    intent = new SSIntent();
                    intent.putExtra("title", 1);
                    intent.setScreenNo(SettingPage.mContext, 5010);
                    this.page.openActivity(intent);
                    break;
                }
                break;
        }
    }
}
