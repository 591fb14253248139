package drfn.chart.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TabHost;

import app.chart.DrawableIds;
import app.chart.LayoutRes;

/**
 * Host with the signal stock list, the one-click list, and a last tab that exits rather than
 * showing content.
 */
public class MainTabActivity extends TabActivity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.find_tabframe);

		TabHost tabHost = getTabHost();

		Drawable icon1, icon2;
		icon1 = getResources().getDrawable(DrawableIds.mainbtn01);
		icon2 = getResources().getDrawable(DrawableIds.mainbtn04);

		// The signal stock list opens first (StartStockListClickListener asks for its row 0).
		tabHost.addTab(tabHost.newTabSpec("tab_list")
				.setIndicator("", icon1)
				.setContent(new Intent(this, StockListActivity.class)));

		TabHost.TabSpec spec = tabHost.newTabSpec("tab1")
				.setIndicator("", icon1)
				.setContent(new Intent(this, OneClickActivity.class));
		tabHost.addTab(spec);

		// The tag "tab_exit" must match the string TabChangeListener checks.
		tabHost.addTab(tabHost
				.newTabSpec("tab_exit")
				.setIndicator("", icon2)
				.setContent(
						new Intent(this, CloseActivity.class)));
		
		// Set after the tabs are added, so adding the first tab does not fire it.
		tabHost.setOnTabChangedListener(new TabChangeListener(this));


	} // onCreate end

}
