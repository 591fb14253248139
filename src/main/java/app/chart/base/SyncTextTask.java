/*
 * Copies a bar's progress into its text field on the Handler thread. A bar at 0 is first raised to
 * 1, so the field shows 1.
 */
package app.chart.base;

import android.widget.EditText;
import android.widget.SeekBar;

class SyncTextTask implements Runnable {
	SyncTextTask(ChartSettingsPanel panel, SeekBar bar, EditText text) {
		this.panel = panel;
		this.bar = bar;
		this.text = text;
	}
	
	final ChartSettingsPanel panel;
	private final SeekBar bar;
	private final EditText text;
	
	@Override
	public void run() {
		if(this.bar.getProgress() == 0)
			this.bar.setProgress(1);
		this.text.setText(""+this.bar.getProgress());
	}
}
