/*
 * Shows a list of ResolveInfo entries two per row, centered over a parent view. The constructor
 * pairs the entries into rows, inflates the given layout and attaches a PairPopupAdapter, which
 * reads this object's package-private fields to render each row. Callers set the click listener
 * before showing the popup; the listener receives buttons whose tags are flat item indexes.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eltevia.mc.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PairPopupMenu extends BasePopup 
	implements PopupWindow.OnDismissListener	{
	
	private View         contentView;
	
	private PairMenuDismissListener dismissListener;
	
	LayoutInflater       inflater;
	PairPopupAdapter     adapter;
	ListView             listView;
	
	/**
	 * Each element is a two-slot ResolveInfo array; the second slot stays null for a lone trailing
	 * item.
	 */
	ArrayList rows = new ArrayList();
	PackageManager        packageManager = null;
	
	View.OnClickListener  itemClickListener = null;

	public PairPopupMenu(Context context, List items, int layoutId) {
        super(context);
        
        this.context = context;

        // group the entries into rows of two
        ResolveInfo[] rowStructure = null;
        // With three items, i=0 starts row A, i=1 fills A[1] and adds A, and i=2 starts row B and,
        // being last, adds B with B[1] null; an empty list yields no rows.
        for (int i = 0; i<items.size(); i += 1) {
        	int pos = i % 2;
        	if (pos == 0) {
        		rowStructure = new ResolveInfo[2];
        		rowStructure[pos] = (ResolveInfo) items.get(i);
        		if (i == items.size() - 1)
        			rows.add(rowStructure);
        		
        	} else {
        		rowStructure[pos] = (ResolveInfo) items.get(i);
        		rows.add(rowStructure);
        	}
        	
        }
        
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.initView(layoutId);
        
        // The adapter reads this field in getView when rows are drawn, so it must be set before
        // the popup is shown.
        this.packageManager = context.getPackageManager();
    }

    public void initView(int popViewID) {
    	this.contentView = (ViewGroup) this.inflater.inflate(popViewID, null);
        this.listView = (ListView) this.contentView.findViewById(R.id.list_menu);
        this.adapter = new PairPopupAdapter(this);
        
        this.listView.setAdapter(this.adapter);

        this.setContentView(this.contentView);
    }
    
    /**
     * The adapter attaches whatever listener is stored at getView time, so a later change reaches
     * only rows drawn afterward.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

	public void showCentered(View parentView) {
   	    // Calls the base class's show before setting the animation and placing the window at the
   	    // parent's center with zero offset.
   	    this.show();

        popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
        popupWindow.showAtLocation(
        	parentView, 
        	Gravity.CENTER, 
        	0, 
        	0
        );
        
        
    }

	@Override
	public void onDismiss() {
		// Forwards the dismissal only when a listener is registered.
		if (this.dismissListener != null) {
			this.dismissListener.onDismissed();
		}
	}
}
