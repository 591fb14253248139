package com.ss.galaxystock.news;

/**
 * Holds the page passed in; it exposes no methods of its own to scripts.
 */
class WebAppBridge {

	final NewsWebPage page;

	WebAppBridge(NewsWebPage newsWebPage) {
		page = newsWebPage;
	}
}
