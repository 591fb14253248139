/*
 * Popup close listener for the event page that starts JoinActivity with the JOIN extra set to true
 * when the popup closes with index 1.
 */
package com.ss.galaxystock.event;

import android.content.Intent;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.join.JoinActivity;

class JoinPopupListener implements PopupCloseListener {
	final EventPage page;

	JoinPopupListener(EventPage eventPage) {
		this.page = eventPage;
	}

	/**
	 * 가입 팝업 종료시 실행
	 * @param index	선택한 팝업 인덱스
	 */
	@Override
	public void onCustomPopupClose(int paramInt1, int index) {
		// Any index other than 1 closes the popup without further action.
		if (index == 1) {
			Intent intent = new Intent();
			intent.setClass(this.page, JoinActivity.class);
			intent.putExtra("JOIN", true);
			this.page.startActivity(intent);
		}
	}
}
