/*
 * Computes a Parabolic SAR from the three price series named in priceLabels and draws it.
 * calculate seeds the trend from the first close that differs from the one before it. It then
 * walks the remaining bars, either reversing the trend when price crosses the SAR or moving the
 * SAR toward the extreme point by the acceleration factor. The rounded result is stored under
 * every attached series key, and draw recalculates only while highlighted is false.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.series.ChartSeries;
import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

import java.util.Vector;

public class ParabolicSarIndicator extends Indicator {

	double accelerationStep = 0.02;
	Vector series6;

	String priceLabels[] = { 
			"고가", "저가", "종가" 
	};

	@Override
	public String getDescription() {
		return "Parabolic SAR";
	}

	public ParabolicSarIndicator(ChartCanvas c, ChartData d) {
		super(c, d);
		setSeriesNames(priceLabels);
		series6 = getSeries();
		title = "Welles Wilder에 의해 개발된 지표로서 추세전환의 신호를 포물선의 형태로 표현해 주는 지표입니다.  일반적으로 매매신호가 늦지만 발생했을 경우 확실한 신호를 줍니다.  특히 추세시장에서 유용합니다.  사용자 입력수치는 가속변수라고도 부르는 AF값의 최대값과 증가단위입니다.  일반적으로 AF최대값은 0.2, AF증가분은 0.02를 사용합니다";
	}

	@Override
	public void calculate() {

		double times1[] = data.getValues("고가");
		double times2[] = data.getValues("저가");
		double times3[] = data.getValues("종가");
		double indicatorValues[];
		if (times3 == null) return;
		double SAR_temp = 0.0;
		double extremePoint = 0;
		boolean upTrend = false;
		boolean downTrend = false;
		// periods holds percentages, so periods[0] = 20 and periods[1] = 2 give a maximum factor
		// of 0.2 and a step of 0.02.
		double maxAccelerationFactor = periods[0] / 100.0;
		double accelerationStep = periods[1] / 100.0;
		// the factor starts at the step size and is capped at its maximum later on
		double accelerationFactor = accelerationStep;
		indicatorValues = new double[times3.length];
		// the first close that differs from the previous one sets the initial trend
		int i = 1;
		// The scan stops before the last bar. If every close equals the one before it, no trend is
		// set and the second loop starts past the end, so all values stay 0, as do the entries
		// before the seed bar.
		for (; i < times3.length - 1; i++) {
			if (times3[i] > times3[i - 1]) {
				indicatorValues[i] = times2[i];
				SAR_temp = times2[i];
				extremePoint = times1[i];
				upTrend = true;
				downTrend = false;
				break;
			} else if (times3[i] < times3[i - 1]) {
				indicatorValues[i] = times1[i];
				SAR_temp = times1[i];
				extremePoint = times2[i];
				upTrend = false;
				downTrend = true;
				break;
			}
		}

		for (i++; i < times3.length; i++) {

			// A bar that breaches the SAR reverses the trend: the SAR jumps to the previous
			// extreme point, that bar's price becomes the new extreme, and the factor restarts at
			// the step.
			if (upTrend && SAR_temp > times2[i]) {
				upTrend = false;
				downTrend = true;
				SAR_temp = extremePoint;
				extremePoint = times2[i];
				accelerationFactor = accelerationStep;

			} else if (downTrend && SAR_temp < times1[i]) {
				upTrend = true;
				downTrend = false;
				SAR_temp = extremePoint;
				extremePoint = times1[i];

				accelerationFactor = accelerationStep;

			} else {
				// SAR 값 재계산
				SAR_temp += accelerationFactor * (extremePoint - SAR_temp);

				// Extreme Point 설정
				if (upTrend && extremePoint < times1[i]) {
					// The SAR was already moved using the old extreme and factor, so a new extreme
					// only affects the next bar, raising the factor by one step, e.g. from 0.02 to
					// 0.04.
					extremePoint = times1[i];

					accelerationFactor += accelerationStep;
				} else if (downTrend && extremePoint > times2[i]) {
					extremePoint = times2[i];

					accelerationFactor += accelerationStep;
				}
				// af 값 재설정
				if (accelerationFactor > maxAccelerationFactor) {
					accelerationFactor = maxAccelerationFactor;
				}
			}
			// Adding 0.5 before the long cast rounds to the nearest whole unit, so 100.2 becomes
			// 100 and 100.6 becomes 101.
			indicatorValues[i] = (long) (SAR_temp + 0.5);
		}

		for (int d = 0; d < series6.size(); d++) {
			ChartSeries cSeries6 = (ChartSeries) series6.elementAt(d);
			data.put(cSeries6.getKey(), indicatorValues);
			if (data.getDataType("종가") == 14) {
					data.setUnit(cSeries6.getKey(), "\u00d7 0.01");
			}
		}
		highlighted = true;
	}
	@Override
	public void draw(Canvas g) {
		if (highlighted == false)
			calculate();
		ChartSeries sSeries = (ChartSeries) series6.elementAt(0);
		sSeries.renderValues(g, data.getValues(sSeries.getKey()));
		if (thresholds != null)
			for (int i = 0; i < thresholds.length; i++) {
				sSeries.drawValue(g, thresholds[i]);
			}
	}
   @Override
   public void refresh() {
		calculate();
		highlighted = true;
	}
}
