/*
 * Hosts a StockChartView inside a HorizontalScrollView and drives it by touch, branching on the
 * chart's periodShort mode. In mode 0 it scrolls and pinch-zooms: each scroll position is copied
 * into chart.chartLeft, and the chart is laid out, scrolled and redrawn at that offset. Mode 1
 * moves two cursor X positions with selection flags, and mode 2 passes drag start and end points
 * to chart.addPoint. Pointer flags, touch positions and content width live on the chart and are
 * read and written directly here. The handlers do nothing until bindChart supplies the chart, and
 * exceptions in them are swallowed.
 */
package com.brivelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ChartScrollView extends HorizontalScrollView implements ChartTheme{

	final boolean enabled = true;
	public static final String TAG = ChartScrollView.class.getSimpleName();
	private WindowManager windowManager = null;
	private Display display = null;
	private DisplayMetrics metrics = new DisplayMetrics();
	private int screenWidth = 0;
	private int screenHeight = 0;
	boolean isZoomed = false;
	/**
	 * Viewport width from setWidth; scrollTo uses it to keep ix + chartWidth within the content's
	 * right edge.
	 */
	private float chartWidth = 0;
	/**
	 * Target scroll X worked out during a pinch, then passed to resizeLayout and scrollTo.
	 */
	private int scrollOffset = 0;
	private StockChartView chart = null;
	private LinearLayout container = null;
	/**
	 * Set by a move without both pointers down; computeScroll clears it once the chart is back at
	 * left 0.
	 */
	boolean scrollPending = false;
	boolean scrollRestore = false;
	boolean dragging = false;
	/**
	 * Index 0 holds the start and index 1 the current end of a mode 2 drag; the same array is
	 * passed to addPoint on every event.
	 */
	FloatPoint[] touchPoints = new FloatPoint[] {new FloatPoint(),new FloatPoint()};
	
	/**
	 * When true, onInterceptTouchEvent returns at once without reading the event.
	 */
	private boolean ignoreScroll = false;
	
	public void setbIgnoreScroll(boolean ig){
		ignoreScroll = ig;
	}
	
	public void bindChart(StockChartView chartView,LinearLayout container){
		this.container = container;
		this.chart = chartView;
	}
	
	/**
	 * In mode 0, the base class first advances any fling, and then the chart is moved to the new
	 * scroll X. Modes 1 and 2 skip the base step, so flings do not advance there and the chart
	 * only re-syncs to the current scroll X.
	 */
	@Override
	public void computeScroll(){
		try {
			if(chart != null) {
	            if (chart.periodShort == 0) {
	                super.computeScroll();
	                chart.chartLeft = getScrollX();
	                chart.layout(getScrollX(), 0, getScrollX() + (int)chart.viewWidth, (int)chart.viewHeight);
	                chart.scrollTo(getScrollX(),0);
	                chart.redraw();
	                // If a one-finger gesture left scrollPending set, reaching left 0 clears both
	                // flags and pins the base scroll to 0.
	                if(!(chart.firstPointerDown && chart.secondPointerDown) && scrollPending && chart.chartLeft == 0){
	                    scrollPending = false;
	                    scrollRestore = false;
	                    super.scrollTo(0,0);			                
	                }
	                if(!(chart.firstPointerDown && chart.secondPointerDown) && !scrollPending && scrollRestore && chart.chartLeft == 0){
	                    // Restores the position of item itemIndex: with contentWidth 2000,
	                    // itemCount 100 and itemIndex 30, the chart goes to 20 * 30 = 600.
	                    chart.chartLeft = (int) (((chart.contentWidth/chart.itemCount)*chart.itemIndex));
	                    chart.layout( chart.chartLeft, 0, chart.chartLeft + (int) chart.viewWidth, (int) chart.viewHeight);
	                    chart.scrollTo(chart.chartLeft,0);
	                    chart.redraw();
	                    super.scrollTo((int) ((chart.contentWidth/chart.itemCount)*chart.itemIndex),0);	
	                }
	            }
	            else {
	                if (chart.periodShort == 1 || chart.periodShort == 2) {
	                    chart.chartLeft = getScrollX();
	                    chart.layout(getScrollX(), 0, getScrollX() + (int)chart.viewWidth, (int)chart.viewHeight);
	                    chart.scrollTo(getScrollX(),0);
	                    chart.redraw();
	                }
	            }
	        }
		}catch(Exception e) {
			
		}
        
    }
	
	
	
	/**
	 * Screen width and height are captured once here and used only to bound touch X positions.
	 */
	public ChartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }
	
	/**
	 * Always returns false, so the scroll view never takes the gesture from its children. It
	 * reacts to the event itself and, in mode 0 only, passes it to onTouchEvent so the base class
	 * scrolls.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){	
		float ax = 0f;
		float ay = 0f;
		if(ignoreScroll)return false;
		try{
			if(chart != null && container != null) {
				int action_code = ev.getAction();
				float[] pointX = {0,0};
				float[] pointY = {0,0};
				
	            // Reading pointer 1 throws when only one finger is down; each catch leaves that
	            // coordinate at 0.
	            try{
	                pointX[0] = ev.getX(0);
	            } catch (Exception e) {
	                pointX[0] = 0;
	            }
	            try{
	                pointX[1] = ev.getX(1);
	            } catch (Exception e) {
	                pointX[1] = 0;
	            }
	            try{
	                pointY[0] = ev.getY(0);
	            } catch (Exception e) {
	                pointY[0] = 0;
	            }
	            try{
	                pointY[1] = ev.getY(1);
	            } catch (Exception e) {
	                pointY[1] = 0;
	            }			

	            // Cursor/drawing modes, unless the touch grabs or drags the band; otherwise scroll/zoom handling
	            if((chart.periodShort != 0) && !((action_code==MotionEvent.ACTION_DOWN || action_code==5) && (chart.bandTop - 20 <= pointY[0] && pointY[0] <= chart.bandTop + chart.bandHeight + 20)) && !(action_code==MotionEvent.ACTION_MOVE && chart.bandGrabbed && pointY[0]-chart.bandGrabOffset >= 0 && pointY[0]-chart.bandGrabOffset+chart.bandHeight <= chart.viewHeight)) {
					if (chart.periodShort == 1) {
						// X positions past plotRight plus half the gap between screen width and
						// view width are pinned to plotRight, and chartLeft is then added to give
						// content coordinates. With screenWidth 1080, viewWidth 1000 and plotRight
						// 900, the limit is 940.
						if (pointX[0] < chart.plotRight + (screenWidth-chart.viewWidth)/2)
		    				chart.firstTouchX = pointX[0] + chart.chartLeft;
		    			else
		    				chart.firstTouchX = chart.plotRight + chart.chartLeft;
		    			if (pointX[1] < chart.plotRight + (screenWidth-chart.viewWidth)/2)
		    				chart.secondTouchX = pointX[1] + chart.chartLeft;
		    			else
		    				chart.secondTouchX = chart.plotRight + chart.chartLeft;				
						// Values 5 and 6 equal ACTION_POINTER_DOWN and ACTION_POINTER_UP, and 261
						// and 262 are the same actions with pointer index 1 in the index bits that
						// getAction keeps.
						switch (action_code) {
		    				case MotionEvent.ACTION_DOWN:
		    					chart.firstSelected = true;
								chart.postRedraw();
		    					break;
		    				case 5:
		    					chart.firstSelected = true;
		    					chart.postRedraw();
		    					break;
		    				case 6:
		    					chart.firstSelected = false;
								chart.postRedraw();
		    					break;
		    				case MotionEvent.ACTION_UP:
		    					chart.firstSelected = false;
		    					chart.secondSelected = false;
		    					chart.postRedraw();
		    					break;
		    				case 261:
		    					chart.secondSelected = true;
		    					chart.postRedraw();
		    					break;
		    				case 262:
			    					chart.secondSelected = false;
			    					chart.postRedraw();
			    					break;
		    				case MotionEvent.ACTION_MOVE:
								chart.postRedraw();
		    					break;
						}
						// With only the second cursor selected, it is moved onto the first
						// cursor's X.
						if (!chart.firstSelected && chart.secondSelected) {
		    	    		chart.secondTouchX = chart.firstTouchX;    	    	    	
							chart.postRedraw();
		    	    	}
					}
					else if (chart.periodShort == 2) {
						// Uses the same X limit as mode 1, except the gap is taken from
						// screenHeight when the screen is taller than it is wide.
						if (pointX[0] < chart.plotRight + ((screenWidth > screenHeight)? (screenWidth-chart.viewWidth)/2 : (screenHeight-chart.viewWidth)/2))
							ax = pointX[0] + chart.chartLeft;
		    			else
		    				ax = chart.plotRight + chart.chartLeft;
						// Y is clamped between plotTop + topInset and plotBottom.
						if (pointY[0] < (chart.plotTop + chart.topInset))
							ay = (chart.plotTop + chart.topInset);
		    			else if (pointY[0] > chart.plotBottom)
		    				ay = chart.plotBottom;
		    			else 
		    				ay = pointY[0];
						
						// A down starts both points at the same spot, and each move updates only
						// the end point. A lift sends the final end with true, but only if a drag
						// began here.
						switch (action_code) {
							case MotionEvent.ACTION_MOVE:
								touchPoints[1].posX = ax;
								touchPoints[1].posY = ay;
								chart.addPoint(touchPoints,false);
								chart.postRedraw();
								break;
							case MotionEvent.ACTION_DOWN:
							case 5:
								dragging = true;
								touchPoints[0].posX = ax;
								touchPoints[0].posY = ay;
								touchPoints[1].posX = ax;
								touchPoints[1].posY = ay;
								chart.addPoint(touchPoints,false);
								chart.postRedraw();
								break;
							case MotionEvent.ACTION_UP:
							case 6:
								if (dragging) {
									touchPoints[1].posX = ax;
									touchPoints[1].posY = ay;
									chart.addPoint(touchPoints,true);
									chart.postRedraw();
								}
								dragging = false;
								break;
							default:
								break;
						}
					}
				}
				else {
	            	// Compares the previous finger distance, still held in the touch X fields,
	            	// with the current one: 1 for spreading, -1 for pinching, 0 if equal. The
	            	// fields are overwritten right after, so each event compares with the one
	            	// before it.
	            	int spreadOp = 0;
	            	if (Math.abs(chart.firstTouchX - chart.secondTouchX) < Math.abs(pointX[0] - pointX[1])) {
	    				spreadOp = 1;
	    			}
	    			else if (Math.abs(chart.firstTouchX - chart.secondTouchX) > Math.abs(pointX[0] - pointX[1])) {
	    				spreadOp = -1;
	    			}
	    			else {
	    				spreadOp = 0;
	    			}
	    			chart.firstTouchX = pointX[0];
	    			chart.secondTouchX = pointX[1];
	    			switch (action_code) {
		            	case MotionEvent.ACTION_DOWN:
						    // Down, both lift actions and up each resize the layout to content
						    // width plus padding at the current scroll X.
						    chart.resizeLayout((int)(chart.contentWidth + chart.contentPadding), getScrollX());
						    chart.firstPointerDown = true;		    
		            		break;
	    				case 5:
	    					chart.firstPointerDown = true;
	    					break;
		            	case 6:
		            		chart.resizeLayout((int)(chart.contentWidth + chart.contentPadding), getScrollX());
							chart.secondPointerDown = false;
	    					break;
	    				case 261:
	    					chart.secondPointerDown = true;
	    					break;
	    				case 262:
	    					chart.resizeLayout((int)(chart.contentWidth + chart.contentPadding), getScrollX());
							chart.secondPointerDown = false;
	    					break;
		            	case MotionEvent.ACTION_UP:
		            		chart.resizeLayout((int)(chart.contentWidth + chart.contentPadding), getScrollX());
							chart.firstPointerDown = false;
							chart.secondPointerDown = false;
		            		break;
		            	case MotionEvent.ACTION_MOVE:
				            // Zooms only while both pointer flags are set. A spread adds 100 to
				            // contentWidth and keeps the content under plotRight fixed: with
				            // scroll X 500, plotRight 900 and contentWidth 2000, 1400 * 2100 /
				            // 2000 - 900 = 570.
				            if((chart.firstPointerDown) && (chart.secondPointerDown)) {
								if (spreadOp == 1) {
			                        if (isZoomed)
			                            scrollOffset = (int) ((getScrollX() * chart.contentWidth) / chart.contentWidth);
			                        else {
			                            scrollOffset = (int) ((getScrollX() + chart.plotRight) * (chart.contentWidth + 100f) / chart.contentWidth);
			                            scrollOffset = (int) (scrollOffset - chart.plotRight);
			                            chart.contentWidth = chart.contentWidth + 100;
			                        }

								}
								else if (spreadOp == -1) {
	                                isZoomed = false;
	                                scrollOffset = (int) ((getScrollX() + chart.plotRight) * (chart.contentWidth -100f) / chart.contentWidth);
	                                scrollOffset = (int) (scrollOffset - chart.plotRight);
	                                chart.contentWidth = chart.contentWidth - 100;
	                                if ( chart.contentWidth + chart.contentOffset < chart.plotRight + getScrollX()) {
	                                    chart.contentWidth = chart.plotRight + getScrollX() - chart.contentOffset;
	                                }
								}
								
								
								chart.resizeLayout((int)(chart.contentWidth + chart.contentPadding), scrollOffset);
								
								// Goes through the override below, so an offset outside the
								// content bounds is dropped.
								scrollTo(scrollOffset, 0);
								container.layout(0, 0, (int)(chart.contentWidth + chart.contentPadding), (int)chart.viewHeight);
								updateViewLayout(container, container.getLayoutParams());
				            }
				            else
				            {
				            	// Marks a one-finger move for computeScroll to settle.
				            	scrollPending=true;
				            }
		            		break;
		            	default:
		            		// Any other action clears both pointer flags.
		            		chart.firstPointerDown = false;
		            		chart.secondPointerDown = false;
		            		break;
	    			}
				}
				if (chart.periodShort == 0)
					onTouchEvent(ev);
			}
		}catch(Exception Ex)
		{
			
		}		
        return false;
	}
	
	/**
	 * The base scrollBy forwards to scrollTo, so the same bounds apply.
	 */
	@Override
	public void scrollBy(int ix,int iy) {
		super.scrollBy(ix, iy);
	}
	
	/**
	 * Acts only in mode 0 and ignores negative offsets and offsets that would show past
	 * contentWidth + contentPadding; with width 2000, padding 100 and chartWidth 1080, the largest
	 * accepted ix is 1020. In other modes the call does nothing.
	 */
	@Override
	public void scrollTo(int ix, int iy) { 
		try {
			if(chart != null) {
		    	if(chart.periodShort == 0){					
		    		if(ix < 0)		return;
		    		if((ix + chartWidth) > (chart.contentWidth + chart.contentPadding)) return;		    	
		    		super.scrollTo(ix, iy);
		    		chart.chartLeft = ix;
		    		
		    		chart.layout(ix, 0, ix + (int) chart.viewWidth, (int) chart.viewHeight);
		    		chart.scrollTo(ix,0);
		    		chart.redraw();
		    	}
		    }
		}catch(Exception e) {
			
		}
	
	}
		
	/**
	 * Until this is called, chartWidth is 0 and scrollTo checks ix only against the content width.
	 */
	public void setWidth(float width) {
		chartWidth = width;
	}
}
