/*
 * Caches the title text, checkbox button and icon views of one list row. Each view is found by
 * resource name on first access and the cached reference is returned afterwards.
 */
package app.chart.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	
	final IndicatorView owner;
	private View rowView = null;
	private TextView titleView = null;
	private Button checkBox = null;
	private ImageView iconView = null;
	
	ItemViewHolder(IndicatorView owner, View row){
		this.owner = owner;
		this.rowView = row;
	}
	
	/**
	 * The name lookup runs once per holder; later calls return the cached view.
	 */
	TextView getTitleView() {
		if (titleView == null) {
			int id = rowView.getContext().getResources().getIdentifier(
					"fctb_TextViewA01", "id",
					rowView.getContext().getPackageName());
			
			titleView 
			= (TextView) rowView.findViewById(id);
		}
		return titleView;
	}

	/**
	 * The cache matters here: the adapters call setId(position) on this button, after which a
	 * lookup by its resource id would no longer find it.
	 */
	Button getCheckBox() {
		if (checkBox == null) {
			int id = rowView.getContext().getResources().getIdentifier(
					"usf_CheckBoxB01", "id",
					rowView.getContext().getPackageName());
			checkBox = (Button) rowView
								.findViewById(id);
		}
		return checkBox;
	}
	
	/**
	 * The same holds for the icon, whose id the adapters also replace with the row position.
	 */
	ImageView getIconView() {
		if (iconView == null) {
			int id = rowView.getContext().getResources().getIdentifier(
					"fctb_ImageViewA01", "id",
					rowView.getContext().getPackageName());
			iconView = (ImageView) rowView.findViewById(id);
		}
		return iconView;
	}
}
