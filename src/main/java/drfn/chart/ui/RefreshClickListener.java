/*
 * Refresh button handler that drops the live subscription, then sends the stock list request
 * again.
 */
package drfn.chart.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final KospiActivity screen;
	
	RefreshClickListener(KospiActivity screen) {
		this.screen = screen;
	}


	public void onClick(View arg0) {

		screen.setSubscribed(false); // unsubscribe
		screen.refreshList();
	}

}
