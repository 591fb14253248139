/*
 * Shows a competition page in a web view and keeps native dialogs in step with it. onCreate builds
 * the title bar, starts a NetworkTask that reports to mUIHandler, then sets up the web view and
 * loads the server URL with the stored mailToken added as the Key parameter. CustomScheme decides
 * which links leave the web view for another app. On each page start and finish it also drives two
 * handlers: mUIHandler toggles the bottom-view progress and mProgressHandler shows or dismisses a
 * spinner dialog. A reload calls net_start again, which replaces the running task and reloads the
 * page.
 */
package com.ss.galaxystock.competition;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Browser;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URLDecoder;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.BaseActivity.DialogBridge;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.util.CommonUtil;

public class  CompetitionPopTodayActivity extends BaseActivity implements Callbacks, ReloadEventListener, NetworkEventListener  {

    protected TitleMenuScrollView titleMenu = null;
    /**
     * Path and fixed query string appended to the server base URL; it ends with '&' so URL_PARAMS
     * can be joined on directly.
     */
    protected String MENU_URL_POPToday = "homepage/web/stockmasters.do?cmd=ep&sc=SM50&AppID=361040001000&";
    protected String URL_PARAMS = "";
    protected String toURL = "";
    protected Context context = null;
    /**
     * Set from onReceivedError and starting at 200; this class only writes it.
     */
    protected int mError = 200;

