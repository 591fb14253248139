/*
 * Flips the stored button's selection, copies the new state to ChartUtil.isShowLegend and repaints
 * chartData so the legend change shows at once.
 */
package app.chart.base;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import app.chart.util.ChartUtil;

class ToggleButtonClick implements OnClickListener {
	
	final IndicatorView owner;
	private final Button button;
	ToggleButtonClick(IndicatorView owner, final Button button){
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public void onClick(View view) {
		
		button.setSelected(!button.isSelected());
		ChartUtil.isShowLegend = button.isSelected();
		ChartUtil.chartData.repaint();
	}
}
