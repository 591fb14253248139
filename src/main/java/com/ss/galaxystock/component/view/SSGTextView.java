package com.ss.galaxystock.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.eltevia.mc.util.DebugLog;

/**
 * Text view that draws a filled highlight bar behind its text.
 */
public class SSGTextView extends SSTextView {

	private String tag = "SSG";
	private int fillColor = Color.LTGRAY;
	/**
	 * rectTop is the inset from both top and bottom, so the bar spans from 12 px down to 12 px
	 * above the bottom edge.
	 */
	private int rectLeft = 0, rectRight = 0, rectTop = 12; 

	/**
	 * The bar covers ratio times the view width, taken from the right edge when right is set and
	 * from the left otherwise, e.g. width 200 and ratio 0.25 give a 50 px bar. It uses the view's
	 * own coordinates, as drawing does.
	 */
	public void setHighlight(double ratio, boolean right) {
		int widthOffset = (int) (getWidth() * ratio);

		if (right) {
			fillColor = Color.parseColor("#e2e9f8"); // light blue fill
			rectLeft = getWidth() - widthOffset;
			rectRight = getWidth();
		} else {
			fillColor = Color.parseColor("#fadfed"); // light red fill
			rectLeft = 0;
			rectRight = rectLeft + widthOffset;
		}
	}

	// Just Select Color
	public void setColor(int color){
		fillColor = getResources().getColor(color);
	}
	
	public void setValue(double ratio){
		setHighlight(ratio, false);
	}
	
	
	public SSGTextView(Context context) {
		super(context);

		DebugLog.debugTagged(tag, "SSGTextView(Context context)");

		if (isInEditMode()) {
		}
	}

	public SSGTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		DebugLog.debugTagged(tag, "SSGTextView(Context context, AttributeSet attrs)");

		if (isInEditMode()) {
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// The bar is drawn before super.onDraw so the text is painted on top of it.
		Paint p = new Paint();
		
		p.setColor(fillColor);
		canvas.drawRect(rectLeft, rectTop, rectRight, getHeight() - rectTop, p);

		
		super.onDraw(canvas);
	}
}
