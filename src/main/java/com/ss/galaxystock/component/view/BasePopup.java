/*
 * Wraps an Android PopupWindow with the setup shared by the menu popups. The constructor builds
 * the window, installs a touch interceptor and caches the WindowManager that subclasses read the
 * screen width from. Callers set the content view first; a subclass then calls show or
 * showWithHeight to configure the window and displays it itself with showAtLocation.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
	protected PopupWindow popupWindow;
	protected View contentView;
	protected Context context;
	protected WindowManager windowManager;

	public BasePopup(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new BasePopupTouchListener(this));
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	protected void onPrepare() {
		
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		popupWindow.setOnDismissListener(listener);
	}

	/**
	 * Configures the window but does not display it. It throws if setContentView was never called,
	 * and it runs onPrepare before applying the settings.
	 */
	protected void show() {
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		onPrepare();

		// a background drawable lets the popup be dismissed by touches outside of it
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
		
	}
	
	/**
	 * Same setup as show, but with a fixed height in pixels.
	 */
	protected void showWithHeight(int height) {
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}
		onPrepare();
		
		// a background drawable lets the popup be dismissed by touches outside of it
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(height);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
		
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	/**
	 * Empty hook; the base class never registers a dismiss listener that calls it.
	 */
	protected void onDismiss() {
	}
}
