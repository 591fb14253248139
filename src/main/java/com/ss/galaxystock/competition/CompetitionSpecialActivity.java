/*
 * Shows a competition league web page in a WebView, with a title menu, a network request and
 * progress dialogs around it. onCreate sets up the title, starts a NetworkTask, and then builds
 * the WebView and loads the league URL. The WebView's CustomScheme client posts what=1 to both
 * handlers when a page starts and what=0 when it finishes, so spinners track page loads. The
 * NetworkTask reports to mUIHandler, which shows the time, retry popups, toasts and a separate
 * loading dialog. Links are routed in shouldOverrideUrlLoading: server pages stay in the WebView,
 * while other http(s) links and mpopcmd openurl commands go to an external viewer.
 */
package com.ss.galaxystock.competition;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.BaseActivity.DialogBridge;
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

public class CompetitionSpecialActivity extends BaseActivity  implements TitleMenuScrollView.Callbacks, ReloadEventListener, NetworkEventListener {

	/**
	 * Static, so one spinner reference is shared by every instance of this activity;
	 * mProgressHandler replaces it on what=1 and dismisses it on any other what.
	 */
	static ProgressDialog dlgProgress = null;

	protected String MENU_URL_SPECIAL_LEAGUE = "homepage/web/stockmasters.do?cmd=ep&sc=SM32&AppID=361040001000&";
	
	protected String URL_PARAMS = "";
	protected String toURL = "";
	
	protected Context context = null;
	/**
	 * Holds the last WebView load error code from onReceivedError and starts at 200.
	 */
	protected int mError = 200;

	Handler handler = new Handler();

	private NetworkTask networkTask = null;
	
	protected TitleMenuScrollView titleMenu = null;
	
