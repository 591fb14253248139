/*
 * On Enter, Next or Done in a series row's width field, closes the keyboard, commits the value and
 * queues a refresh. commitValue posts its task first, so the refresh reads the committed bar.
 */
package app.chart.base;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import chart.comp.ExEditText;

class ItemEditorActionListener implements TextView.OnEditorActionListener {
	ItemEditorActionListener(ChartSettingsPanel panel, ExEditText edit, SeekBar bar) {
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
		// Returns true for every action, so this listener consumes even the actions it ignores.
		return true;
	}
}
