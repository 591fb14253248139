/*
 * Runs on the panel's Handler to apply an already clamped value. It sets the bar, then writes the
 * bar's actual progress back so the text matches it.
 */
package app.chart.base;

import android.widget.EditText;
import android.widget.SeekBar;

class CommitValueTask implements Runnable {
	CommitValueTask(ChartSettingsPanel panel, SeekBar bar, int value, EditText text) {
		this.panel = panel;
		this.bar = bar;
		this.value = value;
		this.text = text;
	}
	
	final ChartSettingsPanel panel;
	
	private final SeekBar bar;
	private final int value;
	private final EditText text;
	@Override
	public void run() {
		this.bar.setProgress(this.value);
		this.text.setText(String.valueOf(this.bar.getProgress()));
	}
}
