/*
 * Builds an envelope of three bands, which are a simple moving average of the closing price plus
 * an upper and a lower line offset from it by a fixed percentage. calculate fills the upper,
 * middle and lower arrays and publishes them to ChartData under the keys of the first three
 * series, in that order. draw then reads each series' values back and renders them. It calls
 * calculate first if highlighted is still false.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

public class Envelope extends Indicator {
    double[] upper;
    double[] middle;
    double[] lower;
    String[] seriesKeys = { "종가" };
    Vector charts = getSeries();

    public Envelope(ChartCanvas me, ChartData data) {
        super(me, data);
        title = "3개의 밴드를 매매시점으로 잡을 수 있다. 주가가 어떤 밴드를 돌파하면 돌파된 밴드는 지지선 역할을, 상위밴드는 저항선의 역할을 한다. Envelope보다는 Bollinger Bands가 더욱 발전된 지표이므로 Bollinger Bands를 활용하는 것이 좋다";

    }

    @Override
    public void calculate() {
        double[] price = data.getValues("종가");
        if (price != null) {
            int total = price.length;
            upper = new double[total];
            lower = new double[total];
            // bands lie periods[1] percent above and below the moving average
            double gap = (double) periods[1] / 100.0;
            // periods[0] is the averaging window, and periods[1] is the band width in percent.
            middle = sma(price, periods[0]);

            for (int i = 0; i < total; i++) {
                if (i < periods[0]) {
                    upper[i] = 0;
                    lower[i] = 0;
                }

                upper[i] = middle[i] * (1 + gap);
                lower[i] = middle[i] * (1 - gap);
            }

            for (int h = 0; h < charts.size(); h++) {
                ChartSeries series = (ChartSeries) charts.elementAt(h);
                // Series 0, 1 and 2 receive the upper, middle and lower bands; any further series
                // gets no data here.
                switch (h) {
                    case 0 -> data.put(series.getKey(), upper);
                    case 1 -> data.put(series.getKey(), middle);
                    case 2 -> data.put(series.getKey(), lower);
                }
            }
            highlighted = true;
        }
    }

    @Override
    public void draw(Canvas g) {
        if (!highlighted) calculate();
        for (int h = 0; h < charts.size(); h++) {
            ChartSeries series = (ChartSeries) charts.elementAt(h);
            double[] values;
            try {
                values = data.getValues(series.getKey());
            } catch (ArrayIndexOutOfBoundsException exception) {
                return;
            }
            // Every band is drawn with drawFirst cleared.
            settings.drawFirst = false;
            series.renderValues(g, values);
        }
    }

    @Override
    public void refresh() {
        calculate();
        highlighted = true;
    }

    @Override
    public String getDescription() {
        return "Envelope";
    }
}
