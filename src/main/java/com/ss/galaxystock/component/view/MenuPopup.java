/*
 * Drop-down menu popup built on BasePopup; unlike ListPopupMenu, it always wraps its height. The
 * five-argument constructor inflates a wrapper layout and renders each row with the given item
 * layout. The four-argument constructor lets MenuPopupAdapter use its built-in row layout. Either
 * way, inflateMenu attaches the adapter and the item click listener to the ListView with id
 * list_menu and sets the wrapper as content. showAtAnchor configures the window, measures the menu
 * and places it below the anchor according to the mode.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltevia.mc.activity.R;

import java.util.ArrayList;

public class MenuPopup extends BasePopup implements PopupWindow.OnDismissListener {
	LayoutInflater inflater;
	int layoutRes;
	ArrayList items;
	private View menuView;
	private AdapterView.OnItemClickListener itemClickListener;
	private ButtonResetCallback dismissListener;
	boolean useAltLayout = false;
	
	public MenuPopup(Context context, int resWrapper, int resItem, ArrayList items, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		// Switches the adapter to the caller's row layout, which is stored in layoutRes.
		useAltLayout = true;
		layoutRes = resItem;
		this.items = items;
		this.itemClickListener = itemClickListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflateMenu(resWrapper);
	}
	
	public MenuPopup(Context context, ArrayList items, int resLayout, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.items = items;
		this.itemClickListener = itemClickListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflateMenu(resLayout);
	}  
  
	public void inflateMenu(int resLayout) { 
		menuView = (ViewGroup) inflater.inflate(resLayout, null);
		ListView listView = (ListView) menuView.findViewById(R.id.list_menu);
		listView.setAdapter(new MenuPopupAdapter(this));
		listView.setOnItemClickListener(itemClickListener);

		menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(menuView);
	}
	
	// mode 0: left, 1: right, 2: center below the anchor
	public void showAtAnchor(View anchor, int mode) {
		show();
		
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
	
		menuView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int W = windowManager.getDefaultDisplay().getWidth();
		int x = 0;
		int y = 0;
		if (mode == 0) {
			// Left mode aligns with the anchor's own left edge rather than the screen edge.
			x = location[0];
			y = location[1] 
					+ anchor.getHeight() 
					+ 1;
		} else if (mode == 1) {
			x = W - menuView.getMeasuredWidth();
			y = location[1] 
					+ anchor.getHeight() 
					+ 21;
		} else if (mode == 2) {
			// For example, a 1080 px screen and a 400 px menu give x = 680 / 2 = 340.
			x = (W - menuView.getMeasuredWidth())/2; 
			y = location[1] 
					+ anchor.getHeight() 
					+ 21;
		}
		
		if (mode == 2) {
			popupWindow.setAnimationStyle(R.anim.grow_from_top);
		} else {
			popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
		}
		
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}
	
	public void setDismissListener(ButtonResetCallback listener) {
		// Registers this object with the window so onDismiss runs; the callback may stay null.
		setOnDismissListener(this); 
		dismissListener = listener;
	}
	
	@Override
	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onMenuPopupDismissed();
		}
	}
}
