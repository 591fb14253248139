/*
 * Copies closing prices into the first series and draws only the last page of them, with the page
 * size taken from the settings.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * 
 * 스윙 지표
 */
public class Swing extends Indicator {
	Vector<ChartSeries> series4;
	double[] values2;			        //계산수치
	int count;
  
	public Swing(ChartCanvas chart,ChartData data) {
		super(chart,data);
		series4=getSeries();
		description="";
	}
  
  
	@Override
	public void calculate() {
		double[] closeArray = data.getValues("종가");
		if (closeArray==null) return;
		count=closeArray.length;
		values2=new double[count];
		// An element-by-element copy, so the stored series does not share the close array.
		for (int i=0;i<count;i++) values2[i]=closeArray[i];
		ChartSeries line=series4.elementAt(0);
		//종가 값을 차트에 넣음
		data.put(line.getKey(),values2);
		highlighted=true;
		return;
	}

  
	@Override
	public void draw(Canvas canvas) {
		int pageSize=settings.getMaxValue();
		// count cancels out, so the start is data.getCount() - pageSize, clamped to 0. For
		// example, 300 bars with a page of 100 draws bars 200 through 299.
		int i=(count-pageSize)+(data.getCount()-count);
		if (i<=0) i=0;
		ChartSeries line=series4.elementAt(0);
		double[] points=data.getValues(line.getKey(), i, data.getCount()-1);
		line.renderValues(canvas, points);
		return;
	}  

	@Override
	public void refresh() {
		calculate();
		highlighted=true;
		return;
	}

	@Override
	public String getDescription() {
		return "스윙";
	}
}
