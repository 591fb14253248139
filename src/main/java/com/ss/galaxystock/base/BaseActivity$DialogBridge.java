package com.ss.galaxystock.base;

/**
 * Object exposed to page script; each method hands its arguments to the activity's listener
 * without inspecting them.
 */
public class BaseActivity$DialogBridge {

    final BaseActivity activity;

    public BaseActivity$DialogBridge(BaseActivity activity) { this.activity = activity; }

    @android.webkit.JavascriptInterface
    public void putResult(String key, String code, String msg) {
        // JavascriptInterface calls arrive on a WebView background thread, so delivery is posted
        // to mBridgeHandler rather than invoking the listener directly.
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                // Checked inside the posted task, not before posting, because the listener may be
                // cleared between the call and the run; a null listener drops the result silently.
                if (activity.mWebEventListener != null) {
                    activity.mWebEventListener.putResult(key, code, msg);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putResult(String key, String rt, String code, String msg) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (activity.mWebEventListener != null) {
                    activity.mWebEventListener.putResult(key, rt, code, msg);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putResult(String key, String win, String today, String code, String msg) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (activity.mWebEventListener != null) {
                    activity.mWebEventListener.putResult(key, win, today, code, msg);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putResult(String key, String win, String today, String rt, String code, String msg, String value6, String value7, String value8, String value9) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (activity.mWebEventListener != null) {
                    activity.mWebEventListener.putResult(key, win, today, rt, code, msg, value6, value7, value8, value9);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putResult(String key, String win, String today, String rt, String code, String msg, String value6, String value7, String value8, String value9, String value10) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (activity.mWebEventListener != null) {
                    activity.mWebEventListener.putResult(key, win, today, rt, code, msg, value6, value7, value8, value9, value10);
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putTokenResult(String key, String code, String msg) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (BaseActivity.mScriptListener != null)
                    BaseActivity.mScriptListener.onPutTokenResult(key, code, msg);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putSmsCode(String no, String code, String msg) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (BaseActivity.mScriptListener != null)
                    BaseActivity.mScriptListener.onPutSmsCode(no, code, msg);
            }
        });
    }

    @android.webkit.JavascriptInterface
    public void putSmsResult(String no, String code, String msg) {
        activity.mBridgeHandler.post(new Runnable() {
            public void run() {
                if (BaseActivity.mScriptListener != null)
                    BaseActivity.mScriptListener.onPutSmsResult(no, code, msg);
            }
        });
    }
}
