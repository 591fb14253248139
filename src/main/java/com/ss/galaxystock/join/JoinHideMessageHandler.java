/*
 * Hides the phone delete button on message 0, skipping it when the button is null; other codes do
 * nothing.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * @desc 숨기기 메시지 수신시 이벤트 처리를 위한 클래스
 */
class JoinHideMessageHandler extends Handler {

    final JoinActivity owner;

    JoinHideMessageHandler(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {

            if (owner.phoneDeleteButton != null) {
                // INVISIBLE keeps the button's layout space, so nearby views do not shift.
                owner.phoneDeleteButton.setVisibility(View.INVISIBLE);
            }

        }
    }
}
