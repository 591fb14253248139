package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

/**
 * Selects the chart type for one row. All cached buttons are cleared first so that exactly one
 * stays selected.
 */
class CellButtonClick implements View.OnClickListener {
	final CellTypeAdapter adapter;private final int position;

	CellButtonClick(CellTypeAdapter adapter, int position) {
		this.adapter = adapter;this.position = position;
	}

	public void onClick(View v) {
		for( int j = 0; j < adapter.chartView.listCache.size(); j++ ) {
			( ( Button ) adapter.chartView.listCache.get( j ) ).setSelected( false );
		}
		// The chart is set from the tapped button, which carries the chart type tag set in
		// getView.
		ChartUtil.setChartFromXML( v );
		( ( Button ) v ).setSelected( true );
	}
}
