/*
 * Keeps a period row's text field in step with its seek bar while the bar moves, and queues a full
 * settings refresh when the touch ends; the start of a touch is only logged.
 */
package app.chart.base;

import android.widget.SeekBar;

class BarChangeListener implements SeekBar.OnSeekBarChangeListener {
	BarChangeListener(ChartSettingsPanel panel) {
		this.panel = panel;
	}
	
	final ChartSettingsPanel panel;
	
	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
		this.panel.syncTextToBar(seekbar);
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
		System.out.println("onStartTrackingTouch");
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		System.out.println("onStopTrackingTouch");
		this.panel.refreshAfterChange(seekbar);
		
	}
}
