/*
 * On click, gives focus to the item_calc_focus layout inside the parent's calculator layout, which
 * takes focus away from whichever calculator field held it.
 */
package com.ss.galaxystock.current;

import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.mc.activity.R;

class FocusCalcClickListener implements View.OnClickListener {
	final CurrentDetailView2 detailView;

	FocusCalcClickListener(CurrentDetailView2 parent) {
		detailView = parent;
	}

	@Override
	public void onClick(View v) {
		((LinearLayout) detailView.calcLayout.findViewById(R.id.item_calc_focus))
				.requestFocus();
	}
}
