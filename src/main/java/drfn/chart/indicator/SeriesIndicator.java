/*
 * Base for indicators whose calculate() stores series values. draw() renders the stored values.
 * refresh() recalculates and then sets highlighted, which several subclasses check in draw()
 * before recalculating.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

/**
 * An indicator whose calculate() stores its series (putSeriesValues): draws them, and refresh recalculates.
 */
public abstract class SeriesIndicator extends Indicator {

	public SeriesIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void draw(Canvas g) {
		drawSeriesValues(g);
	}

	@Override
	public void refresh() {
		calculate();
		highlighted = true;
	}
}
