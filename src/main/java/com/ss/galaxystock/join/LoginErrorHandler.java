/*
 * Shows login error popups for InformationChange chosen by message code: 0 reports an invalid
 * email format, 1 asks for an email, and any other code is ignored.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

import com.ss.galaxystock.component.view.PopupDialog;

class LoginErrorHandler extends Handler {
    final InformationChange   infoChange;

    LoginErrorHandler(InformationChange informationChange) {
        super();
        infoChange = informationChange;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 0) {
            // Popups are built on the static InformationChange.mContext rather than the stored
            // infoChange, and each uses popup code 100.
            PopupDialog popup = new PopupDialog(InformationChange.mContext);
            popup.initPopup("로그인 오류", "이메일 형식이 올바르지 않습니다.", "확인", 100);
            popup.show();
        } else if(msg.what == 1) {
            PopupDialog popup = new PopupDialog(InformationChange.mContext);
            popup.initPopup("로그인 오류", "이메일을 입력하세요.", "확인", 100);
            popup.show();
        }
    }
}
