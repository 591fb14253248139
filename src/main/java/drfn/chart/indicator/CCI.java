/*
 * Computes the Commodity Channel Index from high, low and close prices, plus a signal line, and
 * publishes both into ChartData under the series keys so that draw can render them with optional
 * threshold lines. The typical price is averaged with sma over periods[0] bars, and its mean
 * absolute deviation from that average is measured over the same window. The signal comes from
 * emaWithOffset using periods[1] and periods[0].
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * commodity channel index
 */
public class CCI extends Indicator {
	double[] cci, cciSignal;
	Vector renderers;
	
	public CCI(ChartCanvas owner, ChartData data) {
		super(owner, data);
		renderers = getSeries();
		title = "CCI(Commodity Channel Index):주가평균과 현재주가 사이의 편차를 측정하는 지표입니다";
	}
	
	@Override
	public void calculate() {
		double[] highPrices = data.getValues("고가");
		double[] lowPrices = data.getValues("저가");
		double[] closePrices = data.getValues("종가");
		if(closePrices == null) return;
		
		int len = closePrices.length;
		double[] typicalPrices = new double[len];
		double[] meanDeviation = new double[len];
		
		for(int i = 0; i < len; i++) {
			typicalPrices[i] = (highPrices[i] + lowPrices[i] + closePrices[i]) / 3.0;
		}
		
		double[] sma = sma(typicalPrices, periods[0]); // 중심선
		double sum;
		for(int i = 0; i < len; i++) {
			sum = 0;
			// Near the start fewer than periods[0] bars exist, yet the sum is still divided by
			// periods[0].
			for(int j = 0; j < periods[0]; j++) {
				if(i-j < 0) break;
				sum += Math.abs(typicalPrices[i-j]-sma[i]);
			}
			meanDeviation[i] = sum / periods[0];
		}
		
		cci = new double[len];
		for(int i = periods[0] - 1; i < len; i++) {
			// A zero deviation drops the deviation term instead of dividing by zero; e.g. typical
			// 10, average 8, deviation 1 gives 2 / 0.015 ≈ 133.3.
			if(meanDeviation[i] != 0) {
				cci[i] = (typicalPrices[i] - sma[i]) / (0.015 * meanDeviation[i]);
			} else {
				cci[i] = (typicalPrices[i] - sma[i]) / 0.015;
			}
		}
		
		cciSignal = emaWithOffset(cci, periods[1], periods[0]);
		for(int i = 0; i < renderers.size(); i++) {
			ChartSeries series = (ChartSeries) renderers.elementAt(i);
			// The first series takes the index and every later series the signal line.
			if(i == 0) {
				data.put(series.getKey(), (Object) cci);
				data.setUnit(series.getKey(), "× 0.01");
			} else {
				data.put(series.getKey(), (Object) cciSignal);
				data.setUnit(series.getKey(), "× 0.01");
			}
		}

		highlighted = true;
	}

	@Override
	public void draw(Canvas canvas) {
		if(!highlighted) calculate();
		
		for(int i = 0; i < renderers.size(); i++) {
			ChartSeries series = (ChartSeries) renderers.elementAt(i);
			double[] values = data.getValues(series.getKey());
			if(i == 0)
				settings.primary = true;
			else
				settings.primary = false;
			series.renderValues(canvas, values);
		}
		
		if(thresholds == null) return;
		
		// All threshold lines are drawn on the first series' scale.
		ChartSeries series = (ChartSeries) renderers.elementAt(0);
		for(int i = 0; i < thresholds.length; i++)
			series.drawValue(canvas, thresholds[i]);
	}

	@Override
	public void refresh() {
		calculate();
		highlighted = true;
	}

	@Override
	public String getDescription() {
		return "CCI";
	}
}
