/*
 * List adapter that draws one row per indicator for IndicatorSettingsActivity. Each row shows the
 * indicator's name and a checkbox image, and the adapter asks the activity by code whether that
 * box is checked. Rows are inflated from a layout found by name, and each keeps its view holder in
 * its tag.
 */
package drfn.chart.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.chart.DrawableIds;

class IndicatorAdapter extends ArrayAdapter {
	final IndicatorSettingsActivity activity;
	private Context context;
	private ArrayList items;
	private IndicatorViewHolder holder = null;

	IndicatorAdapter(final IndicatorSettingsActivity act, Context context, ArrayList items) {
		// The layout id is looked up by name at run time; getIdentifier gives 0 when no such
		// layout exists.
		super(
				context,
				context.getResources().getIdentifier("find_celltype_c", "layout",
						context.getPackageName()), items);
		activity = act;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast requires the adapter to be built with an Activity as its context; a
			// recycled row skips inflation and reuses the holder in its tag.
			convertView = ((Activity) context).getLayoutInflater().inflate(
					context.getResources().getIdentifier("find_celltype_c", "layout",
							context.getPackageName()), null);
			holder = new IndicatorViewHolder(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (IndicatorViewHolder) convertView.getTag();
		}

		// Items must be itemIndexes, because a row of another type fails this cast.
		itemIndexes data = (itemIndexes) items.get(position);
		holder.getLabel().setText(data.getName());
		// The checked state lives in the activity's records, not in the item, so the image is
		// rebuilt from the records on every bind.
		if (activity.isChecked(data.getCode())) {
			holder.getCheckBox().setImageResource(DrawableIds.checkbox_on);
		} else {
			holder.getCheckBox().setImageResource(DrawableIds.checkbox_off);
		}

		return convertView;
	}
}
