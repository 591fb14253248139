/*
 * Computes the Fast Stochastic oscillator from the high, low and close columns and draws it.
 * calculate stores raw %K under the first series key and its smoothed %D under every other key.
 * draw renders them and the threshold lines, calculating first only when the inherited highlighted
 * flag is false; refresh always recalculates.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.MathUtil;

import java.util.Vector;

public class FastStochastic extends Indicator {
	Vector<ChartSeries> series;
  
	public FastStochastic(ChartCanvas drawArea,ChartData data) {
		super(drawArea,data);
		seriesNames=new String[]{"고가","저가","종가"};
		series=getSeries();
		description="현재의 주가가 일정기간의 최고가와 최저가의 범위 중 어느 정도의 수준에 있는지를 보여주는 지표입니다.  Stochastics 지수가 높을수록 현재주가가 해당기간 중 최고가 부근에 있는 것입니다.  사용자 입력수치는 Fast %K를 구하기 위한 해당기간 값과 Fast %D값을 구하기 위한 이동평균기간입니다";
	}
  
  
	@Override
	public void calculate() {
		double[] fastK_tmp,fastD_tmp;		
		int index_over;
    
		double[] highArray = data.getValues("고가");
		double[] lowArray = data.getValues("저가");
		double[] closeArray = data.getValues("종가");
    
		if (closeArray==null) return;
		int count=closeArray.length;
		fastK_tmp=new double[count];
    
		//fastK%계산
		for (int i=1;i<count;i++){    	
			// %K is (close - lowest low) * 100 / (highest high - lowest low) over the
			// periods[0]-bar window given to MathUtil. For example, low 90, high 110 and close 105
			// give 75. A flat window gives 0 instead of dividing by zero, and bar 0 is skipped and
			// stays 0.
			double nearLow=MathUtil.minInRange(lowArray, i+1, periods[0]);
			double nearHigh=MathUtil.maxInRange(highArray, i+1, periods[0]);
			if (nearHigh==nearLow) fastK_tmp[i]=0;
			else              
				fastK_tmp[i]=(closeArray[i]-nearLow)*100/(nearHigh-nearLow);
		}
		// fastD%계산
		fastD_tmp=emaWithOffset(fastK_tmp, periods[1], periods[0]-1);
		// %D was smoothed over periods[1] with offset periods[0]-1, the first index whose %K
		// window spans periods[0] bars.
		for (index_over=0;index_over<series.size();index_over++){     
			ChartSeries curve=series.elementAt(index_over);
			if (index_over==0) { //fastK% 값을 차트에 넣음
				data.put(curve.getKey(),fastK_tmp);
				data.setUnit(curve.getKey(), "× 0.01");
			}
			else {//fastD% 값을 차트에 넣음	     
				data.put(curve.getKey(),fastD_tmp);
				data.setUnit(curve.getKey(), "× 0.01");
			}
		}
		highlighted=true;
	}

   
	@Override
	public  void draw(Canvas canvas) {
		if (!(highlighted)) calculate();
		for (int i=0;i<series.size();i++){     
			ChartSeries line=series.elementAt(i);
			double[] points;
			try {points=data.getValues(line.getKey());} 
			catch (ArrayIndexOutOfBoundsException e) {return;}
			if (i==0) settings.needsRedraw=true;
			else settings.needsRedraw=false;
			line.renderValues(canvas, points);
		}    
		for (int j=0;j<thresholds.length;j++){
			// A threshold that fails to draw is printed and skipped, and the loop goes on.
			try { series.elementAt(0).drawValue(canvas, thresholds[j]);} 
			catch (Exception e) { System.out.println(e.getMessage());}
		}
	}

  
	@Override
	  public void refresh() {
		calculate();
		highlighted=true;
		return;
	}

	@Override
	  public String getDescription() {
		return "Fast Stochastic";
	}
}
