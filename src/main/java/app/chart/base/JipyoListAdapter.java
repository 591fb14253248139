/*
 * Binds indicator ChartItems to rows of the jipyo list. getView inflates or reuses a row, mirrors
 * owner.jipyoChecked onto its checkbox button and attaches three listeners:
 * JipyoItemToggleListener on the button, JipyoItemOpenListener on the icon and
 * JipyoRowClickListener on the whole row. Those listeners read the row position back from the view
 * ids set here and use it to index jipyoChecked and extraList, which are shared with
 * IndicatorView.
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

class JipyoListAdapter extends ArrayAdapter {
	
	final IndicatorView owner;
	private Context context;
	private ArrayList items;
	/**
	 * This field is set at the start of every getView call and read only within that call.
	 */
	private ItemViewHolder holder = null;
	
	JipyoListAdapter(IndicatorView owner, final Context context, final ArrayList items){
		// getView builds every row itself and never calls super, so this layout id only matters to
		// inherited ArrayAdapter code.
		super(context, context.getResources().getIdentifier("jipyo_celltype_b","layout", context.getPackageName()),items);
		this.owner = owner;
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Rows use the _tab layout on "honeycomb". Each call stores the holder in extraList at its
	 * position, including for recycled views, so extraList stays one entry per position. Code that
	 * indexes it by position assumes the entries line up with positions.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		if(view == null){
			// Casting context to Activity requires the adapter to be built with an Activity
			// context.
			LayoutInflater vi = ((Activity)context).getLayoutInflater();
			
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
		
		// Pads extraList until the index position exists. For example, size 2 and position 4 adds
		// three entries, so the set below stays in range.
		while(owner.extraList.size() <= position){
			owner.extraList.add(holder);
		}
		owner.extraList.set(position, holder);

		ChartItem item = (ChartItem) items.get(position);
		holder.getTitleView().setText(item.getName());
		holder.getCheckBox().setTag(item.getCode());
		// The position becomes the button's id; the click listeners read it back with getId.
		holder.getCheckBox().setId(position);
		// jipyoChecked must hold a Boolean at every position, because a null there fails the
		// unboxing.
		holder.getCheckBox().setSelected((Boolean) owner.jipyoChecked.get(position));
		holder.getCheckBox().setOnClickListener(new JipyoItemToggleListener(this, item, position));
		
		holder.getIconView().setId(position);
		holder.getIconView().setTag(item.getName());
		holder.getIconView().setOnClickListener(new JipyoItemOpenListener(this,position));
		
		Indicator indicator = ChartUtil.chartManager.chartView.findIndicator(item.getName());
		// The settings icon shows for an indicator with both paramNames and periods, or one named
		// "거래량" without them. It is hidden for any other indicator, or when no indicator is found
		// for the name.
		if(indicator != null){
			String[] paramNames = indicator.paramNames;
			int[] periods = indicator.periods;
			holder.getIconView().setVisibility(View.VISIBLE);
			// 설정값이 없는 지표는 거래량만 설정 아이콘을 보여줌
			if(paramNames == null || periods == null){
				if(indicator.name.equals("거래량")){
					holder.getIconView().setVisibility(View.VISIBLE);
				}else{
					holder.getIconView().setVisibility(View.GONE);
				}
			}
		}else{
			holder.getIconView().setVisibility(View.GONE);
		}
		
		View imgView = holder.getIconView();
		final Button checkbox = holder.getCheckBox();
		// A new row listener is attached on every bind, so a recycled row always acts for its
		// current position and item.
		view.setOnClickListener(new JipyoRowClickListener(this, position, imgView, checkbox, item));
		// Each row is fixed at 40dp high, converted to pixels, and spans the full width.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)ChartUtil.dipToPx(40)));

		return view;
	}

}
