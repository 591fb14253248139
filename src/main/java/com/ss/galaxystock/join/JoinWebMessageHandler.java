/*
 * Passes join data from JoinActivity to its web content by message code. Code 101 sends the phone
 * text, email text, checkType and the stored registration id. Code 102 sends the mailToken kept in
 * preferences. Code 100 loads the URL in msg.obj into mWebView, passing arg1 == 1 as a flag.
 */
package com.ss.galaxystock.join;

import android.os.Handler;
import android.os.Message;

import com.eltevia.mc.activity.GCMIntentService;
import com.eltevia.mc.util.PrefUtil;

/**
 * @desc 웹페이지에 데이터를 전송해주기 위한 메시지 핸들러
 */

public class JoinWebMessageHandler extends Handler {

    final JoinActivity owner;

    public JoinWebMessageHandler(JoinActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 101) {
            // Read when the message is handled, so it holds whatever the service has stored at
            // that moment.
            final String regId = GCMIntentService.registrationId;
            owner.sendMemberDataToWeb(owner.phoneInput.getText().toString(), owner.emailText.getText().toString(), owner.checkType, regId);
        } else if (msg.what == 102) {
            // 저장된 메일 토큰을 읽어 전송
            final String mailToken = PrefUtil.getStringPref(owner.context, "mailToken");
            owner.sendTokenToWeb(mailToken);
        } else if (msg.what == 100) {
            // Message 100 must carry a String in obj; any other type fails the cast.
            final String url = (String) msg.obj;
            owner.setURL(owner.mWebView, url, msg.arg1 == 1);
        }
    }
}
