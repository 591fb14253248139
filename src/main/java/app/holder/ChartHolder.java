/*
 * Holds one Android View, set through the constructor and kept in a package-visible field.
 */
package app.holder;

import android.view.View;

public class ChartHolder {

	public ChartHolder(View view) {
		this.view = view;
	}

	View view;

}
