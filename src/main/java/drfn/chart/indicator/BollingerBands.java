/*
 * Builds Bollinger bands from closing prices: a simple moving average over periods[0] bars as the
 * middle band, with upper and lower bands offset by the population standard deviation of the same
 * window times periods[1]/100. calculate stores the three arrays in the shared ChartData under the
 * keys of the first three series, and draw reads them back by key to render them, calculating
 * first when highlighted is false.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

public class BollingerBands extends Indicator {
    String[] priceSources = {"종가"};
    double[] middleBand;
    double[] upperBand;
    double[] lowerBand;
    Vector renderers;

    public BollingerBands(ChartCanvas owner, ChartData data) {
        super(owner, data);
        renderers = getSeries();
        String strRule="주가가 어떤 밴드를 돌파하면 돌파된 밴드는 지지선의 역할을 하고, 그 상위 밴드는 저항선의 역할을 한다. 특히 중간밴드는 하락추세에서는 저항선의, 상승추세에서는 지지선의 역할을 한다. 밴드의 폭이 좁아진 후에는 주가가 급격하게 움직이는 경향이 있다. 주가가 상하한 밴드 폭 밖으로 이탈하면 현재의 추세가 유지되는 경향이 있다.이탈된 주가가 밴드 폭 안으로 들어올 때 추세가 전환된 것으로 판단한다";
        title = strRule;
    }

    @Override
    public void calculate() {
        double[] closePrices = data.getValues("종가");
        if(closePrices == null) return;
        middleBand = sma(closePrices, periods[0]); // 중심밴드(이평선)


        int len = closePrices.length;
        upperBand = new double[len];
        lowerBand = new double[len];
        double[] stdDev = computeStdDev(closePrices, middleBand, periods[0], 0); // 표준편차

        // periods[1] is a percentage of the deviation; e.g. 200 puts the bands two standard
        // deviations from the middle.
        double factor = (double)periods[1] / 100.0;
        // Bars before the first full window keep 0 in both outer bands.
        for(int i = periods[0] - 1; i < len; i++) {
            upperBand[i] = middleBand[i] + stdDev[i] * factor; // 상한밴드
            lowerBand[i] = middleBand[i] - stdDev[i] * factor; // 하한밴드
        }

        for(int i = 0; i < renderers.size(); i++) {
            ChartSeries series = (ChartSeries) renderers.elementAt(i);
            // Series order fixes the mapping: upper, middle, lower; any further series gets the
            // unit but no data.
            switch(i) {
                case 0:	data.put(series.getKey(), (Object) upperBand); break;
                case 1:	data.put(series.getKey(), (Object) middleBand); break;
                case 2:	data.put(series.getKey(), (Object) lowerBand); break;
            }
            data.setUnit(series.getKey(), "× 0.01");
        }

        highlighted = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if(!highlighted) calculate();

        for(int i = 0; i < renderers.size(); i++) {
            ChartSeries series = (ChartSeries) renderers.elementAt(i);
            double[] values = null;
            try {
                values = data.getValues(series.getKey());
            } catch(ArrayIndexOutOfBoundsException ex) {
                break;
            }
            settings.primary = false;
            series.renderValues(canvas, values);
        }
    }

    public double[] computeStdDev(double[] data, double[] avg, int period, int gubun) {
        // A null return does not reach the band loop in calculate, because with fewer than period
        // values that loop never runs.
        if(data == null || data.length < period) return null;
        double[] result = new double[data.length];
        double sums[];
        for(int i = period - 1; i < result.length; i++) {
            sums = new double[result.length];
            // 현재로 부터 기간갯수만큼 이전까지 편차제곱 합
            for(int j = i; j > i - period; j--) {
                // Deviations are taken from the average at bar i itself; e.g. closes 1, 2, 3 with
                // average 2 give squares 1, 0, 1 and sqrt(2/3) ≈ 0.816.
                sums[i] += (Math.pow(data[j] - avg[i], 2));
            }

            result[i] = Math.sqrt(sums[i] / period);
        }
        return result;
    }

    @Override
    public void refresh() {
        calculate();
        highlighted = true;
    }

    @Override
    public String getDescription() {
        return "Bollinger Bands";
    }
}
