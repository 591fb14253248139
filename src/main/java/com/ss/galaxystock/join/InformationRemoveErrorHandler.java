/*
 * Shows one of two fixed email error messages in a PopupDialog on an InformationRemove screen,
 * chosen by msg.what, 0 or 1. Both popups share the same title, button text and last argument 100.
 * Any other code shows nothing.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.PopupDialog;

/**
 * 메일 체크 에러 처리를 위한 이벤트 handler class
 */
class InformationRemoveErrorHandler extends Handler {
    final InformationRemove owner;

    InformationRemoveErrorHandler(InformationRemove owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        PopupDialog popup;
        // 0 : 이메일 형식이 올바르지 않습니다.
        if (msg.what == 0) {
            // Built on the static InformationRemove.mContext, so that field must be set before a
            // message arrives.
            popup = new PopupDialog(InformationRemove.mContext);
            popup.initPopup("\ub85c\uadf8\uc778 \uc624\ub958", "\uc774\uba54\uc77c \ud615\uc2dd\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.", "\ud655\uc778", 100);
            popup.show();
        }
        // 1 : 이메일을 입력하세요.
        else if (msg.what == 1) {
            popup = new PopupDialog(InformationRemove.mContext);
            popup.initPopup("\ub85c\uadf8\uc778 \uc624\ub958", "\uc774\uba54\uc77c\uc744 \uc785\ub825\ud558\uc138\uc694.", "\ud655\uc778", 100);
            popup.show();
        }
    }
}
