/*
 * Click handler that selects the third news tab by passing current_btn_news_2 to the parent's
 * setNewsTab.
 */
package com.ss.galaxystock.current;

import android.view.View;

import com.eltevia.mc.activity.R;

class NewsButton2ClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	NewsButton2ClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		detailView.setNewsTab(R.id.current_btn_news_2);
	}
}
