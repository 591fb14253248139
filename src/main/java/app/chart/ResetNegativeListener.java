/*
 * Negative-button handler for the reset dialog that does nothing, so the dialog's own dismissal is
 * the only effect.
 */
package app.chart;

import android.content.DialogInterface;

class ResetNegativeListener implements DialogInterface.OnClickListener {
	final ResetConfirmListener owner;

	ResetNegativeListener(ResetConfirmListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int id) {}
}
