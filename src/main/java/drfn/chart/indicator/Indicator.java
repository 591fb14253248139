/*
 * Abstract base for chart indicators: it holds the indicator's ChartSeries list, period
 * parameters, parameter names and threshold levels, and the shared ChartCanvas settings and
 * ChartData store. setup must run first, because its call to initDefaults fills periods,
 * paramNames and thresholds from the code; applySettings then overwrites them from a flat int
 * array, and getSettings builds such an array back. Series are registered with addSeries before
 * layout, arrange or drawing. Subclasses compute values in calculate, usually from loadData or
 * fetchData columns and the ema/sma helpers, store them with putSeriesValues and render them with
 * drawSeriesValues.
 */
package drfn.chart.indicator;

import android.graphics.Canvas;
import android.graphics.Rect;

import drfn.chart.block.IndicatorPanel;
import app.chart.render.ChartCanvas;
import app.chart.render.ChartData;
import app.chart.series.ChartSeries;

import java.util.Vector;

/**
 * Subclasses supply calculate, draw and refresh; everything else here works on the series
 * registered through addSeries.
 */
abstract public class Indicator {
  public ChartCanvas          settings;
  public ChartData            data;
  /**
   * ChartSeries list, created lazily by addSeries or getSeries and set back to null by clear, so
   * methods that read it directly need a series added first.
   */
  private Vector              series;
  /**
   * Legend area set by layout or layoutValues; null until one of them completes.
   */
  private Rect                bounds;
  public String               title;
  /**
   * Last array passed to setValues.
   */
  private double[]            values;
  /**
   * Keys of added series, in the same order as series; clear sets it to null.
   */
  private Vector              legends;
  /**
   * Set to true by putSeriesValues; while it is false, drawSeriesValues calls calculate before
   * drawing.
   */
  public boolean              highlighted = false;
  boolean                     active = true;
  /**
   * Data column names that loadData reads, one column each; setSeriesNames replaces the array.
   */
  String[]     seriesNames = new String[] { "종가" };
  public String               name           = "";
  protected String            description    = "";
  private int                 category       = 1;
  /**
   * Current parameters: filled by initDefaults from code, overwritten by applySettings and shown
   * in legend text by layout.
   */
  public int[]                periods        = null;
  /**
   * Copy of periods taken at the end of initDefaults, so later edits to periods through
   * applySettings leave it unchanged.
   */
  public int[]                defaultPeriods = null;
  public String[]             paramNames     = null;
  /**
   * Levels drawn across the first series by drawSeriesValues; null means no lines.
   */
  public int[]                thresholds     = null;
  /**
   * Selects the defaults branch in initDefaults; set only by setup.
   */
  private int                 code;
  public IndicatorPanel context;
  StringBuffer buffer = new StringBuffer();


  public Indicator( ChartCanvas settings, ChartData data) {
    this.data     = data;    
    this.settings = settings;
    // legends is created here but series is not, so getSeries or addSeries creates it later.
    legends       = new Vector( 10);
  }

  

  /** 범례 문자열을 만들고 x, y 부터 가로로 배치한다. */
  public void layout( int x, int y) {    
    ChartSeries series;
    // Calling this before any series is added throws, because series is still null.
    int size      = this.series.size();
    int paramSize = (periods != null) ? periods.length : 0;

    // With no series the loop is skipped; with no periods each series legend is just its title.
    if ( size <= 0 || paramSize <= 0) {
      for ( int i = 0; i < size; i++) {
        series      = ( app.chart.series.ChartSeries) this.series.get( i);
        series.setSubtitle( series.title);
        series.boxed = false;
      }
    } else if ( name.equals( "거래량이동평균")) {      
      for ( int i = 0; i < size; i++) {
        series = ( app.chart.series.ChartSeries) this.series.elementAt( i);
        // Drops the first five characters of each title, so every title here needs at least five
        // characters or substring throws.
        series.setSubtitle( series.title.substring( 5));
        series.boxed = false;
      }
    } else if ( name.equals( "주가이동평균")) {      
      // 주가이동평균은 범례 문자열을 바꾸지 않는다.
      ;
    } else {
      for ( int i = 0; i < size; i++){
        series = ( ChartSeries) this.series.elementAt( i);

        // Signal 등 보조 계열에는 마지막 파라미터를 붙인다.
        if ( series.title.endsWith( "Signal") || series.title.equals( "Fast %D") || series.title.equals( "Slow %D")
        || series.title.equals( "장기이격률") || series.title.equals( "B Ratio") || series.title.equals( "MDI")
        || series.title.equals( "ADX-PDI") || series.title.equals( "ADX-MDI")
        ) {
          // Example: periods {12,26,9} and titles "MACD" and "MACD Signal" give "Signal(9)" here;
          // paramSize then drops to 2, so the first series becomes "MACD(12,26)".
          String str = series.title.endsWith( "Signal") ? "Signal(" + periods[ paramSize - 1] + ")" : series.title + "(" + periods[ paramSize - 1] + ")";
          series.setSubtitle( str);
          series.boxed = false;
          // Each secondary series consumes the last unused period, so a second one takes the
          // period before it.
          paramSize --;
        }
      }
      
      
      // The first series always gets the remaining periods, overwriting any subtitle set for it in
      // the loop above.
      series = ( ChartSeries) this.series.elementAt( 0);
      String str = series.title; 
      if ( series.title.equals( "BaseMarket")) {
        // A "BaseMarket" series shows the base market name instead of periods.
        str = data.baseMarket.name;
      } else if ( paramSize > 0 && periods[ 0] != 0) {
        str += "(";
        for ( int i = 0; i < paramSize; i++) {
          str += periods[ i];         
          if ( i != paramSize - 1) str += ",";
        }
        str += ")";
      }
      
      series.setSubtitle( str);
      series.boxed = false;
    }    
    
    // Visible legends are placed left to right, each starting where the previous label rectangle
    // ended.
    int horizon = 0;

    for( int i = 0; i < this.series.size(); i++) {
      series = ( ChartSeries) this.series.elementAt( i);

      if ( series.isShowLegend()) {
        series.setLabelPosition( x + horizon, y);
        // A missing label rectangle stops layout early, leaving bounds as set by the previous
        // call.
        if ( series.getLabelRect() == null) return;
        horizon += series.getLabelRect().width();
      }
    }
    
    // The Rect spans the legend's width from x, so its right edge is x + horizon; height is fixed
    // at 15.
    bounds = new Rect( x, y, x + horizon, y + 15);
  }

  

