/*
 * Binds KospiActivity's StockItem list to rows of the find_celltype_d layout, which is looked up
 * by name at run time. Each new row gets a KospiCellHolder stored as its tag, so recycled rows
 * reuse their cached views.
 */
package drfn.chart.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class KospiAdapter extends ArrayAdapter {

	/**
	 * Points at the holder of the row bound most recently; each row's own holder lives in its tag.
	 */
	private KospiCellHolder holder = null;

	private Context context;
	private ArrayList items;
	final KospiActivity owner;
	
	KospiAdapter(KospiActivity owner, Context context, ArrayList items) {
		super(context,
				context.getResources().getIdentifier("find_celltype_d",
						"layout",
						context.getPackageName()), items);
		
		this.context = context;
		this.items = items;
		this.owner = owner;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context)
					.getLayoutInflater();
			row = inflater.inflate(context.getResources().getIdentifier(
					"find_celltype_d", "layout", context.getPackageName()),
					null);

			holder = new KospiCellHolder(owner, row);
			row.setTag(holder);
		} else {
			holder = (KospiCellHolder) row.getTag();
		}

		StockItem item = (StockItem) items.get(position);
		holder.priceView().setText(item.getName());

		// item.getColor() is used as a color resource id, read through the owning activity.
		int color = owner.getResources().getColor(item.getColor());


		// The texts are shifted from the view names: the name view shows the code, the price view
		// the name, the rate view the price, the volume view the rate and the sign view the time.
		holder.nameView().setText(item.getCode());

        holder.priceView().setText(item.getName());
        holder.rateView().setText(item.getPrice());
        holder.imageView().setImageBitmap(null);

        holder.volumeView().setText(item.getRate());
        holder.signView().setText(item.getTime());


        holder.rateView().setTextColor(color);
        holder.volumeView().setTextColor(color);



		return row;
	}
}
