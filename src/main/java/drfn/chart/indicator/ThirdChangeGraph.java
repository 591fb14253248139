/*
 * Builds a three-line break chart from closing prices. calculate stores a copy of the closes under
 * the first series key, then buildSegments turns them into rows of direction, low and high, kept
 * in trendSegments. buildSegments also replaces that key's data with the overall [lowest, highest]
 * pair. draw only renders trendSegments, so calculate or refresh must run first.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;

import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;
import app.chart.util.MathUtil;

import java.util.Vector;

/**
 * 3ChangeGraph
 */
public class ThirdChangeGraph extends Indicator {
	Vector<ChartSeries> series5;
	double[] array;
  
	String seriesKeys[]={"종가"};
	
  
	public ThirdChangeGraph(ChartCanvas chart,ChartData data) {
		super(chart,data);
		series5=this.getSeries();
		description="시간개념이 없는 비시계열 차트의 일종입니다.  또한 거래량도 반영되어 있지 않습니다.  매매시점 파악보다는 주가의 장기추세의 전환시점 확인용으로 사용됩니다.양전환시 매수, 음전환시 매도합니다.양선과 음선이 교차하여 나타나는 횡보장세에서는 매매를 유보합니다";
	}
  
	//n행 3열 배열 (방향, 저가, 고가)
	double trendSegments[][];
	/**
	 * Working buffer with one row per bar. Each bar adds at most one segment, so count rows are
	 * enough before the filled rows are trimmed into trendSegments.
	 */
	double[][] segments;
	/**
	 * Index of the current last segment while building; it is incremented once more at the end to
	 * become the row count.
	 */
	int segmentCount=0;
  
	private void buildSegments(double[] closeArray){
		double diff;
		double[] tmp=new double[3];
		double tmpPrice;
		double[] result=new double[2];
    
		segmentCount=0;
		int count=closeArray.length;    
		// With fewer than two closes no segment can form, so trendSegments keeps its previous
		// value.
		if (count<2) return;
    
		segments=new double[count][3];
		int k=0;
    
		//첫 번째 가격 변화로 첫 구간을 만듦
		for (k=0;k<count-1;k++){
			diff=closeArray[k+1]-closeArray[k];
			if (diff==0) continue;
      
			if (diff>0){//오름세일 경우
				segments[0][0]=1;
				segments[0][1]=closeArray[k];
				segments[0][2]=closeArray[k+1];
			}
			else if (diff<0){//내림세일 경우 
				segments[0][0]=-1;
				segments[0][1]=closeArray[k+1];
				segments[0][2]=closeArray[k];
			}
			// k moves to the end bar of the first segment. The main loop starts there and skips
			// that bar, because it equals the price the segment ended at.
			k++;
			result[0]=segments[0][1];
			result[1]=segments[0][2];
			break;
		}
    
		// If every close is equal, segment 0 keeps direction 0, every bar is skipped, and one
		// all-zero row results.
		int index_i;
		//상승 구간은 고점 갱신 시 이어지고, 최근 세 구간까지의 저점 중 최저가를 하향 돌파해야 하락으로 전환됨 (하락 구간은 그 반대)
		for(index_i=k;index_i<count;index_i++){
			if(segments[segmentCount][0]==1){//상승세일 경우
				diff=closeArray[index_i]-segments[segmentCount][2];
				if (diff==0) continue;
        	
				if (diff>0){//고점 갱신 시 상승 구간 추가
					segments[segmentCount+1][0]=1;
					segments[segmentCount+1][1]=segments[segmentCount][2];
					segments[segmentCount+1][2]=closeArray[index_i];
				}
				else if (diff<0){ //이전 저점들을 하향 돌파해야 하락 전환
					tmp[0]=segments[segmentCount][1];
					tmpPrice=tmp[0];
					
					if(segmentCount>0){
						tmp[1]=segments[segmentCount-1][1];
						tmpPrice = tmp[0] < tmp[1] ?  tmp[0] : tmp[1];						
					}
					
					if(segmentCount>1){
						tmp[2]=segments[segmentCount-2][1];
						// Once three rows exist, the reference is taken from all three lows; with
						// fewer rows only the available lows are compared.
						tmpPrice = MathUtil.minNonZero(tmp);						
					}
          
					// Take rising rows with lows 100, 105 and 110. A close of 103 is under the top
					// but not below 100, so it is ignored. A close of 98 opens the falling row
					// [-1, 98, 110], whose high is the current row's low.
					if (!(tmpPrice>closeArray[index_i])) continue;
					segments[segmentCount+1][0] =-1;
					segments[segmentCount+1][1] =closeArray[index_i];
					segments[segmentCount+1][2] =segments[segmentCount][1];
				}
			}
			else if (segments[segmentCount][0]==-1){//하락세일 경우         		
				diff=segments[segmentCount][1]-closeArray[index_i];
				if (diff==0) continue;
        	
				if (diff>0){//저점 갱신 시 하락 구간 추가		             
					segments[segmentCount+1][0] =-1;
					segments[segmentCount+1][1] =closeArray[index_i];
					segments[segmentCount+1][2] =segments[segmentCount][1];
				}
				else if (diff<0){//이전 고점들을 상향 돌파해야 상승 전환
					tmp[0]=segments[segmentCount][2];
					tmpPrice=tmp[0];
					if(segmentCount>0){
						tmp[1]=segments[segmentCount-1][2];      		
						tmpPrice = tmp[0] > tmp[1] ? tmp[0] : tmp[1] ;
					}
					if(segmentCount>1){
						tmp[2]=segments[segmentCount-2][2];      		
						tmpPrice = MathUtil.maxValue(tmp);
					}
					if (!(tmpPrice<closeArray[index_i])) continue;
					segments[segmentCount+1][0]=1;
					segments[segmentCount+1][1]=segments[segmentCount][2];
					segments[segmentCount+1][2]=closeArray[index_i];
				}
			}
			else continue;
        
			// result tracks the lowest low and highest high across all rows.
			if(result[0] > segments[segmentCount+1][1])
				result[0] = segments[segmentCount+1][1]; //low값
			if(result[1] < segments[segmentCount+1][2])
				result[1] = segments[segmentCount+1][2]; //high값
			segmentCount++;
		}
    
		//여기서 segmentCount에 최종 카운트가 결정된다
		segmentCount++;
		trendSegments=new double[segmentCount][3];
		// Copies only the filled rows; the row arrays themselves stay shared with segments.
		System.arraycopy(segments, 0, trendSegments, 0, segmentCount);
    
		ChartSeries line=series5.get(0);
		//최저/최고 값을 차트에 넣음        		
		data.put(line.getKey(), result);       	
	}
  
	@Override
	public void calculate(){    	
		double[] closeArray;
    
		closeArray = data.getValues("종가");
		if (closeArray==null)  return;
    
		int count;
		count=closeArray.length;
		array=new double[count];
    
		for (int i=0;i<count;i++) {
			array[i]=closeArray[i];
		}
    
		ChartSeries line=series5.elementAt(0);   
		data.put(line.getKey(), array);
		buildSegments(closeArray);
		highlighted=true;
	}

  
	@Override
	public void draw(Canvas canvas) {
		ChartSeries line=series5.elementAt(0);      
		line.renderMatrix(canvas, trendSegments);
	}  

	@Override
	public void refresh() {
		calculate();
		highlighted=true;
		return;
	}

	@Override
	public String getDescription() {
		return "ThirdChangeGraph";
	}
}
