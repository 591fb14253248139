/*
 * Shows a blank screen whose close button finishes this activity; MainTabActivity uses it as the
 * content of its exit tab.
 */
package drfn.chart.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import app.chart.IdResources;
import app.chart.LayoutRes;

public class CloseActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.myblankactivity);

		Button btnExit = (Button) findViewById(IdResources.close);
		btnExit.setOnClickListener(new CloseClickListener(this));

	}
}
