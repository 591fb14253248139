/*
 * Popup close listener that stores today's date as yyyyMMdd under the first daily popup key,
 * ignoring both close arguments.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

class TodayPopup1Listener implements PopupCloseListener
{
	final EventQuizPage page;

	TodayPopup1Listener(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	/**
	 * 팝업이 닫히면 오늘 날짜를 팝업 표시 기록으로 저장한다.
	 */
	@Override
	public void onCustomPopupClose(int arg0, int todayFlag)
	{
		// Writes the same key as TodayPopup1CloseListener, so closing either popup records the
		// same date.
		PrefUtil.setStringPref(this.page.appContext, "event_page_today_popup1", CommonUtil.getCurrentTime("yyyyMMdd"));
	}
}
