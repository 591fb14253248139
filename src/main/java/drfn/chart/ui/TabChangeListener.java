/*
 * Finishes the tab host when the tab tagged "tab_exit" is chosen; other tabs pass through.
 */
package drfn.chart.ui;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

	final MainTabActivity owner;
	
	
	TabChangeListener(MainTabActivity owner) {
		this.owner = owner;
	}

	public void onTabChanged(String arg0) {
		if (arg0.equals("tab_exit")) {
			owner.finish();
		}
	}

}
