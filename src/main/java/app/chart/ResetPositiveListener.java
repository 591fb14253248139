/*
 * Positive-button handler for the reset dialog. It calls resetIndex on the ChartManager behind its
 * ResetConfirmListener, using the index captured at construction.
 */
package app.chart;

import android.content.DialogInterface;

class ResetPositiveListener implements DialogInterface.OnClickListener {
	final ResetConfirmListener owner;
	private final int index;

	ResetPositiveListener(ResetConfirmListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public void onClick(DialogInterface dialog, int id) {
		owner.owner.resetIndex(index);
	}
}
