/*
 * Sets activity.loadingText to the msg_start_main string; any exception is swallowed, which leaves
 * the text unchanged.
 */
package com.eltevia.mc.activity;

/**
 * Thread 메인페이지 문구 출력
 */
class MainTextSetter implements Runnable {
    final StartActivity activity;

    MainTextSetter(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.loadingText.setText(activity.getResources().getString(R.string.msg_start_main));
        } catch (Exception e) {
        }
    }
}
