/*
 * Shows a competition information page in a local web view and runs a network request alongside
 * it, reporting progress and errors through two message handlers. onCreate sets the layout, builds
 * the title bar, starts the request with net_start and then loads the page in initWeb. The
 * InfoCustomScheme client posts page-start and page-finish messages to mProgressHandler and
 * mUIHandler, while the NetworkTask posts its status codes to mUIHandler. A reload from the title
 * bar re-runs net_start, which replaces any running task and reloads the page.
 */
package com.ss.galaxystock.competition;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.BaseActivity.DialogBridge;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.base.TitleMenuScrollView.Callbacks;
import com.ss.galaxystock.base.menu.GalaxyStockMenu;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;
import com.eltevia.mc.util.CommonUtil;

public class CompetitionInfoActivity extends BaseActivity implements TitleMenuScrollView.Callbacks, ReloadEventListener, NetworkEventListener {
	/**
	 * Static, so one spinner reference is shared by every instance of this activity;
	 * mProgressHandler replaces it on each show message.
	 */
	static ProgressDialog dlgProgress = null;
	protected String MENU_URL_INFO = "homepage/web/stockmasters.do?cmd=ep&sc=SM01&AppID=YOUR_APP_ID&";
	protected String URL_PARAMS = "";
	protected String toURL = "";
	protected Context context = null;
	/**
	 * Starts at 200 and is overwritten with the web view's error code by
	 * InfoCustomScheme.onReceivedError.
	 */
	protected int mError = 200;
	Handler handler = new Handler();
	private NetworkTask networkTask = null;
	protected TitleMenuScrollView titleMenu = null;

