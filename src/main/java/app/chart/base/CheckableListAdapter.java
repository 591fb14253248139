/*
 * Binds ChartItem rows for a ChartFragment. Each row shows the item name, a check box whose state
 * comes from the owner's currentStocks at that position, and an icon that opens item settings. The
 * check box and the icon both take the row position as their view id, which CheckBoxClick and
 * CheckedItemClick read back to index currentStocks.
 */
package app.chart.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 체크박스 목록의 ListAdapter
 *
 */
class CheckableListAdapter extends ArrayAdapter {
	final ChartFragment owner;

	private Context context = null;
	private ArrayList items = null;
	/**
	 * Holds the holder of the row bound most recently; it is replaced on every getView call.
	 */
	private CellViewHolder holder = null;


	CheckableListAdapter(final ChartFragment owner, Context context, ArrayList items) {
		super(context, context.getResources().getIdentifier("jipyo_celltype_b", "layout", context.getPackageName()), items);
		this.owner = owner;
		this.context = context;
		this.items = items;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();

			int res = context.getResources().getIdentifier("jipyo_celltype_b", "layout", context.getPackageName());

			view = inflater.inflate(res, null);

			this.holder = new CellViewHolder(owner, view);
			// Recycled rows get their holder back from this tag instead of repeating the view
			// lookups.
			view.setTag(holder);
		} else {
			this.holder = ( CellViewHolder ) view.getTag();
		}

		ChartItem item = (ChartItem) items.get(position);

		holder.getTextView().setText(item.getName());
		holder.getCheckBox().setTag(item.getCode());
		holder.getCheckBox().setId(position);
		holder.getCheckBox().setChecked(owner.currentStocks.get(position));
		holder.getCheckBox().setOnClickListener(new CheckBoxClick(this));

		holder.getImageView().setId(position);
		holder.getImageView().setTag(item.getName());
		holder.getImageView().setOnClickListener(new CheckedItemClick(this));

		return(view);

	}



}
