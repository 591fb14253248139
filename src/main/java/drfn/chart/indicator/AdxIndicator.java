/*
 * Computes ADX together with the +DI and -DI lines from the high, low and close series, and draws
 * them. calculate derives directional movement and true range per bar, smooths both with ema over
 * periods[0], turns them into percentages, and smooths the resulting DX into ADX. It then stores
 * the three arrays in data under the series keys. draw calls calculate first when highlighted is
 * false; refresh always recomputes.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.MathUtil;

import java.util.Vector;

public class AdxIndicator extends Indicator {
	public AdxIndicator(ChartCanvas canvas, ChartData data) {
		super(canvas, data);

		seriesNames = new String [] { "고가", "저가", "종가" };

		lines = getSeries();

		String tip = "ADX는 DMI 지표와 함께 사용되는 지표로 DMI지표에서 많이 나타나는 "
			+ "Whipsaw 현상(톱니현상 : 큰 변동성 없이 잦은 등락을 보이는 현상)을 제거하여 "
			+ "현재 진행중인 추세의 상대적 강도를 판단할 수 있는 지표이다. "
			+ "";

		title = tip;
	}

	double [] plusDm, minusDm, adx;
	Vector lines;

	@Override
	public void calculate() {
		double [] high = data.getValues("고가"), low = data.getValues("저가"), close = data.getValues("종가");
		if (close == null) return ;

		// Bar 0 has no previous bar, so its movement and range entries keep the array default of
		// 0.
		int length = close.length;
		plusDm = new double [length];
		minusDm = new double [length];
		adx = new double [length];

		int n = length;

		double [] regionList = new double[3]; //크기는 3이고.
		double [] trList = new double[length];

		for (int i = 1; i < n; i++) {
			// Only the larger of the two moves counts. With high 10 to 12 (+2) and low 8 to 7 (a
			// drop of 1), plusDm is 2 and minusDm is 0.
			if ((high[i] > high[i - 1]) && ((high[i] - high[i - 1]) > (low[i - 1] - low[i]))) {
				plusDm[i] = high[i] - high[i - 1];
			} else {
				plusDm[i] = 0d;
			}

			if ((low[i] < low[i - 1]) && ((high[i] - high[i - 1]) < (low[i - 1] - low[i]))) {
				minusDm[i] = low[i - 1] - low[i];
			} else {
				minusDm[i] = 0d;
			}
			regionList[0] = Math.abs(high[i] - low[i]);
			regionList[1] = Math.abs(close[i - 1] - high[i]);
			regionList[2] = Math.abs(close[i - 1] - low[i]);
			// True range is the largest of the three spans. With high 12, low 7 and previous close
			// 9, the spans are 5, 3 and 2, giving 5.
			trList[i] = MathUtil.maxValue(regionList);
		}

		plusDm = ema(plusDm, periods[0]);
		minusDm = ema(minusDm, periods[0]);

		double [] EMATrList = ema(trList, periods[0]);

		for (int i = 0; i < n; i++) {
			// The first periods[0] - 1 bars are forced to 0 and are not converted to percentages.
			if (i < periods[0] - 1) {
				plusDm[i] = 0d;
				minusDm[i] = 0d;
				adx[i] = 0d;
			} else {
				plusDm[i] = plusDm[i] / EMATrList[i] * 100d;
				minusDm[i] = minusDm[i] / EMATrList[i] * 100d;
				// DX example: with +DI 30 and -DI 10, the result is 20 / 40 * 100 = 50.
				adx[i] = Math.abs(plusDm[i] - minusDm[i]) / (plusDm[i] + minusDm[i]) * 100d;
			}

		}

		adx = ema(adx, periods[0]);

		// Series index 0 receives ADX, 1 receives +DI and 2 receives -DI, so lines needs at least
		// three elements.
		for (int i = 0; i < 3; i++) {
			ChartSeries line = (ChartSeries)lines.elementAt(i);
			if (i == 0)
				data.put(line.getKey(), (Object) adx);
			else if (i == 1)
				data.put(line.getKey(), (Object) plusDm);
			else if (i == 2)
				data.put(line.getKey(), (Object) minusDm);
			data.setUnit(line.getKey(), "× 0.01");
		}
		highlighted = true;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!highlighted) {
			calculate();
		}

		for (int i = 0; i < 3; i++) {
			ChartSeries line = (ChartSeries)lines.elementAt(i);
			double [] values;
			try {
				values = data.getValues(line.getKey());
			} catch (ArrayIndexOutOfBoundsException x) { return; }

			if (i == 0) {
				// Threshold display is switched on only while the ADX series is rendered.
				settings.thresholds = true;
			} else {
				settings.thresholds = false;
			}

			line.renderValues(canvas, values);

			if (thresholds != null) {
			 if (i < thresholds.length) {
				 line.drawValue(canvas, thresholds [i]);
			 }
			}
		}
	}

	@Override
	public void refresh() {
		calculate();
		highlighted = true;
	}

	@Override
	public String getDescription() {
		return "ADX";
	}
}
