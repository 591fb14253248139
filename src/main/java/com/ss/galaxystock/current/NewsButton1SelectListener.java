/*
 * Click handler that passes current_btn_news_1 to the parent's setNewsTab2, selecting the second
 * tab through that variant.
 */
package com.ss.galaxystock.current;

import android.view.View;

import com.eltevia.mc.activity.R;

class NewsButton1SelectListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;
	
	NewsButton1SelectListener(CurrentDetailView2 parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		detailView.setNewsTab2(R.id.current_btn_news_1);
	}
}
