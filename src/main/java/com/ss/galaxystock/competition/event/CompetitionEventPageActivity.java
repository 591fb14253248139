/*
 * Runs a WebView-based event page in which the user checks whether they won and can go on to
 * register. onCreate builds the layout and the WebView, and each finished page load sends the
 * stored mail token back into the page. The page's answer arrives through the five-argument
 * putResult. That answer decides whether to show a notice popup, reveal the register button, or
 * open another screen. The buttons first check for a stored mail token and offer the join screen
 * when it is empty. onActivityResult, onResume and the close button can all end the activity, and
 * each of them may start the home screen first.
 */
package com.ss.galaxystock.competition.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.ss.galaxystock.event.ResultSink;
import com.ss.galaxystock.join.JoinActivity;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class CompetitionEventPageActivity extends BaseActivity implements View.OnClickListener, ResultSink {
    /**
     * Message shown in the join prompt when no mail token has been stored yet.
     */
    private final static String EventRegist = "이벤트 당첨 정보 관리를 위해 이메일계정 등록 후 참여 가능합니다.";
    /**
     * Intent extra read in onCreate; when true, every exit path calls startHome() before finish().
     */
    public static final String START_HOME = "StartHome";
    /**
     * Boolean extra set on the intent that opens JoinActivity from the join prompt.
     */
    public static final String JOIN = "JOIN";
    /**
     * Request code for the screen opened by the register button; a RESULT_OK reply under this code
     * closes this activity in onActivityResult.
     */
    public static final int EVENT_REQUEST = 1004;

    /**
     * Holds the empty string until onResume copies it from the "mailToken" preference.
     */
    private String mTokenId = "";
    /**
     * Reset to false on every accepted click and read in onServerPageFinished to decide whether
     * the four-value token call is also sent.
     */
    private boolean mExtend = false;
    private boolean starthome = false;
    private Button mClose = null;
    private Button mCheck = null;
    private Button mRegist = null;
    private CheckBox mAgain;
    private LinearLayout mLayoutAgain = null;

    /**
     * Passes flag "1" to the page script; the verify activity sends "2" through the same script
     * function.
     */
    private void checkWin() {
        setMessageToken(mTokenId, "1");
    }

    /**
     * The WebView is created here, so init() must run before any setURL or setMessageToken call.
     * It clears the cache, form data and history, which means each launch starts the page from a
     * clean state. CustomScheme receives this activity as its sink, and setWebEventListener
     * registers it for the onServerPage* callbacks.
     */
    private void init() {
        mWebView = new LocalWebView(this);
        try {
            if (mWebView != null) {

                mWebView.getSettings().setJavaScriptEnabled(true);
                // Exposes a DialogBridge to page scripts under the JavaScript name "HybridApp".
                mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");

                mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                // 2 = LOAD_NO_CACHE
                mWebView.getSettings().setCacheMode(2);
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
    }

    /**
     * DESC : Click Listener 설정
     */
    private void setListener() {
        mClose.setOnClickListener(this);
        mCheck.setOnClickListener(this);
        mRegist.setOnClickListener(this);
        mLayoutAgain.setOnClickListener(this);
    }

    /**
     * super.onBackPressed() runs first; startHome() and finish() still follow, so the optional
     * home launch happens on every back press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (starthome) {
            startHome();
        }
        finish();
    }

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

        // A "Y" in the "event_page_finish" preference is a one-shot request to close this screen.
        // The preference is cleared before onBackPressed so the next resume does not close it
        // again. After this, the mail token is reloaded on every resume, which picks up a token
        // saved while another screen, such as JoinActivity, was in front.
        if (PrefUtil.getStringPref(mContext, "event_page_finish").equals("Y")) {
            PrefUtil.setStringPref(this, "event_page_finish", "");
            onBackPressed();
        }


        // 메일 토큰ID
        mTokenId = PrefUtil.getStringPref(this, "mailToken");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Time of the last accepted click in milliseconds; zero means no click has been accepted yet.
     */
    private long checkTime;

    public void getCheckTime() {
        checkTime = System.currentTimeMillis();
    }

    /**
     * The guard measures from the last accepted click, because rejected clicks return before
     * getCheckTime(). For example, clicks at 5000, 5600 and 6100 ms give 5000 accepted, 5600
     * dropped (600 ms later) and 6100 accepted (1100 ms later).
     */
    @Override
    public void onClick(View v) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - checkTime < 1000 && checkTime != 0) return;
        getCheckTime();
        SSIntent intent;
        mExtend = false;
        if (v.getId() == R.id.event_close) {
            // Stores "Y" under "event_page_again" only when the box is ticked; an unticked box
            // leaves any earlier value in place.
            if (mAgain.isChecked()) {
                PrefUtil.setStringPref(this, "event_page_again", "Y");
            }
            CommonUtil.makeToast(this, "메뉴 > 지원센터 > 공지사항/이벤트에서 다시 볼 수 있습니다.", Toast.LENGTH_SHORT).show();
            if (starthome) {
                startHome();
            }
            finish();
        } else if (v.getId() == R.id.event_check) {
            // Only an empty stored token triggers the join prompt; a null value fails the first
            // test and falls through to the else branch.
            if (PrefUtil.getStringPref(this, "mailToken") != null && PrefUtil.getStringPref(this, "mailToken").length() == 0) {
                PopupDialog popup = new PopupDialog(this);
                popup.initPopup("이벤트 참여 안내", EventRegist, "취소", "확인",
                        0);
                popup.setOnPopupClickListener(new PopupCloseListener() {
                    @Override
                    public void onCustomPopupClose(int requestCode, int result) {
                        // A result of 1 from the popup starts JoinActivity; any other result just
                        // dismisses the prompt.
                        if (result == 1) {
                            Intent intent=new Intent();
                            intent.setClass(CompetitionEventPageActivity.this, JoinActivity.class);
                            intent.putExtra(JOIN, true);
                            startActivity(intent);
                        }
                    }
                });
                popup.show();
            } else {
                // Loads the event page; when it finishes loading, onServerPageFinished sends the
                // token with flag "1".
                setURL(mWebView, "common/event/DialogJoinPop2Event.do", true);
            }
        } else if (v.getId() == R.id.event_reg) {
            // Same token check and join prompt as the check button; only the else branch differs.
            if (PrefUtil.getStringPref(this, "mailToken") != null && PrefUtil.getStringPref(this, "mailToken").length() == 0) {
                PopupDialog popup = new PopupDialog(this);
                popup.initPopup("이벤트 참여 안내", EventRegist, "취소", "확인",
                        0);
                popup.setOnPopupClickListener(new PopupCloseListener() {
                    @Override
                    public void onCustomPopupClose(int requestCode, int result) {
                        if (result == 1) {
                            Intent intent=new Intent();
                            intent.setClass(CompetitionEventPageActivity.this, JoinActivity.class);
                            intent.putExtra(JOIN, true);
                            startActivity(intent);
                        }
                    }
                });
                popup.show();
            } else {
                // Opens screen 9302 with EVENT_REQUEST so that onActivityResult can close this
                // page when that screen returns RESULT_OK.
                intent = new SSIntent();
                intent.setScreenNo(this, 9302);
                intent.setRequestCode(EVENT_REQUEST);
                openActivity(intent);
            }
        } else if (v.getId() == R.id.againclose) {
            // The whole row is clickable, so a tap anywhere on it flips the checkbox.
            if (mAgain != null) mAgain.toggle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event);
        // starthome has to be read before any exit path can run.
        starthome = getIntent().getBooleanExtra(START_HOME, false);
        init();


        mClose = (Button) findViewById(R.id.event_close);
        mCheck = (Button) findViewById(R.id.event_check);
        mRegist = (Button) findViewById(R.id.event_reg);
        mLayoutAgain = (LinearLayout) findViewById(R.id.againclose);
        mAgain = (CheckBox) findViewById(R.id.againcheck);
        // Must come after the findViewById calls, since setListener dereferences each button.
        setListener();
    }

    public void onServerPageError(String code) {
        super.onServerPageError(code);
    }

    /**
     * Runs after each page load and resends the token with flag "1", so the script receives it
     * again after every navigation inside the WebView.
     */
    public void onServerPageFinished(String url) {
        checkWin();
        if (mExtend) setMessageToken(mTokenId, "sampleuser", "user@mail.example", "01000000000");
    }

    /**
     * A RESULT_OK reply from the register screen closes this page, and it goes home first when
     * starthome is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EVENT_REQUEST && resultCode == RESULT_OK) {
            onBackPressed();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The arguments are placed as-is inside single quotes in a javascript: URL, which loadUrl then
     * runs in the current page. The DebugLog level is set to 1 for the log line and left at 0
     * afterwards.
     */
    protected void setMessageToken(String mTokenId, String flag) {
        String url = String.format("javascript:setMessageToken('%s','%s')", mTokenId, flag);
        DebugLog.level = 1;
        DebugLog.debug("url : " + url);
        DebugLog.level = 0;
        mWebView.loadUrl(url);
    }

    /**
     * Logs only the function name, not the argument values it sends.
     */
    protected void setMessageToken(String mTokenId, String userId, String email, String hp) {
        String url = String.format("javascript:setMessageToken('%s','%s','%s','%s')", mTokenId, userId, email, hp);
        DebugLog.debug("url : javascript:setMessageToken");
        mWebView.loadUrl(url);
    }

    /**
     * The menu key is consumed by returning true; every other key goes to the superclass, since
     * result is still false at that point.
     */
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

    @Override
    public void putResult(String windowId, String result, String resultCode, String message) {
        DebugLog.level = 1;
        DebugLog.debug("tokenKey : " + windowId);
        DebugLog.debug("result : " + result);
        DebugLog.debug("resultCode : " + resultCode);
        DebugLog.debug("resultMsg : " + message);
        DebugLog.level = 0;
    }

    @Override
    public void putResult(String windowId, String result, String message) {
        DebugLog.level = 1;
        DebugLog.debug("tokenKey : " + windowId);
        DebugLog.debug("resultCode : " + result);
        DebugLog.debug("resultMsg : " + message);
        DebugLog.level = 0;
    }

    /**
     * Handles the page's answer about winning and participation. The branches are tested in order:
     * a win, then an earlier participation, then result "0" (neither won nor entered), then
     * anything else. The result is used only when winYn and participateYn are both not "Y".
     */
    @Override
    public void putResult(String windowId, String winYn, String participateYn, String result, String message) {
        DebugLog.level = 1;
        DebugLog.debug("tokenKey : " + windowId);
        DebugLog.debug("winYn : " + winYn);
        DebugLog.debug("todayYn : " + participateYn);
        DebugLog.debug("resultCode : " + result);
        DebugLog.debug("resultMsg : " + message);
        DebugLog.level = 0;

        if ("Y".equals(winYn)) {
            PopupDialog popup = new PopupDialog(this);
            popup.initPopup("알림", message, "확인",
                    0);
            popup.setOnPopupClickListener(new PopupCloseListener() {
                @Override
                public void onCustomPopupClose(int requestCode, int result) {
                }
            });
            popup.show();
            // The register button becomes visible only in the win branch.
            mRegist.setVisibility(View.VISIBLE);
        } else if ("Y".equals(participateYn)) {
            PopupDialog popup = new PopupDialog(this);
            popup.initPopup("알림", message, "확인",
                    0);
            popup.setOnPopupClickListener(new PopupCloseListener() {
                @Override
                public void onCustomPopupClose(int requestCode, int result) {
                }
            });
            popup.show();
        } else if ("0".equals(result)) {

            //당첨 및 응모여부 N
            SSIntent intent = new SSIntent();
            // Neither won nor entered: screen 9301 opens with no request code, so onActivityResult
            // does not react when it returns.
            intent.setScreenNo(this, 9301);
            openActivity(intent);
        } else {
            PopupDialog popup = new PopupDialog(this);
            popup.initPopup("알림", message, "확인",
                    0);
            popup.setOnPopupClickListener(new PopupCloseListener() {
                @Override
                public void onCustomPopupClose(int requestCode, int result) {
                }
            });
            popup.show();
        }
    }
}
