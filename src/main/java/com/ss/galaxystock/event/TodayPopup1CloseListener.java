/*
 * Popup close listener that records today's date under the first daily popup key, whatever button
 * closed the popup.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

class TodayPopup1CloseListener implements PopupCloseListener {
	final EventQuizPage page;

	TodayPopup1CloseListener(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	/**
	 * 팝업이 닫히면 오늘 날짜를 팝업 표시 기록으로 저장한다.
	 */
	@Override
	public void onCustomPopupClose(int paramInt1, int paramInt2) {
		// The date is stored as yyyyMMdd, for example 20240131, in the key shared with
		// TodayPopup1Listener.
		PrefUtil.setStringPref(this.page.appContext, "event_page_today_popup1", CommonUtil.getCurrentTime("yyyyMMdd"));
	}
}
