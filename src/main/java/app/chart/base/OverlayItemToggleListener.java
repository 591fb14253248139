/*
 * Handles the checkbox button of an overlay row. It flips the button, records the state in
 * overlayChecked and reports it to ChartUtil.onIndicatorCheckChanged through a temporary CheckBox
 * holding the new state and the item-code tag. Checking shows the settings icon only when the
 * indicator has both paramNames and periods; unchecking hides it. Unlike the jipyo handler, it has
 * no isKeyHandled check and no name exception.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import app.chart.util.ChartUtil;
import drfn.chart.indicator.Indicator;

class OverlayItemToggleListener implements OnClickListener {
	
	final OverlayListAdapter owner;
	private final ChartItem item;
	private final int position;
	OverlayItemToggleListener(OverlayListAdapter owner, final ChartItem item, final int position){
		this.owner = owner;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Button checkbox = ((Button)v);
		checkbox.setSelected(!checkbox.isSelected());		
		
		boolean chk = checkbox.isSelected();
		// pos is the row position the adapter stored as the button's id, and it equals this
		// listener's position.
		int pos = v.getId();
		CheckBox tempcheck = new CheckBox(v.getContext());
		tempcheck.setChecked(checkbox.isSelected());
		tempcheck.setTag(v.getTag());
		
		if(chk){
			owner.owner.overlayChecked.set(pos, true);
			ChartUtil.onIndicatorCheckChanged(tempcheck);
			Indicator indicator = ChartUtil.chartManager.chartView.findIndicator(item.getName());
			if(indicator != null){
				String[] paramNames = indicator.paramNames;
				int[] periods = indicator.periods;

				// The overlayChecked test passes here, because the entry was just set true.
				if(paramNames != null && periods != null && (Boolean)owner.owner.overlayChecked.get(position)){
					((ItemViewHolder) owner.owner.spareList.get(pos)).getIconView().setVisibility(View.VISIBLE);
				}
			}
		}
		else if(!chk){
			owner.owner.overlayChecked.set(pos, false);
			ChartUtil.onIndicatorCheckChanged(tempcheck);
			((ItemViewHolder) owner.owner.spareList.get(pos)).getIconView().setVisibility(View.GONE);
		}
	}

}
