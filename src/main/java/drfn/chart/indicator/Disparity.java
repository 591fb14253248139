/*
 * Computes the disparity indicator, which is the closing price as a percentage of its simple
 * moving average, once for each configured series. calculate reads the "종가" values from the shared
 * ChartData and stores each result under that series' key. draw reads those values back and
 * renders them. The highlighted flag records that results exist, so draw calculates only when they
 * are missing.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

public class Disparity extends Indicator {
    String[] seriesKeys = {"종가"};
    /**
     * Series list from the base class; entry i is computed with the moving-average period
     * periods[i].
     */
    Vector charts = getSeries();

    public Disparity(ChartCanvas me, ChartData data) {
        super(me, data);
        title = "일반적으로, 단기이동평균선을 사용했을 경우," + "상승추세일 경우 98% 이하 매수시점, 106% 이상 매도시점." + "하락추세일 경우 92% 이하 매수시점, 102% 이상 매도시점이며," + "장기이동평균선을 사용했을 경우," + "상승추세일 경우 98% 이하 매수시점, 110% 이상 매도시점." + "하락추세일 경우 88% 이하 매수시점, 104% 이상 매도시점으로 봅니다. 실전에서는 종목에 따라 적당한 수치를 찾는 것이 중요합니다";
    }

    @Override
    public void calculate() {
        double[] price = data.getValues("종가");
        if (price != null) {
            int total = price.length;
            int vcnt = charts.size();
            for (int i = 0; i < vcnt; i++) {
                ChartSeries series = (ChartSeries) charts.elementAt(i);
                double[] dp = sma(price, periods[i]);
                double[] value = new double[total];

                // price as a percentage of its moving average
                for (int ix = 0; ix < total; ix++) {
                    // Indexes before the period are left at 0; otherwise, for example, a price of
                    // 105 over an average of 100 gives 105, and a zero average falls back to price
                    // times 100.
                    if (ix < periods[i]) value[ix] = 0;

                    else if (dp[ix] != 0)
                        value[ix] = price[ix] * 100 / dp[ix];

                    else value[ix] = price[ix] * 100;
                }
                data.put(series.getKey(), value);
                data.setUnit(series.getKey(), "× 0.01");
            }
            // Set only when closing prices existed, so a later draw retries calculate if the data
            // was absent.
            highlighted = true;
        }
    }

    @Override
    public void draw(Canvas g) {
        if (!highlighted) calculate();
        for (int h = 0; h < charts.size(); h++) {
            ChartSeries series = (ChartSeries) charts.elementAt(h);
            double[] values;
            // A lookup that throws ends drawing for this and every later series.
            try {
                values = data.getValues(series.getKey());
            } catch (ArrayIndexOutOfBoundsException exception) {
                return;
            }
            // Only the first series is drawn with drawFirst set.
            if (h == 0)
                settings.drawFirst = true;
            else settings.drawFirst = false;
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
        return "이격도";
    }
}
