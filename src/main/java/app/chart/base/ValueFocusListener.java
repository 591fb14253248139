package app.chart.base;

import android.view.View;
import android.widget.SeekBar;

import chart.comp.ExEditText;

/**
 * Commits on both gaining and losing focus. Once suppressFocus is true the branch clears it,
 * so only the next focus change is skipped.
 */
class ValueFocusListener implements View.OnFocusChangeListener {
	ValueFocusListener(ChartSettingsPanel panel, SeekBar bar, ExEditText edit) {
		this.panel = panel;
		this.bar = bar;
		this.edit = edit;
	}
	
	final ChartSettingsPanel panel;
	private final SeekBar bar;
	private final ExEditText edit;
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!this.panel.suppressFocus) {
			this.panel.commitValue(this.bar, this.edit);
			this.panel.refreshAfterChange(this.bar);
			this.panel.suppressFocus = false;
			this.panel.lastEdit = this.edit;
			this.panel.lastBar = this.bar;
		}
		else {
			this.panel.suppressFocus = false;
		}
	}
}
