/*
 * Keeps the event_quiz_alarm preference in step with a check box. Checking the box asks the page
 * to set up the quiz alarm and stores Y or N depending on the outcome. Unchecking it removes the
 * alarm and stores N.
 */
package com.ss.galaxystock.event;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

class EventQuizAlarmCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EventQuizPage page;

	EventQuizAlarmCheckListener(final EventQuizPage page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			if (page.setupQuizAlarm()) {
				PrefUtil.setStringPref(page.appContext,
						"event_quiz_alarm", "Y");
			} else {
				// A false return from setupQuizAlarm is reported to the user as an alarm already
				// registered for 15:30, and the quiz_result_check box is unchecked again.
				PrefUtil.setStringPref(page.appContext,
						"event_quiz_alarm", "N");
				CommonUtil.makeToast(page.appContext,
						(CharSequence) "15:30에 이미 등록된 알람이 있습니다.",
						Toast.LENGTH_SHORT).show();
				((CheckBox) page
						.findViewById(R.id.quiz_result_check))
						.setChecked(false);
			}
		} else {
			page.removeQuizAlarm();
			PrefUtil.setStringPref(page.appContext,
					"event_quiz_alarm", "N");
		}
	}
}
