/*
 * Opens MemoPage for the detail view's current stock, passing its category, code and name under
 * the keys MemoPage reads. It then collapses the chart.
 */
package com.ss.galaxystock.current;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenMemoPageListener implements View.OnClickListener {
	final CurrentDetailView detailView;
	
	OpenMemoPageListener(CurrentDetailView parent) {
		detailView = parent;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(detailView.context, MemoPage.class);
		// A new task flag is set because the intent may be started from a non-activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// These three keys must match the extras MemoPage reads in onCreate.
		intent.putExtra("send_intent_gubun", detailView.getStockGubun());
		intent.putExtra("send_intent_c_id", detailView.getStockCode());
		intent.putExtra("send_intent_title", detailView.getStockName());
		((Activity) detailView.context).startActivityForResult(intent, 0);
		detailView.collapseChart();
	}
}
