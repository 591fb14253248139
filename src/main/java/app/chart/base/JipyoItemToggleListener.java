/*
 * Handles the checkbox button of a jipyo row. It flips the button, records the new state in
 * jipyoChecked and reports it to ChartUtil.onIndicatorCheckChanged through a temporary CheckBox
 * that carries the checked state and the button's tag, which is the item code. Checking shows the
 * settings icon for an indicator with parameters, or one named "거래량"; unchecking hides the icon.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import app.chart.util.ChartUtil;
import drfn.chart.indicator.Indicator;

class JipyoItemToggleListener implements OnClickListener {
	
	final JipyoListAdapter owner;
	private final ChartItem item;
	private final int position;
	JipyoItemToggleListener(JipyoListAdapter owner, final ChartItem item, final int position){
		this.owner = owner;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		Button button = ((Button)view);
		
		button.setSelected(!button.isSelected());
		
		boolean selected = button.isSelected();
		// pos is the row position the adapter stored as the button's id.
		int pos = view.getId();
		CheckBox tempcheck = new CheckBox(view.getContext());
		tempcheck.setChecked(button.isSelected());
		tempcheck.setTag(view.getTag());
		
		// When isKeyHandled(pos) is true, the selection is undone and neither jipyoChecked nor the
		// chart is told.
		if(owner.owner.isKeyHandled(pos)){
			button.setSelected(false);
		}
		else if(selected){
			owner.owner.jipyoChecked.set(pos, true);
			ChartUtil.onIndicatorCheckChanged(tempcheck);
			
			Indicator indicator = ChartUtil.chartManager.chartView.findIndicator(item.getName());
			if(indicator != null){
				String[] paramNames = indicator.paramNames;
				int[] periods = indicator.periods;
				// Here position equals pos, because the adapter builds this listener with the same
				// position it sets as the id; jipyoChecked at it was just set true.
				if(paramNames != null && periods != null && (Boolean)owner.owner.jipyoChecked.get(position)){
					((ItemViewHolder) owner.owner.extraList.get(pos)).getIconView().setVisibility(View.VISIBLE);
				}else{
					if(indicator.name.equals("거래량")){
						((ItemViewHolder) owner.owner.extraList.get(pos)).getIconView().setVisibility(View.VISIBLE);
					}
				}
			}
		}else if(!selected){
			owner.owner.jipyoChecked.set(pos, false);
			ChartUtil.onIndicatorCheckChanged(tempcheck);
			
			((ItemViewHolder) owner.owner.extraList.get(pos)).getIconView().setVisibility(View.GONE);
		}
	}

}
