/*
 * Shows one of two fixed email error messages in a PopupDialog on the JoinActivity context, chosen
 * by msg.what, 0 or 1. Both popups share the same title, button text and last argument 100. Any
 * other code shows nothing.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.PopupDialog;

/**
 * @desc 에러 메시지 처리를 위한 핸들러 클래스
 */

class JoinErrorMessageHandler extends Handler {

    final JoinActivity owner;

    JoinErrorMessageHandler(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // Stays null when the code is neither 0 nor 1.
        PopupDialog popup = null;

        if (msg.what == 0) {

            popup = new PopupDialog(owner.context);
            popup.initPopup("\ub85c\uadf8\uc778 \uc624\ub958", "\uc774\uba54\uc77c \ud615\uc2dd\uc774 \uc62c\ubc14\ub974\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.", "\ud655\uc778", 100);
            popup.show();
        } else if (msg.what == 1) {

            popup = new PopupDialog(owner.context);
            popup.initPopup("\ub85c\uadf8\uc778 \uc624\ub958", "\uc774\uba54\uc77c\uc744 \uc785\ub825\ud558\uc138\uc694.", "\ud655\uc778", 100);
            popup.show();
        }

    }
}
