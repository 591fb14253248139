/*
 * Computes a moving-average channel, which is simple moving averages of the high ("고가") and low
 * ("저가") prices over periods[0]. calculate recomputes the averages only while highlighted is
 * false. Otherwise it just republishes the cached arrays to ChartData: series 0 gets the high
 * average and every other series gets the low average. refresh clears the flag so that fresh data
 * is averaged again.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

public class MovingAverageChannel extends Indicator {
    double[] highAvg;
    double[] lowAvg;
    boolean ready = false;
    int count = 0;
    Vector charts;

    public MovingAverageChannel(ChartCanvas me, ChartData data) {
        super(me, data);
        Vector series = getSeries();
        charts = series;
        title = "";
    }

    @Override
    public void calculate() {
        if (!highlighted) {
            double[] high = data.getValues("고가");
            double[] low = data.getValues("저가");
            // A missing low series aborts the calculation before anything is published and before
            // the flag is set.
            if (low == null) return;
            count = high.length;

            highAvg = sma(high, periods[0]);
            lowAvg = sma(low, periods[0]);
        }

        for (int h = 0; h < charts.size(); h++) {
            ChartSeries series = (ChartSeries) charts.elementAt(h);
            if (h == 0) data.put(series.getKey(), highAvg);
            else data.put(series.getKey(), lowAvg);
        }

        // Once set, later calculate calls skip recomputation until refresh clears the flag.
        highlighted = true;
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
                // The exception message is printed, and drawing stops for the remaining series.
                System.out.println(exception.getMessage());
                return;
            }
            settings.drawFirst = false;
            series.renderValues(g, values);
        }
    }

    @Override
    public void refresh() {
        // Clearing the flag first makes calculate re-read the high and low prices rather than
        // reuse the old averages.
        highlighted = false;
        calculate();
        highlighted = true;
    }

    @Override
    public String getDescription() {
        return "MAC";
    }
}