  /** displayDataIndex 위치의 값으로 범례 문자열을 만들고 배치한다. */
  public void layoutValues( int x, int y, int displayDataIndex) {
    // Unlike layout, legends here carry the value at displayDataIndex and are drawn boxed.
    ChartSeries series;
    int horizon = 0;

    for( int i = 0; i < this.series.size(); i++){
      series = ( ChartSeries) this.series.elementAt( i);

      String str = series.formatLabel( displayDataIndex);
      // Signal series show "Signal(v)", titles starting with "거래량이평" show the bare value, and all
      // others show "title(v)".
      if ( series.title.endsWith( "Signal")) str = "Signal(" + str + ")";
      else if ( !series.title.startsWith( "거래량이평")) str = series.title + "(" + str + ")";      
      
      series.setSubtitle( str);
      series.boxed = true;

      if ( series.isShowLegend()) {
        series.setLabelPosition( x + horizon, y);
        horizon += series.getLabelRect().width();
      }
    }

    bounds = new Rect( x, y, x + horizon, y + 15);
  }
  

  
  /** 각 series 의 영역을 설정한다. */
  public void arrange( int left, int top, int right, int bottom) {
    // Every series gets the same rectangle; series must already exist or this throws.
    for(int i = 0; i < series.size(); i++) {
      ( ( ChartSeries) series.elementAt( i)).setBounds( left, top, right, bottom);
    }
  }

  

  /**
   * Must run before applySettings or getSettings because periods comes from initDefaults here;
   * calling it again resets periods to defaults, and a code with no branch keeps the old periods,
   * paramNames and thresholds.
   */
  public void setup( int category, String name, int code){
    this.category = category;
    this.name     = name;
    this.code     = code;
    initDefaults();
  }

  

  /**
   * drawSeriesValues calls this whenever highlighted is still false.
   */
  public abstract void calculate();
  
  

  /**
   * Called through render, which skips it when data has no rows.
   */
  public abstract void draw( Canvas g);



  public void setContext( IndicatorPanel context) {
    this.context = context;
  }
  
  

  /** series 를 추가하고 그 key 를 범례 목록에 넣는다. */
  public void addSeries( ChartSeries series){
    // Lazy creation so the constructor does not need to allocate the series list.
    if ( this.series == null) {
      this.series = new Vector();
    }
    this.series.addElement( series);
    // Keeps legends aligned with series by adding the key in the same order.
    this.legends.addElement( series.getKey());
  }
  

  
  public void setSeriesVisible( boolean flag) {
    // Does nothing when no series were ever added.
    if ( series != null)
    for( int i = 0; i < series.size(); i++){      
      ( ( ChartSeries) series.get( i)).setVisible( flag);
    }
  }
  

  
  public void setSeriesFlag( boolean isVisible, int seriesIndex) {
    // Only the series at seriesIndex is changed; an index outside the list changes nothing.
    for( int i = 0; i < series.size(); i++) {
      if ( i == seriesIndex) {
        ( ( ChartSeries) series.elementAt( i)).setDrawEnabled( isVisible);
        break;
      }
    }
  }



  /** 모든 series 에 값 배열을 넘긴다. */
  public void setValues( double[]  values){
    this.values = values;

    // getSeries never returns null, so this works even with no series added; every series receives
    // the same array.
    if ( getSeries().size() > 0) {
      for ( int i = 0; i < getSeries().size(); i ++) {
        ( ( ChartSeries) getSeries().elementAt( i)).setValues( this.values);
      }
    }
  }
  

