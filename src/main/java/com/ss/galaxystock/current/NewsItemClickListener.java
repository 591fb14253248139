package com.ss.galaxystock.current;

import android.view.View;

import com.eltevia.mc.db.DetailRecord;

class NewsItemClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	NewsItemClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be the item's index in newsList; an item with no link opens nothing.
		DetailRecord news = detailView.newsList.get(Integer.parseInt(v.getTag().toString()));
		if(news.getDetailStatus() != null && !news.getDetailStatus().isEmpty()) {
			detailView.forwardText(news.getDetailTime(), news.getDetailStatus());
		}
	}
}
