/*
 * Handles timed and queued messages for a HomePage, reading and changing that page's fields and
 * HomePage's static flags on the handler's thread. Message 100 clears isBlocked and runs at most
 * one pending action: the notice dialog, the event screen, the help screen or a pending menu,
 * tried in that order. Messages 101, 102 and 103 act only while the page is resumed and the
 * pager's current item is a multiple of 3; they reload home data, refresh the widget list, or
 * recompute the visible widget rows.
 */
package com.ss.galaxystock.homeMenu;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.help.AllHelpActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

/**
 * 홈 스크린 핸들러
 */

class HomePageHandler extends Handler{

	final HomePage page;

	HomePageHandler(HomePage page) {
		this.page = page;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100 : {
				page.isBlocked = false;
				// Each flag is cleared before its action, and only the first set flag is handled,
				// so later flags wait for another 100 message.
				if (HomePage.showNoticePopup) {
					HomePage.showNoticePopup = false;
					page.showNoticeDialog();
				}
				else if (HomePage.showEventPage) {
					HomePage.showEventPage = false;
					SSIntent intent = new SSIntent();
					intent.setScreenNo(page.context, 9310);
					intent.putExtra("StartHome", true);
					page.openActivity(intent);
				}
				else if (HomePage.showHelpPage) {
					HomePage.showHelpPage = false;
					SSIntent intent = new SSIntent();
					intent.setScreenNo(page.context, 7100);
					intent.putExtra(AllHelpActivity.helpOnlyOneKey, false);
					page.openActivity(intent);
				}
				else if(HomePage.hasPendingMenu) {
					HomePage.hasPendingMenu = false;
					page.goPushMenu(page.pendingMenuId, page.pendingJCode);
					String token = PrefUtil.getStringPref(page.context, "mailToken");
					if(token != null && token.length() == 0 && page.isJoinMenu(page.pendingMenuId)){
						page.loadHomeData();
					}
					// The pending menu is cleared after use, so a later 100 message cannot open it
					// again.
					page.pendingMenuId = null;
					page.pendingJCode = null;
				}
			} break;
			case 101 : {
				if (!page.autoUpdateEnabled) break;

				if (page.pager.getCurrentItem() % 3 == 0 && page.isResumed) {
					page.loadHomeData();
				}
			} break;
			case 102 : {
				if (page.isResumed && HomePage.mRequestManager != null && page.widgetLayout != null) {
					if (HomePage.mRequestManager.isEnabled() && page.pager.getCurrentItem() % 3 == 0) {
						page.refreshWidgetList(false);
					}
				}
			} break;
			case 103 : {
				if (page.widgetLayout == null) break;

				if (page.isResumed && page.myIconList != null) {
					if (page.myIconList.size() == 0) break;

					if (page.pager.getCurrentItem() % 3 == 0) {
						WidgetScrollView scrollView = (WidgetScrollView) page.widgetLayout.findViewById(R.id.scroll_widget);
						Rect bounds = new Rect();
						scrollView.getLocalVisibleRect(bounds);
						// The pixel bounds are divided by density, so the row maths below works in
						// density-independent units.
						int top = (int) (bounds.top / HomePage.density);
						int bottom = (int) (bounds.bottom / HomePage.density);

						int first = -1;
						int end = -1;
						int count = page.myIconList.size();
						// Example: top 159 and bottom 459 give first (159-47)/56 = 2 and
						// visibleCount 2 + 300/56 = 7, so end is 8, or count-1 if count is 8 or
						// less.
						if (top <= 47) first = 0;
						else first = (top - 47) / 56;
						page.visibleCount = 2 + (bottom - top) / 56;

						// If first is past the last icon, -1 and -1 mark that no row is visible.
						if (first >= count) {
							first = -1;
							end = -1;
						} else if (first < 0) {
							end = -1;
						} else {
							end = first + page.visibleCount - 1;
							if (end >= count) {
								end = count - 1;
							}
						}

						DebugLog.debugSocket32("WidgetHomePage", "top: " + top + " ,bottom: " + bottom);
						DebugLog.debugSocket32("WidgetHomePage", "first: " + first + " ,end: " + end);

						// The list is refreshed only when the visible range really changed.
						if (first == page.firstVisibleIndex && end == page.lastVisibleIndex) break;

						page.firstVisibleIndex = first;
						page.lastVisibleIndex = end;
						page.refreshWidgetList(true);
					}
				}
			} break;
		}
	}
}
