/*
 * A list of alarm settings that sizes its own height to fit its rows. It keeps a 0/1 check state
 * for up to ten rows, used in edit mode. setData and setDataOnly replace the items, and setMode
 * switches edit mode and clears every check. Row taps are forwarded to the AlarmItemListener along
 * with the item's repeat flag. The height math uses the context passed to setContext.
 */
package com.ss.galaxystock.priceAlarm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

public class AlarmListView extends ListView implements AdapterView.OnItemClickListener
{
	private final String logTag = "PriceAlarmListView";
	private final int refreshCode = 100;
	
	private final int dataCode = 101;
	
	AlarmItemListener callbacks = null;
	private Context context = null;
	private View parentView = null; 
	private AlarmListView ownerList = null;

	private AlarmListAdapter adapter = null;
	ArrayList items = null;
	
	boolean editMode = false;	
	
	final View.OnClickListener checkClickListener = new ItemToggleListener(this);
	final View.OnClickListener rowClickListener = new CheckBoxClickListener(this);
	
	/**
	 * Holds one entry per row for at least ten rows: 1 means checked and 0 means unchecked.
	 */
	int checkedStates[] = new int[10];
	View rowViews[] = new View[10];
	
	public AlarmListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		
		for (int i=0; i<checkedStates.length; i++) {
			checkedStates[i] = 0;
			rowViews[i] = null;
		}		
		
		ownerList = this;
		adapter = new AlarmListAdapter(this);
		setAdapter(adapter);
		
		setOnItemClickListener(this);
	}
	
	 /**
	  * Bit i of checkedBits selects views[i] and sets its tag to 1, otherwise the tag is 0. For
	  * example, 5 (binary 101) selects views 0 and 2.
	  */
	 final void updateCheckViews(TextView[] views, int checkedBits) {
		 for (int i=0; i<views.length; i++) {
			 if((checkedBits & (1<<i)) != 0) {
				 views[i].setSelected(true);
				 views[i].setTag(Integer.valueOf(1));
			 }
			 else {
				 views[i].setSelected(false);
				 views[i].setTag(Integer.valueOf(0));
			 }
		 }
		 
		 String bytes = String.format("%x", checkedBits);
	 }

	public void updateListHeight(ListView list) {
		ListAdapter adapter = list.getAdapter();
		ViewGroup.LayoutParams params = list.getLayoutParams();
		
		int count = adapter.getCount();
		if(count > 0) {
			// Gives each row 63dp plus a 7dp gap between rows, so 3 rows take 189 + 14 = 203dp
			// before conversion to pixels. It relies on setContext having been called.
			float height = count * 63 + ((count-1)*7);
			int h = CommonUtil.dpToPx((int)height, this.context);
			params.height = h;
		}
		else {
			params.height = 0;
		}
		
		list.setLayoutParams(params);
	}
	
	/**
	 * If every current item is checked, all slots are cleared, otherwise all are set. It returns
	 * true when everything ends up checked. Every ten slots are written, not just the occupied
	 * ones.
	 */
	public boolean toggleAll() {		
		boolean checked = true;
		
		for(int i=0; i<items.size(); i++)
		{
			if(checkedStates[i] == 0)
			{
				checked = false;
				break;
			}
		}	
		
		int stat = 0;
		if(checked)
		{
			stat = 0;
		}
		else {
			stat = 1;
		}
		
		for(int i=0; i<checkedStates.length; i++)
		{
			checkedStates[i] = stat;
		}
		
		adapter.notifyDataSetChanged();
		
		return (stat == 1)?true:false;
	}
	
	public boolean isItemChecked(int position)
	{
		// Positions at or past the item count report unchecked.
		if(position < items.size() && checkedStates[position] == 1)
		{
			return true;
		}
		
		return false;
	}
	 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		// Needs setCallbacks to have been called and items to hold AlarmSettings objects.
		callbacks.onAlarmClick(view, position, ((AlarmSettings)this.items.get(position)).getRepeatFlag());
	}

	public void setCallbacks(AlarmItemListener callbacks) {
		this.callbacks = callbacks;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setData(ArrayList objs) {
		this.items = objs;	
		adapter.notifyDataSetChanged();	

		updateListHeight(this);
	}
	
	/**
	 * Replaces the items and resizes the list without notifying the adapter, so the rows are not
	 * redrawn here.
	 */
	public void setDataOnly(ArrayList objs) {
		this.items = objs;
		
		updateListHeight(this);
	}
	
	public void setMode(boolean edit)
	{
		this.editMode = edit;
		
		//선택 체크 초기화
		for(int i=0; i<checkedStates.length; i++) {
			checkedStates[i] = 0;
		}
		adapter.notifyDataSetChanged();
	}

	public void setParent(View parent)
	{
		this.parentView = parent;
	}
}
