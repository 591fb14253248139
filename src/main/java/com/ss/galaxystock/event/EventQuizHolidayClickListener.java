/*
 * Click handler for stamp-grid cells whose caption was not S, F or N. It only shows a toast, and
 * the message depends on whether the cell title matches the server date.
 */
package com.ss.galaxystock.event;

import android.view.View;
import android.widget.Toast;

import com.eltevia.mc.chart.EventPanel;
import com.eltevia.mc.util.CommonUtil;

class EventQuizHolidayClickListener implements View.OnClickListener {
	final EventQuizCashPagerAdapter adapter;
	private final EventPanel entry;

	EventQuizHolidayClickListener(final EventQuizCashPagerAdapter adapter, final EventPanel entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public void onClick(final View v) {
		String date = this.adapter.page.serverTime
				.split(" ")[0];
		date = CommonUtil.formatDate("M/d", date);
		// Today's cell says the answer has not been announced yet, and any other date says it is
		// outside the entry period.
		if (date.equals(this.entry.getTitle()))
			Toast.makeText(this.adapter.context, "정답 발표 전 입니다.",
					Toast.LENGTH_SHORT)
					.show();
		else {
			Toast.makeText(this.adapter.context, "응모기간이 아닙니다.",
					Toast.LENGTH_SHORT)
					.show();
		}
	}
}
