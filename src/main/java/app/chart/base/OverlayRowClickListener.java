/*
 * Handles a tap on an overlay row. If the row is checked and its icon is visible, it only opens
 * the settings. Otherwise it checks the row, reports this to ChartUtil with a temporary checked
 * CheckBox tagged with the item code, shows the icon when the indicator has parameters and opens
 * the settings.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import app.chart.util.ChartUtil;
import drfn.chart.indicator.Indicator;

class OverlayRowClickListener implements OnClickListener {
	
	final OverlayListAdapter owner;
	private final int position;
	private final View iconView;
	private final Button button;
	private final ChartItem item;
	OverlayRowClickListener(OverlayListAdapter owner, final int position, final View imgView, final Button checkbox, final ChartItem item){
		this.owner = owner;
		this.position = position;
		this.iconView = imgView;
		this.button = checkbox;
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		boolean flag = false;
		
		flag = (Boolean) owner.owner.overlayChecked.get(position);
		
		// A checked row with a hidden icon takes the else branch, so the check is reported again
		// before the settings open.
		if(flag && ((ItemViewHolder) owner.owner.spareList.get(position)).getIconView().getVisibility() == View.VISIBLE){
			owner.owner.openItemSetting(iconView,"overlay");
		}
		else{
			owner.owner.overlayChecked.set(position, true);
			button.setSelected(true);
			
			CheckBox ck = new CheckBox(button.getContext());
			ck.setChecked(true);
			ck.setTag(button.getTag());
			ChartUtil.onIndicatorCheckChanged(ck);
			
			Indicator indicator = ChartUtil.chartManager.chartView.findIndicator(item.getName());
			if(indicator != null){
				String[] paramNames = indicator.paramNames;
				int[] periods = indicator.periods;
				// The overlayChecked test always passes here, because the entry was set true just
				// above.
				if(paramNames != null && periods != null && (Boolean)owner.owner.overlayChecked.get(position)){
					((ItemViewHolder) owner.owner.spareList.get(position)).getIconView().setVisibility(View.VISIBLE);
				}
			}
			// The settings open even when the icon stays hidden, for an indicator without
			// parameters.
			owner.owner.openItemSetting(iconView,"overlay");
		}
	}
}
