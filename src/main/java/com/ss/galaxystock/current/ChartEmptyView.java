/*
 * Placeholder view that, while showPlaceholder is set, calls its TableCallback with command 1 on
 * each draw, so the parent can build the real chart once this view has been laid out.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import trading.TableCallback;

public class ChartEmptyView extends View {

	TableCallback parent = null;
	public boolean showPlaceholder = true;

	public ChartEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartEmptyView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// setParent must have been called before the first draw; the parent clears showPlaceholder
		// to stop these calls.
		if (showPlaceholder)
			parent.onTableReceived(1, null);
		super.onDraw(canvas);
	}

	public void setParent(TableCallback p) {
		parent = p;
	}
}
