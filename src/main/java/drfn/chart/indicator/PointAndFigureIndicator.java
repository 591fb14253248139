/*
 * Copies the close series into values3, stores it under the first series key, and draws a window
 * of it whose start and length come from settings. refresh always recalculates, while draw only
 * reads what calculate stored.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.series.ChartSeries;
import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;

import java.util.Vector;

public class PointAndFigureIndicator extends Indicator {
	
	// Point & Figure
	Vector series7;
	double values3[];
	int count;
    @Override
    public String getDescription() { return "P&F"; }

	public PointAndFigureIndicator(ChartCanvas c, ChartData d) {
		super(c, d);
		series7 = getSeries();
		title = "PnF의 활용방법으로 비슷한 가격대에 O표시가 많으면 지지구간으로, 비슷한 가격대에 X표시가 많으면 저항구간으로 볼수 있습니다."
			  + " 전고점을 돌파하는 최초의 X표시가 매수시점입니다."
			  + "전저점을 돌파하는 최초의 O표시가 매도시점입니다";
	}

	@Override
	public void calculate() {
		double[] times1 = data.getValues("종가");
		if (times1 != null) {
			count = times1.length;
			values3 = new double[count];
			
			ChartSeries cSeries7 = (ChartSeries) series7.elementAt(0);
			for(int d = 0; d < count; d++){
				values3[d] = times1[d];
			}
			

			data.put(cSeries7.getKey(), values3);
			highlighted = true;
		}
  	}

	//공간에 실제 그리기를 하는 단계.
    @Override
    public void draw(Canvas ca) {
		int formatCount = settings.getMaxValue();
		int pPeriod = settings.getStartIndex();
		// The start index is shifted by how far the data count exceeds the stored count. With both
		// counts at 500 and a start of 100, point1 is 100, and negative results clamp to 0.
		int point1 = data.getCount() - (count - pPeriod);
		if (point1 <= 0) point1 = 0;
		

		ChartSeries sSeries7 = (ChartSeries) series7.elementAt(0); 
		
        		
		sSeries7.renderValues( ca,data.getValues(sSeries7.getKey(), point1, point1 + formatCount - 1));
	
    }
    
	@Override
	public void refresh() {
		calculate();
		highlighted = true;
    }
}
