/*
 * Redraws KospiActivity's list when posted to its UI-thread handler; the adapter must already
 * exist.
 */
package drfn.chart.ui;

class NotifyRunnable implements Runnable {

	final KospiActivity screen;
	
	NotifyRunnable(KospiActivity screen) {
		this.screen = screen;
	}

	public void run() {
		screen.adapter.notifyDataSetChanged();
	}

}