  /** 저장된 설정 값(기간, 색상, 표시 여부 등)을 적용한다. */
  public void applySettings( int[] values) {
    // The first matching name wins: a name containing "거래량" uses the volume layout even if it also
    // contains "이동평균".
    if ( getName().indexOf( "거래량") != -1) {
      // Volume layout: value 0 is the volume type, then primary, secondary and fill RGB triples at
      // 1-3, 4-6 and 7-9; shorter arrays are ignored.
      if ( values.length >= 10) {
        settings.setVolumeType( values[ 0]);
        ChartSeries series = ( ChartSeries) this.series.elementAt( 0);
        series.setPrimaryColors( new int[] { values[ 1], values[ 2], values[ 3]});
        series.setSecondaryColors( new int[] { values[ 4], values[ 5], values[ 6]});
        series.setFillColors( new int[] { values[ 7], values[ 8], values[ 9]});
      }
    } else if ( getName().indexOf( "일본식봉") != -1) {
      // Candle layout: entries 0 and 1 are not read here, 2-13 hold four RGB triples, 14-17 fill
      // and outline flags where 1 means on, 18 the candle type and 19 the gap.
      if ( values.length >= 20) {
        ChartSeries series = ( ChartSeries) this.series.elementAt( 0);
        series.setPrimaryColors( new int[] { values[ 2], values[ 3], values[ 4]});
        series.setHighlightColors( new int[] { values[ 5], values[ 6], values[ 7]});
        series.setMarkerColors( new int[] { values[ 8], values[ 9], values[ 10]});
        series.setSecondaryColors( new int[] { values[ 11], values[ 12], values[ 13]});
        series.setUpFilled( values[ 14] == 1);
        series.setDownFilled( values[ 15] == 1);
        series.setUpOutlined( values[ 16] == 1);
        series.setDownOutlined( values[ 17] == 1);
        settings.setCandleType( values[ 18]);
        settings.setGap( values[ 19]);
        // High and low price display is optional, read only when 22 or more entries are present.
        if ( values.length >= 22) {
          settings.setShowHighPrice( values[ 20] == 1);
          settings.setShowLowPrice( values[ 21] == 1);
        }
      }
    } else if ( values == null || this.periods == null || values.length < this.periods.length || series == null) {
      return;
    } else {
      // The first periods.length entries are the periods; the rest hold per-series blocks starting
      // at index periods.length.
      for( int i = 0; i < this.periods.length; i++) {
        this.periods[ i] = values[ i];
        // Moving-average periods are also copied into the shared settings, which initDefaults
        // reads for DEFAULT_EMA_FAMILY.
        if ( getName().indexOf( "이동평균") != -1)
          settings.periods[ i] = values[ i];
      }
      if ( getName().indexOf( "이동평균") != -1) {
        // Uses periods[i] for series i, so periods must have at least as many entries as there are
        // series.
        for( int i = 0; i < series.size(); i++) {
          ChartSeries series = ( ChartSeries) this.series.elementAt( i);
          series.setSubtitle( this.periods[ i] + "");
          series.setName( "이평 " + this.periods[ i]);
        }
      }
      
      // 매물대는 첫 번째 series 하나에 3개 구간의 설정을 적용한다.
      if ( getName().indexOf( "매물대분석") != -1) {
        ChartSeries series = ( ChartSeries) this.series.elementAt( 0);
        // Block k starts at periods.length + 5k and holds an offset, an RGB triple and a drawn
        // flag; the offset and flag go to series k, while the colours all go to series 0.
        for( int k = 0; k < 3 && values.length > this.periods.length + k * 5; k++) {
          setSeriesOffset( values[ this.periods.length + k * 5], k);
          int[] rgb = new int[] {values[ this.periods.length + k * 5 + 1], values[ this.periods.length + k * 5 + 2], values[ this.periods.length + k * 5 + 3]};
          if ( k == 0) series.setPrimaryColors( rgb);
          else if ( k == 1) series.setFillColors( rgb);
          else if ( k == 2) series.setSecondaryColors( rgb);
          this.setSeriesFlag( values[ this.periods.length + k * 5 + 4] == 1, k);
        }
      } else if ( values.length >= this.periods.length + series.size() * 10) {
        for( int i = 0; i < series.size(); i++) {
          setSeriesOffset( values[ this.periods.length + i * 10], i);
          setSeriesParams( new int[] {values[ this.periods.length + i * 10 + 1], values[ this.periods.length + i * 10 + 2], values[ this.periods.length + i * 10 + 3]}, i);
          this.setSeriesFlag( values[ this.periods.length + i * 10 + 4] == 1, i);
        }
      } else if ( values.length >= this.periods.length + series.size() * 5) {
        for( int i = 0; i < series.size(); i++) {
          setSeriesOffset( values[ this.periods.length + i * 5], i);
          setSeriesParams( new int[] {values[ this.periods.length + i * 5 + 1], values[ this.periods.length + i * 5 + 2], values[ this.periods.length + i * 5 + 3]}, i);
          this.setSeriesFlag( values[ this.periods.length + i * 5 + 4] == 1, i);
        }
      }
    }
  }

  

