/*
 * On press (action 0), selects all text in the code field; on release (action 1), empties it. It
 * returns false, so the field goes on handling the touch itself.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

class SelectAllOnTouchAlt implements View.OnTouchListener{
	final ChartToolbar owner;

	SelectAllOnTouchAlt(ChartToolbar toolbar) {
		this.owner = toolbar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
			case 0:
				owner.codeField.selectAll();
				break;

			case 1:
				owner.codeField.setText("");
				break;
		}

		return false;
	}
}
