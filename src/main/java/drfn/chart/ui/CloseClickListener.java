/*
 * Click handler that finishes the given CloseActivity, whichever view was clicked.
 */
package drfn.chart.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CloseActivity screen;
	
	CloseClickListener(CloseActivity screen) {
		this.screen = screen;
	}

	public void onClick(View arg0) {
		screen.finish();
	}

}
