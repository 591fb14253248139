/*
 * On Enter, Next or Done in a period row's field, closes the keyboard, commits the clamped value
 * and queues a refresh. The commit task is posted first, so the refresh reads the updated bar.
 */
package app.chart.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import chart.comp.ExEditText;

class ValueEditorActionListener implements TextView.OnEditorActionListener {
	ValueEditorActionListener(ChartSettingsPanel panel, ExEditText edit, SeekBar bar) {
		this.panel = panel;
		this.edit = edit;
		this.bar = bar;
	}
	
	final ChartSettingsPanel panel;
	private final ExEditText edit;
	private final SeekBar bar;
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent e) {
		if ((e != null && e.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_DONE) {
			this.panel.hideKeyboard(this.edit);
			this.panel.commitValue(this.bar, this.edit);
			this.panel.refreshAfterChange(this.bar);
		}
		// Returns true for every action, so this listener consumes even the ones it does not
		// handle.
		return true;
	}
}
