/*
 * Click listener that moves the quiz page's pager to the next page and steps menuIndex forward,
 * wrapping at the end of menuImageIds.
 */
package com.ss.galaxystock.event;

import android.view.View;

class NextQuizClickListener implements View.OnClickListener {
	final EventQuizPage page;

	NextQuizClickListener(EventQuizPage event1620tankiPage) {
		this.page = event1620tankiPage;
	}

	/**
	 * 다음 퀴즈 보기 클릭 이벤트
	 * @param paramView	 클릭한 view
	 */
	@Override
	public void onClick(View paramView) {
		EventQuizPage eventQuizPage1 = this.page;
		eventQuizPage1.menuIndex = eventQuizPage1.menuIndex + 1;
		this.page.currentPage += 1;
		EventQuizPage eventQuizPage2 = this.page;
		// With three images, menuIndex goes 2 → 3 → 0. currentPage only grows and is passed to the
		// pager as is.
		eventQuizPage2.menuIndex = this.page.menuIndex > this.page.menuImageIds.length - 1 ? 0 : this.page.menuIndex;
		this.page.menuImagePager.setCurrentItem(this.page.currentPage, true);
	}
}
