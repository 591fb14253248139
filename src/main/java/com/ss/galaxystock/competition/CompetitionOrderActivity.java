/*
 * Shows a competition page from the app server in a WebView inside a titled screen, and reports
 * network and loading state to the user. onCreate sets the layout and title, starts a NetworkTask
 * with mUIHandler as its callback target, and then configures and loads the WebView. CustomScheme
 * decides which links open in an external browser and signals page start and finish to the two
 * handlers, which show and hide the progress UI. CustomWebChormeClient turns JavaScript alert and
 * confirm calls into native dialogs. Both handlers share dlgProgress, which is static, so every
 * instance uses the same spinner slot.
 */
package com.ss.galaxystock.competition;

import android.annotation.SuppressLint;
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
import com.eltevia.mc.netcheck.NetworkMarker;

/**
 * 공지사항 [액티비티]
 */
public class CompetitionOrderActivity extends BaseActivity implements Callbacks, ReloadEventListener, NetworkEventListener, NetworkMarker {

	/**
	 * Static, so at most one spinner is tracked across all instances; mProgressHandler always
	 * dismisses the old one before it replaces or clears it.
	 */
	static ProgressDialog dlgProgress = null;
	
	/**
	 * 서버 주소 뒤에 붙는 대회 페이지 경로
	 */
	protected String MENU_URL_ORDER = "homepage/web/stockmasters.do?cmd=ep&sc=SM70&AppID=APP_ID&";
	
	/**
	 * Filled in by initWeb as "Key=" plus the stored preference value and appended right after
	 * MENU_URL_ORDER, whose trailing "&" separates the two.
	 */
	protected String URL_PARAMS ="";
	protected String toURL ="";
	
	protected Context context = null;
	
	/**
	 * 에러 코드 (기본값:200)
	 */
	protected int mError = 200;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler();
	
	/**
	 * Replaced on every net_start call, after the previous task is cancelled, so only the latest
	 * request posts results to mUIHandler.
	 */
	private NetworkTask networkTask = null;
	
	protected TitleMenuScrollView titleMenu = null;
	
