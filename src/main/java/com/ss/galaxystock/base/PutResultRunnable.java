/*
 * Reports a key, code and message result to two optional receivers in fixed order: first the
 * static script listener, then the activity's mWebEventListener reached through the bridge. Each
 * receiver is skipped when null.
 */
package com.ss.galaxystock.base;

import com.ss.galaxystock.base.BaseActivity.DialogBridge;

class PutResultRunnable implements Runnable {
    final DialogBridge bridge;
    private final String key;
    private final String code;
    private final String msg;

    PutResultRunnable(final DialogBridge bridge, final String key, final String code, final String msg) {
        this.bridge = bridge;
        this.key = key;
        this.code = code;
        this.msg = msg;
    }

    public void run() {
        if (BaseActivity.mScriptListener != null) {
            BaseActivity.mScriptListener.onPutResult(key, code, msg);
        }
        // Only the listener is null-checked; bridge and its activity must be non-null when this
        // runs.
        if (bridge.activity.mWebEventListener != null) {
            bridge.activity.mWebEventListener.putResult(key, code,
                    msg);
        }
    }
}