  /** applySettings 가 다시 받는 설정 값(기간, series 마다 offset, 색상, 표시 여부)을 만든다. */
  public int[] getSettings() {
    // 매물대분석 keeps three colour groups of series 0 (primary, fill, secondary); names that
    // applySettings reads in its volume or candle layout are not kept.
    if ( periods == null || series == null || getName().indexOf( "거래량") != -1 || getName().indexOf( "일본식봉") != -1)
      return null;
    boolean profile = getName().indexOf( "매물대분석") != -1;
    // Always uses five-entry blocks, the layout applySettings reads back when fewer than ten
    // entries per series are present.
    int count = profile ? 3 : series.size();
    // Example: periods {12,26,9} and two series give 13 ints: the three periods, then offset, R,
    // G, B and flag for each series.
    int[] values = new int[ this.periods.length + count * 5];
    System.arraycopy( this.periods, 0, values, 0, this.periods.length);
    for( int i = 0; i < count; i++) {
      // For 매물대분석 every block reads from series 0, including the offset and the drawn flag.
      ChartSeries item = ( ChartSeries) series.elementAt( profile ? 0 : i);
      // Other indicators store only primary colours; 매물대분석 stores primary, fill and secondary for
      // blocks 0, 1 and 2.
      int[] rgb = !profile || i == 0 ? item.getPrimaryColors() : i == 1 ? item.getFillColors() : item.getSecondaryColors();
      int k = this.periods.length + i * 5;
      values[ k] = item.getOffset();
      // Each colour array must hold at least three entries or arraycopy throws.
      System.arraycopy( rgb, 0, values, k + 1, 3);
      values[ k + 4] = item.isDrawEnabled() ? 1 : 0;
    }
    return values;
  }



  /**
   * Sets primary colours of the series at seriesIndex; an index outside the list changes nothing.
   */
  public void setSeriesParams( int[] values, int seriesIndex) { 
    for( int i = 0; i < series.size(); i++) {
      if ( i == seriesIndex) {
        ( ( ChartSeries) series.elementAt( i)).setPrimaryColors( values);
        break;
      }
    }
  }
  

  
  /** 빈 문자열을 제외하고 데이터 이름들을 설정한다. */
  public void setSeriesNames( String[] titles){  
    // Example: {"종가", "", "고가"} becomes {"종가", "고가"}; a null entry throws at equals.
    String[] tmp = new String[ titles.length];
    int k = 0;
    
    for( int i = 0; i < titles.length; i++) {
      if ( !titles[ i].equals( "")) {
        tmp[ k] = titles[ i];
        k ++;
      }
    }
    // Trimming to k keeps loadData from reading a column for an empty name.
    seriesNames = new String[ k];
    System.arraycopy( tmp, 0, seriesNames, 0, k);
  }



  /** 지수이동평균 */
  public double[] ema( double[] values, int period){
    if ( values == null) return null;
    
    // Smoothing factor 2/(period+1); period 3 gives K = 0.5.
    double K = ( double) 2 / ( period + 1.0);
    double[] tmpEma  = new double[ values.length];
    double[] dishes = new double[ values.length];

    // With period or fewer values the result stays all zeros.
    if ( values.length > period) {
      dishes[ 0] = values[ 0];
      tmpEma[ 0] = values[ 0];
      for( int i = 1; i < values.length; i++) {
        // Each value moves the average K of the way toward the new value. Example with K = 0.5 and
        // {10,20,30,40}: 10, 15, 22.5, 31.25.
        tmpEma[ i] = tmpEma[ i - 1] + ( ( values[ i] - tmpEma[ i - 1]) * K);
        dishes[ i] = tmpEma[ i];
      }
    }
    
    return dishes;
  }
  

  
  /** 지수이동평균, 앞쪽 offset + period - 1 개는 0 으로 둔다. */
  public double[] emaWithOffset( double[] values, int period, int offset){
    // Same recurrence as ema, then the warm-up entries are zeroed.
    if ( values == null) return null;

    int size = values.length;
    double K = ( double)2 / ( period + 1.0);
    double[] tmpEma  = new double[ size];
    double[] dishes = new double[ size];
    
    if ( size > period) {
      dishes[ 0] = values[ 0];
      tmpEma[ 0] = values[ 0];
      for( int i = 1; i < size; i ++) {
        tmpEma[ i] = tmpEma[ i - 1] + ( ( values[ i] - tmpEma[ i - 1]) * K);
        dishes[ i] = tmpEma[ i];
      }
    }
    
    // Example: offset 2 and period 3 zero indices 0 to 3; the bound check keeps short arrays from
    // overflowing.
    for( int i = 0; i < offset + period - 1; i ++) {
      if ( i < values.length) {
        dishes[ i] = 0;
      }
    }
    
    return dishes;
  }

  

