/*
 * Runnable that calls invalidate on its ChartView each time it runs.
 */
package app.chart;

class InvalidateRunnable implements Runnable {
	final ChartView owner;

	InvalidateRunnable(ChartView owner) {
		this.owner = owner;
	}

	public void run() {
		owner.invalidate();
	}
}
