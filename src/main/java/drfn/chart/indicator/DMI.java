/*
 * Computes the directional indicators +DI and -DI from high, low and close prices. Each bar's
 * upward and downward moves and its true range come from comparison with the bar before it. All
 * three are smoothed with ema over periods[0], and the moves are then expressed as percentages of
 * the smoothed range. calculate stores the two arrays in ChartData under the first two series
 * keys; draw renders only those two, with threshold i on series i.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.MathUtil;

import java.util.Vector;

/**
 * Directional Movement Index
 */
public class DMI extends Indicator {
    double[] plusDI, minusDI;
    Vector renderers;

    public DMI(ChartCanvas owner, ChartData data) {
        super(owner, data);
        seriesNames = new String[]{"고가", "저가", "종가"};
        renderers = getSeries();
        String strRule="전일대비 고가와 저가의 절대값 중 어느 쪽이 큰가를 판단하여 추세의 방향을 표시하는 지표입니다.  2개의 선그래프로 표시되며, ADX, ADXR, ATR 등의 지표와 함께 분석하는 것이 일반적입니다.  일반적으로 DI+가 DI-를 상향돌파할 때 매수시점, 하향돌파할 때 매도시점으로 간주합니다.  사용자 입력수치는 이동평균기간(n)입니다";

        title = strRule;
    }

    @Override
    public void calculate() {
        double[] highPrices = data.getValues("고가");
        double[] lowPrices = data.getValues("저가");
        double[] closePrices = data.getValues("종가");
        if(closePrices == null) return;

        int len = closePrices.length;
        plusDI = new double[len];
        minusDI = new double[len];
        double[] tr = new double[len];
        double[] trs = new double[3];

        // Bar 0 has no predecessor, so its moves and range stay 0.
        for(int i = 1; i < len; i++) {
            // +DI
            if((highPrices[i] > highPrices[i-1]) && (highPrices[i]-highPrices[i-1] > lowPrices[i-1]-lowPrices[i]))
                plusDI[i] = highPrices[i]-highPrices[i-1];
            else
                plusDI[i] = 0.0;

            // -DI
            if((lowPrices[i] < lowPrices[i-1]) && (highPrices[i]-highPrices[i-1] < lowPrices[i-1]-lowPrices[i]))
                minusDI[i] = lowPrices[i-1]-lowPrices[i];
            else
                minusDI[i] = 0.0;

            // True Range
            trs[0] = Math.abs(highPrices[i]-lowPrices[i]);
            trs[1] = Math.abs(closePrices[i-1]-highPrices[i]);
            trs[2] = Math.abs(closePrices[i-1]-lowPrices[i]);
            // True range is the widest of the bar's span and its gaps from the previous close;
            // e.g. high 15, low 9, previous close 11 give 6, 4 and 2, so 6.
            tr[i] = MathUtil.maxValue(trs);
        }

        // plusDI and minusDI are replaced by their smoothed versions, so the raw moves are not
        // kept.
        plusDI = ema(plusDI, periods[0]);
        minusDI = ema(minusDI, periods[0]);
        double[] trema = ema(tr, periods[0]);

        // Bars before periods[0] - 1 keep the smoothed value without conversion to a percentage.
        for(int i = periods[0] - 1; i < len; i++) {
            plusDI[i] = plusDI[i] / trema[i] * 100;
            minusDI[i] = minusDI[i] / trema[i] * 100;
        }

        // Only the first two series receive data, whatever getSeries returned.
        for(int i = 0; i < 2; i++) {
            ChartSeries series = (ChartSeries) renderers.elementAt(i);
            if(i == 0)
                data.put(series.getKey(), (Object) plusDI);
            else
                data.put(series.getKey(), (Object) minusDI);

            data.setUnit(series.getKey(), "× 0.01");
        }

        highlighted = true;
    }

    @Override
    public void draw(Canvas canvas) {
        if(!highlighted) calculate();

        double[] values = null;
        for(int i = 0; i < 2; i++) {
            ChartSeries series = (ChartSeries) renderers.elementAt(i);
            try {
                values = data.getValues(series.getKey());
            } catch(ArrayIndexOutOfBoundsException e) {
                break;
            }
            if(i == 0) // +DI
                settings.primary = true;
            else
                settings.primary = false;
            series.renderValues(canvas, values);

            if(thresholds == null) continue;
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
        return "DMI";
    }
}
