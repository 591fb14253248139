/*
 * Delivers a member-info result to the static BaseActivity.mScriptListener when run, and does
 * nothing if no listener is set. It carries the account fields, code and message captured at
 * construction. The slot where PutMemberInfoWithTermRunnable passes its terms value gets an empty
 * string here, so both use the same eleven-argument onPutResult.
 */
package com.ss.galaxystock.base;

import com.ss.galaxystock.base.BaseActivity.DialogBridge;

class PutMemberInfoRunnable implements Runnable {
    final DialogBridge bridge;
    private final String key;
    private final String mail;
    private final String phoneNum;
    private final String UserName;
    private final String UserAge;
    private final String UserArea;
    private final String UserSex;
    private final String UserCfmcd;
    private final String code;
    private final String msg;

    PutMemberInfoRunnable(final DialogBridge bridge, final String key, final String mail, final String phoneNum, final String UserName, final String UserAge, final String UserArea, final String UserSex, final String UserCfmcd, final String code, final String msg) {
        this.bridge = bridge;
        this.key = key;
        this.mail = mail;
        this.phoneNum = phoneNum;
        this.UserName = UserName;
        this.UserAge = UserAge;
        this.UserArea = UserArea;
        this.UserSex = UserSex;
        this.UserCfmcd = UserCfmcd;
        this.code = code;
        this.msg = msg;
    }

    public void run() {
        if (BaseActivity.mScriptListener != null) {
            // The listener is read when run executes, not at construction, so a listener set or
            // cleared in between decides the outcome.
            BaseActivity.mScriptListener.onPutResult(key, mail, phoneNum, UserName, UserAge, UserArea, UserSex, UserCfmcd, "", code, msg);
        }
    }
}
