/*
 * Hosts the competition main page in a web view under a titled screen. On creation it builds the
 * title bar, starts a NetworkTask that posts to mUIHandler, then configures the web view and loads
 * the main page with a key from preferences appended. The web view client posts page start and
 * finish events to mUIHandler and mProgressHandler, which show and hide spinners, and the chrome
 * client turns script alerts and confirms into native dialogs. Messages carrying a NetworkTask
 * arrive at mUIHandler as what 3 and become a retry-or-cancel popup, and the reload callback
 * repeats the whole request.
 */
package com.ss.galaxystock.competition;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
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

public class CompetitionMainActivity extends BaseActivity implements TitleMenuScrollView.Callbacks, ReloadEventListener, NetworkEventListener
{
    /**
     * Relative path of the main page; initWeb prefixes the server URL and appends URL_PARAMS, so
     * the trailing '&' is what keeps the appended Key pair a separate query parameter.
     */
    protected String MENU_URL_MAIN = "homepage/web/stockmasters.do?cmd=ep&sc=SM00&AppID=361040001000&";
    /**
     * Empty until initWeb fills it with the Key parameter.
     */
    protected String URL_PARAMS = "";
    protected String toURL = "";

    protected Context context = null;
    /**
     * Last error code recorded by CustomScheme.onReceivedError; it starts at 200 and nothing in
     * this class resets it.
     */
    protected int mError = 200;

    Handler handler = new Handler();
    /**
     * Static, so one spinner reference is shared by every instance of this activity;
     * mProgressHandler replaces it on each page start.
     */
    static ProgressDialog dlgProgress = null;

    /**
     * Kept so net_start can cancel the earlier task before building a new one.
     */
    private NetworkTask networkTask = null;

    protected TitleMenuScrollView titleMenu = null;

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this;

