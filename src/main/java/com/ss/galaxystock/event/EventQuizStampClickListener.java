/*
 * Opens popup 4 for a stamp-grid panel only when the panel has exactly four components; any other
 * count shows a toast saying the day is a public holiday.
 */
package com.ss.galaxystock.event;

import android.view.View;
import android.widget.Toast;

import com.eltevia.mc.chart.EventPanel;

class EventQuizStampClickListener implements View.OnClickListener {
	final EventQuizCashPagerAdapter adapter;
	private final EventPanel entry;

	EventQuizStampClickListener(final EventQuizCashPagerAdapter adapter, final EventPanel entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public void onClick(final View v) {
		if (4 == this.entry.getComponents().size())
			adapter.page.showPopup(4, this.entry);
		else {
			Toast.makeText(this.adapter.context, "해당일은 공휴일입니다.",
					Toast.LENGTH_SHORT)
					.show();
		}
	}
}
