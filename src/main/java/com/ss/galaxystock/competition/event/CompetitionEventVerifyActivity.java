/*
 * Shows a tap-to-reveal button for a win or fail result, then reports that result. init() loads
 * the event page, and each finished load sends the mail token with flag "2". The page's reply
 * comes back through the four-argument putResult, which picks the win or fail image pair and
 * stores the message. A tap moves the button to its last frame and posts a RESULT message. One
 * second later the handler shows the message and closes the activity, and it first opens screen
 * 9302 when the result was a win.
 */
package com.ss.galaxystock.competition.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.event.EventVerificationPage;
import com.ss.galaxystock.event.ResultSink;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class CompetitionEventVerifyActivity extends BaseActivity implements View.OnClickListener, ResultSink {

    /**
     * DESC : 메일TokenId 변수
     */
    private String mTokenId = "";
    /**
     * Index of the frame currently shown from mStateVerification; it starts at 0 and is advanced
     * by a click up to MAX.
     */
    private int mStateResource = 0;
    /**
     * Points at mWinResource or mFailResource once the four-argument putResult has classified the
     * reply; it is null before that.
     */
    private int[] mStateVerification;
    /**
     * True only when the page reported result "Y"; the handler reads it to choose the win path.
     */
    boolean mResult = false;
    /**
     * Message from the page's reply, shown in the handler's popup after the reveal.
     */
    String mResultMessage = null;
    /**
     * Two frames, index 0 before the tap and index 1 after it, which matches MAX = 1.
     */
    private int[] mWinResource = new int[]{
            R.drawable.event_lottery_win_01,
            R.drawable.event_lottery_win_05
    };
    private int[] mFailResource = new int[]{
            R.drawable.event_lottery_fail_01,
            R.drawable.event_lottery_fail_05
    };
    /**
     * Container that is made visible together with the button once a result arrives and hidden on
     * the tap.
     */
    private LinearLayout mbText;

    /**
     * Flag "2" tells the page script this call comes from the verify screen; the event page sends
     * "1".
     */
    private void checkWin() {
        setMessageToken(mTokenId, "2");
    }

    /**
     * The WebView must exist before the page loads, so it is built first. The token is read from
     * preferences before setURL so that it is already in place when onServerPageFinished calls
     * checkWin.
     */
    private void init() {
        mWebView = new LocalWebView(this);
        try {
            if (mWebView != null) {

                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");

                // 2 = LOAD_NO_CACHE
                mWebView.getSettings().setCacheMode(2);
                mWebView.getSettings().setPluginsEnabled(true);
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearHistory();
                mWebView.setVerticalScrollbarOverlay(true);
                mWebView.setBackgroundColor(Color.WHITE);
                mWebView.setWebViewClient(new CustomScheme(this, this));
                mWebView.setWebChromeClient(new CustomWebChormeClient(this));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setWebEventListener(this);

        // Read once here; unlike the event page, this activity does not reload the token on
        // resume.
        mTokenId = PrefUtil.getStringPref(this, "mailToken");

        setURL(mWebView, "common/event/DialogJoinPop2Event.do", true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private Button mbVerification;

    private long checkTime;

    public void getCheckTime() {
        checkTime = System.currentTimeMillis();
    }

    /**
     * Uses the same one-second guard as the event page, measured from the last accepted click.
     */
    @Override
    public void onClick(View v) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - checkTime < 1000 && checkTime != 0) return;
        getCheckTime();
        if (v.getId() == R.id.event_win) {
            // Pulls a negative index back to 0 before the bounds check below.
            if (mStateResource < 0) mStateResource = 0;
            // Once the index reaches MAX, later taps do nothing, so the result message is posted
            // only once.
            if (mStateResource < MAX) {
                mbText.setVisibility(View.INVISIBLE);
                // Pre-increments before indexing, so the first tap moves from frame 0 to frame 1.
                mbVerification.setBackgroundResource(mStateVerification[++mStateResource]);
                if (mStateResource == MAX) {

                    Message msg = mHandler.obtainMessage();
                    msg.what = RESULT;
                    // The one-second delay lets the final frame stay on screen before the popup
                    // covers it.
                    mHandler.sendMessageDelayed(msg, 1000);

                }
            }
        }
    }

    /**
     * Last valid frame index; the win and fail arrays each hold MAX + 1 entries.
     */
    private static final int MAX = 1;

    /**
     * Handler created on the thread that constructs the activity; it handles only RESULT, which
     * the tap posts.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case RESULT:
                    // A win opens screen 9302 with request code RESULT when the popup closes, then
                    // closes this activity; a loss only closes it.
                    if (mResult) {
                        PopupDialog popup = new PopupDialog(mContext);
                        popup.initPopup("알림", mResultMessage, "확인", 0);
                        popup.setOnPopupClickListener(new PopupCloseListener() {
                            @Override
                            public void onCustomPopupClose(int requestCode, int result) {
                                SSIntent intent = new SSIntent();
                                intent.setScreenNo(CompetitionEventVerifyActivity.this, 9302);
                                intent.setRequestCode(RESULT);
                                ((EventVerificationPage) mContext).openActivity(intent);
                                CompetitionEventVerifyActivity.this.onBackPressed();
                            }
                        });
                        popup.show();
                    } else {
                        PopupDialog popup = new PopupDialog(mContext);
                        popup.initPopup("알림", mResultMessage, "확인",
                                0);
                        popup.setOnPopupClickListener(new PopupCloseListener() {
                            @Override
                            public void onCustomPopupClose(int requestCode, int result) {
                                CompetitionEventVerifyActivity.this.onBackPressed();
                            }
                        });
                        popup.show();
                    }
                    break;
            }
        }
    };

    /**
     * The button and text views are looked up before init(), because the putResult callbacks
     * triggered by the page load use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventverification);

        mbVerification = (Button) findViewById(R.id.event_win);
        mbVerification.setOnClickListener(this);

        mbText = (LinearLayout) findViewById(R.id.event_win_text);

        init();
    }

    /**
     * Shares the value 1004 with the event page's EVENT_REQUEST, which closes that page when
     * screen 9302 returns RESULT_OK.
     */
    protected static final int RESULT = 1004;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void onServerPageError(String code) {
        super.onServerPageError(code);
    }

    /**
     * Each finished load, including a reload, resends the token with flag "2".
     */
    public void onServerPageFinished(String url) {
        checkWin();
    }

    /**
     * Same as on the event page: the arguments go unescaped into single quotes in a javascript:
     * URL, and DebugLog.level is left at 0.
     */
    protected void setMessageToken(String mTokenId, String flag) {
        String url = String.format("javascript:setMessageToken('%s','%s')", mTokenId, flag);
        DebugLog.level = 1;
        DebugLog.debug("url : " + url);
        DebugLog.level = 0;
        mWebView.loadUrl(url);
    }

    protected void setMessageToken(String mTokenId, String userId, String email, String hp) {

        String url = String.format("javascript:setMessageToken('%s','%s','%s','%s')", mTokenId, userId, email, hp);
        DebugLog.debug("url : javascript:setMessageToken");
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * The three-argument result is only logged.
     */
    @Override
    public void putResult(String windowId, String result, String message) {
        DebugLog.level = 1;
        DebugLog.debug("tokenKey : " + windowId);
        DebugLog.debug("resultCode : " + result);
        DebugLog.debug("resultMsg : " + message);
        DebugLog.level = 0;
    }

    /**
     * Classifies the page's answer. result "Y" selects the win frames, resultCode "0" selects the
     * fail frames, and anything else shows the message and closes the activity. For the first two
     * cases it stores the message and shows the button at its current frame, ready for the tap.
     */
    @Override
    public void putResult(String windowId, String result, String resultCode, String message) {
        DebugLog.level = 1;
        DebugLog.debug("tokenKey : " + windowId);
        DebugLog.debug("result : " + result);
        DebugLog.debug("resultCode : " + resultCode);
        DebugLog.debug("resultMsg : " + message);
        DebugLog.level = 0;

        if ("Y".equals(result)) {
            mStateVerification = mWinResource;
            mResult = true;
        } else if ("0".equals(resultCode)) {
            mStateVerification = mFailResource;
            mResult = false;
        } else {
            PopupDialog popup = new PopupDialog(this);
            popup.initPopup("알림", message, "확인",
                    0);
            popup.setOnPopupClickListener(new PopupCloseListener() {
                @Override
                public void onCustomPopupClose(int requestCode, int result) {
                    CompetitionEventVerifyActivity.this.onBackPressed();
                }
            });
            popup.show();
            // Returning here leaves mStateVerification unset and the button hidden, so no reveal
            // can follow an error reply.
            return;
        }
        mResultMessage = message;
        // Shows frame mStateResource, which is 0 unless a tap has already advanced it.
        mbVerification.setBackgroundResource(mStateVerification[mStateResource]);
        mbVerification.setVisibility(View.VISIBLE);
        mbText.setVisibility(View.VISIBLE);
    }

    /**
     * The five-argument result is only logged on this screen; no branch acts on it.
     */
    @Override
    public void putResult(String windowId, String winYn, String pariticipateYn, String result, String message) {
        DebugLog.level = 1;
        DebugLog.debug("tokenKey : " + windowId);
        DebugLog.debug("winYn : " + winYn);
        DebugLog.debug("todayYn : " + pariticipateYn);
        DebugLog.debug("resultCode : " + result);
        DebugLog.debug("resultMsg : " + message);
        DebugLog.level = 0;

    }
}
