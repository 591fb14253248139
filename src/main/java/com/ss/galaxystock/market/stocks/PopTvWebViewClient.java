package com.ss.galaxystock.market.stocks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.provider.Browser;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltevia.mc.util.PrefUtil;

class PopTvWebViewClient extends WebViewClient {
	/**
	 * Context given to the constructor; none of the shown methods read it.
	 */
	Context context;
	/**
	 * Last URL passed to shouldOverrideUrlLoading.
	 */
	String url;

	final PopTvPage page;

	/**
	 * The two null assignments are overwritten or harmless. After construction, context is the
	 * argument and url is null.
	 */
	PopTvWebViewClient(PopTvPage page, Context context) {
		this.page = page;
		this.context = null;
		this.url = null;
		this.context = context;
	}

	/**
	 * Reads the fields parseAppUrl just set. For "hfjs", menuCode s stores RealServer and t or d
	 * store TestServer in the ServerType preference. Any other code leaves the preference as it
	 * was, and the push to keyword/lastUpdate still happens. For "hfwb", a non-empty lastUpdate
	 * wins over keyword. Unknown menu names do nothing.
	 */
	private void dispatchAppAction() {
		if (this.page.menuName.equals("hfjs")) {
			if (this.page.menuCode.equals("s")) {
				PrefUtil.setStringPref(this.page.mContext, "ServerType",
						"RealServer");
			} else if (this.page.menuCode.equals("t")) {
				PrefUtil.setStringPref(this.page.mContext, "ServerType",
						"TestServer");
			} else if (this.page.menuCode.equals("d")) {
				PrefUtil.setStringPref(this.page.mContext, "ServerType",
						"TestServer");
			}
			page.goPushMenu(page.keyword, page.lastUpdate);
		} else if (this.page.menuName.equals("hfwe")) {
			page.passToJoodal(page.keyword);
		} else if (this.page.menuName.equals("hfwb")) {
			if (page.lastUpdate != null && page.lastUpdate.length() > 0) {
				this.page.setmPopPassToBuy(page.lastUpdate);
			} else {
				this.page.setmPopPass(page.keyword);
			}
		} 
	}

	// Parses "app://<menuCode>/<menuName>/<keyword>[/<extra>][?key=value&...]"
	private void parseAppUrl(String url) {		
	    String[] params = null;
	    String[] param = null;
	    String[] exURL = null;
	    params = url.substring(6).split("[/]");

	    this.page.menuCode = params[0];
	    this.page.menuName = params[1];
	   

	    // With exactly three segments, lastUpdate is cleared, so a value from an earlier link does
	    // not leak into dispatchAppAction. With five or more segments neither branch runs, and
	    // keyword and lastUpdate keep their old values.
	    if( params.length == 3 )
	    {
	        this.page.keyword = params[2];
	        this.page.lastUpdate = null;

	        if( params[2].contains("?") )
	        {
	            // "A3100?UserID=x&p2=y" splits into keyword "A3100" and the pairs "UserID=x" and
	            // "p2=y". Only the four listed keys are stored; other keys are ignored.
	            exURL = params[2].split("[?]");
	            this.page.keyword = exURL[0];

	            param = exURL[1].split("[&]");
	            for( int i=0; i<param.length; i++ )
	            {
	                String[] str = param[i].split("[=]");
	                // String.split drops trailing empty strings, so "p2=" or "p2" gives one
	                // element and is skipped. The page field is left untouched.
	                if( str.length < 2 )
	                    continue;
	                if( str[0].equals("UserID") )
	                    this.page.memo = str[1];
	                else if( str[0].equals("p2") )
	                    this.page.channelName = str[1];
	                else if( str[0].equals("p3") )
	                    this.page.imageUrl = str[1];
	                else if( str[0].equals("p4") )
	                    this.page.footerText = str[1];
	            }
	        }
	    }
	    else if( params.length == 4 )
	    {
	        this.page.keyword = params[2];

	        // '|' stands in for '/' inside the fourth segment, because the earlier split on '/'
	        // would otherwise cut it up. For example, "2024|01" becomes "2024/01".
	        params[3] = params[3].replaceAll("[|]", "/");

	        if( params[3].contains("?") )
	        {
	            exURL = params[3].split("[?]");
	            this.page.lastUpdate = exURL[0];

	            param = exURL[1].split("[&]");
	            for( int i=0; i<param.length; i++ )
	            {
	                String[] str = param[i].split("[=]");
	                if( str.length < 2 )
	                    continue;
	                if( str[0].equals("UserID") )
	                    this.page.memo = str[1];
	                else if( str[0].equals("p2") )
	                    this.page.channelName = str[1];
	                else if( str[0].equals("p3") )
	                    this.page.imageUrl = str[1];
	                else if( str[0].equals("p4") )
	                    this.page.footerText = str[1];
	            }
	        }
	        else
	        {
	            // With no query, the whole fourth segment becomes lastUpdate, and memo and the
	            // other query fields keep earlier values.
	            this.page.lastUpdate = params[3];
	        }
	    }
	}

	public void doUpdateVisitedHistory(WebView view, String url,boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
	}

	/**
	 * Always resends the form data without asking the user.
	 */
	public void onFormResubmission(WebView view, Message dontResend,Message resend) {
		resend.sendToTarget();
	}

	public void onPageFinished(WebView view, String url) {
		// Message 0 tells the page loading finished, and message 1 that it started.
		this.page.exchangeHandler.sendEmptyMessage(0);
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		this.page.exchangeHandler.sendEmptyMessage(1);
		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		// The WebView error code is stored in page.delayMillis before default handling.
		this.page.delayMillis = errorCode;
		super.onReceivedError(view, errorCode, description,failingUrl);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the WebView from loading the URL itself. Branches that should let
		// it load set ret to false.
		boolean ret = true;

		this.url = url;
		Uri uri = Uri.parse(this.url);

		String urlScheme = uri.getScheme();
		String urlHost = uri.getHost();

		if (this.url.contains("mcast.moneta.co.kr")) {
			Intent localIntent = new Intent(android.content.Intent.ACTION_VIEW);			
			localIntent.setDataAndType(uri, "video/*");
			page.startActivity(localIntent);
			ret = false;
		} else {
			// && binds tighter than ||, so this reads as (scheme is rtsp) or (URL ends in .mp4).
			// The WebView keeps ret true and does not load these.
			if (urlScheme != null && urlScheme.equals("rtsp")
					|| url.endsWith(".mp4")) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Browser.EXTRA_APPLICATION_ID lets a browser reuse one window for all links
					// from this package. If no activity can play the URL, the exception is only
					// printed.
					intent.putExtra(Browser.EXTRA_APPLICATION_ID,page.getPackageName());
					
					page.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else if (urlScheme.equals("tel")) {
				Intent localIntent = new Intent(android.content.Intent.ACTION_VIEW);
				localIntent.setData(uri);
				page.startActivity(localIntent);				
			} else if (urlScheme.equals("app") == true) {
				// Parsing must come first, because dispatchAppAction acts on the fields it writes.
				parseAppUrl(url);
				dispatchAppAction();
			} else
				ret = false;
		}
		
		return ret;
	}
}
