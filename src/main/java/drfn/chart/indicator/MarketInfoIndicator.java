/*
 * Draws data delivered with the chart without computing anything. calculate() only checks that
 * values exist under the first series' key.
 */
package drfn.chart.indicator;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

/**
 * Market data received with the chart (외국인지분율, 기관순매수, 거래대금, BaseMarket ...), drawn as delivered under its own key.
 */
public class MarketInfoIndicator extends SeriesIndicator {

	public MarketInfoIndicator(ChartCanvas settings, ChartData data) {
		super(settings, data);
	}

	@Override
	public void calculate() {
		// The series key is the name of the delivered data, so nothing is computed; the values
		// only have to be there.
		highlighted = data.getValues(((ChartSeries) getSeries().elementAt(0)).getKey()) != null;
	}

	@Override
	public String getDescription() {
		return "시장정보";
	}
}
