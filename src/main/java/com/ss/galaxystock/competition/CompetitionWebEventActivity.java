/*
 * Shows an event web page inside a WebView and sends links clicked in it back into the app. On
 * creation it builds the title bar, starts a network request that reports back through mUIHandler,
 * and loads the page with a key read from preferences. CustomScheme relays page start and finish
 * to both mUIHandler and mProgressHandler as what=1 and what=0, which show and hide the bottom
 * progress indicator and a spinner dialog. Links with the app scheme are split by parsingURL into
 * fields that goApp then reads, so the parse must always run before the navigation.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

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

import java.net.URLDecoder;

public class CompetitionWebEventActivity extends BaseActivity
	implements TitleMenuScrollView.Callbacks, ReloadEventListener,
	NetworkEventListener{

	/**
	 * Relative path joined to the server base URL; it already ends with "&" so URL_PARAMS can be
	 * appended directly.
	 */
	protected String MENU_URL_JOIN_SCORE = "homepage/web/stockmasters.do?cmd=ep&sc=SM72&AppID=361040001000&"; 
	

	/**
	 * Set in initWeb to "Key=" followed by the stored mailToken preference.
	 */
	protected String URL_PARAMS = "";
	
	protected String toURL = "";
	
	protected Context context = null;
	
	/**
	 * Last error code reported by onReceivedError; it starts at 200 and nothing here resets it.
	 */
	protected int mError = 200;
	
	Handler handler = new Handler();
	
	/**
	 * Filled by parsingURL and read by goApp. code is cleared on every parse, while UserId, p2, p3
	 * and p4 keep earlier values when a new link does not carry them.
	 */
	private String serverType = "";
	private String packageType = "";
	private String screenNo = "";
	private String code = "";
	private String UserId ="";
	private String p2 ="";
	private String p3 ="";
	private String p4 ="";
	private String webURL = "";
	
	/**
	 * The current request; net_start cancels any previous one before replacing it.
	 */
	private NetworkTask networkTask = null;
	
	protected TitleMenuScrollView titleMenu = null;
	
	/**
	 * Configures the WebView, exposes DialogBridge to page scripts under the name HybridApp, wires
	 * in both clients, and clears history, cache and view before the first load.
	 */
	private void initWeb(){
		mWebView = (LocalWebView)findViewById(R.id.wv_competition);
		try {
			if(mWebView != null){
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.addJavascriptInterface(new BaseActivity.DialogBridge(this), "HybridApp");
				mWebView.getSettings().setCacheMode(mWebView.getSettings().LOAD_CACHE_ELSE_NETWORK);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
				mWebView.clearHistory();
				mWebView.clearCache(true);
				mWebView.clearView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The loaded address is the server base, then MENU_URL_JOIN_SCORE, then "Key=" and the
		// token. context must already be set, which onCreate does before calling here.
		URL_PARAMS = "Key="+PrefUtil.getStringPref(this, "mailToken");
		mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_JOIN_SCORE + URL_PARAMS);
	}
	
	/**
	 * Intercepts the mpopcmd and app schemes and forwards page lifecycle events to the activity's
	 * handlers.
	 */
	class CustomScheme extends WebViewClient {
    	CustomScheme(CompetitionWebEventActivity activity, Context context) {
			this.activity = activity;
			this.context = context;
		}
    	
    	private final CompetitionWebEventActivity activity;
    	Context context = null;
		String _url = null;
	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the app handled the link; every other scheme
			// returns false and loads normally.
			boolean rc = false;
			_url = url;
			Uri u = Uri.parse(_url);
			String scheme = u.getScheme();
			String host = u.getHost();
			if (scheme.equals("mpopcmd")) {
				rc = true;
				if (host.equals("openurl")) {
					String str[] = url.split("url=");
					
					if(str != null && str.length == 2 ){
						url = "http://"+str[1];
						url = URLDecoder.decode(url);
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}
			} else if (scheme.equals("app")) {
				// parsingURL must run first because goApp reads only the fields it sets.
				rc = true;
				parsingURL(_url);
				goApp();
			}

			return rc;
		}
		
		
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			// Form data is always sent again without asking the user.
			resend.sendToTarget();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// what=0 reaches the final else branch of mUIHandler, hiding the bottom progress and
			// mProgress, and makes mProgressHandler dismiss dlgProgress.
			activity.mUIHandler.sendEmptyMessage(0);
			activity.mProgressHandler.sendEmptyMessage(0);
			super.onPageFinished(view, url);
		}
		
		

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// what=1 turns on the bottom progress and replaces any spinner dialog with a new one.
			activity.mUIHandler.sendEmptyMessage(1);
			activity.mProgressHandler.sendEmptyMessage(1);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only records the code; no message is shown here.
			activity.mError = errorCode;
            super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}


    /**
     * Replaces page alert and confirm with native dialogs that cannot be dismissed without a
     * button, so the script waiting on the JsResult is always released.
     */
    class CustomWebChormeClient extends WebChromeClient {
    	private final CompetitionWebEventActivity activity;
    	
    	CustomWebChormeClient(CompetitionWebEventActivity activity) {
    		this.activity = activity;
    	}
    	
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(activity)
			    .setTitle("알림")
			    .setMessage(message)
			    .setPositiveButton(android.R.string.ok,
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                // Confirming releases the page script that is blocked in alert().
			                result.confirm();
			            }
			        })
			    .setCancelable(false)
			    .create()
			    .show();
			
			return true;
		}
		
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// "예" confirms (the script sees true) and "아니오" cancels (false). Blocking back and
			// outside touches keeps the result from being left unresolved.
			AlertDialog dialog = new AlertDialog.Builder(view.getContext())
			.setTitle("확인")
			.setMessage(message)
			.setPositiveButton("예", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			})
			.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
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
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			// Prompts and progress updates keep the default WebChromeClient behaviour.
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}
	
    
	/**
	 * what=1 dismisses any existing spinner and shows a fresh one; any other value dismisses it.
	 * Errors from dismiss are swallowed so a dialog whose window is gone does not stop the
	 * handler.
	 */
	protected Handler mProgressHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {			
			if (msg.what == 1) {
				if (dlgProgress != null) {
					try {
						dlgProgress.dismiss();
					} catch (Exception e) {
					}
				}
				dlgProgress = new ProgressDialog(CompetitionWebEventActivity.this, R.style.Dialog);
				dlgProgress.setCanceledOnTouchOutside(false);
				dlgProgress.setMessage("잠시만 기다려 주세요...");
				dlgProgress.setIndeterminate(true);
				dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dlgProgress.show();
			} else {
				dlgProgress.setOnCancelListener(null);
				try {
					dlgProgress.dismiss();
				} catch (Exception e) {
				}
			}
		}
	};
	
	/**
	 * Static, so every instance of this activity shares one spinner.
	 */
	static ProgressDialog dlgProgress = null;
	
	/**
	 * Message codes: 1 shows the bottom progress, 2 sets its time text from msg.obj, 3 reports a
	 * failed request, 4 warns about falling back to mobile data, 2000 shows the loading dialog,
	 * 2001 hides it, and any other code hides both indicators.
	 */
	protected Handler mUIHandler = new Handler() {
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
				// Network failure: offer a retry popup, or just a toast for error code 8
				if (GalaxyStockMenu.getMenuClassName(getClassName()) != 0) {
					// Reached only when GalaxyStockMenu maps this class name to a nonzero value;
					// msg.obj must be the failed NetworkTask, because retry reschedules that same
					// task.
					final NetworkTask netTask = (NetworkTask) msg.obj;
					String errorMessage = netTask.getResultCode();
					String popupMessage;
					// The server's result text is used when it is not empty, otherwise a generic
					// connection message. In dev mode "(arg2,arg1)" is appended, e.g. arg2=500 and
					// arg1=3 give "... (500,3)".
					if (errorMessage.length() > 0) {
						if (mDevMode) {
							popupMessage = String.format("%s (%d,%d)", errorMessage, msg.arg2, msg.arg1);
						} else {
							popupMessage = String.format("%s", errorMessage, msg.arg1);
						}
					} else if (mDevMode) {
						popupMessage = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2, msg.arg1);
					} else {
						popupMessage = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
					}
					PopupDialog popup = new PopupDialog(CompetitionWebEventActivity.this);
					// arg1 of 8 skips the popup and only calls onErrorCode and shows a short
					// toast. Otherwise button 1 reruns the task after 1000 ms and button 0 calls
					// networkErrorCancel.
					if (msg.arg1 != 8) {
						popup.initPopup("오류", popupMessage, "취소", "재시도", 0);
						popup.setOnPopupClickListener(new PopupCloseListener() {
							@Override
							public void onCustomPopupClose(int popupId, int button) {
								if (button == 1) {
									if (netTask != null) {
										try {
											netTask.scheduleRun(1000);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else if (button == 0) {
									networkErrorCancel();
								}
							}
						});
						popup.show();
					} else {
						onErrorCode();
						CommonUtil.makeToast(CompetitionWebEventActivity.this, popupMessage, Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.what == 4) {
				CommonUtil.makeToast(CompetitionWebEventActivity.this, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG).show();
			} else if (msg.what == 2000) {
				// Returns early if a loading dialog is already visible, so repeated 2000 messages
				// never stack dialogs.
				if (mProgress != null) {
					try {
						if (mProgress.isShowing()) {
							return;							
						}
					} catch (Exception e) {
					}
				}
				
				mProgress = new ProgressDialog(CompetitionWebEventActivity.this, R.style.Dialog);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.setMessage("로딩 중...");
				mProgress.setIndeterminate(true);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				
				if (mProgress != null) {
					try {
						if (mProgress.isShowing() == false)
							mProgress.show();
					} catch (Exception e) {
					}
				}
			} else if (msg.what == 2001) {
				if (mProgress != null) {
					try {
						if (mProgress.isShowing()) {
							mProgress.dismiss();
						}
					} catch (Exception e) {
					}
				}				
			} else {
				// Handles what=0 from onPageFinished and any code not listed above.
				if (mBottomView != null) {
					mBottomView.setProgressVisible(false);
				}
				if (mProgress != null) {
					try {
						if (mProgress.isShowing()) {
							mProgress.dismiss();
						}
					} catch (Exception e) {
					}
				}
			}
		}
	};
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before setTitle and initWeb, since both look up views from the
		// layout.
		super.onCreate(savedInstanceState);
		
		
		context = this;
		setContentView(R.layout.competition_layout);
		
		setTitle("EVENT");
		 net_start();
		initWeb();
		
	}
	
	/**
	 * Cancels the previous request and sends a new one bound to mUIHandler, so its failures arrive
	 * as what=3. It also reloads the WebView when one exists, which lets onClickReloadEvent
	 * refresh both the data and the page.
	 */
	public void net_start(){
		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
		}
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setEventListener(this);
		setMenuNo("A5620");
		networkTask.setAccountNo(getMenuNo());
		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);
		
		if (mWebView != null) {
			mWebView.reload();
		}
	}

	// Parses links of the form app://<server>/<package>/<screen>[/<code>][?key=value&...]
	final void parsingURL(String this_url){

		String[] param_1 = this_url.substring(6).split("[/]");
		this.code = "";

		this.serverType = param_1[0];
		this.packageType = param_1[1];
		if(param_1.length == 3){
			String app_info = param_1[2];
			if (app_info.contains("?")) {
				String[] app_args = app_info.split("[?]");
				this.screenNo = app_args[0];
			
				String[] app_params = app_args[1].split("[&]");
				for (int i = 0; i < app_params.length; i++) {
					String[] tmp_app_params = app_params[i].split("[=]");
					// Pairs without a value, such as "flag" or "p2=", split to one element and are
					// skipped.
					if (tmp_app_params.length < 2) continue;
					if(tmp_app_params[0].equals("UserID")) {
						this.UserId = tmp_app_params[1];
					} else if(tmp_app_params[0].equals("p2")) {
						this.p2 = tmp_app_params[1];
					} else if(tmp_app_params[0].equals("p3")) {
						this.p3 = tmp_app_params[1];
					} else if(tmp_app_params[0].equals("p4")) {
						this.p4 = tmp_app_params[1];
					}
				}
			}else{
				this.screenNo = param_1[2];
			}
		}else if(param_1.length == 4){
			this.screenNo = param_1[2];
			// A code containing "/" is carried with "|" in its place, because "/" already
			// separates the parts.
			param_1[3] = param_1[3].replaceAll("[|]", "/");
			String app_info = param_1[3];
			if (app_info.contains("?")) {
				String[] app_args = app_info.split("[?]");
				this.code = app_args[0];
			
				String[] app_params = app_args[1].split("[&]");
				for (int i = 0; i < app_params.length; i++) {
					String[] tmp_app_params = app_params[i].split("[=]");
					if (tmp_app_params.length < 2) continue;
					if(tmp_app_params[0].equals("UserID")) {
						this.UserId = tmp_app_params[1];
					} else if(tmp_app_params[0].equals("p2")) {
						this.p2 = tmp_app_params[1];
					} else if(tmp_app_params[0].equals("p3")) {
						this.p3 = tmp_app_params[1];
					} else if(tmp_app_params[0].equals("p4")) {
						this.p4 = tmp_app_params[1];
					}
				}
			}else{
				this.code = param_1[3];
			}
		}
	}
	
	// Navigates according to the package type parsed from an app:// link
	final void goApp(){
		// hfjs first stores ServerType ("s" gives RealServer, "t" or "d" give TestServer, anything
		// else leaves the preference unchanged) and then opens the screen. hfwb uses code when it
		// is not empty and falls back to screenNo. An unknown package type does nothing.
		if(packageType.equals("hfjs")){
			if(serverType.equals("s")){
				PrefUtil.setStringPref(mContext, "ServerType", "RealServer");
			} else if(serverType.equals("t")){
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			} else if(serverType.equals("d")){
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			}
			goPushMenu(this.screenNo, this.code);			
		}else if(packageType.equals("hfwe")){
			passToJoodal(this.screenNo);
		} else if(packageType.equals("hfwb")){
			if(code != null && code.length()>0){
				setmPopPassToBuy(this.code);
			}else{
				setmPopPass(this.screenNo);
			}
		}
	}
	
	private void setTitle(String s){
		// Builds a two-entry title, "실전투자대회" followed by s, and routes its menu callbacks back to
		// this activity.
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		String[] subMenus = {"실전투자대회", s};
		titleMenu.setTitleMenu(subMenus, 1);
		titleMenu.setCalbacks(this);
	}
	
	@Override
	public void onSubMenuSelected(View view, int submenuIndex) {
		
	}

	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		// Only the share button is handled; other top-right buttons are ignored.
		if(view.getId() == R.id.btn_share) {
			share(view, null);
		}		
	}	

	/**
	 * Both event callbacks are left empty; failures reach the user through mUIHandler what=3
	 * instead.
	 */
	@Override
	public void NetworkEvent(boolean bTranFailed, String strMessage) {
		
	}
	@Override
	public void NetworkEvent(boolean bTranFailed, String eventId, String strMessage, String strUrl, Object pData) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the page history and closes the activity only when no history
		// is left.
		if(mWebView.canGoBack()) {
			mWebView.goBack();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClickReloadEvent() {
		// A reload request repeats both the network request and the page load.
		net_start();		
	}

	
}
