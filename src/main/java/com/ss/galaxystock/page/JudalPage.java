/*
 * Loads one of three relative paths in a JavaScript-enabled WebView, picked by the
 * send_intent_judal_index extra, and handles title menu callbacks. onCreate sets the path and
 * menuIndex, then initWebView configures the settings, the bridge object and the custom scheme and
 * Chrome clients before loading the path.
 */
package com.ss.galaxystock.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.CustomScheme;
import com.ss.galaxystock.base.CustomWebChormeClient;
import com.eltevia.mc.activity.R;

public class JudalPage extends BaseActivity implements com.ss.galaxystock.base.TitleMenuScrollView.Callbacks{
    private WebView webView = null;
    /**
     * Default path, kept when the intent has no extras.
     */
    public String url = "hfwe-web/web/portfolio/ListPortfolioExt.do";
    /**
     * 0, 1 or 2, always set together with the path it matches.
     */
    int menuIndex = 0;

	protected Handler handler = new Handler();

	protected void initWebView() {
        // Looked up by id, so initWebView must run after setContentView.
        webView = (WebView)findViewById(R.id.judal_web);
		// Exceptions during setup are printed, and loading still goes ahead afterwards.
		try {
			if(webView != null) {
				webView.getSettings().setJavaScriptEnabled(true);
                // On API 17 and later, the page's JavaScript can reach the bridge object under the name "JudalAction".
                if (Build.VERSION.SDK_INT >= 17) {
                    webView.addJavascriptInterface(new JudalJsInterface(this), "JudalAction");
                }
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webView.getSettings().setPluginsEnabled(true);
				webView.setVerticalScrollbarOverlay(true);
				webView.setBackgroundColor(Color.WHITE);
                webView.setWebViewClient(new CustomScheme(this, this));
                webView.setWebChromeClient(new CustomWebChormeClient(this));
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

        // Loading comes after the configuration so that the first page already has the clients and
        // the bridge.
        webView.loadUrl(url);
	}

	@Override
	public void onRightTopMenuSelected(View view) {
		if(view.getId() == R.id.btn_share) {
			share(view, null);
		}
    }

	@Override
	public void onSubMenuSelected(View view, int menuPos) {
	}

    @Override
	public void onHomeMenuSelected(View v) {
		goHome();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.judal_main);

        Intent intent = getIntent();
        if(intent.getExtras() != null) {
            // A missing key reads as 0, and unknown values fall back to the portfolio path, e.g.
            // index 5 gives that path and menuIndex 0.
            switch (intent.getExtras().getInt("send_intent_judal_index")) {
                case 0:
                    url = "hfwe-web/web/portfolio/ListPortfolioExt.do";
                    menuIndex = 0;
                    break;
                case 1:
                    url = "hfwe-web/web/expertItem/ListExpertItemExt.do";
                    menuIndex = 1;
                    break;
                case 2:
                    url = "hfwe-web/web/chartGallery/ListChartGalleryExt.do";
                    menuIndex = 2;
                    break;
                default:
                    url = "hfwe-web/web/portfolio/ListPortfolioExt.do";
                    menuIndex = 0;
                    break;
            }
        }

        initWebView();
	}
}
