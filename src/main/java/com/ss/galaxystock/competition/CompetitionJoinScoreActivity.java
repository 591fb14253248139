/*
 * Shows a competition participant score page inside a WebView and routes the page's special links
 * back into the native app. onCreate sets the title bar, starts a NetworkTask bound to mUIHandler,
 * reads an optional event id from the intent, and then initWeb loads one of two URLs depending on
 * that id. CustomScheme reports page start and finish to mUIHandler and mProgressHandler, which
 * show and hide progress indicators. It also intercepts "mpopcmd" links, which open an external
 * browser, and "app" links, which parsingURL splits into fields that goApp then dispatches on.
 * mUIHandler also turns network task errors into a retry popup or a toast.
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

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.net.URLDecoder;

public class CompetitionJoinScoreActivity  extends BaseActivity implements NetworkEventListener, ReloadEventListener, TitleMenuScrollView.Callbacks {


	/**
	 * Outer-instance reference used by the inner clients and the handlers as the Context for
	 * dialogs and toasts.
	 */
	final CompetitionJoinScoreActivity web = this;
	protected Context context = null;
	/**
	 * Starts at 200 and is overwritten with the WebView error code in
	 * CustomScheme.onReceivedError.
	 */
	protected int mError = 200;
	/**
	 * Relative path that initWeb appends to NetworkUtil.getServerUrl(context) when there is no
	 * event id; it ends in "&" so URL_PARAMS can be appended directly.
	 */
	protected String MENU_URL_JOIN_SCORE = "homepage/web/stockmasters.do?cmd=ep&sc=SM31&AppID=YOUR_APP_ID&";

	/**
	 * Used when an event id is present: the escaped id is appended right after "NickName=",
	 * followed by "&app=spop".
	 */
	protected String MENU_URL_QUERY = "http://vts.securities.example/real_mobile/myinfo/infoscoreDetailDirect.asp?level=2&NickName=";

	protected String URL_PARAMS = "";
	protected String EVENT_PARAMS = "";
	protected String toURL = "";

	Handler handler = new Handler();
	
	private String eventID = "";	

	/**
	 * 여기부터 앱 푸쉬관련 변수
	 */
	private String serverType = "";
	/**
	 * serverType, packageType, screenNo, code, UserId and p2 to p4 are written by parsingURL and
	 * read by goApp; only code is reset on each parse, so the other fields can keep values from an
	 * earlier link.
	 */
	private String packageType = "";
	private String screenNo = "";
	private String code = "";
	
	private String UserId = "";
	private String p2 = "";
	private String p3 = "";
	private String p4 = "";
	private String webURL = "";

	
	
	/**
	 * 여기까지
	 */

	private NetworkTask networkTask = null;

	protected TitleMenuScrollView titleMenu = null;	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.competition_layout);
		setTitle("참여자스코어");
		
		net_start();
		
		// The launching intent must carry extras, since getExtras() is dereferenced directly; an
		// absent key leaves eventID empty.
		if (this.getIntent().getExtras().getString("send_intent_event_id") != null) {
			eventID = this.getIntent().getExtras().getString("send_intent_event_id");
		} else {
			eventID = "";
		}
		
		// Must run after eventID is set, because initWeb chooses the URL from it.
		initWeb();

	}

	/**
	 * Static, so one spinner dialog is shared by all instances of this activity; it is rebuilt on
	 * every show.
	 */
	static ProgressDialog dlgProgress = null;

	/**
	 * what == 1 dismisses any previous spinner and shows a new one; any other value dismisses the
	 * current one. CustomScheme sends 1 on page start and 0 on page finish.
	 */
	protected Handler mProgressHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (dlgProgress != null) {
					try {
						dlgProgress.dismiss();
					} catch (Exception e) {
					}
				}
				dlgProgress = new ProgressDialog(web, R.style.Dialog);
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
	 * Replaces JavaScript alert and confirm with native dialogs; returning true tells the WebView
	 * the app will resolve the JsResult itself.
	 */
	final class CustomWebChormeClient extends WebChromeClient {
		final CompetitionJoinScoreActivity web;

		CustomWebChormeClient(CompetitionJoinScoreActivity web) {
			this.web = web;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {

			// Not cancelable, so the only way to close the dialog is OK, which calls
			// result.confirm() and unblocks the page's alert call.
			new AlertDialog.Builder(web).setTitle("알림").setMessage(message)
					.setPositiveButton(android.R.string.ok,
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							}).setCancelable(false).create().show();

			return true;

		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {

			// Yes calls confirm and No calls cancel; with back and outside taps disabled, exactly
			// one of the two always runs.
			AlertDialog alertBox = new AlertDialog.Builder(view.getContext())
					.setTitle("확인").setMessage(message)
					.setPositiveButton("예", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									result.confirm();
								}
							}).setNegativeButton("아니오", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							result.cancel();
						}
					})
					.setCancelable(false).create();
			alertBox.setCanceledOnTouchOutside(false);
			alertBox.show();

			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

	} // End Of CustomWebChormeClient

	/**
	 * Percent-encodes like JavaScript escape(). Characters above 0x7F become %u plus uppercase
	 * hex, for example U+AC00 becomes "%uAC00". ASCII characters outside the allowed set become %
	 * plus two hex digits, for example a space becomes "%20" and '\n' becomes "%0A" thanks to the
	 * padding zero for values up to 0xF.
	 */
	public static String escape(String src) {
		int i;
		char j;
		StringBuffer tmp = new StringBuffer();
		for (i = 0; i < src.length(); i++) {
			j = src.charAt(i);
			if (j > 0x7F) {
				tmp.append("%u");
				tmp.append(Integer.toString(j, 16).toUpperCase());
			} else if ("*+-./0123456789@ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".indexOf(j) == -1) {
				tmp.append("%");
				if (j <= 0xF)
					tmp.append("0");
				tmp.append(Integer.toString(j, 16).toUpperCase());
			} else
				tmp.append(j);
		}

		return tmp.toString();
	}

	/**
	 * WebViewClient that drives the progress handlers, records load errors and intercepts custom
	 * URL schemes.
	 */
	class CustomScheme extends WebViewClient {

		final CompetitionJoinScoreActivity web;
		Context context = null;

		String _url = null;

		CustomScheme(CompetitionJoinScoreActivity web, Context context) {
			this.web = web;
			this.context = context;
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend,
				Message resend) {
			// Always resends a form POST without asking the user.
			resend.sendToTarget();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			// Code 0 falls into mUIHandler's final branch, which hides the bottom progress and
			// dismisses mProgress, and it makes mProgressHandler dismiss its spinner.
			web.mUIHandler.sendEmptyMessage(0);
			web.mProgressHandler.sendEmptyMessage(0);

			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Code 1 shows the bottom-bar progress and makes mProgressHandler show a fresh
			// spinner.
			web.mUIHandler.sendEmptyMessage(1);
			web.mProgressHandler.sendEmptyMessage(1);

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			web.mError = errorCode;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {

			boolean result = false;
			
			// Keeps the most recently intercepted URL.
			_url = url;
			Uri uri = Uri.parse(_url);
			final String scheme = uri.getScheme();
			final String host = uri.getHost();

			if (scheme.equals("mpopcmd")) {
				result = true;
				
				if(host.equals("openurl")){
					
					String regURL = url;
					String[] splitURL = regURL.split("url=");
					
					if(splitURL != null && splitURL.length == 2){
						String openURL = "http://" + splitURL[1];
						openURL = URLDecoder.decode(openURL);
						Intent outURL = new Intent(Intent.ACTION_VIEW, Uri.parse(openURL));
						context.startActivity(outURL);
					}
				}
				
			} 
			// push launch link
			else if (scheme.equals("app")) {
				// The link is consumed and its fields are handled natively: parsingURL must run
				// first because goApp reads only the fields it sets.
				result = true;
				
				parsingURL(_url);
				goApp();
			}
			else {
				// Any other scheme is loaded by the WebView itself.
				result = false;

			}

			return result;
		}

	} // End of Custom Scheme

	private void initWeb() {
		mWebView = (LocalWebView) findViewById(R.id.wv_competition);
		try {
			if (mWebView != null) {
				mWebView.getSettings().setJavaScriptEnabled(true);

				// Exposes a DialogBridge instance to page scripts under the name "HybridApp".
				mWebView.addJavascriptInterface(new DialogBridge(this), "HybridApp");

				// Prefers cached resources and only goes to the network when nothing is cached.
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);

				mWebView.setWebViewClient(new CustomScheme(web, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(web));

				// Clears history and cache before the first load, so back navigation starts from
				// this page.
				mWebView.clearHistory();
				mWebView.clearCache(true);
				mWebView.clearView();
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String mailToken = PrefUtil.getStringPref(this, "mailToken");
		
		
		// With no event id, the score page is loaded with the stored mailToken as Key; otherwise
		// the query page is loaded for the escaped id.
		if (eventID == null || eventID.equals("")) {
			URL_PARAMS = "Key=" + mailToken;
			mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_JOIN_SCORE + URL_PARAMS);

		} else {
			eventID = escape(eventID);
			URL_PARAMS = eventID + "&app=spop";
			mWebView.loadUrl(MENU_URL_QUERY + URL_PARAMS);

		}

	}
		
	final void parsingURL(String url){
		String AllParams = url.substring( 6, url.length() );
		code = "";
				
		String[] splitPType = AllParams.split("[/]");
		serverType = splitPType[0]; 
		packageType = splitPType[1];
		
		// Three segments: the third is the screen number, optionally followed by a query string.
		if(splitPType.length == 3){
			String param = splitPType[2];
			if(param.contains("?")){
				String[] tempParam1 = param.split("[?]");
				screenNo = tempParam1[0];
				String[] tempParam2 = tempParam1[1].split("[&]");
				for (int j = 0; j<tempParam2.length; j++){
					// The limit of -1 keeps an empty value, so "p2=" sets p2 to ""; a pair without
					// "=" is skipped.
					String[] args = tempParam2[j].split("[=]", -1);
					if (args.length < 2) continue;
					if (args[0].equals("UserID"))
						UserId = args[1];
					else if (args[0].equals("p2"))
						p2 = args[1];
					else if (args[0].equals("p3"))
						p3 = args[1];
					else if (args[0].equals("p4"))
						p4 = args[1];
				}
				
			}else {
				screenNo = splitPType[2];
			}
		}else if(splitPType.length == 4){
			screenNo = splitPType[2];
			code = splitPType[3];
			code = code.replaceAll("[|]","/");
			if(code.contains("?")){				
				String[] tempParam3 = code.split("[?]");
				code = tempParam3[0]; 
				String[] tempParam4 = tempParam3[1].split("[&]");
				for (int j = 0; j<tempParam4.length; j++){
					String[] args = tempParam4[j].split("[=]", -1);
					if (args.length < 2) continue;
					if (args[0].equals("UserID"))
						UserId = args[1];
					else if (args[0].equals("p2"))
						p2 = args[1];
					else if (args[0].equals("p3"))
						p3 = args[1];
					else if (args[0].equals("p4"))
						p4 = args[1];
				}
			}else {
				code = splitPType[3].replaceAll("[|]","/");
			}
		}
	}

	/**
	 * Dispatches on packageType. "hfjs" first stores ServerType ("s" maps to RealServer, "t" and
	 * "d" map to TestServer) and then opens the push menu. "hfwe" passes the screen number on.
	 * "hfwb" opens the buy flow when a code is present and otherwise the screen. Any other type
	 * does nothing.
	 */
	final void goApp(){
		
		if( packageType.equals("hfjs") ){
			
			if(serverType.equals("s"))
				PrefUtil.setStringPref(mContext, "ServerType", "RealServer");
			else if(serverType.equals("t"))
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			else if(serverType.equals("d"))
				PrefUtil.setStringPref(mContext, "ServerType", "TestServer");
			
			goPushMenu(screenNo, code);
			
		} else if( packageType.equals("hfwe") ) {
			passToJoodal(screenNo);
		} else if( packageType.equals("hfwb") ) {
			// (매수화면)			
			
			if( code!=null && code.length() > 0 ) {
				setmPopPassToBuy(code);
			} else {
				setmPopPass(screenNo);
			}
		}
			
		
	}	
	
	
	/**
	 * A String argument binds to this overload rather than Activity.setTitle(CharSequence). It
	 * builds a two-level title and registers this activity for the home, submenu and right-top
	 * callbacks.
	 */
	private void setTitle(String title) {
		titleMenu = (TitleMenuScrollView) this.findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);

		String[] maintitle = { "실전투자대회", title };

		titleMenu.setTitleMenu(maintitle, 1);
		titleMenu.setCalbacks(this);
	}

	/**
	 * Network results are not acted on here; errors arrive through mUIHandler, which the task was
	 * given.
	 */
	@Override
	public void NetworkEvent(boolean result, String error) {

	}

	@Override
	public void NetworkEvent(boolean result, String requestType,
			String rawData, String errorMessage, Object object) {

	}

	/**
	 * Stops any running task before starting a new one, so repeated reloads never leave two tasks
	 * running. When mWebView already exists, for example on the reload path, the page is reloaded
	 * too.
	 */
	public void net_start() {
		if (networkTask != null) {
			CommonUtil.stopTask(networkTask);
		}
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setEventListener(this);
		setMenuNo("A5500");
		networkTask.setAccountNo(getMenuNo());

		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);

		if (mWebView != null) {
			mWebView.reload();
		}
	}

	/**
	 * Message codes: 1 shows the bottom progress, 2 sets the time text from a String in obj, 3
	 * reports a NetworkTask error carried in obj, 4 shows a data-network toast, and 2000 and 2001
	 * show and hide mProgress. Anything else, such as 0, hides both.
	 */
	protected Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// 요청중 버튼 변경.
				if (mBottomView != null) {
					mBottomView.setProgressVisible(true);
				}

			} else if (msg.what == 2) {
				// 시간 표시 변경.
				if (mBottomView != null) {
					String str = (String) msg.obj;
					mBottomView.setTime(str);
				}
			} else if (msg.what == 3) {
				// 에러 메시지 처리.
				if (GalaxyStockMenu.getMenuClassName(web.getClassName()) != 0) {
					
					final NetworkTask task = (NetworkTask) msg.obj;

					String message = task.getResultCode();

					// In dev mode the codes are appended, for example "E01" with arg2 5 and arg1 3
					// becomes "E01 (5,3)"; otherwise the text is kept and the extra format
					// argument is ignored.
					if (message.length() > 0) {
						if (mDevMode) {
							message = String.format("%s (%d,%d)", message,
									msg.arg2, msg.arg1);
						} else {
							message = String.format("%s", message, msg.arg1);
						}
					} else {
						if (mDevMode) {
							message = String.format(
									"통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2,
									msg.arg1);
						} else {
							message = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
						}
					}

					PopupDialog popup = new PopupDialog(CompetitionJoinScoreActivity.this);
					// For any arg1 other than 8, a popup offers a retry: index 1 reschedules the
					// same task with 1000, and index 0 cancels through networkErrorCancel. For 8,
					// onErrorCode runs and only a toast is shown.
					if (msg.arg1 != 8) {
						popup.initPopup("오류", message, "취소", "재시도", 0);
						popup.setOnPopupClickListener(new PopupCloseListener() {

							@Override
							public void onCustomPopupClose(int count, int index) {
								if (index == 1) {
									if (task != null) {
										try {
											task.scheduleRun(1000);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								} else if (index == 0) {
									networkErrorCancel();
								}

							}
						});
						popup.show();
					} else {
						onErrorCode();
						CommonUtil.makeToast(web, message,
								Toast.LENGTH_SHORT).show();
					}

				}
			} else if (msg.what == 4) {
				CommonUtil.makeToast(web, "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.",
						Toast.LENGTH_LONG).show();
			} else if(msg.what == 2000) {
				// Returns early when a loading dialog is already showing, so dialogs never stack.
				if(mProgress != null)
				{
					try {
						if(mProgress.isShowing())
							return;
					} catch ( Exception e ) {}
					
				}
				
				mProgress = new ProgressDialog(CompetitionJoinScoreActivity.this, R.style.Dialog);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.setMessage("로딩 중...");
				mProgress.setIndeterminate(true);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				if(mProgress != null) {
					try {
						if(!mProgress.isShowing())
							mProgress.show();
					} catch ( Exception e ) {}
					
				}
			} else if(msg.what == 2001) {
				if(mProgress != null)
				{
					try {
						if(mProgress.isShowing())
							mProgress.dismiss();
					} catch ( Exception e ) {}
					
				}
			} else {
				if (mBottomView != null) {
					mBottomView.setProgressVisible(false);
				}
				
				if(mProgress != null )
				{
					try {
						if(mProgress.isShowing())
							mProgress.dismiss();
					} catch ( Exception e ) {}
					
				}
			}
		}

	};
	
	@Override
	public void onBackPressed() {
		// Walks back through the WebView history before leaving the activity.
		if(mWebView.canGoBack()){
			mWebView.goBack();
		}else{
			super.onBackPressed();
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

	@Override
	public void onClickReloadEvent() {
		// The title bar's reload restarts the network request and reloads the page.
		net_start();
	}
	
		
	
	@Override
	public void onHomeMenuSelected(View view) {
		goHome();

	}

	@Override
	public void onSubMenuSelected(View view, int menu) {

	}
	
	@Override
	public void onRightTopMenuSelected(View view) {

		// Only the share button is handled; other right-top buttons are ignored.
		int id = view.getId();
		if (id == R.id.btn_share) {
			share(view, null);

		}
	}
}
