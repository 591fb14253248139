/*
 * Draws one price candle from open, high, low and close into an off-screen ARGB bitmap. Call
 * setBounds with a nonzero width and height first. renderBitmap then stores the prices, clears a
 * new bitmap and runs onDraw, which hands everything to drawCandle. drawCandle scales the prices
 * between their minimum and maximum onto the bounds height, then draws a wick plus a filled body
 * or tick in rising, falling or neutral colors. One Paint is shared by all draw helpers, so the
 * color and alpha set by one carry into the next call.
 */
package com.brivelio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;

public class CandleView extends View implements ChartTheme{
 
	public CandleView(Context context) 
	{
	     super(context);
	}	
	
    /**
     * Returns null and leaves the cached bitmap unchanged when either size is zero. The bitmap is
     * width by height truncated to int, while left and top are only drawing offsets inside it, so
     * nonzero offsets shift the candle and can push part of it outside the bitmap.
     */
    public Bitmap renderBitmap(double open,double high,double low,double close) {
		Bitmap bitmap=null;
    	if (width != 0 && height != 0) {
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close; 
			bitmap =  Bitmap.createBitmap((int) width, (int) height, android.graphics.Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            onDraw(canvas);
            this.bitmap=bitmap;
        }
    	return bitmap;
    }
	
	//Fields
    private Bitmap bitmap = null;
    private float left = 0f;
    private float top = 0f;
    private float height = 0f;
    private float width = 0f;
    private double open = 0f;
    private double high = 0f;
    private double low = 0f;
    private double close = 0f;    
    private double base = 0f;
    //Paint
    private Paint paint = new Paint();
    
    int bgColor = Color.TRANSPARENT;
    
	/**
	 * Per-instance copies of the theme triplets, so the setters below change only this view and
	 * never the shared ChartTheme arrays.
	 */
	private int[] neutralColors = new int[]{ChartTheme.darkGrayColors[0],ChartTheme.darkGrayColors[1],ChartTheme.darkGrayColors[2]};
	private int[] risingColors = new int[]{ChartTheme.redColors[0],ChartTheme.redColors[1],ChartTheme.redColors[2]};
	private int[] fallingColors = new int[]{ChartTheme.blueColors[0],ChartTheme.blueColors[1],ChartTheme.blueColors[2]};	
	
	
	public void setNeutralColors(int red,int green, int blue) {
		neutralColors[0] = red;
		neutralColors[1] = green;
		neutralColors[2] = blue;		
	}
	
	public void setRisingColors(int red,int green, int blue) {
		risingColors[0] = red;
		risingColors[1] = green;
		risingColors[2] = blue;		
	}
	
	public void setFallingColors(int red,int green, int blue) {
		fallingColors[0] = red;
		fallingColors[1] = green;
		fallingColors[2] = blue;
	}
	
	public void setBounds(float left,float top,float width,float height) {
		this.left = left;
		this.top = top;
		this.height = height;
		this.width = width;			
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
	
	/**
	 * Also runs when the framework draws this view, using whatever prices and bounds were last
	 * stored.
	 */
	@Override protected void onDraw(Canvas canvas) {
		paint.setAntiAlias(true);
		paint.setColor(bgColor);
		paint.setAlpha(255);	
		drawCandle(canvas,left,top,width,height,open,high,low,close,base);
	}   
	
	public void setBGColor(int colorHex) {
		bgColor = colorHex;
	}
	
	void drawCandle(Canvas canvas,float left,float top,float width,float height,double open,double high,double low,double close,double base){
      	//Draw Stroke/Fill line
      	if((open == 0 && high == 0 && low == 0) || (open == high && high == low && open == close && base == 0)) {
      		drawColoredLine(canvas,left,top+height/2,left+width,top+height/2,neutralColors[0],neutralColors[1],neutralColors[2],1f);
      	}
      	else {
  			float max = (float) Math.max((float)Math.max((float)Math.max(open,close),high),low);
  			float min = (float) Math.min((float)Math.min((float)Math.min(open,close),high),low);      		
  			// Positions are measured up from the bottom of the bounds and flipped later with top +
  			// height - pos. Example: open 10, high 14, low 8, close 12 and height 60 give range 6,
  			// hPos 60, lPos 0, oPos 20 and cPos 40.
  			float hPos = (float) (high-min)*height/(max-min);
  			float lPos = (float) (low-min)*height/(max-min);
  			float oPos = (float) (open-min)*height/(max-min);
  			float cPos = (float) (close-min)*height/(max-min);      
  			if (open < close) {
  				//rising 
  				drawColoredLine(canvas,left + width/2,top + height - lPos,left + width/2, top + height - hPos,risingColors[0], risingColors[1], risingColors[2], 1f);
  				applyPaintColor(canvas,risingColors[0], risingColors[1], risingColors[2], 1f);           
		        // fillRect reads the last two values as width and height, so the body starts at
		        // the close level and is cPos - oPos tall; in the example it spans top + 20 to top
		        // + 40.
		        fillRect(canvas,toRect(left,top + height - cPos,width,top + height - oPos - (top + height - cPos)));			        
  			}
  			else if (open > close) {
  				//falling 
  		    	drawColoredLine(canvas,left + width/2,top + height - lPos,left + width/2, top + height - hPos,fallingColors[0], fallingColors[1],fallingColors[2],1f);
  		    	applyPaintColor(canvas,fallingColors[0], fallingColors[1],fallingColors[2],1f);
  		    	// A falling body starts at the open level and is oPos - cPos tall.
  		    	fillRect(canvas,toRect(left,top + height - oPos,width, top + height - cPos - ( top + height - oPos)));
  			}     
  			else {
  				//draw line   		
  		    	drawColoredLine(canvas,left + width/2,top + height - lPos,left + width/2, top + height - hPos,neutralColors[0],neutralColors[1],neutralColors[2],1f);
  		    	// When open equals close, the body becomes a horizontal tick across the full width
  		    	// at the open level.
  		    	drawColoredLine(canvas,left,top + height - oPos,left + width,top + height - oPos,neutralColors[0],neutralColors[1],neutralColors[2],1f);  				
      	  	}
      	}
	}; 

	/**
	 * An alpha of 1 maps to 255; the stroke width is 2 only for this line and goes back to 0
	 * afterwards.
	 */
	void drawColoredLine (Canvas canvas, float startX, float startY, float endX, float endY,int red, int green, int blue, float alpha)
	{
		paint.setColor(Color.rgb(red, green, blue));
        paint.setAlpha((int) (255 * alpha));
        paint.setStrokeWidth(2);
		canvas.drawLine (startX, startY, endX, endY, paint);	
		paint.setStrokeWidth(0);
	};

	void applyPaintColor (Canvas canvas,int red, int green, int blue, float alpha)
	{
		paint.setColor(Color.rgb(red, green, blue));
        paint.setAlpha((int) (255 * alpha));    
	};

	/**
	 * Expects x, y, width and height in that order, not two corners.
	 */
	void fillRect(Canvas canvas,float[] rect){
		paint.setStyle(Paint.Style.FILL);
 		canvas.drawRect (rect[0], rect[1], rect[0]+rect[2], rect[1]+rect[3], paint);		  
	};   
	
	float[] toRect(float left,float top,float right,float bottom){
		return new float[]{left,top,right,bottom};
	};  

}
