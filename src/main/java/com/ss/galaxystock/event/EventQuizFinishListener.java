/*
 * On any popup close, whatever the result, stores the event_page_finish preference as Y through
 * the page's app context, then finishes the quiz page.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

class EventQuizFinishListener implements PopupCloseListener {

    final EventQuizPage page;

    EventQuizFinishListener(EventQuizPage page) {
        this.page = page;
    }

    @Override
    public void onCustomPopupClose(int requestCode, int nRet) {
        PrefUtil.setStringPref(page.appContext, "event_page_finish", "Y");
        page.finish();
    }
}