	/**
	 * Simple average of the period values ending at each index; entries before period - 1 stay 0,
	 * and the whole result stays 0 unless size > period.
	 */
	public double[] sma(double[] values, int period)
	{
		int size = values.length;
		double[] movingAvg = new double[size];

		if (size > period)
		{
			for (int l = period - 1; l < size; l++)
			{
				if (l < period - 1)
				{
					movingAvg[l] = 0;
					continue;
				}

				double sum = 0;
				int p;
				// Example with period 3 and {1,2,3,4}: index 2 averages 1,2,3 to 2 and index 3
				// averages 2,3,4 to 3.
				for (p = l; p > l - period; p--)
					sum += values[p];

				movingAvg[l] = sum / period;
			}
		}
		return movingAvg;
	}

  

  /** 단순이동평균, period 번째 값부터 계산한다. */
  public double[] smaFrom( double[] values, int period) {
    // Starts one index later than sma, so index period - 1 also stays 0. Example with period 3 and
    // {1,2,3,4}: only index 3 is filled, with 3.
    int size = values.length;
    double movingAvg[] = new double[ size];
    int    index;
    
    if ( size > period) {
      for( index = period; index < size; index++) {
        double sum = 0;
        int k;
        for( k = index; k > index - period; k--) sum += values[ k];
        movingAvg[ index] = sum / period;
      }
    } 
    return movingAvg;
  }

  

  
  /** 계산 결과를 series 순서대로 series 의 key 로 저장한다. */
  void putSeriesValues( double[][] values) {
    // Row i is stored under the key of series i; extra rows or extra series are skipped.
    Vector list = getSeries();
    for( int i = 0; i < list.size() && i < values.length; i++) {
      data.put( ( ( ChartSeries) list.elementAt( i)).getKey(), values[ i]);
    }
    // Marks results as stored so drawSeriesValues does not call calculate again.
    highlighted = true;
  }



  /** 저장된 값으로 모든 series 를 그리고, 첫 series 에 기준선(thresholds)을 긋는다. */
  void drawSeriesValues( Canvas g) {
    // Each series is drawn from data under its own key, so results must be stored with
    // putSeriesValues or calculate must store them.
    if ( !highlighted) calculate();
    Vector list = getSeries();
    for( int i = 0; i < list.size(); i++) {
      ChartSeries series = ( ChartSeries) list.elementAt( i);
      series.renderValues( g, data.getValues( series.getKey()));
    }
    if ( thresholds == null || list.size() == 0) return;
    ChartSeries first = ( ChartSeries) list.elementAt( 0);
    // All thresholds are drawn through the first series, so they use its scale.
    for( int i = 0; i < thresholds.length; i++) first.drawValue( g, thresholds[ i]);
  }



  /** index 에서 끝나는 period 개 구간의 최고값 (앞쪽은 있는 만큼) */
  double highest( double[] values, int index, int period) {
    // Scans back from index over at most period values, stopping at 0. Example: index 1 and period
    // 5 compare values 1 and 0; a period of 0 or less returns values[index]; index must be valid.
    double max = values[ index];
    for( int k = index; k > index - period && k >= 0; k--) if ( values[ k] > max) max = values[ k];
    return max;
  }



  /** index 에서 끝나는 period 개 구간의 최저값 (앞쪽은 있는 만큼) */
  double lowest( double[] values, int index, int period) {
    // Same window as highest, taking the minimum instead.
    double min = values[ index];
    for( int k = index; k > index - period && k >= 0; k--) if ( values[ k] < min) min = values[ k];
    return min;
  }



  /** seriesNames 각 항목의 데이터를 [index][column] 배열로 읽어온다. */
  public double[][] loadData( int minIndex, int maxIndex) {
    // Stays null when seriesNames is null.
    double historyData[][] = null;
    
    if ( seriesNames != null) {
      int size = seriesNames.length;
      // Rows are sized by maxIndex, not maxIndex - minIndex; columns are copied from row 0 upward.
      historyData = new double[ maxIndex][ size];
      
      for( int i = 0; i < size; i++) {
        double[] columnData = data.getValues( seriesNames[ i], minIndex, maxIndex);
        if ( columnData == null) {
          // The first missing column stops loading, leaving it and all later columns at 0.
          break;        
        } else {
          int length = columnData.length;
          for( int k = 0; k < length; k++){
            historyData[ k][ i] = columnData[ k];
          }
        }
      }
    }
    
    return historyData;
  }




  /** mode 0: 화면 구간의 데이터, 1: 전체 데이터, 그 외: 빈 구간 */
  public double[][] fetchData( int mode) {
    // Any mode other than the two listed keeps start and end at 0, so loadData returns zero rows.
    int start = 0;
    int end   = 0;

    switch( mode) {
      case MODE_NORMAL:
        // 0 - 화면에 보여지는 DATA 만 구함
        end   = settings.getMaxValue();
        start = settings.getStartIndex();
        break;
      case MODE_RECALCULATE:
        // 1 - 전체 DATA 구함
        end = data.getCount();
        break;
    }

    return loadData( start, end);
  }
    

  
  public abstract void refresh();



  public void render( Canvas g){
    // Skips drawing when data has no rows.
    if ( data.getCount() > 0) {
      draw( g);
    }
  }
  

  
  public String getDescription(){ return "";}



