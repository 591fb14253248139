/*
 * Activity that asks the server whether the user has won and reveals the answer as a two-frame
 * image on a button. initWebView loads a server page, and each finished page load calls
 * requestWinCheck, which pushes the mail token and "2" into the page through JavaScript. The
 * four-argument putResult picks the win or fail image set and shows the button. Otherwise it shows
 * the server message in an alert. A click advances to the second frame and, at that frame, posts
 * message 1004 to the handler one second later.
 */
package com.ss.galaxystock.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.LocalWebView;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;

public class EventVerificationPage extends BaseActivity implements View.OnClickListener, ResultSink {

	private Button winButton;
	/**
	 * Set by putResult to either winDrawableIds or failDrawableIds; onClick and putResult index it
	 * with frameIndex.
	 */
	private int[] backgroundIds;
	private String mailToken = "";
	private long lastClickTime;

	private LinearLayout winTextLayout;

	/**
	 * Each set has two frames: index 0 is shown when the result arrives, and index 1 after the
	 * button is clicked.
	 */
	private int[] winDrawableIds = {R.drawable.event_lottery_win_01 ,R.drawable.event_lottery_win_05};
	private int[] failDrawableIds = {R.drawable.event_lottery_fail_01, R.drawable.event_lottery_fail_05};

	/**
	 * Frame currently shown; onClick keeps it between 0 and winDrawableIds.length - 1.
	 */
	private int frameIndex = 0;

	/**
	 * Set by putResult: true when the result is "Y", false when it is not but the code is "0".
	 */
	boolean isWinner = false;
	String resultMessage = null;

	/**
	 * 당첨확인 정보를 요청한다.
	 */
	private void requestWinCheck() {
		// Sends the stored token with "2" as the second argument of setMessageToken.
		sendTokenMessage(this.mailToken,"2");
	}

	/**
	 * 웹뷰를 초기화한다.
	 */
	private void initWebView() {
		// Same web view setup as the registration page. It then reads the mail token from
		// preferences and loads the join page, whose finish triggers requestWinCheck.
		mWebView = new LocalWebView(this);
		try {
			if (mWebView != null) {
				mWebView.getSettings().setJavaScriptEnabled(true);
				mWebView.addJavascriptInterface(new	DialogBridge(this), "HybridApp");

				mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//캐시 사용하지 않음
				mWebView.getSettings().setPluginsEnabled(true);

				mWebView.clearCache(true);
				mWebView.clearFormData();
				mWebView.clearHistory();

				mWebView.setVerticalScrollbarOverlay(true);
				mWebView.setBackgroundColor(Color.WHITE);

				mWebView.setWebViewClient(new CustomScheme(this, this));
				mWebView.setWebChromeClient(new CustomWebChormeClient(this));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		setWebEventListener(this);

		this.mailToken = PrefUtil.getStringPref(this, "mailToken");
		//서버에 이벤트 참여여부 파악을 위한 웹페이지 로드
		setURL(this.mWebView, "common/event/DialogJoinPop2Event.do", true);
	}

	/**
	 * 현재 시간을 업데이트한다.
	 */
	public void updateClickTime()
	{
		this.lastClickTime = System.currentTimeMillis();
	}

	/**
	 * mail토큰 값을 결과값과 넘겨준다.
	 */
	protected void sendTokenMessage(String tokenKey, String resultCode) {
		// The token and code go into the JavaScript call as given; the full URL is logged at debug
		// level 1, which is then set back to 0.
		final String url = String.format("javascript:setMessageToken('%s','%s')", new Object[]{tokenKey, resultCode});
		DebugLog.level = 1;
		DebugLog.debug("url : " + url);
		DebugLog.level = 0;

		this.mWebView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onClick(View view) {

		//더블클릭 막음
		if( ( ( System.currentTimeMillis() - this.lastClickTime ) >= 1000 ) || this.lastClickTime == 0)
		{
			updateClickTime();

			if(view.getId() == R.id.event_win) {
				// Negative values are clamped to 0 before the bounds check.
				if(this.frameIndex < 0) this.frameIndex = 0;

				// With two frames, the first click moves 0 to 1, hides the text and schedules
				// message 1004. Later clicks fail 1 < 1 and change nothing.
				if(this.frameIndex < (winDrawableIds.length - 1)) {
					winTextLayout.setVisibility(View.INVISIBLE);
					this.frameIndex += 1;
					this.winButton.setBackgroundResource(backgroundIds[frameIndex]);
					if(frameIndex==1){
						Message msg = this.handler.obtainMessage();
						msg.what = 1004;
						this.handler.sendMessageDelayed(msg, 1000);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.eventverification);

		// The button and text layout are looked up before initWebView, because putResult uses
		// them.
		winButton = (Button)findViewById(R.id.event_win);
		winButton.setOnClickListener(this);
		winTextLayout = (LinearLayout)findViewById(R.id.event_win_text); 
		
		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onServerPageError(String paramString) {
		super.onServerPageError(paramString);
	}

	/**
	 * 웹페이지를 읽은 후에 요청한다.
	 */
	@Override
	public void onServerPageFinished(String paramString) {
		// Runs after every finished page load, so each load sends a new win check.
		requestWinCheck();
	}

	@Override
	public void putResult(String tokenKey, String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + tokenKey);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;
	}
	
	/**
	 * 결과 값으로 이미지 정보를 셋팅한다.
	 * 
	 * @param tokenKey	mail토큰
	 * @param result	결과
	 * @param resultCode	결과 코드
	 * @param resultMsg	결과 메시지
	 */
	@Override
	public void putResult(String tokenKey, String result, String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + tokenKey);
		DebugLog.debug("result : " + result);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;

		// "Y" selects the win images whatever the code is. Otherwise code "0" selects the fail
		// images, and any other code shows the server message and returns with the button left as
		// it was.
		if("Y".equals(result)) {
			this.backgroundIds = winDrawableIds;
			isWinner = true;
		}
		else if("0".equals(resultCode))
		{
			this.backgroundIds = failDrawableIds;
			isWinner = false;
		}
		else
		{
			PopupDialog alert = new PopupDialog(this);
			alert.initPopup("알림", resultMsg, "확인", 0);
			alert.setOnPopupClickListener(new VerificationPageBackListener(this));
			alert.show();
			return;
		}

		this.resultMessage = resultMsg;
		// Shows the frame at the current frameIndex, which is 0 unless a click has already
		// advanced it.
		this.winButton.setBackgroundResource(backgroundIds[this.frameIndex]);
		this.winButton.setVisibility(View.VISIBLE);
		winTextLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void putResult(String tokenKey, String winYn, String todayYn, String resultCode, String resultMsg) {
		DebugLog.level = 1;
		DebugLog.debug("tokenKey : " + tokenKey);
		DebugLog.debug("winYn : " + winYn);
		DebugLog.debug("todayYn : " + todayYn);
		DebugLog.debug("resultCode : " + resultCode);
		DebugLog.debug("resultMsg : " + resultMsg);
		DebugLog.level = 0;
	}

	/**
	 * Created when the activity is constructed; it receives message 1004 that onClick posts one
	 * second after the reveal.
	 */
	Handler handler = new EventVerificationHandler(this);

}
