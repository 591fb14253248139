/*
 * Runs for every close, whatever the request or result code. It writes the flag through the static
 * EventRegistPage.mContext, so that context must be set before the popup closes.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.util.PrefUtil;

// 팝업이 닫히면 완료 상태를 저장하고 페이지를 종료
class EventRegistFinishCloseListener implements PopupCloseListener {
	final EventRegistPage page;

	EventRegistFinishCloseListener(final EventRegistPage page) {
		this.page = page;
	}

	@Override
	public void onCustomPopupClose(final int requestCode,
			final int resultCode) {
		PrefUtil.setStringPref(
				EventRegistPage.mContext,
				"event_page_finish", "Y");
		this.page.finish();
	}
}
