/*
 * Drop-down list popup built on BasePopup. The constructor inflates a wrapper layout holding a
 * ListView with id list_menu, attaches a ListPopupAdapter that reads this object's item list, and
 * makes the wrapper the content view. showAtAnchor sizes the window from the item count, measures
 * the menu and places it below the anchor by mode. The caller keeps the item list; after changing
 * it, refresh redraws the rows. A dismiss callback fires only after setDismissListener registers
 * this object with the window.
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
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

public class ListPopupMenu extends BasePopup implements PopupWindow.OnDismissListener {
	Context context;
	LayoutInflater inflater;
	int layoutRes;
	ArrayList items;
	ListView listView;
	ListPopupAdapter adapter;
	private View menuView;
	private AdapterView.OnItemClickListener itemClickListener;
	private ListPopupDismissListener dismissListener;
	boolean useCustomLayout = false;
	public boolean disableSecondItem = false;
	
	public ListPopupMenu(Context context, ArrayList items, int resLayout, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		this.context = context;
		this.items = items;
		this.itemClickListener = itemClickListener;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflateMenu(resLayout);
	}  
  
	public void inflateMenu(int resLayout) { 
		menuView = (ViewGroup) inflater.inflate(resLayout, null);
		listView = (ListView) menuView.findViewById(R.id.list_menu);
		adapter = new ListPopupAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(menuView);
	}
	
	// mode 0: left, 1: right, 3: center below the anchor
	public void showAtAnchor(View anchor, int mode) {
		// Fewer than 12 rows wrap their content; from 12 rows on, the window is capped at 480 dp
		// so the list scrolls.
		if(items.size() < 12){
			show();
		}else{
			showWithHeight(CommonUtil.dpToPx(480, context));
		}
		
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
	
		// The menu must be measured before its width is read for the right and center modes.
		menuView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int W = windowManager.getDefaultDisplay().getWidth();
		int x = 0;
		int y = 0;
		if (mode == 0) {
			x = 0;
			y = location[1] 
					+ anchor.getHeight() 
					+ 1;
		} else if (mode == 1) {
			x = W - menuView.getMeasuredWidth();
			y = location[1] 
					+ anchor.getHeight() 
					+ 21;
		} else if (mode == 3) {
			// Integer centering: a 1080 px screen and a 400 px menu give x = 540 - 200 = 340.
			x = W/2 - menuView.getMeasuredWidth()/2; 
			y = location[1] 
					+ anchor.getHeight() 
					+ CommonUtil.dpToPx(3, context);
		}
		// Any other mode leaves x and y at 0, the screen's top-left corner.
		popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}
	public void setDismissListener(ListPopupDismissListener listener) {
		setOnDismissListener(this); 
		dismissListener = listener;
	}
	
	public void refresh() {
		adapter.notifyDataSetChanged();
	}
	
	public void scrollToItem(int index) {
		if (listView != null) {
			listView.setSelectionFromTop(index, 0);
		}
	}
	
	@Override
	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onListPopupDismissed();
		}
	}
}
