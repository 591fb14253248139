/*
 * Hands a member-info result, including the UsertermYn value, to the eleven-argument onPutResult
 * of BaseActivity.mScriptListener when run. It does nothing when that listener is null. Every
 * value is a final field set at construction, so the call reports the values captured when the
 * runnable was built, whichever thread later runs it.
 */
package com.ss.galaxystock.base;

import com.ss.galaxystock.base.BaseActivity.DialogBridge;

class PutMemberInfoWithTermRunnable implements Runnable {
    final DialogBridge bridge;
    private final String key;
    private final String mail;
    private final String phoneNum;
    private final String UserName;
    private final String UserAge;
    private final String UserArea;
    private final String UserSex;
    private final String UserCfmcd;
    private final String UsertermYn;
    private final String code;
    private final String msg;

    PutMemberInfoWithTermRunnable(final DialogBridge bridge, final String key, final String mail, final String phoneNum, final String UserName, final String UserAge, final String UserArea, final String UserSex, final String UserCfmcd, final String UsertermYn, final String code, final String msg) {
        this.bridge = bridge;
        this.key = key;
        this.mail = mail;
        this.phoneNum = phoneNum;
        this.UserName = UserName;
        this.UserAge = UserAge;
        this.UserArea = UserArea;
        this.UserSex = UserSex;
        this.UserCfmcd = UserCfmcd;
        this.UsertermYn = UsertermYn;
        this.code = code;
        this.msg = msg;
    }

    public void run() {
        if (BaseActivity.mScriptListener != null) {
            BaseActivity.mScriptListener.onPutResult(key, mail, phoneNum, UserName, UserAge, UserArea, UserSex, UserCfmcd, UsertermYn, code, msg);
        }
    }
}
