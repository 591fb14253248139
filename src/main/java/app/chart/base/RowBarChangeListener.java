/*
 * Handles series rows the same way BarChangeListener handles period rows: each progress change
 * copies the value into the row's field, and the end of a touch queues a full refresh.
 */
package app.chart.base;

import android.widget.SeekBar;

class RowBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	RowBarChangeListener(ChartSettingsPanel panel) {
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
	public void onStopTrackingTouch(SeekBar seekBar) {
		System.out.println("onStopTrackingTouch");
		this.panel.refreshAfterChange(seekBar);
		
	}
}
