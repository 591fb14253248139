package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.galaxystock.news.NewsPage;

/**
 * Opens the NewsPage screen with the title extra "0" and expands the parent's chart after starting
 * it.
 */
class OpenNewsPageListener implements View.OnClickListener {
	final CurrentDetailView detailView;

	OpenNewsPageListener(CurrentDetailView parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
			// The cast below requires the context to be an Activity so that startActivityForResult
			// can deliver a result.
			Intent intent = new Intent(detailView.context, NewsPage.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("send_intent_news_title", "0");
			((Activity) detailView.context).startActivityForResult(intent, 0);
			// Expands the chart right after the launch, without waiting for a result.
			detailView.expandChart();
	}
}
