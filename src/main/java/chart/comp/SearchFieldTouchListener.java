/*
 * Touching the search field selects all its text on press and clears it on release. An empty field
 * triggers no search.
 */
package chart.comp;

import android.view.MotionEvent;
import android.view.View;

class SearchFieldTouchListener implements View.OnTouchListener {

	final CodeHelperView2 owner;

	SearchFieldTouchListener(CodeHelperView2 owner) {
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event) {

		switch(event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:

			// 전체 선택된다
			owner.codeField.selectAll();

			break;
		case MotionEvent.ACTION_UP:

			// 클리어한다
			owner.codeField.setText("");

			break;					
		}

		// Returning false lets the field still handle the touch itself, for example by taking
		// focus.
		return false;
	}

}