        // The layout must be set before setTitle and initWeb, because both look up their views in
        // it by id.
        setContentView(R.layout.competition_layout);
        setTitle("대회메인");
        // If mWebView is still null here, the reload at the end of net_start is skipped and the
        // first page load comes from initWeb.
        net_start();
        initWeb();
    }

    /**
     * Shows a blocking spinner for what 1 and dismisses it for any other value; CustomScheme sends
     * 1 on page start and 0 on page finish.
     */
    protected Handler mProgressHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                try
                {
                    // A spinner still showing is dismissed first so back-to-back page starts do
                    // not stack dialogs; exceptions from a dialog whose window is gone are
                    // swallowed.
                    if (dlgProgress != null && dlgProgress.isShowing()) dlgProgress.dismiss();
                }
                catch (Exception e)
                {

                }
                dlgProgress = new ProgressDialog(CompetitionMainActivity.this, R.style.Dialog);
                // Outside touches do not close it, so it stays until the page-finished message
                // arrives.
                dlgProgress.setCanceledOnTouchOutside(false);
                dlgProgress.setMessage("잠시만 기다려 주세요...");
                dlgProgress.setIndeterminate(true);
                dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dlgProgress.show();
            }
            else
            {
                dlgProgress.setOnCancelListener(null);
                try
                {
                    dlgProgress.dismiss();
                }
                catch (Exception e)
                {

                }

            }
        }
    };

    /**
     * Handles bottom bar, network error, Wi-Fi notice and loading progress messages.
     */
    protected Handler mUIHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            // What 1 comes from onPageStarted and turns on the bottom view's progress indicator;
            // the final else branch, reached by what 0 from onPageFinished, turns it off.
            if (msg.what == 1)
            {
                if (mBottomView != null)
                {
                    mBottomView.setProgressVisible(true);
                }
            }
            else if (msg.what == 2)
            {
                if (mBottomView != null)
                {
                    // What 2 carries a server time string in msg.obj for the bottom view.
                    String serverTime = (String) msg.obj;
                    mBottomView.setTime(serverTime);
                }
            }
            else if (msg.what == 3)
            {
                final String menuNo = getClassName();

                // When getMenuClassName gives 0 for this class name the message is dropped with no
                // popup or toast.
                if (GalaxyStockMenu.getMenuClassName(menuNo) == 0)
                {
                    return;
                }

                final NetworkTask task = (NetworkTask) msg.obj;
                String popupMsg = "";
                // The task's result code text becomes the message, and when it is empty a generic
                // connection-check text is used; in dev mode arg2 and arg1 are appended, so errMsg
                // "E" with arg2 5 and arg1 2 gives "E (5,2)".
                String errMsg = task.getResultCode();
                if (errMsg.length() > 0)
                {
                    if (mDevMode)
                        popupMsg = String.format("%s (%d,%d)", errMsg, msg.arg2, msg.arg1);
                    else
                        popupMsg = String.format("%s", errMsg, msg.arg1);
                }
                else
                {
                    if (mDevMode)
                        popupMsg = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2, msg.arg1);
                    else
                        popupMsg = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
                }

                final PopupDialog dialog = new PopupDialog(CompetitionMainActivity.this);

                // arg1 of 8 gets no retry: onErrorCode runs and the message appears only as a
                // short toast, so the popup built above is never shown.
                if (msg.arg1 == 8)
                {
                    onErrorCode();
                    CommonUtil.makeToast(CompetitionMainActivity.this, popupMsg, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The listener below reschedules the task on result 1 and calls
                    // networkErrorCancel on result 0; any other result does nothing.
                    dialog.initPopup("오류", popupMsg, "취소", "재시도", 0);
                    dialog.setOnPopupClickListener(new PopupCloseListener() {
                        @Override
                        public void onCustomPopupClose(int id, int result)
                        {
                            if (result == 1)
                            {
                                if (task != null)
                                {
                                    try
                                    {
                                        // The same task object is rescheduled with 1000 instead of
                                        // building a new one through net_start, so the web view is
                                        // not reloaded on retry.
                                        task.scheduleRun(1000);
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            else
                            if (result == 0)
                            {
                                networkErrorCancel();
                            }
                        }
                    });
                    dialog.show();
                }
            }
            else if (msg.what == 4)
            {
                // What 4 warns that Wi-Fi is unavailable and mobile data is being used, which may
                // cost data charges.
                CommonUtil.makeToast(CompetitionMainActivity.this, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG).show();
            }
            else if (msg.what == 2000)
            {
                // What 2000 shows a loading spinner unless one is already showing, so repeated
                // 2000 messages leave a single dialog.
                if (mProgress != null)
                {
                    try
                    {
                        if (mProgress.isShowing()) return;
                    }
                    catch (Exception e)
                    {
                    }
                }

                mProgress = new ProgressDialog(CompetitionMainActivity.this, R.style.Dialog);
                mProgress.setCanceledOnTouchOutside(false);
                mProgress.setMessage("로딩 중...");
                mProgress.setIndeterminate(true);
                mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                if (mProgress != null)
                {
                    try
                    {
                        if (!mProgress.isShowing())
                        {
                            mProgress.show();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            else if (msg.what == 2001)
            {
                // What 2001 only dismisses the loading spinner and leaves the bottom indicator as
                // it is.
                if (mProgress != null)
                {
                    try
                    {
                        if (mProgress.isShowing())
                        {
                            mProgress.dismiss();
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
            }
            else
            {

                // Any other what, including 0 from onPageFinished, clears both the bottom
                // indicator and the loading spinner.
                if (mBottomView != null)
                {
                    mBottomView.setProgressVisible(false);
                }

                if (mProgress != null)
                {
                    try
                    {
                        if (mProgress.isShowing())
                        {
                            mProgress.dismiss();
                        }
                    }
                    catch (Exception e)
                    {

                    }
                }
            }
        }
    };

    /**
     * Configures mWebView and starts its first load: page scripts get a DialogBridge under the
     * name HybridApp, navigation goes through CustomScheme and script dialogs through
     * CustomWebChormeClient.
     */
    private void initWeb()
    {
        mWebView = (LocalWebView) findViewById(R.id.wv_competition);

        try
        {
            if (mWebView != null)
            {

                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");

                // Cache is preferred over network, but the cache is cleared a few lines below, so
                // this first load still goes to the server.
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWebView.setVerticalScrollbarOverlay(true);

                mWebView.setBackgroundColor(Color.WHITE);

                mWebView.setWebViewClient(new CustomScheme(this, this));
                mWebView.setWebChromeClient(new CustomWebChormeClient(this));
                mWebView.clearHistory();
                mWebView.clearCache(true);
                mWebView.clearView();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The stored mailToken preference is sent as the Key query parameter, unchanged.
        URL_PARAMS = "Key=" + PrefUtil.getStringPref(CompetitionMainActivity.this, "mailToken");

        // The final URL is the server base, then MENU_URL_MAIN, then URL_PARAMS, in that order.
        mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_MAIN + URL_PARAMS);
    }

    /**
     * Private overload taking String, so setTitle("...") in onCreate calls this rather than
     * Activity.setTitle(CharSequence); it shows the fixed competition label followed by title,
     * sets right-top menu type 2 and registers this activity for title callbacks.
     */
    private void setTitle(String title)
    {
        titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(2);

        String[] subTitleStrList = {"실전투자대회", title};
        titleMenu.setTitleMenu(subTitleStrList, 1);
        titleMenu.setCalbacks(this);
    }

    /**
     * Cancels any earlier task, builds a new NetworkTask reporting to mUIHandler and to this
     * activity's NetworkEvent methods, gives it menu number A5500 as its account number and
     * request type 306, and sends the request. The web view is then reloaded if it exists, so
     * onClickReloadEvent refreshes both the request and the page.
     */
    public void net_start()
    {
        if (networkTask != null)
        {
            CommonUtil.cancelTask(networkTask);
        }
        networkTask = new NetworkTask(CompetitionMainActivity.this, mUIHandler);

        // Set event listener for network result.
        networkTask.setEventListener(this);

        setMenuNo("A5500");
        networkTask.setAccountNo(getMenuNo());

        networkTask.setRequestType(306);
        networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);

        if (mWebView != null) mWebView.reload();
    }

    @Override
    public void onBackPressed()
    {
        // Back steps through the web view's history first and only leaves the activity when there
        // is nothing to go back to.
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onHomeMenuSelected(View v)
    {
        goHome();
    }

    @Override
    public void onRightTopMenuSelected(View v)
    {
        // Only the share button is acted on; other right-top views are ignored.
        if (v.getId() == R.id.btn_share)
        {
            share(v, null);
        }
    }

    @Override
    public void onSubMenuSelected(View v, int position)
    {
    }

    @Override
    public void NetworkEvent(boolean result, String requestId)
    {
    }

    @Override
    public void NetworkEvent(boolean isSuccess, String sFullCmd, String sErrCode, String sCommand, Object data)
    {
    }

    @Override
    public void onClickReloadEvent()
    {
        net_start();
    }

    // OPEN URL을 지원한다
    private class CustomScheme extends WebViewClient
    {
        /**
         * Back reference used to record errors in mError and to post page events to the activity's
         * handlers.
         */
        final CompetitionMainActivity activity;
        Context context = null;

        /**
         * Last URL passed to shouldOverrideUrlLoading.
         */
        String _url = null;

        public CustomScheme(CompetitionMainActivity activity, Context context)
        {
            this.activity = activity;
            this.context = context;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Only the code is kept; mError is not read anywhere in this class.
            activity.mError = errorCode;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Page start posts 1 to both handlers, raising the bottom indicator and the blocking
            // spinner; onPageFinished posts 0 to both to clear them.
            activity.mUIHandler.sendEmptyMessage(1);
            activity.mProgressHandler.sendEmptyMessage(1);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            activity.mUIHandler.sendEmptyMessage(0);
            activity.mProgressHandler.sendEmptyMessage(0);
            super.onPageFinished(view, url);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend)
        {
            // Form resubmission is always resent, without asking the user.
            resend.sendToTarget();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
        {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Only URLs with scheme mpopcmd are taken over (returns true); every other URL is
            // loaded by the web view itself.
            _url = url;

            boolean processUrl = false;

            Uri uri = Uri.parse(_url);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (scheme.equals("mpopcmd"))
            {
                processUrl = true;

                if (host.equals("openurl"))
                {
                    String url_open = "";
                    String[] urlInfo = url.split("url=");
                    if (urlInfo != null && urlInfo.length == 2)
                    {
                        url_open = URLDecoder.decode("http://"+urlInfo[1]);
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_open)));
                    }
                }
            }

            return processUrl;
        }
    }

    private class CustomWebChormeClient extends WebChromeClient
    {

        final CompetitionMainActivity activity;

        public CustomWebChormeClient(CompetitionMainActivity activity)
        {

            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
        {

            // Alerts become a non-cancelable native dialog whose OK confirms the script's result;
            // returning true tells the WebView the alert is handled here.
            new AlertDialog.Builder(activity).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.confirm();

                }
            }).setCancelable(false).create().show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result)
        {

            // Yes confirms and No cancels the script's result; the dialog cannot be dismissed by
            // back or by an outside touch, so the script waits for one of the two buttons.
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext()).setTitle("확인").setMessage(message).setPositiveButton("예", new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.confirm();
                }
            }).setNegativeButton("아니오", new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    result.cancel();
                }
            }).setCancelable(false);

            AlertDialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
        {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {

            super.onProgressChanged(view, newProgress);
        }

    }
}
