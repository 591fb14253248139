/*
 * Popup close callback tied to a quiz page; both close codes are ignored and nothing happens.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventQuizPopupCloseListener implements PopupCloseListener {

	final EventQuizPage quizPage;

	EventQuizPopupCloseListener(EventQuizPage _parent) {
		quizPage = _parent;
	}

	@Override
	public void onCustomPopupClose(int a, int b)
	{

	
		
	}
}
