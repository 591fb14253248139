/*
 * A list of groups built on ChoiceListView, drawn by GroupListAdapter, with dragging turned off.
 * The move, insert, remove and delayed-refresh hooks of the base class do nothing here, so the
 * shown data changes only through setGroupListData. A tap passes its position to the
 * OnPositionChangeListener, and setindex marks a position as checked.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

public class Edit_Group_ListView extends ChoiceListView implements AdapterView.OnItemClickListener{
	GroupListAdapter adapter;
	
	private OnPositionChangeListener callback;
	
	ArrayList groups;
	
	public boolean multiChoice = false;		
	public boolean moveTargetMode = false;
	public boolean enabledMode = true;
	
	public Edit_Group_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		adapter = new GroupListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
		
		// This is set after super() returns, so whatever the base constructor sets is overridden.
		dragEnabled = false;
	}
	
	@Override
	public int getItemCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItemAt(int i) {
		return adapter.getItem(i);
	}

	@Override
	public void onItemMoved(int startPos, int endPos) {
		
	}

	@Override
	public void insertItem(int pos, StockData data) {
		
	}

	@Override
	public void sendDelayedRefresh() {
		
	}
	
	@Override
	public void refreshData() {
		adapter.notifyDataSetChanged();
	}
	

	@Override
	public void removeItem(int position) {
		
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int positon, long id) {
		if(callback != null) {
			callback.onPositionChanged(positon);
		}
	}

	public void setCallbak(OnPositionChangeListener callback) {
		this.callback = callback;
	}
	
	public void setEnabledMode(boolean mode){
		enabledMode = mode;
		this.setEnabled(enabledMode); 
		adapter.notifyDataSetChanged();
	}	
	
	public void setGroupListData(ArrayList data){
		// The list is stored by reference, and the adapter is told to redraw from it.
		groups = data;
		adapter.notifyDataSetChanged();
	}
	
	public void setindex(int index){
		setItemChecked(index, true);
	}
}