	protected Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 1 dismisses any spinner already showing before creating a fresh one, so
			// repeated page starts do not stack dialogs; any other value dismisses the current
			// one.
			if (msg.what == 1) {
				try {
					if (dlgProgress != null && dlgProgress.isShowing()) dlgProgress.dismiss();
				} catch (Exception e) {
				}
				dlgProgress = new ProgressDialog(CompetitionInfoActivity.this, R.style.Dialog);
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
	 * UI 핸들러
	 */
	protected Handler mUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (mBottomView != null) {
					mBottomView.setProgressVisible(true);
				}
			} else if (msg.what == 2) {
				if (mBottomView != null) {
					String str = (String) msg.obj;
					mBottomView.setTime(str);
				}
			} else if (msg.what == 3) {
				// Errors are reported only when GalaxyStockMenu maps this class name to a nonzero
				// sequence; a 0 result drops the error silently.
				int sequence = GalaxyStockMenu.getMenuClassName(getClassName());

				if (sequence != 0) {
					final NetworkTask netTask = (NetworkTask) msg.obj;
					String strMsg = netTask.getResultCode();

					if (strMsg.length() > 0) {
						// In dev mode the codes are appended, e.g. result "E" with arg2 5 and arg1
						// 3 becomes "E (5,3)".
						if (mDevMode) {
							strMsg = String.format("%s (%d,%d)", strMsg, msg.arg2, msg.arg1);
						} else {
							strMsg = String.format("%s", strMsg, msg.arg1);
						}
					} else if (mDevMode) {
						strMsg = String.format("통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다. (%d,%d)", msg.arg2, msg.arg1);
					} else {
						strMsg = "통신 회선 연결 확인 후\r\n다시 시도 주시기 바랍니다.";
					}

					PopupDialog popup = new PopupDialog(CompetitionInfoActivity.this);

					// arg1 8 skips the retry dialog: onErrorCode runs and only a short toast is
					// shown.
					if (msg.arg1 == 8) {
						onErrorCode();
						CommonUtil.makeToast(CompetitionInfoActivity.this, (CharSequence) strMsg, Toast.LENGTH_SHORT).show();
					} else {
						popup.initPopup("오류", strMsg, "취소", "재시도", 0);
						popup.setOnPopupClickListener(new PopupCloseListener() {
							@Override
							public void onCustomPopupClose(int type, int which) {
								// 1: 재시도, 0: 취소
								if (which == 1) {
									if (netTask != null) {
										try {
											// Retry reruns the same task after a 1000 ms delay
											// instead of building a new one through net_start.
											netTask.scheduleRun(1000);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else if (which == 0) {
									networkErrorCancel();
								}
							}
						});
						popup.show();

					}
				}
			} else if (msg.what == 4) {
				CommonUtil.makeToast(CompetitionInfoActivity.this, (CharSequence) "Wi-Fi로 연결할 수 없어 데이터 네트워크에 연결합니다. 요금제에 따라 데이터 통화료가 부과될 수  있습니다.", Toast.LENGTH_LONG).show();
			} else if (msg.what == 2000) {
				// A loading dialog that is already visible makes this message a no-op, so 2000 can
				// arrive repeatedly without stacking dialogs.
				if (mProgress != null) {
					try {
						if (mProgress.isShowing()) {
							return;
						}
					} catch (Exception e) {					}
				}
				mProgress = new ProgressDialog(CompetitionInfoActivity.this, R.style.Dialog);
				mProgress.setCanceledOnTouchOutside(false);
				mProgress.setMessage("로딩 중...");
				mProgress.setIndeterminate(true);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				if (mProgress != null) {
					try {
						if (!mProgress.isShowing()) {
							mProgress.show();
						}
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
				// Every other code, including the 0 sent when a page finishes, hides the bottom
				// progress indicator and dismisses the loading dialog.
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
	public void NetworkEvent(boolean isError, String strErr) {

	}

	@Override
	public void NetworkEvent(boolean isError, String strErr, String accountid, String evttext, Object eptext) {
	}

	/**
	 * 네트워크 시작 함수
	 */
	public void net_start() {
		// Cancels the previous task so only one request is live; the retry popup still holds its
		// own reference to whichever task reported the error.
		if (networkTask != null) {
			CommonUtil.cancelTask(networkTask);
		}
		networkTask = new NetworkTask(this, mUIHandler);
		networkTask.setEventListener(this); 
		// The menu number must be set before getMenuNo is read on the next line, which passes it
		// on as the task's account number.
		setMenuNo("A5500");
		networkTask.setAccountNo(getMenuNo());
		networkTask.setRequestType(306);
		networkTask.requestNetwork("7", "3", null, "USDKRWCOMP", null);

		// onCreate calls this before initWeb assigns mWebView, so the reload acts only if a view
		// is already set; initWeb performs the first load itself.
		if (mWebView != null) {
			mWebView.reload();
		}

	}

	public void onBackPressed() {		 
		// Back walks the web history first and leaves the activity only when the page has none.
		if (mWebView.canGoBack())
			mWebView.goBack();
		else
			super.onBackPressed();
	}

	@Override
	public void onClickReloadEvent() {
		net_start();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		context = this;
		setContentView(R.layout.competition_layout);
		setTitle("대회안내");
		net_start();		  
		initWeb();
	}

	@Override
	public void onHomeMenuSelected(View view) {
		super.goHome();
	}

	@Override
	protected void onResume() {
		super.onResume();		
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		if (view.getId() == R.id.btn_share) {
			share(view, null);
		}
	}

	@Override
	public void onSubMenuSelected(View view, int position) {
	}

	/**
	 * The String parameter makes this overload more specific than Activity.setTitle(CharSequence),
	 * so the call in onCreate with a string literal resolves here.
	 */
	private void setTitle(String title) {
		titleMenu = (TitleMenuScrollView) findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(2);
		String[] strTitle = new String[]{"실전투자대회", title};
		titleMenu.setTitleMenu(strTitle, 1) ;
		titleMenu.setCalbacks(this); 
	}

	private void initWeb() {
		mWebView = (LocalWebView) findViewById(R.id.wv_competition);
		try {
			if (mWebView != null) {
				WebSettings settings = mWebView.getSettings();
				settings.setJavaScriptEnabled(true);
				mWebView.addJavascriptInterface(new BaseActivity.DialogBridge(this), "HybridApp");

				// Cached copies are preferred over the network, but the cache is cleared a few
				// lines below, so the first load after creation still goes to the network.
				settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);
				mWebView.setWebViewClient(new InfoCustomScheme(this, this));
				mWebView.setWebChromeClient(new InfoWebChormeClient(this));
				mWebView.clearHistory();
				mWebView.clearCache(true);
				mWebView.clearView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The stored mailToken preference is sent as the Key query parameter; MENU_URL_INFO ends
		// in '&', so it is appended directly.
		URL_PARAMS = "Key=" + PrefUtil.getStringPref(this, "mailToken");
		mWebView.loadUrl(NetworkUtil.getServerUrl(context) + MENU_URL_INFO + URL_PARAMS);
	} 
}
