/*
 * Activity that shows a web page under a title menu and sends a fixed network request through
 * NetworkTask. onCreate sets the layout, builds the title menu, fires the request and then
 * configures and loads the web view, in that order. Both view lookups need the content view to be
 * set first. The reload listener sends the same request again. The back key steps through the web
 * view's history before the activity is left.
 */
package com.ss.galaxystock.market.stocks;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;

public class PopTvPage extends BaseActivity implements TitleMenuScrollView.Callbacks, ReloadEventListener, NetworkEventListener {
    /**
     * Address that initWebView loads into the web view.
     */
    protected String url = "http://www.media.example/renewal/pop_main.asp?app=spop&eid=";
    protected String title = "";
    /**
     * Set to this activity in onCreate before initWebView runs; initWebView reads the package name
     * from it.
     */
    protected Context context = null;
    static ProgressDialog progressDialog = null;
    protected int delayMillis = 200;
    Handler handler = new Handler();
    String menuCode = "";
    String menuName = "";
    String keyword = "";
    String lastUpdate = "";
    String memo = "";
    String channelName = "";
    String imageUrl = "";
    String footerText = "";
    /**
     * Holds the current request; requestUsdKrwRate releases the previous task through CommonUtil
     * before replacing it.
     */
    private NetworkTask dataRequest = null;
    protected TitleMenuScrollView titleMenu = null;
    protected Handler reloadHandler = new TvWaitDialogHandler(this);
    /**
     * Passed to every NetworkTask that requestUsdKrwRate creates.
     */
    protected Handler exchangeHandler = new PopTvMessageHandler(this);
    
    /**
     * Looks up the title menu view, so setContentView must already have run. The menu gets two
     * titles, a fixed first entry and pageTitle second, together with the value 1, and this
     * activity is registered for its callbacks.
     */
    private void initTitleMenu(String pageTitle) {
        titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
        titleMenu.setRightTopMenuType(2);
        String[] menuTitles = {"\uc9c0\uc6d0\uc13c\ud130", pageTitle};
        titleMenu.setTitleMenu(menuTitles, 1);
        titleMenu.setCalbacks(this);
    }
    
    /**
     * Enables JavaScript, app cache, DOM storage and database storage, then installs this page's
     * own view and chrome clients. If configuration throws, the exception is printed and url is
     * still loaded.
     */
    private void initWebView() {
        mWebView = (LocalWebView) findViewById(R.id.wv_poptv);
        try {
            if (mWebView != null) {
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setAppCacheEnabled(true);
                mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
                mWebView.getSettings().setDomStorageEnabled(true);
                mWebView.getSettings().setDatabaseEnabled(true);
                // For a package named com.example.app this gives
                // /data/data/com.example.app/databases.
                String databasePath = "/data/data/" + context.getPackageName() + "/databases";
                mWebView.getSettings().setDatabasePath(databasePath);
                mWebView.setBackgroundColor(Color.WHITE);
                mWebView.setWebViewClient(new PopTvWebViewClient(this, this));
                mWebView.setWebChromeClient(new PopTvChromeClient(this));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mWebView.loadUrl(url);
    }
    
    /**
     * Both listener callbacks are empty, so completion events reaching them are ignored.
     */
    @Override
    public void NetworkEvent(boolean finished, String key) {
    }
    
    @Override
    public void NetworkEvent(boolean finished, String key, String serviceName, String operationName, Object requestData) {
    }
    
    /**
     * Releases any earlier task before building a new one, so repeated calls from onCreate and the
     * reload listener do not leave the field holding an unreleased task. The menu number is set
     * before it is read back as the account number, so setMenuNo must come before getMenuNo.
     */
    public void requestUsdKrwRate() {
        if (dataRequest != null) {
            CommonUtil.releaseTask(dataRequest);
        }
        dataRequest = new NetworkTask(this, exchangeHandler);
        dataRequest.setEventListener(this);
        setMenuNo("A6500");
        dataRequest.setAccountNo(getMenuNo());
        dataRequest.setRequestType(306);
        dataRequest.requestNetwork("7", "3", null, "USDKRWCOMP", null);
    }
    
    /**
     * If the web view has history, the back key goes back one page; only when no history is left
     * does the activity close normally.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    
    /**
     * Reload repeats the network request only; the web page itself is not reloaded.
     */
    @Override
    public void onClickReloadEvent() {
        requestUsdKrwRate();
    }
    
    /**
     * Order matters: context must be set before initWebView reads it, and setContentView must come
     * before both view lookups.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.poptv_layout);
        initTitleMenu("POP \ucee8\ud150\uce20");
        requestUsdKrwRate();
        initWebView();
    }
    
    @Override
    public void onHomeMenuSelected(View homeButton) {
        goHome();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Only the share button reacts; other top-right buttons are ignored.
     */
    @Override
    public void onRightTopMenuSelected(View menuButton) {
        if (menuButton.getId() == R.id.btn_share) {
            share(menuButton, null);
        }
    }
    
    /**
     * Sub-menu picks are ignored on this page.
     */
    @Override
    public void onSubMenuSelected(View subMenuButton, int menuIndex) {
    }
}
