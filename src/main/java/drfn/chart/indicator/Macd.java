/*
 * Computes MACD, which is the difference between a short and a long exponential moving average of
 * the closing price, and a signal line that is an exponential moving average of that difference.
 * calculate stores the MACD line under the first series' key and the signal line under every other
 * series' key. Both carry the unit "× 0.01". draw renders each series and then draws the threshold
 * values against the first series.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

public class Macd extends Indicator {
    double[] macdLine;
    double[] signalLine;
    Vector charts;

    public Macd(ChartCanvas me, ChartData data) {
        super(me, data);
        // Names the closing-price input before getSeries is read, so the series list reflects it.
        seriesNames = new String[]{"종가"};
        charts = getSeries();
        title = "MACD는 주가의 장,단기 이동평균선의 관계를 보여주는 지표입니다.  MACD는 단순이동평균을 사용하지 않고 지수이동평균 (Exponential Moving Average)을 사용합니다.  교차분석, 과매도/과매수 분석 등을 통해 매매시점을 잡아낼 수 있습니다.  사용자 입력수치는 단기 이동평균기간, 장기이동평균기간, Signal Line을 구하는 이동평균기간입니다.  추천하는 기간값은 단기 12, 장기 26, 시그널라인 9입니다.  MACD에서 발전한 지표가 MACD OSC입니다";
    }

    @Override
    public void calculate() {
        // retrieve series
        double[] price = data.getValues("종가");
        if (price != null) {
            double[] mcLine1 = ema(price, periods[0]);
            double[] mcLine2 = ema(price, periods[1]);
            int total = price.length;
            macdLine = new double[total];

            // Entries before index periods[1]-1 stay 0; with periods 12 and 26, the first computed
            // value is at index 25.
            for (int t = (periods[1] - 1); t < total; t++) {
                macdLine[t] = mcLine1[t] - mcLine2[t];
            }

            // The signal average runs over the whole MACD array, including those leading zeros;
            // periods[2] is its window.
            signalLine = ema(macdLine, periods[2]);
            for (int x = 0; x < charts.size(); x++) {
                ChartSeries series = (ChartSeries) charts.elementAt(x);
                if (x == 0) {
                    data.put(series.getKey(), macdLine);
                    data.setUnit(series.getKey(), "× 0.01");
                } else {
                    data.put(series.getKey(), signalLine);
                    data.setUnit(series.getKey(), "× 0.01");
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
            if (h == 0) settings.drawFirst = true;
            else settings.drawFirst = false;
            series.renderValues(g, values);
        }
        // Threshold lines are drawn only when at least one series exists, and all of them go on
        // series 0.
        if (charts.size() != 0) {
            for (int x = 0; x < thresholds.length; x++)
                ((ChartSeries) charts.elementAt(0)).drawValue(g, thresholds[x]);
        }
    }

    @Override
    public void refresh() {
        calculate();
        highlighted = true;
    }

    @Override
    public String getDescription() {
        return "MACD";
    }
}
