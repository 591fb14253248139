package drfn.chart.ui;

import android.view.View;

/**
 * Closes the indicator settings activity.
 */
class BackClickListener implements View.OnClickListener {
	final IndicatorSettingsActivity activity;

	BackClickListener(IndicatorSettingsActivity data) {
		activity = data;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
