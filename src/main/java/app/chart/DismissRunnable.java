/*
 * Runnable that shows the delete button and then lays out the change button of an IndicatorPanel.
 * Both use the x and y fixed at construction, and the panel's current title is passed back to it.
 */
package app.chart;

import drfn.chart.block.IndicatorPanel;

class DismissRunnable implements Runnable {
	final ChartView owner;
	private final IndicatorPanel popup;
	private final int x;
	private final int y;

	DismissRunnable(ChartView owner, IndicatorPanel popup, int x, int y) {
		this.owner = owner;
		this.popup = popup;
		this.x = x;
		this.y = y;
	}

	public void run() {
		popup.showDeleteButton(x, y, popup.getTitle());
		popup.layoutChangeButton(x, y);
	}
}
