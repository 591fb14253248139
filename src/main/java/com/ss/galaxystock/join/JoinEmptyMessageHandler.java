package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

/**
 * @desc 빈 메시지 처리를 위한 핸들러 클래스
 */

class JoinEmptyMessageHandler extends Handler {

    final JoinActivity owner;

    JoinEmptyMessageHandler(JoinActivity owner) {
        this.owner = owner;
    }

    /**
     * Messages sent here are consumed with no effect, for callers that need a handler but no
     * reaction.
     */
    @Override
    public void handleMessage(Message msg) {
        // do nothing
    }
}
