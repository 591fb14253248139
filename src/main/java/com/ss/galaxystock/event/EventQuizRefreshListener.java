/*
 * After a popup reports success, checks every entry in page.entryItems against LogDao and passes
 * each registered flag to setFavoriteState with the entry's index. The key is the caption joined
 * to the subtitle, together with the title. A false result changes nothing.
 */
package com.ss.galaxystock.event;

import com.ss.galaxystock.component.view.OnPopupResultListener;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.chart.EventItem;

class EventQuizRefreshListener implements OnPopupResultListener {
	final EventQuizPage page;

	EventQuizRefreshListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onResult(final boolean result) {
		if (result) {
			boolean	flag;

			LogDao dao = new LogDao(page);
			for (int i1 = 0; i1 < page.entryItems.size(); ++i1) {
				EventItem item = page.entryItems.get(i1);
				flag = dao.isRegistered(
						item.getCaption() + item.getSubtitle(),
						item.getTitle());
				page.setFavoriteState(flag, i1);
			}
		}
	}
}
