package com.ss.galaxystock.current;

import android.view.View;

import com.eltevia.mc.db.DetailRecord;

class NewsItemTagClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	NewsItemTagClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must hold the index into newsList; an empty or null link is ignored.
		DetailRecord news = detailView.newsList.get(Integer.parseInt(v.getTag().toString()));
		if(news.getDetailStatus() != null && !news.getDetailStatus().isEmpty()) {
			detailView.forwardText(news.getDetailTime(), news.getDetailStatus());
		}	
	}
}
