/*
 * Tab listener that finishes its SettingsActivity when the tab with id "tab_exit" is selected;
 * other tabs cause no action.
 */
package drfn.chart.ui;

import android.widget.TabHost;

class TabExitListener implements TabHost.OnTabChangeListener {
	final SettingsActivity activity;

	TabExitListener(SettingsActivity data) {
		activity = data;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (tabId.equals("tab_exit"))
			activity.finish();
	}
}
