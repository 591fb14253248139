/*
 * Computes a Reverse ratio from closing prices. For each window of periods[0] price changes it
 * compares the total of falls with the total of rises, scaled by the larger total, and stores the
 * result under every series key. draw renders only the first series plus any thresholds,
 * calculating first when highlighted is false.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * 
 * Reverse 지표
 * 
 */
public class ReverseRatio extends Indicator {
	Vector<ChartSeries> series2;
	double[] ratios;			//기간별 Reverse 비율
 
	public ReverseRatio(ChartCanvas chart,ChartData data) {
		super(chart,data);
		series2=getSeries();
  	    description="주가가 상승과정에서는 에너지를 소비하고 하락과정에서는 에너지가 축적된다는 전제를 가지고, 주가의 에너지의 수준을 보여주는 지표입니다.  본 지표는 주가의 방향과 역의 방향으로 움직이기 때문에 Reverse라는 이름을 갖게 되었습니다.  사용자 입력수치는 기간값입니다";
	}
  
	@Override
	public void calculate() {
		float dbl_up=0,dbl_down=0;
		double[] array_data = data.getValues("종가");
		int index_over;
		if (array_data==null) return;
	    int count=array_data.length;
	    ratios=new double[count];
	    // Bars before periods[0] have no full window of changes and stay 0.
	    for (int i=periods[0];i<count;i++){
	    	dbl_up=0;dbl_down=0;
	    	for(int j=i;j>i-periods[0];j--){
	    		//현재값에서 이전 값을 뺀 값
	    		double dbl_change=array_data[j]-array_data[j-1];    		
	    		if (dbl_change<0) dbl_down+=	Math.abs(dbl_change);
	    		else dbl_up+=dbl_change;    		
	    	}
	    	// For example, changes +2, -1 and +3 give up 5 and down 1, so (1 - 5) * 100 / 5 = -80.
	    	// Rising prices push the ratio negative.
	    	ratios[i]=(dbl_down-dbl_up)*100/(Math.max(dbl_up, dbl_down));
	    }
	    //계산한 백분율 값을 차트에 넣음
	    for (index_over=0;index_over<series2.size();index_over++){
	    	ChartSeries curve=series2.elementAt(index_over);
		    // Every series is given the same ratios array.
		    data.put(curve.getKey(), ratios);
		    data.setUnit(curve.getKey(), "× 0.01");
	    }
	    highlighted=true;		
	}

	@Override
	public void draw(Canvas canvas) {
		int i;
		//차트 값이 계산되지 않은 경우
		if (!(highlighted)) calculate();
		ChartSeries line=series2.elementAt(0);
		double[] points=data.getValues(line.getKey());	
		settings.needsRedraw=true;
		line.renderValues(canvas, points);
		if (thresholds==null) return;
		for (i=0;i<thresholds.length;i++) line.drawValue(canvas, thresholds[i]);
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
		return "Reverse";
	}

}
