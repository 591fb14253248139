/*
 * Binds OneClickActivity's StockItem list to rows of the find_celltype_d layout, found by name at
 * run time. New rows get a OneClickCellHolder in their tag and recycled rows reuse it, so the
 * views of a row are searched for once.
 */
package drfn.chart.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class OneClickAdapter extends ArrayAdapter {
	
	/**
	 * Only the holder of the row bound last; each row's own holder is its tag.
	 */
	private OneClickCellHolder holder = null;

	private Context context;
	private ArrayList items;
	final OneClickActivity screen;
	
	OneClickAdapter(OneClickActivity screen, Context context, ArrayList items) {
		super(context,
				context.getResources().getIdentifier("find_celltype_d", "layout", context.getPackageName()), items);
		
		this.context = context;
		this.items = items;
		this.screen = screen;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(context.getResources().getIdentifier("find_celltype_d", "layout", context.getPackageName()), null);
			
			holder = new OneClickCellHolder(screen, row);
			row.setTag(holder);
		} else {
			holder = (OneClickCellHolder) row.getTag();
		}
		
		StockItem item = (StockItem) items.get(position);
		holder.nameView().setText(item.getName());

		// getColor() is taken as a color resource id and applied to the price and rate text.
		int color = screen.getResources().getColor(item.getColor());
		
		// The prefix view shows the code and the volume view shows the time value; name, price and
		// rate go to their like-named views.
		holder.prefixView().setText(item.getCode());
        holder.nameView().setText(item.getName());
        holder.priceView().setText(item.getPrice());
        holder.rateView().setText(item.getRate());
        holder.volumeView().setText(item.getTime());

        holder.priceView().setTextColor(color);
        holder.rateView().setTextColor(color);
        
		return row;
	}
}
