/*
 * Caches a row's text view, check box and icon. Each is looked up by resource name the first time
 * it is asked for and kept for later calls, so rebinding a recycled row skips findViewById.
 */
package app.chart.base;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a reference to a row's views.
 *
 */
class CellViewHolder {
	final ChartFragment owner;

	private View rootView;

	private ImageView imageView;
	private TextView textView;
	private CheckBox checkBox;

	CellViewHolder(final ChartFragment owner, View rootView) {
		this.owner = owner;
		this.rootView = rootView;
	}

	/**
	 * A null field means the view has not been found yet; if the layout lacks the id, findViewById
	 * returns null and the lookup runs again on the next call.
	 */
	TextView getTextView() {
		if (textView == null) {
			int textViewId = rootView.getContext().getResources().getIdentifier("fctb_TextViewA01", "id", rootView.getContext().getPackageName());
			textView = (TextView) rootView.findViewById(textViewId);
		}
		return (textView);
	}

	CheckBox getCheckBox() {
		if (checkBox == null) {
			int checkboxId = rootView.getContext().getResources().getIdentifier("usf_CheckBoxB01", "id", rootView.getContext().getPackageName());
			checkBox = (CheckBox) rootView.findViewById(checkboxId);
		}
		return checkBox;
	}

	ImageView getImageView() {
		if (imageView == null) {
			int imageViewId = rootView.getContext().getResources().getIdentifier("fctb_ImageViewA01", "id", rootView.getContext().getPackageName());
			imageView = (ImageView) rootView.findViewById(imageViewId);
		}
		return imageView;
	}


}