	/**
	 * 프로그레스바 핸들러
	 */
	@SuppressLint("HandlerLeak")
	protected Handler mProgressHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			// Code 1 comes from onPageStarted; any old dialog is dismissed first so that redirects
			// firing several starts do not stack spinners.
			if (msg.what == 1) {
				
				if (dlgProgress != null) {
					try {
						dlgProgress.dismiss();
					} catch (Exception ex) {
					}
				}
				dlgProgress = new ProgressDialog(CompetitionOrderActivity.this, R.style.Dialog);
				dlgProgress.setCanceledOnTouchOutside(false);
				dlgProgress.setMessage("잠시만 기다려 주세요...");
				dlgProgress.setIndeterminate(true);
				dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dlgProgress.show();
				
			} else {
				
				// Any other code, such as 0 from onPageFinished, closes the spinner; with no
				// dialog open there is nothing to do.
				if (dlgProgress == null) {
					return;
				}
				// The cancel listener is cleared before dismissing so no cancel callback fires
				// during teardown.
				dlgProgress.setOnCancelListener(null);
				
				try {
					dlgProgress.dismiss();
				} catch (Exception ex) {
				}
				dlgProgress = null;
			}
		}
	};
	
	/** [ UI가 변경될때 사용되는 핸들러  ] */
	@SuppressLint("HandlerLeak")
	protected Handler mUIHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Codes: 1 shows the bottom-view progress, 2 sets its time text, 3 reports a
			// NetworkTask error, 4 warns about mobile data, 2000 and 2001 open and close the
			// loading dialog, and anything else hides both.
			if (msg.what == 1) {
				
				if (mBottomView != null) {
					mBottomView.setProgressVisible(true);
				}
			}
			else if (msg.what == 2) {
				
				if (mBottomView != null) {
					
					String text = (String)msg.obj;
					mBottomView.setTime(text);
				}
			}
			else if (msg.what == 3) {

				// When GalaxyStockMenu.getMenuClassName returns 0 for this class name, no error is
				// shown at all.
				if ( GalaxyStockMenu.getMenuClassName( getClassName() ) == 0) {
					return;
				}

				NetworkTask nt = (NetworkTask)msg.obj;
				String errorMessage = nt.getResultCode();
				
				// The task's result code is the message text; in dev mode arg2 and arg1 are
				// appended, so arg2=5 and arg1=3 give "text (5,3)".
				if (errorMessage.length() > 0) {
					if (CompetitionOrderActivity.mDevMode)
						errorMessage = String.format("%s (%d,%d)", errorMessage, msg.arg2, msg.arg1);
					else
						errorMessage = String.format("%s", errorMessage, msg.arg1);
				}
				else {
					
					if (CompetitionOrderActivity.mDevMode)
						errorMessage = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2, msg.arg1);
					else
						errorMessage = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
				}
				
				final NetworkTask netTask = (NetworkTask)msg.obj;
				final PopupDialog popup = new PopupDialog(CompetitionOrderActivity.this);
				// Only arg1 == 8 avoids the retry popup; that case runs onErrorCode and shows a
				// short toast instead.
				if (msg.arg1 != 8) {
					popup.initPopup("오류", errorMessage, "취소", "재시도", 0);
					popup.setOnPopupClickListener(new PopupCloseListener() {
						
						@Override
						public void onCustomPopupClose(int rtnCode, int which) {
							
							// 1: 재시도, 0: 취소
							if (which == 1) {
								
								// Retry reruns the same failed task after 1000 ms rather than
								// building a new one.
								if (netTask != null) {
									try { netTask.scheduleRun(1000); } catch (Exception e) { e.printStackTrace(); }
								}
							}
							else if (which == 0) {
								networkErrorCancel();
							}
						}
					});
					popup.show();
				} else {
					onErrorCode();
					CommonUtil.makeToast(CompetitionOrderActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
				}
			}
			else if (msg.what == 4) {
				
				// A long toast says that Wi-Fi is unavailable and that mobile data, which may be
				// charged, is being used.
				String message = "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.";
				CommonUtil.makeToast(CompetitionOrderActivity.this, message, Toast.LENGTH_LONG).show();
			}
			else if (msg.what == 2000) {
				
				// If a loading dialog is already visible, it returns here so a second one is never
				// opened on top.
				if (mProgress != null) {
					
					try {
						
						if (mProgress.isShowing())
							return;
					}
					catch (Exception ex) {
					}
				}
				
				mProgress = new ProgressDialog(CompetitionOrderActivity.this, R.style.Dialog);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.setMessage("로딩 중...");
				mProgress.setIndeterminate(true);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				if (mProgress != null) {
					
					try {
						
						if (!mProgress.isShowing())
							mProgress.show();
					}
					catch (Exception ex) {
					}
				}
			}
			else if (msg.what == 2001) {
				
				// Code 2001 only closes the loading dialog and leaves the bottom-view progress as
				// it is.
				if (mProgress != null) {
					
					try {
						
						if (mProgress.isShowing()) {
							mProgress.dismiss();
						}
					}
					catch (Exception ex) {
					}
				}
			}
			
			else {
				
				// The fallback also receives 0 from onPageFinished, so finishing a page clears
				// both progress indicators.
				if (mBottomView != null) {
					mBottomView.setProgressVisible(false);
				}
				
				if (mProgress != null) {
					
					try {
						
						if (mProgress.isShowing()) {
							mProgress.dismiss();
						}
					}
					catch (Exception ex) {
					}
				}
			}
		}
	};
	
	//웹뷰 스타트 초기화 하기
	@SuppressLint("SetJavaScriptEnabled")
	private void initWeb()
	{
		mWebView = (LocalWebView)findViewById(R.id.wv_competition);
		
		try{
			if( mWebView != null )
			{
				mWebView.getSettings().setJavaScriptEnabled(true);
				// Exposes a DialogBridge to page scripts under the name "HybridApp"; this needs
				// JavaScript to be enabled on the line above.
				mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);  // 웹뷰 배경색 설정
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
				// History and cache are cleared before the first load, so the page starts with no
				// back history and no cached copy despite the cache-first mode.
				mWebView.clearHistory();
				mWebView.clearCache(true);
				mWebView.clearView();
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		URL_PARAMS = "Key=" + PrefUtil.getStringPref(this, "mailToken");
		mWebView.loadUrl(NetworkUtil.getServerUrl(context)+ MENU_URL_ORDER + URL_PARAMS);
	}
	private void setTitle(String title)
	{
		// Index 1 of the two-entry title array marks the given title as the current level beneath
		// the fixed competition heading.
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		titleMenu.setTitleMenu(new String[]{"실전투자대회" , title}, 1);
		titleMenu.setCalbacks(this);
	}
	
	/**
	 * Routes link clicks and forwards page start, finish and error events to the outer activity's
	 * handlers.
	 */
	class CustomScheme extends WebViewClient {
		final CompetitionOrderActivity activity;
		Context context = null;
		CustomScheme(CompetitionOrderActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		String _url = null;
		// mpopcmd://openurl?url=... 형식은 외부 브라우저로 연다
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			_url = url;
			boolean ret = true;
			Uri uri = Uri.parse(_url);
			final String scheme = uri.getScheme();
			final String host = uri.getHost();
			String[] urlInfo;
			String cUrl = "";
			
			// The custom scheme is always consumed (ret stays true); only its "openurl" host does
			// anything.
			if(scheme.equals("mpopcmd"))
			{
				if(host.equals("openurl"))
				{
					urlInfo = url.split("url=");
					
					if(urlInfo != null && urlInfo.length == 2)
					{
						cUrl = "http://" + urlInfo[1];
						cUrl = URLDecoder.decode(cUrl);
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cUrl)));
					}
				}
			}
			else if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !isServerHost(host))
			{
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
			else
			{
				// Returning false lets the WebView itself load server-host pages and other
				// schemes.
				ret = false;
			}
			
			return ret;
		}

		private boolean isServerHost(String host) {
			// Hosts are compared case-insensitively; if either host is null the result is false,
			// so the link is treated as external.
			String serverHost = Uri.parse(NetworkUtil.getServerUrl(context)).getHost();
			return host != null && serverHost != null && host.equalsIgnoreCase(serverHost);
		}
		//현재 페이지가 본래 요청에 대해 재전송되었음을 브라우저에 알린다
		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			// Always resends the form data without asking the user.
			resend.sendToTarget();
		}
		@Override
		public void onPageFinished(WebView view, String url) {

			// Code 0 goes to both handlers, hiding the bottom progress, the loading dialog and the
			// spinner.
			activity.mUIHandler.sendEmptyMessage(0);
			activity.mProgressHandler.sendEmptyMessage(0);
			super.onPageFinished(view, url);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			activity.mUIHandler.sendEmptyMessage(1);
			activity.mProgressHandler.sendEmptyMessage(1);
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Stores the WebView error code in mError, which otherwise stays at its default of
			// 200.
			activity.mError = errorCode;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
	}
	class CustomWebChormeClient extends WebChromeClient {

		final CompetitionOrderActivity activity;

		CustomWebChormeClient(CompetitionOrderActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			super.onProgressChanged(view, newProgress);

		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
			// Returning true means this dialog handles the alert, and the page script waits until
			// result.confirm runs; making the dialog non-cancelable ensures it is always answered.
			new AlertDialog.Builder(activity)
					.setTitle("알림")
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							result.confirm();
						}
					})
					.setCancelable(false)
					.create().show();

			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // "예" maps to result.confirm and "아니오" to result.cancel; the dialog can't be dismissed
            // any other way, so the script always gets an answer.
            AlertDialog dialog = new AlertDialog.Builder(view.getContext())
            .setTitle("확인")
            .setMessage(message)
            .setPositiveButton("예", new DialogInterface.OnClickListener() {
         		@Override
         		public void onClick(DialogInterface dialog, int which) {
         			result.confirm();
         		}
         	})
         	.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
         		@Override
         		public void onClick(DialogInterface dialog, int which) {
         			result.cancel();
         		}
         	})
         	.setCancelable(false)
         	.create();
         	dialog.setCanceledOnTouchOutside(false);
         	dialog.show();
             return true;

		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, android.webkit.JsPromptResult result) {

			// Prompts fall back to the WebView's default behaviour.
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}
	public void net_start()
	{
		if (networkTask != null) {
			// The running task is cancelled first, so a reload never leaves two requests posting
			// to mUIHandler.
			CommonUtil.cancelTask(networkTask);
		}
		
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setListener(this);
		// The menu number is set before it is read back and passed to the task as its account
		// number.
		setMenuNo("A5500");
		networkTask.setAccountNo(getMenuNo());
		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);
		
		if (mWebView != null) {
			// Reloads only a view that is already set. In onCreate the first page load comes from
			// initWeb, which runs after this call.
			mWebView.reload();
		}
	}
	@Override
	public void onBackPressed() {
		
		// Back steps through web history first and only leaves the screen when there is none.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}
		else {
			super.onBackPressed();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.competition_layout);
		// The title must be set before net_start and initWeb; initWeb then loads the page.
		setTitle("공지사항");
		net_start();
		initWeb();
		

	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
	}

	@Override
	public void onRightTopMenuSelected(View v) {
	// Only the share button is handled; other right-top menu views are ignored.
	if (v.getId() == R.id.btn_share) {
			
			share( v, null );
		}
	}
	
	@Override
	public void onSubMenuSelected(View v, int position) {}
	
	@Override
	public void onHomeMenuSelected(View v) {
		{
			goHome();
		}
	}
	/**
	 * Network events from the task are accepted but not acted on.
	 */
	@Override
	public void NetworkEvent(boolean isFail, String errCode) {
		
	}
	@Override
	public void NetworkEvent(boolean isRefresh, String widgetType, String filterKey, String filterValue, Object data) {
		
	}
	@Override
	public void onClickReloadEvent() {
		// A reload event restarts the request and reloads the current page.
		net_start();
		
	}
	
}
