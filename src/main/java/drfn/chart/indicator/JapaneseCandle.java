/*
 * Draws the price series either as candles or as a close-price line. calculate copies the "종가"
 * array into ChartData under the first series' key. draw chooses a renderer for each series. A
 * series at position 1, or any series when hideCandles is set, is drawn as a line of closing
 * prices. Otherwise the series is drawn from candleData as a matrix, and AutoTrend then overlays
 * its trend signals.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

public class JapaneseCandle extends Indicator {
    double[][] candleData;
    String[] seriesKeys = {"시가", "고가", "저가", "종가"};
    AutoTrend renderer = null;
    Vector charts;

    public JapaneseCandle(ChartCanvas me, ChartData data) {
        super(me, data);
        // Series names must be set before getSeries is read on the next line.
        setSeriesNames(seriesKeys);
        charts = getSeries();
        renderer = new AutoTrend(me, data);
    }

    @Override
    public void calculate() {
        ChartSeries series = (ChartSeries) charts.elementAt(0);
        double[] price = data.getValues("종가");
        if (price != null) {
            data.put(series.getKey(), price);
            highlighted = true;
        }
    }

    @Override
    public void draw(Canvas g) {
        // Closing prices are read directly here; draw does not call calculate.
        double[] price = data.getValues("종가");
        int vcnt = charts.size();
        for (int h = 0; h < vcnt; h++) {
            ChartSeries series = (ChartSeries) charts.elementAt(h);
            if (series.getPosition() == 1 ||
                    settings.hideCandles) {
                series.renderValues(g, price);
            } else {
                series.renderMatrix(g, candleData);
                renderer.drawTrendSignals(g, series);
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
        return "일본식봉";
    }
}
