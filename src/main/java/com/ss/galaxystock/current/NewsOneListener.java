/*
 * On click, opens NewsPage in a new task with the news-title extra "1" and request code 0, then
 * expands the detail view's chart. The view's context must be an Activity for the cast to succeed.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.galaxystock.news.NewsPage;

class NewsOneListener implements View.OnClickListener {
	final CurrentDetailView view;
	NewsOneListener(CurrentDetailView view){
		this.view = view;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(view.context, NewsPage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("send_intent_news_title", "1");
		((Activity)view.context).startActivityForResult(intent, 0);
		view.expandChart();
	}
}
