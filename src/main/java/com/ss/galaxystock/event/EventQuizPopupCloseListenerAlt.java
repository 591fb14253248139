/*
 * A second popup close callback for a quiz page; like the first, it ignores both codes and does
 * nothing.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.listener.PopupCloseListener;

class EventQuizPopupCloseListenerAlt implements PopupCloseListener {
	final EventQuizPage quizPage;

	EventQuizPopupCloseListenerAlt(EventQuizPage _parent) {
		quizPage = _parent;
	}

	@Override
	public void onCustomPopupClose(int a, int b)
	{

	
		
	}

}
