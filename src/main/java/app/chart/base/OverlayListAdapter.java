/*
 * Binds overlay ChartItems to list rows in the same way as JipyoListAdapter. The checkbox button
 * mirrors owner.overlayChecked, the ids carry the row position, and toggle, icon and row listeners
 * are attached. The icon rule has no "거래량" exception, and holders are kept in owner.spareList.
 */
package app.chart.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.util.ArrayList;

import app.chart.util.ChartUtil;
import drfn.chart.indicator.Indicator;

class OverlayListAdapter extends ArrayAdapter {

	final IndicatorView owner;
	private ItemViewHolder holder = null;
	private Context context;
	private ArrayList items;
	
	OverlayListAdapter(IndicatorView owner, final Context context, final ArrayList items){
		// getView builds every row itself and never calls super, so this layout id only matters to
		// inherited ArrayAdapter code.
		super(context, context.getResources().getIdentifier("jipyo_celltype_b","layout", context.getPackageName()), items);
		this.owner = owner;
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		if(view == null){
			// Casting context to Activity requires the adapter to be built with an Activity
			// context.
			LayoutInflater vi =((Activity)context).getLayoutInflater();
			
			if(ChartUtil.deviceType.equals("honeycomb")) {
				view = vi.inflate(
						context.getResources().getIdentifier("jipyo_celltype_b_tab",
								"layout", context.getPackageName()), null);
			}else {
				view = vi.inflate(
						context.getResources().getIdentifier("jipyo_celltype_b",
								"layout", context.getPackageName()), null);
			}
			
			holder = new ItemViewHolder(owner, view);
			
			view.setTag(holder);
		}else{
			holder = (ItemViewHolder) view.getTag();
		}
		
		// This appends on every call, recycled rows included, rather than setting the entry at
		// position. For example, binding rows 0, 1, 2 and then row 0 again leaves four entries;
		// the listeners read spareList.get(position).
		owner.spareList.add(holder);
		
		ChartItem item = (ChartItem) items.get(position);
		holder.getTitleView().setText(item.getName());
		holder.getCheckBox().setTag(item.getCode());
		
		// The position becomes the button's id, which the toggle listener reads back with getId.
		holder.getCheckBox().setId(position);
		// overlayChecked must hold a Boolean at every position, because a null there fails the
		// unboxing.
		holder.getCheckBox().setSelected((Boolean)owner.overlayChecked.get(position));
		holder.getCheckBox().setOnClickListener(new OverlayItemToggleListener(this, item, position));
		
		holder.getIconView().setId(position);
		holder.getIconView().setTag(item.getName());
		holder.getIconView().setOnClickListener(new OverlayItemOpenListener(this, position));
		
		Indicator indicator = ChartUtil.chartManager.chartView.findIndicator(item.getName());
		if(indicator != null){
			String[] paramNames = indicator.paramNames;
			int[] periods = indicator.periods;
			holder.getIconView().setVisibility(View.VISIBLE);
			// An indicator lacking either paramNames or periods gets no settings icon.
			if(paramNames == null || periods == null){
				holder.getIconView().setVisibility(View.GONE);
			}
		}else{
			holder.getIconView().setVisibility(View.GONE);
		}
		
		View imgView = holder.getIconView();
		final Button checkbox = holder.getCheckBox();
		view.setOnClickListener(new OverlayRowClickListener(this, position, imgView, checkbox, item));
		// Each row is fixed at 40dp high, converted to pixels, and spans the full width.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)ChartUtil.dipToPx(40)));
		
		return view;
	}

}
