/*
 * On each size change, converts the new height to dp. Above 400dp it calls onAlarmCancel,
 * otherwise onAlarmAction. setCalbacks must be called before the first layout.
 */
package com.ss.galaxystock.priceAlarm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class PriceAlarmEditView extends FrameLayout {
	
	private Context context = null;
	private AlarmActionCallback callbacks = null;
		
	public PriceAlarmEditView(Context context) {
		super(context);
	}
	
	public PriceAlarmEditView(Context context, AttributeSet attributes) {
		super(context, attributes);		
		this.context = context;		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		// For example, 1200px at a density of 2.0 gives 600dp, which triggers onAlarmCancel.
		int density = (int) (h / metrics.density);
		if(density > 400) {
			callbacks.onAlarmCancel();
		}
		else {
			callbacks.onAlarmAction();
		}
	}

	public void setCalbacks(AlarmActionCallback callbacks) {
		this.callbacks = callbacks;
	}
}
