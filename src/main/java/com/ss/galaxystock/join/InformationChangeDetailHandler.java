package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

/**
 * 메시지 수신 시 인증 실패 상태를 해제하는 handler class
 */
class InformationChangeDetailHandler extends Handler {
    final InformationChangeDetail owner;

    InformationChangeDetailHandler(InformationChangeDetail owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message clears the failure flag, whatever its what value, so the timer resumes
        // showing remaining time.
        owner.certFailed = false;
    }
}
