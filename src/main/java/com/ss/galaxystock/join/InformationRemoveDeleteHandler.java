/*
 * Shows the outcome of an account deletion on an InformationRemove screen. Message 0 shows a long
 * toast with a fixed text. Message 1 shows an error PopupDialog whose body is the owner's
 * serverToken. Any other code shows nothing.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.util.CommonUtil;

/**
 * 계정 삭제 결과 처리를 위한 이벤트 handler class
 */
class InformationRemoveDeleteHandler extends Handler {
    final InformationRemove owner;

    InformationRemoveDeleteHandler(InformationRemove owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only branch 1 assigns this, so it stays null for the other codes.
        PopupDialog popup = null;
        switch (msg.what) {
            case 0:
                CommonUtil.makeToast(owner.getActivity(), "[\uc0bc\uc131\uc99d\uad8c] \uace0\uac1d\ub2d8\uaed8\uc11c\ub294 \ub9c8\ucf00\ud305 \ub3d9\uc758\ub4f1 \uac1c\uc778\uc815\ubcf4\ub97c \uc0ad\uc81c\ud558\uc168\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_LONG).show();
                break;
            case 1:
                popup = new PopupDialog(owner.getActivity());
                // serverToken is read when the message is handled, so it must be set before
                // message 1 is sent.
                popup.initPopup("\uacc4\uc815\uc0ad\uc81c \uc624\ub958", owner.serverToken, "\ud655\uc778", 0);
                popup.show();
                break;
        }
    }
}
