/*
 * WebViewClient for the PopupDialog's web view that shows the dialog once a page finishes and
 * routes links by scheme. Plain http links load in place. market, url and web links open an
 * ACTION_VIEW intent. mpopapp links go to the host BaseActivity. app links are parsed on the host
 * and then passed to goApp.
 */
package com.ss.galaxystock.component.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.galaxystock.base.BaseActivity;

class SchemeWebViewClient extends WebViewClient {

	final PopupDialog host;
	Context context = null;
	String lastUrl = null;
	

	SchemeWebViewClient(PopupDialog host, Context context) {
		super();
		this.host = host;
		this.context = context;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

		super.doUpdateVisitedHistory(view, url, isReload);
	}

	/**
	 * Form resubmission is always approved by sending the resend message.
	 */
	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {

		resend.sendToTarget();
	}

	/**
	 * The dialog is shown only after the page has loaded, and again on every later page finish.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		
		host.show();

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * Returns true when one of the schemes below handled the link. Any other scheme, https
	 * included, returns false, so the WebView loads it itself.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		lastUrl = url;
		Uri uri = Uri.parse(lastUrl);
		String scheme = uri.getScheme();
		boolean b = false;
		
		if (scheme.equals("http")){
			
			view.loadUrl(lastUrl);
			b = true;
		}else if (scheme.equals("market")){
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);

			try {
				host.mContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app handles this link; it is ignored.
			}
			b = true;

		} else if (scheme.equals("mpopapp")){
			if(lastUrl.contains("mpopapp")){
				((BaseActivity) host.mContext).setmPopScreenPass(lastUrl);
			}else{
				String tempURL = "mpopapp://" + lastUrl;
				((BaseActivity) host.mContext).setmPopScreenPass(tempURL);
			}
			
			
			b = true;
		}else if (scheme.equals("app")){

			host.parsingURL(lastUrl);
			host.goApp();
			b = true;
			
		} else if(scheme.equals("url")){
			
			String tempUrl = null;
			
			if (lastUrl.contains("http://") == true ) {
				tempUrl = lastUrl.substring(6);	
			}else {			
				tempUrl = "http://" + lastUrl.substring(6);	
			}
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(tempUrl));		
			host.mContext.startActivity(intent);
			b = true;
		
		}else if(scheme.equals("web")){

			// host.webURL is read right after this call, so parsingWebURL must run first to
			// prepare it from the link.
			host.parsingWebURL(lastUrl);
			
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(host.webURL));		
			host.mContext.startActivity(intent);
			b = true;
		}
		

		return b;
	}

}
