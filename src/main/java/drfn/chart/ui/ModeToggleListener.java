/*
 * Handles the function button of IndicatorSettingsActivity by switching between two frames. Mode 1
 * shows the first frame and mode 2 the second, and the button label alternates with each tap.
 */
package drfn.chart.ui;

import android.view.View;
import android.widget.Button;

import app.chart.IdResources;

class ModeToggleListener implements View.OnClickListener {
	final IndicatorSettingsActivity activity;

	ModeToggleListener(IndicatorSettingsActivity data) {
		activity = data;
	}

	@Override
	public void onClick(View v) {
		try {
			Button button = (Button) activity.findViewById(IdResources.frameaBtnFunction);
			View mainFrame01 = activity.findViewById(IdResources.usf_mainFrame01);
			View mainFrame02 = activity.findViewById(IdResources.usf_mainFrame02);
			// Any mode other than 1 or 2 leaves the label, the frames and the mode unchanged.
			switch (activity.mode) {
			case 1:
				button.setText("지표설정");
				activity.mode = 2;
				mainFrame01.setVisibility(View.INVISIBLE);
				mainFrame02.setVisibility(View.VISIBLE);
				break;
			case 2:
				button.setText("시세설정");
				activity.mode = 1;
				mainFrame01.setVisibility(View.VISIBLE);
				mainFrame02.setVisibility(View.INVISIBLE);
				break;
			}

		} catch (Exception e) {
		}
	}
}
