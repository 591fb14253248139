/*
 * Forwards an SMS code result, as mail, code and message, to
 * BaseActivity.mScriptListener.onPutSmsCode when run. It does nothing if that static listener is
 * null.
 */
package com.ss.galaxystock.base;

import com.ss.galaxystock.base.BaseActivity.DialogBridge;

class PutSmsCodeRunnable implements Runnable {
    final DialogBridge bridge;
    private final String mail;
    private final String code;
    private final String msg;

    PutSmsCodeRunnable(final DialogBridge bridge, final String mail, final String code, final String msg) {
        this.bridge = bridge;
        this.mail = mail;
        this.code = code;
        this.msg = msg;
    }

    public void run() {
        if (BaseActivity.mScriptListener != null) {
            BaseActivity.mScriptListener.onPutSmsCode(mail, code, msg);
        }
    }
}