  public void setSeriesOffset( int offset, int seriesIndex) {
    // Sets the offset of the series at seriesIndex; an index outside the list changes nothing.
    for( int i = 0; i < series.size(); i++) {
      if ( i == seriesIndex) {
        ( ( ChartSeries) series.elementAt( i)).setOffset( offset);
        break;
      }
    }
  }

  
 ////////////////////////////////////////////////////////////////////////////
 ////////////////////////////// Getters ///////////////////////////////
 ////////////////////////////////////////////////////////////////////////////
  public Rect getBounds() { return bounds;}
    

  public int     getCategory() { return category;}



  public String getName()      { return name;}


  public Vector getSeries() { 
    // Creates the list on demand, so callers never get null, even after clear.
    if ( series == null) {
      series = new Vector();
    }
    return series;
  }  
  

  public String[] getSeriesNames() { return seriesNames;}
  

  
  /** series 와 범례 목록을 해제한다. */
  public void clear() {
    // Each series is reset and its stored values removed from data before the list is dropped.
    if ( series != null) {
      for ( int i = 0; i < series.size(); i++) {
        ChartSeries series = (ChartSeries)this.series.elementAt( i);
        series.reset();
        data.removeData( series.getKey());
      }
      series.removeAllElements();
      series = null;
    }
    
    // legends is set to null after clearing, so a later addSeries cannot add to it.
    legends.removeAllElements();
    legends = null;
  }
  
  
  
