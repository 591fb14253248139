/*
 * Builds a three-tab host in which each tab starts its own activity: signal settings, the quote
 * list and a close screen. The tabs are added in order, so the signal settings tab is the one
 * shown first.
 */
package drfn.chart.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TabHost;

import app.chart.DrawableIds;
import app.chart.LayoutRes;

/**
 * Signal settings host: a tab for the stocks' signal settings, one for the quote list, and an exit
 * tab that closes the host.
 */
public class SettingsActivity extends TabActivity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must provide the tab host that getTabHost returns.
		setContentView(LayoutRes.find_tabframe);

		TabHost tabHost = getTabHost();

		Drawable icon1, icon2, icon3;
		// One icon per tab, in the order the tabs are added.
		icon1 = getResources().getDrawable(DrawableIds.mainbtn02);
		icon2 = getResources().getDrawable(DrawableIds.mainbtn03);
		icon3 = getResources().getDrawable(DrawableIds.mainbtn04);

		// Each tab's label is empty, so only its icon shows. Its content is the intent's activity,
		// started inside the tab.
		tabHost.addTab(tabHost.newTabSpec("tab1")
				.setIndicator("", icon1)
				.setContent(new Intent(this, SignalSettingsActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("tab2")
				.setIndicator("", icon2)
				.setContent(new Intent(this, KospiActivity.class)));

		// The tag "tab_exit" must match the string TabExitListener checks.
		tabHost.addTab(tabHost.newTabSpec("tab_exit")
				.setIndicator("", icon3)
				.setContent(new Intent(this, CloseActivity.class)));

		// Set after the tabs are added, so adding the first tab does not fire it.
		tabHost.setOnTabChangedListener(new TabExitListener(this));
	}
}
