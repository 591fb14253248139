/*
 * Click handler that passes current_btn_news_0 to the parent's setNewsTab2, selecting the first
 * tab through that variant.
 */
package com.ss.galaxystock.current;

import android.view.View;

import com.eltevia.mc.activity.R;

class NewsButton0SelectListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	NewsButton0SelectListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		detailView.setNewsTab2(R.id.current_btn_news_0);
	}
}