	/**
	 * Runs on the thread that created the activity, so WebView callbacks can post here to show or
	 * hide the page-load spinner.
	 */
	protected Handler mProgressHandler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
    		if (msg.what == 1) {
    			try {
    				if (dlgProgress != null && dlgProgress.isShowing()) dlgProgress.dismiss();
    			} catch (Exception e) {
    			}
    			dlgProgress = new ProgressDialog(CompetitionSpecialActivity.this, R.style.Dialog);
    			dlgProgress.setCanceledOnTouchOutside(false);
    			dlgProgress.setMessage("잠시만 기다려 주세요...");
    			
    			dlgProgress.setIndeterminate(true);
    			dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    			dlgProgress.show();
            } else {
            	dlgProgress.setOnCancelListener(null);
            	try { dlgProgress.dismiss(); } catch (Exception e) {}
			}
        }
    };
    
    /**
     * Receives the NetworkTask's messages as well as page events: 1 shows the bottom progress, 2
     * sets the bottom time text from msg.obj, 3 reports a network error, 4 shows a toast, 2000 and
     * 2001 show and hide mProgress, and anything else (such as 0 from onPageFinished) hides both.
     */
    protected Handler mUIHandler = new Handler() {
    	@Override
		public void handleMessage(Message msg) {
    		if (msg.what == 1) {
    			if (mBottomView != null)mBottomView.setProgressVisible(true);
            } else if (msg.what == 2){
				if (mBottomView != null) {
					String strTime = (String)msg.obj;
					mBottomView.setTime(strTime);
				}
			} else if (msg.what == 3) {
				// A menu class value of 0 means this screen does not use menu networking, so the
				// error is dropped.
				if (GalaxyStockMenu.getMenuClassName(getClassName()) == 0){
					//메뉴 네트워크 사용 안함
				} else {
					final NetworkTask task = (NetworkTask) msg.obj;
					String errmsg = task.getResultCode();
					String errdisp;
					// The task's own result text is preferred; in dev mode arg2 and arg1 are
					// appended, for example "(5,3)" for arg2=5 and arg1=3.
					if (errmsg.length() > 0) {
						if (mDevMode){
							errdisp = String.format("%s (%d,%d)",
									errmsg, msg.arg2, msg.arg1);
						} else {
							errdisp = String.format("%s",
									errmsg, msg.arg1);
						}
					} else if (mDevMode) {
						errdisp = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2,
								msg.arg1);
					} else {
						errdisp = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
					}
					final PopupDialog popup = new PopupDialog(CompetitionSpecialActivity.this);
					// Code 8 gets a short toast after onErrorCode instead of the retry popup.
					if (msg.arg1 == 8){
						onErrorCode();
						CommonUtil.makeToast(CompetitionSpecialActivity.this, errdisp, Toast.LENGTH_SHORT).show();
					} else {
						popup.initPopup("오류", errdisp, "취소", "재시도", 0);
						popup.setOnPopupClickListener(new PopupCloseListener() {
							@Override
							public void onCustomPopupClose(int what, int button) {
								// Button 1 reruns the same task by passing 1000 to scheduleRun;
								// button 0 gives up through networkErrorCancel.
								if (button == 1) {
									if (task != null)
										try {
											task.scheduleRun(1000);
										} catch (Exception e) {
											e.printStackTrace();
										}
								} else if (button == 0) {
									networkErrorCancel();
								}
							}
						});
						popup.show();
					}
				}
			} else if (msg.what == 4) {
				CommonUtil.makeToast(CompetitionSpecialActivity.this, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG).show();
			} else if (msg.what == 2000) {
				if (mProgress != null){
					try {
						// An already showing dialog ends the message early, so repeated 2000
						// messages do not stack dialogs.
						if (mProgress.isShowing()) return;
					} catch (Exception exception){
					}
				}
				mProgress = new ProgressDialog(CompetitionSpecialActivity.this, R.style.Dialog);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.setMessage("로딩 중...");
				mProgress.setIndeterminate(true);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				if (mProgress != null){
					try {
						if (!mProgress.isShowing()){
							mProgress.show();
						}
					} catch (Exception exception){
					}
				}
	
			} else if (msg.what == 2001) {
				
				if (mProgress != null){
					try {
						if (mProgress.isShowing()){
							mProgress.dismiss();
						}
					} catch (Exception exception){
					}
				}
				
			} else {
				if (mBottomView != null)mBottomView.setProgressVisible(false);
				if (mProgress != null){
					try {
						if (mProgress.isShowing()){
							mProgress.dismiss();
						}
					} catch (Exception exception){
					}
				}
			}
		}
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.competition_layout);
		setTitle("스페셜리그");
		// net_start runs before initWeb looks up the WebView, so its reload step is meant for
		// later calls such as onClickReloadEvent.
		net_start();
		
		initWeb();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onHomeMenuSelected(View view) {
		goHome();
	}

	@Override
	public void onSubMenuSelected(View view, int position) {

	}

	@Override
	public void onRightTopMenuSelected(View view) {
		if (view.getId() == R.id.btn_share){
			share(view, null);
		}
	}

	/**
	 * Page scripts can reach DialogBridge under the name "HybridApp". The cache mode prefers
	 * cached copies, but history, cache and view are cleared before the first load, so the page
	 * starts fresh.
	 */
	private void initWeb(){
		mWebView = (LocalWebView) findViewById(R.id.wv_competition);

		try {
			if(mWebView != null) {
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");

				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);

				mWebView.setWebViewClient(new CustomScheme(this));
				mWebView.setWebChromeClient(new CustomWebChormeClient());

				mWebView.clearHistory();
				mWebView.clearCache(true);
				mWebView.clearView();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// MENU_URL_SPECIAL_LEAGUE ends with "&", so the stored mailToken is appended as one more
		// query parameter named Key.
		URL_PARAMS    = "Key=" + PrefUtil.getStringPref(this, "mailToken");
		mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_SPECIAL_LEAGUE + URL_PARAMS);
	}
	
	/**
	 * Takes a String, so the call setTitle("...") in onCreate binds to this overload rather than
	 * Activity.setTitle(CharSequence); it also registers this activity for the title menu
	 * callbacks.
	 */
	private void setTitle(String name) {
		titleMenu = (TitleMenuScrollView)findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		String[] strTitleData = { "실전투자대회", name };
		titleMenu.setTitleMenu(strTitleData, 1);
		titleMenu.setCalbacks(this);
	}
	
	/**
	 * Any earlier task is cancelled first, so only one request is pending. The new task sends its
	 * results to mUIHandler, and the menu number set just above is passed on as the account
	 * number.
	 */
	public void net_start(){
		if(networkTask != null)
		{
			CommonUtil.cancelTask(networkTask);
		}
		
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setEventListener(this);
		
		setMenuNo("A5500");
		networkTask.setAccountNo(getMenuNo());
		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);
		
		if (mWebView != null){
			mWebView.reload();
		}
	}
	
	@Override
    public void onBackPressed()
    {
        // Back steps through the WebView history first and only leaves the activity when there is
        // nothing left to go back to.
        if(mWebView.canGoBack())
        {
            mWebView.goBack(); // 뒤로
        }
        else
        {
            super.onBackPressed();
        }
    }
	
	/**
	 * Both NetworkEvent callbacks are empty; results reach the screen only through mUIHandler
	 * messages.
	 */
	@Override
	public void NetworkEvent(boolean result, String data) {

	}

	@Override
	public void NetworkEvent(boolean result, String pkt, String aflag,
			String errcode, Object data) {

	}
	
	@Override
	public void onClickReloadEvent() {
		net_start();
	}
	
	class CustomScheme extends WebViewClient {
		
		Context context = null;
		String _url = null;
		
		CustomScheme(Context context) {
			super();
			this.context = context;
		}
		
		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		/**
		 * Form reposts are always resent without asking the user.
		 */
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			resend.sendToTarget();
		}

		/**
		 * Sends 0, which hides the bottom progress and mProgress in mUIHandler and dismisses
		 * dlgProgress in mProgressHandler.
		 */
		public void onPageFinished(WebView view, String url) {
			mUIHandler.sendEmptyMessage(0);
			mProgressHandler.sendEmptyMessage(0);
			super.onPageFinished(view, url);
		}

		/**
		 * Each page start dismisses any earlier dlgProgress and builds a new one.
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mUIHandler.sendEmptyMessage(1);
			mProgressHandler.sendEmptyMessage(1);
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			mError = errorCode;			
	        super.onReceivedError(view, errorCode, description, failingUrl);
	    }
		
		/**
		 * Returning true means the WebView does not load the URL itself. That holds for every
		 * mpopcmd URL, even one with another host or a badly formed url part, and for http or
		 * https links to other hosts; only server pages and other schemes return false.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			_url = url;
			Uri uri = Uri.parse(_url);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			
			boolean isCustomScheme = true;
			
			if (scheme.equals("mpopcmd")) {
				//custom scheme 에따른 분기 실행
				Intent intent;
				if (host.equals("openurl")) {		// 외부 URL 호출
					String[] temp = url.split("url=");
					
					if(temp != null && temp.length == 2){
						String encodedUrl = "http://" + temp[1]; 
						String decodedUrl = URLDecoder.decode(encodedUrl);
						
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decodedUrl));
						context.startActivity(intent);
					}
				}

			} else if ((scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && !isServerUrl(uri)) {
				// 서버 외의 페이지는 외부 브라우저로 연다
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				isCustomScheme = false;
			}
			return isCustomScheme;
		}

		/**
		 * Compares hosts without regard to case; if the server URL has no host, this returns false
		 * and every http(s) link opens outside.
		 */
		private boolean isServerUrl(Uri uri) {
			String serverHost = Uri.parse(NetworkUtil.getServerUrl(context)).getHost();
			return serverHost != null && serverHost.equalsIgnoreCase(uri.getHost());
		}
	}
	
	class CustomWebChormeClient extends WebChromeClient {

		CustomWebChormeClient() {
			super();
		}
		
		/**
		 * Returning true makes the WebView wait for result.confirm, which the OK button calls; the
		 * dialog cannot be cancelled, so the script always gets its answer.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(CompetitionSpecialActivity.this).setTitle("알림").setMessage(message)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					}).setCancelable(false).create().show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// Yes confirms and No cancels; back and outside touches are disabled, so one of the
			// two buttons settles the script's confirm call.
			AlertDialog confirm = new AlertDialog.Builder(view.getContext()).setTitle("확인").setMessage(message)
					.setPositiveButton("예",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.confirm();
								}
					})
					.setNegativeButton("아니오",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									result.cancel();
								}
					}).setCancelable(false).create();
			confirm.setCanceledOnTouchOutside(false);
			confirm.show();
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

		}
	}
}
