/*
 * Counts down an InformationChangeDetail verification period and writes the remaining time, as
 * m:ss, into the owner's certPopup on each tick. When the count ends it sets timeExpired and shows
 * a zero time. Ticks skip the popup while certFailed is set; InformationChangeDetailHandler clears
 * that flag.
 */
package com.ss.galaxystock.join;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

/**
 * 인증번호 시간을 표시해주기 위한 timer 구현체
 */
class InformationChangeDetailTimer extends CountDownTimer {

    final InformationChangeDetail owner;

    InformationChangeDetailTimer(InformationChangeDetail owner, long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // Set before the popup null check, so expiry is recorded even when no popup exists.
        owner.timeExpired = true;
        if (owner.certPopup != null)
            owner.certPopup.setCertError("\ub0a8\uc740\uc2dc\uac04 : 0:00");
    }

    /**
     * Minutes are taken within the hour and seconds within the minute. For example, 754000 ms left
     * gives 12 and 34, shown as 12:34.
     */
    @Override
    public void onTick(long millisUntilFinished) {

        // 시간 세팅
        String timeText = String.format("%1d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

        if (!owner.certFailed && owner.certPopup != null) {
            owner.certPopup.setCertError("\ub0a8\uc740\uc2dc\uac04  : " + timeText);
        }
    }
}
