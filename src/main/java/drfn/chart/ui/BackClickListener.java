package drfn.chart.ui;

import android.app.Activity;
import android.view.View;

/**
 * Closes the indicator settings activity, handing the row's titles back to SignalSettingsActivity.
 */
class BackClickListener implements View.OnClickListener {
	final IndicatorSettingsActivity activity;

	BackClickListener(IndicatorSettingsActivity data) {
		activity = data;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, activity.selection());
		activity.finish();
	}
}