  /**
   * Matches code against the constants below; a code with no branch leaves periods, paramNames and
   * thresholds untouched.
   */
  private void initDefaults() {  
    switch( code) {
      case DEFAULT_VOLUME:
        periods                    = new int[ 1];
        paramNames             = new String[ 1];
        periods[ 0]   = 10;
        paramNames[ 0] = "매물대 개수";
        break;

  
      case DEFAULT_MACD:
      case DEFAULT_OSCILLATOR:
        periods     = new int[ 3];
        paramNames = new String[ 3];
        thresholds = new int[ 1];
  
        periods   [ 0] = 12;
        periods   [ 1] = 26;
        periods   [ 2] = 9;
        paramNames[ 0] = "단기이동평균";
        paramNames[ 1] = "장기이동평균";
        paramNames[ 2] = "Signal";
        thresholds[ 0] = 0;
        break;
  
  
      case DEFAULT_STOCHASTIC_SLOWSTO:
        periods     = new int[ 3];
        paramNames = new String[ 3];
        thresholds = new int[ 2];
  
        periods   [ 0] = 14;
        periods   [ 1] = 5;
        periods   [ 2] = 3;
        paramNames[ 0] = "기간";
        paramNames[ 1] = "Slow%K";
        paramNames[ 2] = "Slow%D";
        thresholds[ 0] = 20;
        thresholds[ 1] = 80;
        break;
  
  
      case DEFAULT_STOCHASTIC_FASTSTO:
        periods     = new int[ 2];
        paramNames = new String[ 2];
        thresholds = new int[ 2];
  
        periods   [ 0] = 14;
        periods   [ 1] = 3;
        paramNames[ 0] = "Fast%K";
        paramNames[ 1] = "Fast%D";
        thresholds[ 0] = 20;
        thresholds[ 1] = 80;
        break;
  
  
      case DEFAULT_RSI:
        periods     = new int[ 1];
        paramNames = new String[ 1];
        
        periods   [ 0] = 14;
        paramNames[ 0] = "기간";
        break;
  
  
      case DEFAULT_ATR:
        periods = new int[ 2];
        paramNames = new String[ 2];
        
        periods   [ 0] = 14;
        periods   [ 1] = 14;
        paramNames[ 0] = "DMI기간";
        paramNames[ 1] = "ADX기간";
        break;
  
  
      case DEFAULT_BOLLINGER_BAND:
        periods = new int[ 1];
        paramNames = new String[ 1];
        
        periods   [ 0] = 20;
        paramNames[ 0] = "기간";
        break;
  
  
      case DEFAULT_RCI:
        periods = new int[ 2];
        paramNames = new String[ 2];
        thresholds = new int[ 2];
        periods[ 0] = 14;
        periods[ 1] = 9;
        paramNames[ 0] = "기간";
        paramNames[ 1] = "signal";
        thresholds[ 0] = 30;
        thresholds[ 1] = 70;
        break;
  
  
      case DEFAULT_MESS:
        periods = new int[ 1];
        paramNames = new String[ 1];
        
        periods   [ 0] = 9;
        paramNames[ 0] = "Signal";
        break;
        
      case DEFAULT_PARABOLIC:
        periods    = new int[ 1];
        paramNames = new String[ 1];
  
        periods[ 0]    = 10;
        paramNames[ 0] = "기간";
        break;
        
      case DEFAULT_SONAR:
        periods = new int[ 3];
        paramNames = new String[ 3];
        thresholds = new int[ 1];
        
        periods[ 0]    = 9;
        periods[ 1]    = 9;
        periods[ 2]    = 5;
        paramNames[ 0] = "EMA기간";
        paramNames[ 1] = "SONAR기간";
        paramNames[ 2] = "SONAR이동평균";
        thresholds[ 0] = 0;
        break;
  
  
      case DEFAULT_DEMA:
        periods    = new int[ 1];
        paramNames = new String[ 1];
        
        periods   [ 0] = 20;
        paramNames[ 0] = "이동평균";
        break;
  
  
      case DEFAULT_ZIGZAG:
        periods     = new int[ 2];
        paramNames = new String[ 2];
        periods   [ 0] = 10;
        periods   [ 1] = 20;
        paramNames[ 0] = "단기이동평균";
        paramNames[ 1] = "장기이동평균";
        break;
  
  
      case DEFAULT_DISPARITY4:
        periods = new int[ 1];
        paramNames = new String[ 1];
        
        periods[ 0] = 20;
        paramNames[ 0] = "기간";
        thresholds = new int[ 1];
        
        thresholds[ 0] = 200;
        break;
  
  
      case DEFAULT_DISPARITY:
        periods = new int[ 2];
        paramNames = new String[ 2];
        
        periods   [ 0] = 20;
        periods   [ 1] = 60;
        paramNames[ 0] = "단기이동평균";
        paramNames[ 1] = "장기이동평균";
        break;

  
      case DEFAULT_DISPARITY3:
        periods = new int[ 1];
        paramNames = new String[ 1];
        thresholds = new int[ 2];
        periods[ 0] = 10;
        paramNames[ 0] = "기간";
        thresholds[ 0] = 20;
        thresholds[ 1] = 80;
        break;
  
  
      case DEFAULT_MOMENTUM:
        periods = new int[ 2];
        paramNames = new String[ 2];
        thresholds = new int[ 2];
  
        periods[ 0] = 14; // %R
        periods[ 1] = 9;  // signal
        paramNames[ 0] = "%R";
        paramNames[ 1] = "Signal";

        thresholds[ 0] = 20;
        thresholds[ 1] = 80;
        break;
  
  
      case DEFAULT_PRICE_OSC:
        periods = new int[ 2];
        paramNames = new String[ 2];
  
        periods[ 0] = 12;
        periods[ 1] = 9;
        paramNames[ 0] = "기간";
        paramNames[ 1] = "Signal";
        break;
  
  
      case DEFAULT_DMI:
        periods = new int[ 2];
        paramNames = new String[ 2];
        
        periods[ 0] = 14;
        paramNames[ 0] = "기간";
        periods[ 1] = 9;
        paramNames[ 1] = "Signal";
        break;
  
  
      case DEFAULT_WILLIAMR_FAST:
        periods = new int[ 2];
        paramNames = new String[ 2];
        periods[ 0] = 3;
        periods[ 1] = 10;
        paramNames[ 0] = "단기이동평균";
        paramNames[ 1] = "장기이동평균";
        break;
  
  
      case DEFAULT_WILLIAMR_SLOW:
        periods = new int[ 1];
        paramNames = new String[ 1];
        
        periods[ 0] = 5;
        paramNames[ 0] = "기간";
        break;

  
      case DEFAULT_PRICE_OSC_EMA2:
        periods = new int[ 2];
        paramNames = new String[ 2];
        periods[ 0] = 14;
        paramNames[ 0] = "기간";
        periods[ 1] = 9;
        paramNames[ 1] = "Signal";
        break;
  
  
      case DEFAULT_WILLIAMS_AD: 
        periods = new int[ 1];
        paramNames = new String[ 1];
        periods[ 0] = 25;
        paramNames[ 0] = "기간";
        break;
  
  
      case DEFAULT_PRICE_VOLUMN_TREND_1:
        periods = new int[ 1];
        paramNames = new String[ 1];
        periods[ 0] = 14;
        paramNames[ 0] = "Signal";
        break;
  
  
      case DEFAULT_VOLUME_OSC:
        periods = new int[ 2];
        paramNames = new String[ 2];
        thresholds = new int[ 1];
        periods[ 0] = 12;
        periods[ 1] = 5;
        paramNames[ 0] = "단기이동평균";
        paramNames[ 1] = "Signal";
        thresholds[ 0] = 0;
        break;
  
  
      case DEFAULT_PV:
        periods = new int[ 2];
        paramNames = new String[ 2];
        periods[ 0] = 20;
        periods[ 1] = 2;
        paramNames[ 0] = "AF최대값";
        paramNames[ 1] = "AF증가분";
        break;


      case DEFAULT_BOLL:
        periods = new int[ 2];
        paramNames = new String[ 2];
  
        periods    [ 0] = 20;
        periods    [ 1] = 200;
        paramNames[ 0] = "이동평균";
        paramNames[ 1] = "표준편차승수";
        break;
  
  
      case DEFAULT_ENVELOP:
        periods = new int[ 2];
        paramNames = new String[ 2];
        periods   [ 0] = 13;
        periods   [ 1] = 8;
        paramNames[ 0] = "기간";
        paramNames[ 1] = "가감값";
        break;
  
  
      case DEFAULT_ICHMOKUKINKO:
        periods = new int[ 3];
        paramNames = new String[ 3];
        periods   [ 0] = 9;
        periods   [ 1] = 26;
        periods   [ 2] = 52;
        paramNames[ 0] = "전환선기간";
        paramNames[ 1] = "기준,후행,선행1기간";
        paramNames[ 2] = "선행스팬2기간";
        break;

  
      case DEFAULT_PRORATE_SUBCHART:
        periods = new int[ 3];
        paramNames = new String[ 3];
        periods   [ 0] = 5;
        periods   [ 1] = 1;
        periods   [ 2] = 15;
        paramNames[ 0] = "이동평균 기간";
        paramNames[ 1] = "간격";
        paramNames[ 2] = "개수";
        break;
  
  
      case DEFAULT_NORMAL_SOCIAL_SONG_DO_DIVERGE:
        periods    = new int[ 1];
        paramNames = new String[ 1];
        paramNames[ 0] = "";
        break;


      case DEFAULT_EMA_FAMILY:
        // Copies the moving-average periods held in settings, which applySettings updates for
        // names containing "이동평균".
        int avgNum = (  settings).periods.length;
        periods    = new int[ avgNum];
        paramNames = new String[ avgNum];
        for( int i = 0; i < avgNum; i ++) {
          periods   [ i] = (  settings).periods[ i];
          paramNames[ i] = "이평" + ( i + 1) + "기간";
        }
        break;  


      case DEFAULT_LINE_BREAK:
        // Only periods is set here; paramNames keeps whatever it held before.
        periods = new int[ 6];

        periods[ 0] = 5;
        periods[ 1] = 20;
        periods[ 2] = 60;
        periods[ 3] = 120;
        periods[ 4] = 240;
        periods[ 5] = 300;  
        break;

  
      case DEFAULT_STOCHASTIC_MKJ:
        periods    = new int[ 1];
        paramNames = new String[ 1];
        periods   [ 0] = 5;
        paramNames[ 0] = "변동폭(%)";
        break;
    }
    
    // Copies the defaults so later writes to periods through applySettings leave defaultPeriods
    // unchanged.
    if ( periods != null) {
      defaultPeriods = new int[ periods.length];
      System.arraycopy( periods, 0, defaultPeriods, 0, periods.length);  
    }
  }

