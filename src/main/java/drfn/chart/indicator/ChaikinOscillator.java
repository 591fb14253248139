/*
 * Computes Chaikin's oscillator: an accumulation/distribution line is built from high, low, close
 * and volume, and one exponential average of it is subtracted from another. calculate stores the
 * single oscillator array under every series key in ChartData. draw reads each array back by key,
 * renders it, and draws threshold i on series i when such a threshold exists.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * Chaikin's Oscillator
 */
public class ChaikinOscillator extends Indicator {
    double[] oscillator;
    Vector renderers;
    public ChaikinOscillator(ChartCanvas owner, ChartData data) {
        super(owner, data);
        renderers = getSeries();
        title = "CO (Chaikin's Oscillator):AD 지표를 기초로 작성한 이동평균 오실레이터 지표로.CO값의 추세와 주가 추세를 서로 비교하여 괴리가 발생하면 CO값의 추세 방향대로 주가가 움직인다고 해석됩니다. ";
    }

    @Override
    public void calculate() {
        double[] highPrices = data.getValues("고가");
        double[] lowPrices = data.getValues("저가");
        double[] closePrices = data.getValues("종가");
        double[] volume = data.getValues("기본거래량");

        if(closePrices == null) return;

        int len = closePrices.length;
        oscillator = new double[len];
        double[] ad = new double[len];

        // AD Line
        if(highPrices[0] != lowPrices[0]) // 고가와 저가가 다른 경우
            ad[0] = (2 * closePrices[0] - lowPrices[0] - highPrices[0]) * volume[0] / (highPrices[0] - lowPrices[0]);
        else
            ad[0] = (2 * closePrices[0] - lowPrices[0] - highPrices[0]) * volume[0];

        // A flat first bar keeps the unscaled product, while a flat later bar adds nothing.
        for(int i = 1; i < len; i++) {
            if(highPrices[i] != lowPrices[i])
                ad[i] = ad[i-1] + (2 * closePrices[i] - lowPrices[i] - highPrices[i]) * volume[i] / (highPrices[i] - lowPrices[i]);
            else
                ad[i] = ad[i-1];
        }

        double[] ema1 = ema(ad, periods[0]);
        double[] ema2 = ema(ad, periods[1]);

        for(int i = 0; i < len; i++) {
            // ema over periods[0] minus ema over periods[1].
            oscillator[i] = ema1[i] - ema2[i];
        }

        for(int i = 0; i < renderers.size(); i++) {
            ChartSeries series = (ChartSeries) renderers.elementAt(i);
            data.put(series.getKey(), (Object) oscillator);
        }

        highlighted = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if(!highlighted) calculate();

        double[] values = null;
        for(int i = 0; i < renderers.size(); i++) {
            ChartSeries series = (ChartSeries) renderers.elementAt(i);
            try {
                values = data.getValues(series.getKey());
            } catch(ArrayIndexOutOfBoundsException e) {
                break;
            }
            if(i == 0)
                settings.primary = true;
            else
                settings.primary = false;
            series.renderValues(canvas, values);

            if(thresholds == null) continue;
            // Thresholds pair with series by index; series beyond the threshold count get none.
            if(i < thresholds.length && thresholds != null)
                series.drawValue(canvas, thresholds[i]);
        }
    }

    @Override
    public void refresh() {
        calculate();
        highlighted = true;
    }

    @Override
    public String getDescription() {
        return "Chaikin's OSC";
    }
}
