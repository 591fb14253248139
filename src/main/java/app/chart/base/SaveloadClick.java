/*
 * Hands each click, with the clicked view, to the toolbar's setSaveload.
 */
package app.chart.base;

import android.view.View;

class SaveloadClick implements View.OnClickListener {
	final ChartToolbar owner;

	SaveloadClick(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public void onClick(View v) {
		owner.setSaveload(v);
	}

}
