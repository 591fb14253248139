/*
 * Builds a share popup listing ResolveInfo entries, anchored below a parent view at the right edge
 * of the screen. Lists longer than maxVisibleItems start collapsed, showing only the first entries
 * plus a null placeholder row. expandAll later swaps in the full list and refreshes the
 * SharePopupAdapter. The adapter reads items, collapsed, inflater and packageManager from this
 * object, so those fields decide what each row shows.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltevia.mc.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SharePopupMenu extends BasePopup 
	implements PopupWindow.OnDismissListener	{
	
	private View          popupContent;
	private ShareMenuDismissListener dismissListener;
	private Context       context = null;
	LayoutInflater        inflater;
	ListView              listView;
	SharePopupAdapter     adapter;
	List                  items = new ArrayList();
	private List          allItems;
	PackageManager        packageManager = null;
	public boolean        collapsed = false;
	/**
	 * Read only in the constructor, so changing it afterward does not collapse an existing menu
	 * again.
	 */
	public int            maxVisibleItems = 4;
	
	public SharePopupMenu(Context context, List list, int viewId) {
        super(context);
        this.context = context;
        
        allItems = list;
        // With six entries and the limit of four, items becomes the first four plus null, five
        // rows in all; four or fewer entries are used directly with no placeholder.
        if (list.size() <= maxVisibleItems) {
        	// items now refers to the caller's own list object.
        	items = list;
        	
        } else {
        	collapsed = true;
        	
        	// show only the first entries plus a "more" row
        	for (int i = 0; i < maxVisibleItems; i += 1) {
        		items.add((ResolveInfo) list.get(i));
        	}
        	items.add(null);
        }
        
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.initView(viewId);
        
        this.packageManager = context.getPackageManager();
    }
	private float dpToPx(float dpValue) {
	    // Multiplies by display density, so 500dp at density 2.0 gives 1000 pixels.
	    return dpValue * context.getResources().getDisplayMetrics().density;
	}
    public void initView(int popViewID) {
        this.popupContent = (ViewGroup) inflater.inflate(popViewID, null);
        this.listView = (ListView) this.popupContent.findViewById(R.id.list_menu);
        this.adapter = new SharePopupAdapter(this);
        this.listView.setAdapter(this.adapter);

        this.popupContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(popupContent);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Delegates to the ListView, so the listener receives list positions; while collapsed, the
        // last position is the placeholder row.
        this.listView.setOnItemClickListener(listener);
    }


	
    public void showAtView(View parentView) {
   	    this.show();

        // 为了精确地计算窗口相对于屏幕的位置，需要先得到窗口尺寸
        this.popupContent.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int popWidth = this.popupContent.getMeasuredWidth();

        // 锚宿主控件在屏幕上的位置
        int[] parentLocation = new int[2];

        parentView.getLocationOnScreen(parentLocation);

        // Right-aligns the popup, so a 1080-pixel display and a 400-pixel measured width give x =
        // 680; y sits 21 pixels below the anchor's bottom edge.
        int popupX = windowManager.getDefaultDisplay().getWidth() - popWidth;
        int popupY = parentLocation[1] + parentView.getHeight() + 21;

        popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, popupX, popupY);
    }
    
    public void expandAll() {
    	// With more than eleven entries, the list is fixed at 500dp high and keeps its current
    	// width instead of wrapping all rows.
    	if (allItems.size() > 11) {
    		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.listView.getWidth(), (int) dpToPx(500));
    		listView.setLayoutParams(params);
    	}
    	
    	this.collapsed = false;
    	this.items = this.allItems;
    	// The notification is required because the adapter reads items on each call; without it
    	// the list keeps its collapsed row count.
    	this.adapter.notifyDataSetChanged();
    	
    }


	@Override
	public void onDismiss() {
		// Forwards the dismissal only when a listener is registered.
		if (this.dismissListener != null) {
			this.dismissListener.onDismissed();
		}
	}

}
