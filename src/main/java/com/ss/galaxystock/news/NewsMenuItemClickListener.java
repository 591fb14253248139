/*
 * Handles a click in the page's sub menu. Positions 0 to 2 switch to one of the three tab buttons
 * other than the current tab. Positions 3 to 8 open a push menu by a fixed code. The menu is
 * dismissed after every click, including clicks on positions that do nothing.
 */
package com.ss.galaxystock.news;

import android.view.View;
import android.widget.AdapterView;

class NewsMenuItemClickListener
      implements AdapterView.OnItemClickListener {
    final NewsPage page;

    NewsMenuItemClickListener(NewsPage paramNewsPage) {
        this.page = paramNewsPage;
    }

    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Positions 0 to 2 walk the buttons in the order normal, pop, notice, report, leaving out
        // the one at index tabMode. For example, with tabMode 2 position 1 picks popTabButton. If
        // tabMode is outside 0 to 3, this switch does nothing.
        switch (this.page.tabMode) {
            case 0:
                if (paramInt == 0) {
                    this.page.btnClick(this.page.popTabButton);
                    break;
                }
                if (paramInt == 1) {
                    this.page.btnClick(this.page.noticeTabButton);
                    break;
                }

                if (paramInt == 2) {
                    this.page.btnClick(this.page.reportTabButton);
                }
                break;
            case 1:
                if (paramInt == 0) {
                    this.page.btnClick(this.page.normalTabButton);
                    break;
                }
                if (paramInt == 1) {
                    this.page.btnClick(this.page.noticeTabButton);
                    break;
                }
                if (paramInt == 2) {
                    this.page.btnClick(this.page.reportTabButton);
                }
                break;
            case 2:
                if (paramInt == 0) {
                    this.page.btnClick(this.page.normalTabButton);
                    break;
                }
                if (paramInt == 1) {
                    this.page.btnClick(this.page.popTabButton);
                    break;
                }
                if (paramInt == 2) {
                    this.page.btnClick(this.page.reportTabButton);
                }
                break;
            case 3:
                if (paramInt == 0) {
                    this.page.btnClick(this.page.normalTabButton);
                    break;
                }
                if (paramInt == 1) {
                    this.page.btnClick(this.page.popTabButton);
                    break;
                }
                if (paramInt == 2) {
                    this.page.btnClick(this.page.noticeTabButton);
                }
                break;
        }
        // Only positions 3 to 8 reach a push menu, each passing its code with a null second
        // argument. Positions 0 to 2 and anything above 8 fall to default here.
        switch (paramInt) {
            default:
                break;
            case 3:
                this.page.goPushMenu("A6300", null);
                break;
            case 4:
                this.page.goPushMenu("A6000", null);
                break;
            case 5:
                this.page.goPushMenu("A6010", null);
                break;
            case 6:
                this.page.goPushMenu("A6100", null);
                break;
            case 7:
                this.page.goPushMenu("A6200", null);
                break;
            case 8:
                this.page.goPushMenu("A6500", null);
                break;
        }

        // Closed after every click; it is rebuilt with the new current tab when opened again.
        this.page.subMenu.dismiss();
    }
}
