package app.chart.base;

import android.view.View;
import android.widget.Button;

import app.chart.util.ChartUtil;

/**
 * Row-wide tap for every type except "캔들". Clears all cached buttons, then selects this row's
 * type.
 */
class CellSelectClick implements View.OnClickListener {
	final CellTypeAdapter adapter;private final int position;

	CellSelectClick(CellTypeAdapter adapter, int position) {
		this.adapter = adapter;this.position = position;
	}

	public void onClick(View v) {
		// v is the row: its own check button carries the row's chart type tag
		Button button = ( Button ) v.findViewWithTag( adapter.chartView.chartTypeTags.get( position ) );
		for( int j = 0; j < adapter.chartView.listCache.size(); j++ ) {
			( ( Button ) adapter.chartView.listCache.get( j ) ).setSelected( false );
		}
		// setChartFromXML receives the button, whose tag holds the chart type.
		ChartUtil.setChartFromXML( button );
		button.setSelected( true );
	}
}
