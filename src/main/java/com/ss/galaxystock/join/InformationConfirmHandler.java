/*
 * Applies focus changes for the email and phone fields of an InformationConfirm screen on the
 * handler's thread. Codes 0 and 2 make the email or phone field focusable, also in touch mode; 1
 * and 3 make it unfocusable. The toggle listeners send these codes. Any other code, or a null
 * field, does nothing.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

/**
 * 이메일/휴대폰 입력 필드의 focus 가능 여부를 변경하는 handler class
 */
class InformationConfirmHandler extends Handler {

    final InformationConfirm owner;

    InformationConfirmHandler(InformationConfirm owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 0: {
                if (owner.emailEdit != null) {
                    owner.emailEdit.setFocusable(true);
                    owner.emailEdit.setFocusableInTouchMode(true);
                }
                break;
            }
            case 1: {
                // Android's setFocusable(false) also clears focusable-in-touch-mode, so code 0 has
                // to set both again.
                if (owner.emailEdit != null) {
                    owner.emailEdit.setFocusable(false);
                }
                break;
            }
            case 2: {
                if (owner.phoneEdit != null) {
                    owner.phoneEdit.setFocusable(true);
                    owner.phoneEdit.setFocusableInTouchMode(true);
                }
                break;
            }
            case 3: {
                if (owner.phoneEdit != null) {
                    owner.phoneEdit.setFocusable(false);
                }
                break;
            }
        }
    }
}
