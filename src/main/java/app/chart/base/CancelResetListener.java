/*
 * Negative-button handler of the trend-line reset dialog; onClick does nothing, so no trend line
 * is removed.
 */
package app.chart.base;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelResetListener implements OnClickListener {
	
	final ResetTrendLinesClick owner;
	CancelResetListener(ResetTrendLinesClick owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
	}
}
