/*
 * On press (action 0), selects all text in the code field; on release (action 1), clears it. It
 * returns false, so the field still gets the touch.
 */
package app.chart.base;

import android.view.MotionEvent;
import android.view.View;

class SelectAllOnTouch implements View.OnTouchListener {
	final ChartToolbar owner;

	SelectAllOnTouch(ChartToolbar toolbar) {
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
