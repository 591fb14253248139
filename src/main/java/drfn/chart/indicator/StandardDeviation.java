/*
 * Computes a rolling standard deviation of closing prices around their periods[0]-bar simple
 * moving average and draws it. calculate stores the result under every series key. draw renders
 * the first series and any thresholds, calculating first when highlighted is false.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * 표준편차 
 *
 */
public class StandardDeviation extends Indicator {
	Vector<ChartSeries> series3;
	double[]  deviation;
  
	public StandardDeviation(ChartCanvas chart,ChartData data) {
		super(chart,data);
		series3=getSeries();
		description="주가와 이동평균간 차이의 표준편차를 구한 것으로서, 변동성을 측정하는 지표입니다. 일반적으로 주가의 고점에서는 변동성이 크고, 주가의 저점에서는 변동성이 작다는 가정하여 활용합니다";
	}
  
  
	@Override
	public void calculate() {
		int index_over;
		double[] closeArray = data.getValues("종가");
   
		if (closeArray==null) return;
    
		double[] sma=sma(closeArray, periods[0]);
   
		deviation=computeStdDev(closeArray, sma, periods[0]);
    
		//표준편차 값 을 차트에 넣음
		for (index_over=0;index_over<series3.size();index_over++){
			ChartSeries curve=series3.elementAt(index_over);
			// All series share the one deviation array.
			data.put(curve.getKey(), deviation);
			data.setUnit(curve.getKey(), "× 0.01");
		}
		highlighted=true;
	}
  

	@Override
	public void draw(Canvas canvas) {
		int i;
		if (!(highlighted)) calculate();
    
		ChartSeries line=series3.elementAt(0);
		double[] points=data.getValues(line.getKey());
		settings.needsRedraw=true;
		line.renderValues(canvas, points);
		if (thresholds==null) return;
		for (i=0;i<thresholds.length;i++) line.drawValue(canvas, thresholds[i]);
		return;
	}
  
	/** Computes the standard deviation. Standard deviation is a measure of how
	* much individual members of the group vary from the mean. */
	public double[] computeStdDev(double[] array,double[] mean,int barCount){
		// Returns null when there are fewer than barCount values; otherwise bars before index
		// barCount-1 stay 0.
		if (array==null || array.length<barCount) return null;
		int count=array.length;
		double[] stdDev=new double[count];
		for (int i=barCount-1;i<count;i++){
			double[] squaredSums=new double[count];
			//Sum of squared deviations from mean[i] over the last barCount bars
			for(int j=i;j>(i-barCount);j--) squaredSums[i]+=Math.pow((array[j]-mean[i]) , 2);
			// Uses the population form: the sum of squared deviations of the last barCount values
			// from mean[i] is divided by barCount. For example, closes 2, 4 and 6 with mean 4 give
			// (4 + 0 + 4) / 3, whose square root is about 1.63.
			stdDev[i]=Math.sqrt(squaredSums[i]/barCount);
		}
		return stdDev;
	}

	@Override
	public void refresh() {
		calculate();
		highlighted=true;
		return;
	}

	@Override
	public String getDescription() {
		return "STDEV";
	}

}
