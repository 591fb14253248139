/*
 * Shows the live broadcast page of the competition's top-ranked players in a web view, under a
 * two-level title bar. onCreate sets the layout and title, then calls net_start and then initWeb.
 * net_start cancels any earlier NetworkTask, sends a new request reporting to mUIHandler and to
 * this activity's listener methods, which ignore the result, and reloads the page if the web view
 * exists. initWeb configures the web view and loads the server page, keyed by the stored mail
 * token. Back steps through web history before closing, and reload events rerun net_start.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.BaseActivity.DialogBridge;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.netcheck.NetworkMarker;

/**
 * 실전투자대회 > 상위자실황중계 화면
 */
public class CompetitionTopLiveActivity extends BaseActivity implements TitleMenuScrollView.Callbacks, ReloadEventListener, NetworkEventListener, NetworkMarker
{
	/** 상위자실황중계 웹페이지 경로 */
	protected String MENU_URL_TOP_LIVE = "homepage/web/stockmasters.do?cmd=ep&sc=SM30&AppID=YOUR_APP_ID&";

	protected String URL_PARAMS = "";
	protected String toURL = "";
	protected Context context = null;

	protected int mError = 200;
	protected TitleMenuScrollView titleMenu = null;

	Handler handler = new Handler();
	static ProgressDialog dlgProgress = null;			// 진행 작업을 표시하기 위한 객체

	/** 네트웍 데이타 통신 Task  */
	private NetworkTask networkTask = null;

	/**
	 * @brief 웹뷰 설정
	 */
	private void initWeb()
	{
		// 웹뷰 설정 시작
		mWebView = (LocalWebView)findViewById(R.id.wv_competition);

		try
		{
			if (mWebView != null)
			{
				mWebView.getSettings().setJavaScriptEnabled(true);
				// The bridge is exposed to page scripts as "HybridApp", which relies on JavaScript
				// being enabled on the previous line.
				mWebView.addJavascriptInterface(new BaseActivity.DialogBridge(this), "HybridApp");

				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 캐시가 있으면 캐시를 우선 사용함
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE); // 웹뷰 영역 배경을 하얀색으로 해줌
				mWebView.setWebViewClient(new TopLiveCustomScheme(this, this));
				mWebView.setWebChromeClient(new TopLiveWebChormeClient(this));

				// History and cache are cleared after LOAD_CACHE_ELSE_NETWORK is set, so the
				// cache-first mode can only serve pages cached after this point.
				mWebView.clearHistory();
				mWebView.clearCache(true);
				mWebView.clearView();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// 웹뷰 설정 끝

		URL_PARAMS = "Key=" + PrefUtil.getStringPref(this, "mailToken");
		// The URL is the server base plus the page path plus "Key=<token>". MENU_URL_TOP_LIVE
		// already ends with "&", so the key is added as the last query parameter.
		mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_TOP_LIVE + URL_PARAMS);
	}

	/**
	 * @brief Activity의 타이틀을 설정한다. TitleMenuScrollView 컴포넌트를 카테고리명으로 설정해 준다.
	 *
	 * @param sCategoryTag		설정할 카테고리명 Tag
	 */
	private void setTitle(String sCategoryTag)
	{
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);

		String title[] =
		{
			"실전투자대회", sCategoryTag
		};
		titleMenu.setTitleMenu(title, 1);
		titleMenu.setCalbacks(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.competition_layout);

		setTitle("상위자실황중계");

		net_start();
		initWeb();
	}

	@Override
	public void onSubMenuSelected(View view, int menuID)
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onHomeMenuSelected(View view)
	{
		goHome();
	}

	@Override
	public void onRightTopMenuSelected(View view)
	{
		// 공유 버튼 클릭했을 때
		if (view.getId() == R.id.btn_share)
		{
			share(view, null);
		}
	}

	@Override
	public void onBackPressed()
	{
		// The back key walks back through the web view's history first. The activity closes only
		// when there is no earlier page.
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
	public void onClickReloadEvent()
	{
		net_start();
	}

	@Override
	public void NetworkEvent(boolean bSuccess, String errstr)
	{
		// 응답 결과에 따른 처리 없음
	}

	@Override
	public void NetworkEvent(boolean bSuccess, String errstr, String value1, String value2, Object data)
	{
		// 응답 결과에 따른 처리 없음
	}

	/**
	 * 이전 통신 작업을 취소하고 새로 요청한 뒤 웹뷰를 새로고침한다.
	 */
	public void net_start()
	{
		if (networkTask != null)
		{
			// Cancelling the old task before replacing the field means repeated reloads keep just
			// one live request referenced here.
			CommonUtil.cancelTask(networkTask);
		}

		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setListener(this);
		// The menu number is stored first because the next line reads it back through getMenuNo.
		setMenuNo("A5500");
		networkTask.setAccountNo(getMenuNo());
		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);

		// onCreate calls net_start before initWeb assigns the web view, so this check lets that
		// first call skip the reload.
		if ( mWebView != null )
			mWebView.reload();
	}

	/**
	 * 페이지 로딩 중 진행 대화상자를 표시하는 핸들러
	 */
	protected Handler mProgressHandler = new TopLiveProgressHandler(this);

	/**
	 * UI 화면을 갱신해 주기 위한 Handler, 네트워트 통신 전 후, 웹페이지 응답 이후의 UI 처리를 담당한다.
	 */
	protected Handler mUIHandler = new TopLiveUiHandler(this);
}
