/*
 * A FrameLayout that picks a listener callback from its own size. On each size change it converts
 * the new height from pixels to dp and calls onCancel when that height is above 400 dp, otherwise
 * onConfirm. setCalbacks must run before the first layout pass.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExchangeCalculatorView extends FrameLayout {
	private Context context;
	
	private OnConfirmCancelListener callbacks;
	
	public ExchangeCalculatorView(Context context) {
		super(context);
	}

	public ExchangeCalculatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// For example, h = 1200 px at density 2.0 gives 600 dp, which selects onCancel; 700 px at
		// 2.0 gives 350 dp, which selects onConfirm.
		int height = (int) (h / getResources().getDisplayMetrics().density);
		
		if(height > 400) {
			callbacks.onCancel();
		}
		else {
			callbacks.onConfirm();
		}
	}

	public void setCalbacks(OnConfirmCancelListener callback) {
		this.callbacks = callback;
	}
	
}
