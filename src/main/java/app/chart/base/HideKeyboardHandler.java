/*
 * Handler that reacts to any message by closing the soft keyboard for one view and removing that
 * view from the owning panel's container. It then asks the panel's listener to read the entered
 * values.
 */
package app.chart.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chart.util.ChartUtil;

class HideKeyboardHandler extends Handler
{
	private final View view;
	final PopupPanel owner;

	HideKeyboardHandler(PopupPanel owner, View view)
	{
		// The no-argument Handler binds to the Looper of the thread that creates it, so the steps
		// below run on that thread.
		super();
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// 키보드를 감춘다.
		InputMethodManager imm = (InputMethodManager)ChartUtil.chartLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// This must run before the view is removed, because a detached view has no window token to
		// hide the keyboard with.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		// 뷰를 지운다.
		owner.container.removeView(view);

		// 리스너를 호출한다.
		owner.listener.readValues();
	}
}