    /**
     * Static, so one spinner reference is shared by every instance; mProgressHandler dismisses the
     * old dialog before it builds a new one.
     */
    static ProgressDialog dlgProgress = null;
    Handler handler = new Handler();
    private NetworkTask networkTask = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.competition_layout);
        setTitle("POP Today");
        // Runs before initWeb assigns mWebView; initWeb then does the first page load itself.
        net_start();
        initWeb();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setTitle(String title) {
        titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(2);
        // Two-level title: a fixed parent label followed by the given title.
        String[] titleArr = new String[]{"실전투자대회", title};
        titleMenu.setTitleMenu(titleArr, 1);
        titleMenu.setCalbacks(this);
    }

    private void initWeb() {
        mWebView = (LocalWebView) findViewById(R.id.wv_competition);
        Log.d("HWC", "mWebView1 : " + mWebView);
        try {
            if (null != mWebView) {
                /**
                 * 뷰로 호출하는 스크립트는 모두 사용에 주의 해야 한다.
                 */
                mWebView.getSettings().setJavaScriptEnabled(true);
                // Page scripts reach the DialogBridge as window.HybridApp, and that needs the
                // JavaScript enabled on the line above.
                mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
                // Cached copies are preferred, but clearCache(true) below empties the cache, so
                // the first load still goes to the network.
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWebView.setVerticalScrollbarOverlay(true);
                mWebView.setBackgroundColor(Color.WHITE);
                mWebView.setWebViewClient(new CustomScheme(this));
                mWebView.setWebChromeClient(new CustomWebChormeClient());
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.clearView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The final URL is server base + MENU_URL_POPToday + "Key=<mailToken>"; because the path
        // ends with '&', the token becomes the last query parameter.
        URL_PARAMS = "Key=" + PrefUtil.getStringPref(this, "mailToken");
        mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_POPToday + URL_PARAMS);
    }

    /**
     * Replaces the web view's default JavaScript alert and confirm with native dialogs.
     */
    class CustomWebChormeClient extends WebChromeClient {
        @Override public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the web view the alert is handled here. The page script waits
            // until result.confirm() runs from OK, so the dialog is non-cancelable to make sure
            // that path is taken.
            new AlertDialog.Builder(CompetitionPopTodayActivity.this).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }).setCancelable(false).create().show();
            return true; }

        @Override public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Yes calls result.confirm(), so confirm() returns true in the page, and No calls
            // result.cancel(), which returns false. Back and outside touches are turned off, so
            // one of the two always settles the script.
            AlertDialog dialog = new AlertDialog.Builder(view.getContext()).setTitle("확인").setMessage(message).setPositiveButton("예" , new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            }).setCancelable(false).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        }

        @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result); }

        @Override public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress); }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history; the activity closes only when there is no page
        // to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * what == 1 swaps any existing spinner for a new one, and any other value dismisses the
     * current one; onPageStarted sends 1 and onPageFinished sends 0.
     */
    protected Handler mProgressHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                // Dismissing first keeps repeated page starts, e.g. from redirects, from stacking
                // spinners.
                if (dlgProgress != null) {
                    try {
                        dlgProgress.dismiss();
                    } catch (Exception e) {
                    }
                }
                dlgProgress = new ProgressDialog(CompetitionPopTodayActivity.this, R.style.Dialog);
                dlgProgress.setCanceledOnTouchOutside(false);
                dlgProgress.setMessage("잠시만 기다려 주세요...");
                dlgProgress.setIndeterminate(true);
                dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 빙글빙글
                dlgProgress.show();
            } else {
                dlgProgress.setOnCancelListener(null);
                try {
                    dlgProgress.dismiss();
                } catch (Exception e) {
                }
            }
        };
    };

    /**
     * Routes link clicks and reports the page lifecycle to both handlers.
     */
    class CustomScheme extends WebViewClient {
        Context context = null;
        String _url = null;
        public CustomScheme(Context context) { this.context = context; }

        public void onFormResubmission(WebView view, android.os.Message dontResend, android.os.Message resend) {
            // Resends POST data on reload without asking the user.
            resend.sendToTarget();
        }

        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload); }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the URL out of the web view; only the final else returns false,
            // which lets the web view load the link itself.
            boolean ret = true;
            _url = url;

            Uri uri = Uri.parse(_url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Java precedence reads this as (scheme is rtsp) OR (url ends with .mp4), so an http
            // link to an .mp4 file is also handed to an external app.
            if (null != scheme && scheme.equals("rtsp") || url.endsWith(".mp4")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Tags the intent with this package, so a browser can reuse one window for
                    // links from this app.
                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (scheme.equals("mpopcmd")) {
                if (host.equals("openurl")) {
                    String eventJSON = url;
                    String[] result = eventJSON.split("url=");
                    if (result != null && result.length == 2) {
                        // The prefix is added before decoding, so the value is expected without a
                        // scheme, and the result is always an http address.
                        String decodeData = "http://" + result[1];
                        decodeData = URLDecoder.decode(decodeData);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodeData));
                        context.startActivity(intent);
                    }
                }
            } else if (("http".equals(scheme) || "https".equals(scheme)) && host != null
                    && !host.equalsIgnoreCase(Uri.parse(NetworkUtil.getServerUrl(context)).getHost())) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ret = false;
            }
            return ret;
        }

        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // Both handlers use 1 for page start: mUIHandler shows the bottom-view progress, and
            // mProgressHandler shows the spinner dialog.
            mUIHandler.sendEmptyMessage(1);
            mProgressHandler.sendEmptyMessage(1);
            super.onPageStarted(view, url, icon);
        }

        public void onPageFinished(final WebView view, String url) {
            // For mUIHandler, 0 falls to its final else, which also dismisses mProgress if it is
            // showing.
            mUIHandler.sendEmptyMessage(0);
            mProgressHandler.sendEmptyMessage(0);
            super.onPageFinished(view, url);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only records the code; no dialog or retry starts here.
            mError = errorCode;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Both callbacks are empty, so results passed through the listener are ignored.
     */
    @Override
    public void NetworkEvent(boolean success, String info) {

    }

    @Override
    public void NetworkEvent(boolean success, String res, String cmd,
                             String type, Object param) {

    }

    /**
     * Message codes: 1 shows and unlisted codes hide the bottom progress; 2 sets the time text
     * from msg.obj; 3 reports a failed NetworkTask held in msg.obj; 4 warns that Wi-Fi is
     * unavailable and mobile data is used; 2000 and 2001 show and hide the loading dialog.
     */
    protected Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                if (mBottomView != null) {
                    mBottomView.setProgressVisible(true);
                }
            } else if (msg.what == 2) {
                if (mBottomView != null) {
                    String time = (String) msg.obj;
                    mBottomView.setTime(time);
                }
            } else if (msg.what == 3) {
                // Error reporting happens only when the current class has a non-zero menu id.
                if (GalaxyStockMenu.getMenuClassName(getClassName()) != 0) {
                    final NetworkTask task = (NetworkTask) msg.obj;
                    String s;
                    String resultCode = task.getResultCode();
                    // With a result code, the text is that code, plus (arg2,arg1) in dev mode.
                    // Without one, a generic check-your-connection message is used.
                    if (resultCode.length() > 0)
                        if (mDevMode)
                            s = String.format("%s (%d,%d)", resultCode, msg.arg2, msg.arg1);
                        else
                            s = String.format("%s", resultCode, msg.arg1);
                    else if (mDevMode)
                        s = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)",
                                msg.arg2, msg.arg1);
                    else
                        s = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
                    final PopupDialog dlg = new PopupDialog(CompetitionPopTodayActivity.this);
                    // arg1 == 8 skips the dialog and only calls onErrorCode and shows a toast; any
                    // other value offers Cancel and Retry.
                    if (msg.arg1 != 8) {
                        dlg.initPopup("오류", s, "취소", "재시도", 0);
                        dlg.setOnPopupClickListener(new PopupCloseListener() {
                            @Override
                            public void onCustomPopupClose(int isOutSide, int isOk) {
                                // Retry (isOk 1) runs the same task again after 1000 ms; Cancel
                                // (0) calls networkErrorCancel; other values do nothing.
                                if (isOk == 1) {
                                    if (task != null) {
                                        try {
                                            task.scheduleRun(1000);    //네트워크 재시도
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (isOk == 0) {
                                    networkErrorCancel();
                                }
                            }
                        });
                        dlg.show();
                    } else {
                        onErrorCode();
                        CommonUtil.makeToast(CompetitionPopTodayActivity.this, s,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (msg.what == 4) {
                CommonUtil
                        .makeToast(CompetitionPopTodayActivity.this,
                                "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.",
                                Toast.LENGTH_LONG).show();
            } else if (msg.what == 2000) {
                // A loading dialog that is already visible is kept, so repeated 2000 messages
                // don't stack dialogs.
                if (mProgress != null) {
                    try {
                        if (mProgress.isShowing())
                            return;
                    } catch (Exception e) {
                    }
                }
                mProgress = new ProgressDialog(CompetitionPopTodayActivity.this,
                        R.style.Dialog);
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.setMessage("로딩 중...");
                mProgress.setIndeterminate(true);
                mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 빙글빙글
                if (mProgress != null) {
                    try {
                        if (!mProgress.isShowing())
                            mProgress.show();
                    } catch (Exception e) {
                    }
                }
            } else if (msg.what == 2001) {
                if (mProgress != null) {
                    try {
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                // Any unlisted code, including 0 from onPageFinished, hides the bottom progress
                // and the loading dialog.
                if (mBottomView != null) {
                    mBottomView.setProgressVisible(false);
                }
                if (mProgress != null) {
                    try {
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        }
    };

    @Override
    public void onHomeMenuSelected(View v) {
        goHome();
    }

    @Override
    public void onRightTopMenuSelected(View v) {
        int id = v.getId();
        // Only the share button is handled; other right-top buttons do nothing.
        if (id == R.id.btn_share) {
            share(v, null);
        }
    }

    @Override
    public void onSubMenuSelected(View v, int menuType) {
    }

    @Override
    public void onClickReloadEvent() {
        net_start();
    }

    public void net_start() {
        // Any earlier task is cancelled before it is replaced.
        if (networkTask != null) {
            CommonUtil.cancelTask(networkTask);
        }
        networkTask = new NetworkTask(this, mUIHandler);
        networkTask.setEventListener(this);
        // Set first because getMenuNo() is read back right after as the task's account number.
        setMenuNo("A5500");
        networkTask.setAccountNo(getMenuNo());
        networkTask.setRequestType(306);
        networkTask.requestNetwork("7", "3", null,
                "USDKRWCOMP", null);
        // Reloads the page too once the web view exists.
        if (mWebView != null) {
            mWebView.reload();;
        }
    }

}
