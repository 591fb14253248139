/*
 * Stores today's date as yyyyMMdd under event_page_today when the box is checked and an empty
 * string when it is unchecked, so the value marks the day the box was last checked.
 */
package com.ss.galaxystock.event;

import android.widget.CompoundButton;

import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

class EventQuizTodayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EventQuizPage page;

	EventQuizTodayCheckListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(final CompoundButton checkBox, final boolean checked) {
		if (checked)
			PrefUtil.setStringPref(page.appContext,
					"event_page_today", CommonUtil.getCurrentTime("yyyyMMdd"));
		else
			PrefUtil.setStringPref(page.appContext,
					"event_page_today", "");
	}
}