  /**
   * Modes for fetchData.
   */
  private final static int MODE_NORMAL       = 0;
  private final static int MODE_RECALCULATE  = 1;

  /**
   * Indicator codes passed to setup; each selects one branch of initDefaults.
   */
  private final static int DEFAULT_VOLUME         = 11000;
  private final static int DEFAULT_MACD           = 30001;
  private final static int DEFAULT_OSCILLATOR     = 30002;
  private final static int DEFAULT_STOCHASTIC_SLOWSTO  = 30003;
  private final static int DEFAULT_STOCHASTIC_FASTSTO  = 30004;
  private final static int DEFAULT_RSI            = 30005;
  private final static int DEFAULT_ATR            = 30006;
  private final static int DEFAULT_BOLLINGER_BAND = 30007;
  private final static int DEFAULT_RCI            = 30008;
  private final static int DEFAULT_MESS           = 30009;
  private final static int DEFAULT_PARABOLIC      = 30010;
  private final static int DEFAULT_SONAR          = 30011;

  private final static int DEFAULT_DEMA       = 30012;
  private final static int DEFAULT_ZIGZAG = 30013;
  private final static int DEFAULT_DISPARITY  = 30015;
  private final static int DEFAULT_DISPARITY4 = 30014;
  private final static int DEFAULT_DISPARITY3 = 30016;
  private final static int DEFAULT_MOMENTUM   = 30017;
  private final static int DEFAULT_PRICE_OSC   = 30018;
  private final static int DEFAULT_DMI         = 30019;
  private final static int DEFAULT_WILLIAMR_FAST = 30020;

  private final static int DEFAULT_WILLIAMR_SLOW = 30021;
  private final static int DEFAULT_PRICE_OSC_EMA2 = 30022;
  private final static int DEFAULT_WILLIAMS_AD   = 30023;
  private final static int DEFAULT_PRICE_VOLUMN_TREND_1 = 30024;
  private final static int DEFAULT_VOLUME_OSC    = 30025;

  private final static int DEFAULT_PV                      = 40000;
  private final static int DEFAULT_BOLL                = 40001;
  private final static int DEFAULT_ENVELOP                 = 40002;
  private final static int DEFAULT_ICHMOKUKINKO              = 40003;
  private final static int DEFAULT_PRORATE_SUBCHART      = 40004;
  private final static int DEFAULT_NORMAL_SOCIAL_SONG_DO_DIVERGE = 40005;
  private final static int DEFAULT_EMA_FAMILY             = 40006;
  private final static int DEFAULT_LINE_BREAK          = 40007;

  private final static int DEFAULT_STOCHASTIC_MKJ    = 40008;
}
