/*
 * Activity that shows an event web page in a JavaScript-enabled web view, with buttons to close,
 * take part or register. Clicks are throttled to one per second, and taking part or registering
 * with an empty stored mail token shows a popup instead. Each time a server page finishes loading,
 * the token is pushed into the page through a JavaScript call. Results come back through the three
 * putResult overloads, whose flags decide which popup or screen follows. When the activity was
 * launched with the StartHome extra, leaving it also starts the home screen.
 */
package com.ss.galaxystock.event;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class EventPage extends BaseActivity implements View.OnClickListener, ResultSink {
	/**
	 * This is re-read from preferences on every onResume and sent to the web page each time a
	 * server page finishes loading.
	 */
	private String mailToken = "";
	/**
	 * Every click clears this flag. When it is true, onServerPageFinished also sends the token
	 * together with user data.
	 */
	private boolean autoSubmit = false;
	/**
	 * Read from the launching intent's StartHome extra. When it is true, both the close button and
	 * onBackPressed call startHome() before finishing.
	 */
	private boolean startHome = false;

	private Button closeButton = null;
	private Button checkButton = null;
	private Button regButton = null;
	private LinearLayout againCloseLayout = null;
	private CheckBox againCheckBox;

	/**
	 * Zero until the first click, and the throttle in onClick treats zero as meaning there was no
	 * previous click.
	 */
	private long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event);

		startHome = this.getIntent().getBooleanExtra("StartHome", false);

		// The web view is built before the buttons are bound, so mWebView already exists by the
		// time a click can call setURL on it.
		initWebView();

		closeButton = (Button) findViewById(R.id.event_close);
		checkButton = (Button) findViewById(R.id.event_check);
		regButton = (Button) findViewById(R.id.event_reg);
		againCloseLayout = (LinearLayout) findViewById(R.id.againclose);
		againCheckBox = (CheckBox) findViewById(R.id.againcheck);

		bindButtons();
	}

	private void bindButtons() {
		closeButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		regButton.setOnClickListener(this);
		againCloseLayout.setOnClickListener(this);
	}

	private void sendDefaultToken() {
		sendToken(mailToken, "1");
	}

	private void initWebView() {
		mWebView = new LocalWebView(this);
		try {
			if (mWebView != null) {
				WebSettings settings = mWebView.getSettings();
				settings.setJavaScriptEnabled(true);

				// Exposes a DialogBridge to page scripts under the name HybridApp. Page scripts
				// can reach it only because JavaScript was enabled on the line above.
				mWebView.addJavascriptInterface(new BaseActivity.DialogBridge(this), "HybridApp");
				settings.setPluginState(WebSettings.PluginState.ON);
				// The no-cache mode and the three clears make each load start without cached
				// content, form data or history.
				mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				mWebView.clearCache(true);
				mWebView.clearFormData();
				mWebView.clearHistory();
				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);
				// The activity is passed as both arguments. EventPage implements ResultSink, so
				// the web view client can deliver results to putResult.
				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		setWebEventListener(this);
	}

	@Override
	public void onClick(View v) {
		// ignore clicks that follow the previous one within a second
		if ((System.currentTimeMillis() - lastClickTime) < 1000 && lastClickTime != 0) {
			return;
		}
		// The time is recorded before any branch, so a click that merely opens a popup also starts
		// the one-second window. For example, clicks at 5000 ms and 5800 ms differ by 800, which
		// is below 1000, so the second click is dropped.
		recordClickTime();

		autoSubmit = false;

		if (v.getId() == R.id.event_close) {
			// The preference is only ever set here, so an unchecked box leaves any earlier Y in
			// place.
			if (againCheckBox.isChecked()) {
				PrefUtil.setStringPref(this, "event_page_again", "Y");
			}
			CommonUtil.makeToast(this, "메뉴 > 지원센터 > 공지사항/이벤트에서 다시 볼 수 있습니다.", 0).show();

			if (startHome) {
				startHome();
			}

			// finish runs whether or not the home screen was started.
			finish();

		} else if (v.getId() == R.id.event_check) {
			// Only an empty stored token leads to the registration popup. A null token, like a
			// non-empty one, falls through to the else branch.
			if (PrefUtil.getStringPref(this, "mailToken") != null
					&& PrefUtil.getStringPref(this, "mailToken").length() == 0) {
				PopupDialog dialog = new PopupDialog(this);
				dialog.initPopup("이벤트 참여 안내", "이벤트 당첨 정보 관리를 위해 이메일계정 등록 후 참여 가능합니다.", "취소", "확인",
						0);
				dialog.setOnPopupClickListener(new JoinPopupListener(this));
				dialog.show();
			} else {
				// Loads the join page, and onServerPageFinished then sends the token into it once
				// loading completes.
				setURL(mWebView, "common/event/DialogJoinPop2Event.do", true);
			}
		} else if (v.getId() == R.id.event_reg) {
			if (PrefUtil.getStringPref(this, "mailToken") != null
					&& PrefUtil.getStringPref(this, "mailToken").length() == 0) {
				PopupDialog dialog = new PopupDialog(this);
				dialog.initPopup("이벤트 참여 안내", "이벤트 당첨 정보 관리를 위해 이메일계정 등록 후 참여 가능합니다.", "취소", "확인",
						0);
				// This branch uses EventPageCloseListener, while the check branch uses
				// JoinPopupListener for the same popup text.
				dialog.setOnPopupClickListener(new EventPageCloseListener(this));
				dialog.show();
			} else {
				SSIntent intent = new SSIntent();
				intent.setScreenNo(this, 9302);

				// onActivityResult checks for request code 1004 and closes this page when that
				// screen returns RESULT_OK.
				intent.setRequestCode(1004);
				openActivity(intent);
			}
		} else if (v.getId() == R.id.againclose) {
			if (againCheckBox != null) {
				againCheckBox.toggle();
			}
		}
	}

	public void recordClickTime() {
		lastClickTime = System.currentTimeMillis();
	}

	protected void sendToken(String key, String type) {
		// The javascript: URL makes loadUrl run setMessageToken inside the page, with the key and
		// type as single-quoted string arguments.
		final String val = String.format("javascript:setMessageToken('%s','%s')", key, type);
		// logging is switched on only for this message
		DebugLog.level = 1;
		DebugLog.debug("url : " + val);
		DebugLog.level = 0;

		mWebView.loadUrl(val);
	}

	protected void sendTokenWithData(String key, String id, String mail, String phone) {
		// Same page call with four arguments. Only the function name is logged, so the values stay
		// out of the debug log.
		final String val = String.format("javascript:setMessageToken('%s','%s','%s','%s')", key, id, mail, phone);
		DebugLog.debug("url : javascript:setMessageToken");

		mWebView.loadUrl(val);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
			onBackPressed();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (startHome) {
			startHome();
		}

		finish();
	}

	/**
	 * This overload only logs its arguments, raising DebugLog.level to 1 while it does and
	 * restoring it to 0 afterwards.
	 */
	@Override
	public void putResult(String act, String resultCode, String msg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + act);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + msg);
		DebugLog.level = 0;
	}

	/**
	 * Logs the same values as the previous overload plus the email argument, with the same level
	 * switch.
	 */
	@Override
	public void putResult(String act, String email, String resultCode, String msg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + act);
		DebugLog.debug("result : " + email);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + msg);
		DebugLog.level = 0;
	}

	@Override
	public void putResult(String act, String yn1, String yn2, String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + act);
		DebugLog.debug("winYn : " + yn1);
		DebugLog.debug("todayYn : " + yn2);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;

		// The order of the branches sets priority: yn1 of Y wins over yn2 of Y. Screen 9301 opens
		// only when neither flag is Y and resultCode is 0. For example, N, N and code 7 instead
		// shows resultMsg in a popup.
		if ("Y".equals(yn1)) {
			PopupDialog dialog = new PopupDialog(this);
			dialog.initPopup("알림", resultMsg, "확인", 0);
			dialog.setOnPopupClickListener(new EventPageCloseListener2(this));
			dialog.show();
			// The register button becomes visible only in this yn1 branch.
			regButton.setVisibility(View.VISIBLE);
		} else if ("Y".equals(yn2)) {
			PopupDialog dialog = new PopupDialog(this);
			dialog.initPopup("알림", resultMsg, "확인", 0);
			dialog.setOnPopupClickListener(new EventPageIdleListener(this));
			dialog.show();
		} else if ("0".equals(resultCode)) {
			SSIntent intent = new SSIntent();
			intent.setScreenNo(this, 9301);
			openActivity(intent);
		} else {
			PopupDialog dialog = new PopupDialog(this);
			dialog.initPopup("알림", resultMsg, "확인", 0);
			dialog.setOnPopupClickListener(new EventPageSilentListener(this));
			dialog.show();
		}
	}

	@Override
	public void onServerPageFinished(String url) {
		// Every finished server page receives mailToken with type 1, followed by the data call
		// only when autoSubmit is true.
		sendDefaultToken();
		if (autoSubmit == true) {
			sendTokenWithData(mailToken, "sampleuser", "user@mail.example", "01000000000");
		}
	}

	@Override
	public void onServerPageError(String ret) {
		super.onServerPageError(ret);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset to empty before closing, so a later resume of a new instance does not
		// close again because of the same Y.
		if (PrefUtil.getStringPref(mContext, "event_page_finish").equals("Y")) {
			PrefUtil.setStringPref(this, "event_page_finish", "");
			onBackPressed();
		}

		// Re-read on every resume, so a token stored while this page was in the background is used
		// by later clicks and page loads.
		mailToken = PrefUtil.getStringPref(this, "mailToken");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int aKeyCode, KeyEvent aEvent) {
		switch (aKeyCode) {
		// Consumes the menu key so it does nothing on this page, and every other key goes to the
		// default handling.
		case KeyEvent.KEYCODE_MENU:
			return true;
		}
		return super.onKeyDown(aKeyCode, aEvent);

	}
}
