/*
 * Drives the countdown shown while a certification code is pending: each tick writes the remaining
 * m:ss into the activity's error text, and finishing marks the time as expired and re-enables the
 * request button.
 */
package com.ss.galaxystock.join;

import android.graphics.Color;
import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

class AuthCountDownTimer extends CountDownTimer {
    final InformationExtendReg2Activity activity;

    /**
     * firstNum is the total duration and secondNum the tick interval, both in milliseconds, as
     * CountDownTimer expects.
     */
    AuthCountDownTimer(InformationExtendReg2Activity acvitiy, long firstNum, long secondNum) {
        super(firstNum, secondNum);
        activity = acvitiy;
    }

    @Override
    public void onFinish() {
        activity.timeExpired = true;
        activity.errorAskText.setText("남은시간 : 0:00");
        activity.certAskButton.setTextColor(Color.parseColor("#ff333333"));
        activity.certAskButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Minutes are taken modulo one hour and seconds modulo one minute; for 125000 ms this
        // gives 2 - 0 minutes and 125 - 120 seconds, so "2:05".
        String timeAuth = String.format("%1d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
        // Skipped while certFailed is set, so a failure message already in errorAskText is not
        // replaced by the timer.
        if(!activity.certFailed) {
            activity.errorAskText.setText("남은시간  : " + timeAuth);
        }

    }
}
