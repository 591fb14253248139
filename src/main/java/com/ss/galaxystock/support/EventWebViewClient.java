package com.ss.galaxystock.support;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.NetworkUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.List;

//웹뷰 리스너
public class EventWebViewClient extends WebViewClient {
	final EventWebViewPage page;
	/**
	 * Read only to check test mode and the ServerType preference when building the LZ10 address.
	 */
	Context context = null;
	/**
	 * Holds the most recent URL seen by shouldOverrideUrlLoading.
	 */
	String currentUrl = null;

	public EventWebViewClient(EventWebViewPage page, Context context) {
		this.page = page;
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
		// Form data is always resent on resubmission, without asking the user.
		resend.sendToTarget();
	}

	public void onPageFinished(WebView view, String url) {
		this.page.onServerPageFinished(url);
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.page.onServerPageError(failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.debugTagged("EventWebViewPage", "shouldOverrideUrl() \nUrl: "
				+ url);
		currentUrl = url;
		Uri uri = Uri.parse(currentUrl);

		// mpopcmd:// 스킴 처리
		if ("mpopcmd".equals(uri.getScheme())) {

			if ("login".equals(uri.getHost())) { // 로그인 요청
				// 코드,메세지, 버튼개수로 기본 팝업 띄움
				PopupDialog popup = new PopupDialog(page);
				popup.initPopup(page.getString(R.string.event_login_title),
						page.getString(R.string.event_login_context),
						page.getString(R.string.cancel),
						page.getString(R.string.ok),
						page.port);
				// The listener reaches the page and context through this client, so confirming the
				// login follows the page's current eventScheme.
				popup.setOnPopupClickListener(new EventPopupCloseListener(this));
				popup.show();
				return true;
			} else if ("openurl".equals(uri.getHost())) { // openurl
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://"
						+ uri.getQueryParameter("url")));
				page.startActivity(intent);
				return true;
			} else if ("tel".equals(uri.getHost())) { // tel
				String phoneNumber = uri.getQueryParameter("number");
				// A missing or empty number falls through to return false, so the WebView then
				// loads the URL itself.
				if (phoneNumber != null && phoneNumber.length() > 0) {
					// 전화걸기
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.fromParts("tel", phoneNumber, null));
					page.startActivity(intent);
					return true;
				}
			}
		} else if ("mpopapp".equals(uri.getScheme())) { // mpopapp://
			String type = uri.getHost();
			String action = null;

			List<String> actions = uri.getPathSegments();
			if (actions != null && actions.size() > 0) {
				action = actions.get(0);
			}

			// 이벤트 메뉴 자동 화면이동
			StringBuffer sb = new StringBuffer("mpopapp://");
			if (page.serverMode != null) {
				sb.append(page.serverMode);
			}
			if (type != null && type.length() > 0 && action != null
					&& action.length() > 0) {
				if (action.equalsIgnoreCase("LP10")) {
					sb.append("/LP10");					
				} else if (action.equalsIgnoreCase("LZ10")) { //골프Zone
					// After the browser starts, LZ10 also reaches setmPopScreenPass, with a path
					// that ends at serverMode.
					SSIntent eventIntent = new SSIntent();
					StringBuffer eventUrl = new StringBuffer().append("http://");				
	    			if (NetworkUtil.isTestMode(context)) {
	    				String servertype = PrefUtil.getStringPref(context, "ServerType");
	    				if (servertype.equals("TestServer")) {
	    					eventUrl.append("mtest");
	    				} else if (servertype.equals("RealServer")) {
	    					eventUrl.append("m");
	    				}
	    			} else {	    			
	    				eventUrl.append("m");
	    			}
					
					eventUrl.append(".securities.example/homepage/web/golfzone.do?cmd=ep&sc=LZ10&isWeb=Y&UserID=&entityID=&mediaType=I36");
					
					eventIntent.putExtra("send_intent_url", eventUrl.toString());
					eventIntent.putExtra("send_event_scheme", "LZ10");
					page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventUrl.toString())));
				} else if (action.equalsIgnoreCase("LT10")) {
					sb.append("/LT10");					
				} else if (action.equalsIgnoreCase("LG10")) {
					sb.append("/LG10");					
				} else if (action.equalsIgnoreCase("LM10")) {
					sb.append("/LM10");					
				} else if (action.equalsIgnoreCase("LJ10")) {
					sb.append("/LJ10");					
				} else if (action.equalsIgnoreCase("LB10")) {
					sb.append("/LB10");					
				} else {
					// Unknown action codes are left for the WebView to load.
					return false;
				}
				
				this.page.setmPopScreenPass(sb.toString());
				
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
}
