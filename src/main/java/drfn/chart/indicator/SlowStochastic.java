/*
 * Computes the Slow Stochastic. Raw %K comes from highs, lows and closes, is smoothed once into
 * Slow %K, and is smoothed again into Slow %D. calculate stores Slow %K under the first series key
 * and Slow %D under every other key. draw renders them and the thresholds, calculating first when
 * highlighted is false.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.MathUtil;

import java.util.Vector;

//------------------------------------------------------------
//###########################################################
//   Stochastics(Slow) 지표                        
//############################################################  
//------------------------------------------------------------
public class SlowStochastic extends Indicator {
	Vector<ChartSeries> series;
  
	public SlowStochastic (ChartCanvas drawArea,ChartData data) {
		super(drawArea,data);
		seriesNames=new String[]{"고가","저가","종가"};
		series=getSeries();
		description="Fast Stochastics는 지표의 등락이 상당히 심한 경우가 있기 때문에 Fast Stochastics의 값을 다시한번 이동평균하여 평활시킨 것이 Slow Stochastics입니다.  사용자 입력수치는 Fast %K를 구하기 위한 기간값과 Slow %K (=Fast %D)를 구하기 위한 이동평균기간, Slow %D값을 구하기 위한 이동평균기간입니다.";
	}
  
 
	@Override
	public void calculate(){
		double[] slowK,slowD;		
		int index_over;		
		double[] highArray = data.getValues("고가");
		double[] lowArray = data.getValues("저가");   
		double[] closeArray = data.getValues("종가");
		if (closeArray==null) return;
		int count=closeArray.length;
		slowK=new double[count];
    
		//fastK% 계산
		for (int i=1;i<count;i++){
			// Raw %K for bar i uses the lowest low and highest high over periods[0] bars. A flat
			// range gives 0 rather than dividing by zero, and bar 0 stays 0.
			double nearLow=MathUtil.minInRange(lowArray, i+1, periods[0]);
			double nearHigh=MathUtil.maxInRange(highArray, i+1, periods[0]);
			if (nearHigh==nearLow) slowK[i]=0;
			else              
				slowK[i]=(closeArray[i]-nearLow)*100/(nearHigh-nearLow);
		}
		//slowK%, slowD% 계산
		slowK=emaWithOffset(slowK,periods[1],periods[0]-1);    
		// slowK now holds the smoothed values in place of raw %K. Each offset is the first index
		// with complete input: with periods 5, 3, 3, raw %K is full from index 4 and Slow %K from
		// 4 + 3 - 1 = 6, which equals 5 + 3 - 2.
		slowD=emaWithOffset(slowK,periods[2],periods[0]+periods[1]-2);
		
		//slowK% 값을 넣음
		for (index_over=0;index_over<series.size();index_over++){     
			ChartSeries curve=series.elementAt(index_over);
			if (index_over==0) {     
				data.put(curve.getKey(),slowK);
				data.setUnit(curve.getKey(), "× 0.01");
			}
			else {//slowD% 값을 넣음
				data.put(curve.getKey(),slowD);
				data.setUnit(curve.getKey(), "× 0.01");
			}
		}	
		highlighted=true;
	}

  
	@Override
	public void draw(Canvas canvas) {
		if (!(highlighted)) calculate();
		for (int i=0;i<series.size();i++){     
			ChartSeries line=series.elementAt(i);
			double[] points;
			try {
				points=data.getValues(line.getKey());
			} catch (ArrayIndexOutOfBoundsException e) {return;}
			// needsRedraw is true only while the first series renders.
			if (i==0) settings.needsRedraw=true;
			else 	settings.needsRedraw=false;
			line.renderValues(canvas, points);
		}
		for (int i=0;i<thresholds.length;i++){
			series.elementAt(0).drawValue(canvas, thresholds[i]);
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
		return "Slow Stochastic";
	}

}
