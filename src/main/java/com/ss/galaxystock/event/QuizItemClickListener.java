package com.ss.galaxystock.event;

import android.view.View;

class QuizItemClickListener implements View.OnClickListener {
	final EventQuizPage page;

	QuizItemClickListener(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	/**
	 * 클릭한 메뉴에 해당하는 화면 이동
	 * @param paramView	 클릭한 view
	 */
	@Override
	public void onClick(View paramView) {
		// Opens the menu for the quiz image now shown.
		this.page.goPushMenuByIndex(this.page.menuIndex);
	}
}
