/*
 * Adapter for StockListActivity that fills rows from StockItem values. Inflated rows are reused
 * through a StockViewHolder stored in each row's tag. The activity supplies the resources that
 * turn an item's color id into a color.
 */
package drfn.chart.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Binds StockItem rows, showing name, signal, time, price and rate, with price and rate
 * tinted.
 */
class StockAdapter extends ArrayAdapter {
	final StockListActivity activity;
	private Context context;
	private ArrayList items;
	private StockViewHolder holder = null;

	StockAdapter(StockListActivity act, Context context, ArrayList items) {
		// The row layout is found by name at run time, here and again in getView; getIdentifier
		// gives 0 when the name is missing.
		super(
				context,
				context.getResources().getIdentifier("find_celltype_a", "layout",
						context.getPackageName()), items);
		activity = act;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The context must be an Activity for this cast; new rows get a new holder, while
			// recycled rows reuse the one in their tag.
			convertView = ((Activity) context).getLayoutInflater().inflate(
					context.getResources().getIdentifier("find_celltype_a", "layout",
							context.getPackageName()), null);
			holder = new StockViewHolder(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (StockViewHolder) convertView.getTag();
		}

		StockItem data = (StockItem) items.get(position);
		holder.getNameView().setText(data.getName());
		
		// getColor returns a resource id, which is resolved here to a color value once per row and
		// applied to price and rate only.
		final int color = activity.getResources().getColor(data.getColor());
		holder.getSignalView().setText(data.getSignal());
		holder.getTimeView().setText(data.getTime());
		holder.getPriceView().setText(data.getPrice());
		holder.getRateView().setText(data.getRate());
		holder.getPriceView().setTextColor(color);
		holder.getRateView().setTextColor(color);
		
		return convertView;
	}
}
