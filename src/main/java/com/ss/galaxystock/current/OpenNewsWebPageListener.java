/*
 * Opens the news item whose index is stored in the clicked view's tag in NewsWebPage. The record's
 * time field becomes the page title and its status field the address. Records with no address open
 * nothing.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.galaxystock.news.NewsWebPage;
import com.eltevia.mc.db.DetailRecord;

class OpenNewsWebPageListener implements View.OnClickListener {
	final CurrentDetailView detailView;
	
	OpenNewsWebPageListener(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be the decimal index of the record in newsList; a missing tag, non-numeric
		// text or an out-of-range index throws.
		DetailRecord news = detailView.newsList.get(Integer.parseInt(v.getTag().toString()));
		// A null or empty status means the item has no page, so the click is ignored and the chart
		// stays as it is.
		if(news.getDetailStatus() != null && !news.getDetailStatus().isEmpty()) {
			Intent intent = new Intent(detailView.context, NewsWebPage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The title extra is filled from getDetailTime and the address from getDetailStatus.
			intent.putExtra("send_intent_news_title", news.getDetailTime());
			intent.putExtra("send_intent_news_url", news.getDetailStatus());
			((Activity) detailView.context).startActivityForResult(intent, 0);
			detailView.expandChart();
		}
	}
}
