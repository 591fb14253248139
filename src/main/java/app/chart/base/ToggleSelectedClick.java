/*
 * Flips the clicked view's selection, then copies the stored button's selection to
 * ChartUtil.isShowLegend and repaints chartData.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ToggleSelectedClick implements OnClickListener {
	
	final IndicatorView owner;
	private final Button button;
	ToggleSelectedClick(IndicatorView owner, final Button button){
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public void onClick(View view) {
		((Button)view).setSelected(!view.isSelected());
		// isShowLegend follows the button passed to the constructor, which holds the new state
		// only when that button is the clicked view.
		ChartUtil.isShowLegend = button.isSelected();
		ChartUtil.chartData.repaint();
	}
}
