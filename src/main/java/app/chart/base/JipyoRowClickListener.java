/*
 * Handles a tap on a jipyo row. If the row is already checked and its icon is visible, it only
 * opens the settings. Otherwise it checks the row, reports this to ChartUtil through a temporary
 * checked CheckBox tagged with the item code, updates the icon from the indicator's parameters and
 * then opens the settings.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import app.chart.util.ChartUtil;
import drfn.chart.indicator.Indicator;

class JipyoRowClickListener implements OnClickListener {
	
	final JipyoListAdapter owner;
	private final int position;
	private final View iconView;
	private final Button button;
	private final ChartItem item;
	JipyoRowClickListener(JipyoListAdapter owner, final int position, final View imgView, final Button checkbox, final ChartItem item){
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
		
		flag = (Boolean) owner.owner.jipyoChecked.get(position);
		
		// A checked row with a hidden icon falls through to the else branch, which reports the
		// check again before opening the settings.
		if(flag && ((ItemViewHolder) owner.owner.extraList.get(position)).getIconView().getVisibility() == View.VISIBLE){
			owner.owner.openItemSetting(iconView, "jipyo");
		}
		else{
			owner.owner.jipyoChecked.set(position, true);
			button.setSelected(true);
			
			CheckBox ck = new CheckBox(button.getContext());
			ck.setChecked(true);
			ck.setTag(button.getTag());
			ChartUtil.onIndicatorCheckChanged(ck);
			
			Indicator indicator = ChartUtil.chartManager.chartView.findIndicator(item.getName());
			if(indicator != null){
				String[] paramNames = indicator.paramNames;
				int[] periods = indicator.periods;
				// The jipyoChecked test always passes here, because the entry was set true just
				// above.
				if(paramNames != null && periods != null && (Boolean)owner.owner.jipyoChecked.get(position)){
					((ItemViewHolder) owner.owner.extraList.get(position)).getIconView().setVisibility(View.VISIBLE);
				}else{
					if(indicator.name.equals("거래량")){
						((ItemViewHolder) owner.owner.extraList.get(position)).getIconView().setVisibility(View.VISIBLE);
					}
				}
			}
			// The settings open even when the icon stays hidden, for example for an indicator
			// without paramNames that is not "거래량".
			owner.owner.openItemSetting(iconView, "jipyo");
		}
	}
}
