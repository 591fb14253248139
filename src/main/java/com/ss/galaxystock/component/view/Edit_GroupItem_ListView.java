/*
 * A checkable list for reordering stock items, drawn by GroupItemListAdapter on top of the
 * ChoiceListView base. The move methods read the checked positions, reorder the items list in
 * place, leave the moved items checked at their new positions, refresh the adapter, scroll, and
 * pass the list to the OnListChangeListener. setItems must run before any move or insert, and
 * setCallbak before any move, because both fields are dereferenced there without checks.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

public class Edit_GroupItem_ListView  extends ChoiceListView implements AdapterView.OnItemClickListener{
	Context context;
	GroupItemListAdapter adapter;
	ArrayList items;
	
	OnListChangeListener callback;

	int mode = 1;
	
	public boolean checkMode = false;
	public boolean enabledMode = true;
	
	/**
	 * GroupItemHandler receives this view; sendDelayedRefresh posts its message 0 to it.
	 */
	private Handler handler = new GroupItemHandler(this);
	
	public Edit_GroupItem_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		adapter = new GroupItemListAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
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
	public void insertItem(int position, StockData item) {
		// Only the list changes here; the rows are redrawn after refreshData or another adapter
		// notification.
		items.add(position, item);
	}

	public void setItems(ArrayList items, int mode) {
		this.mode = mode;
		
		// The list is kept by reference, so the move methods below reorder the caller's list in
		// place. A null list is stored, but the adapter is not notified.
		this.items = items;
		
		if(items != null) {
			this.items = items;
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void refreshData() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void removeItem(int position) {
		this.items.remove(position);
	}
	
	/**
	 * 핸들러로 100ms 뒤에 메시지를 보낸다.
	 */
	@Override
	public void sendDelayedRefresh() {
		handler.sendMessageDelayed(handler.obtainMessage(0), 100);
	}
	
	public void uncheckAll() {
		SparseBooleanArray checkedItems = getCheckedItemPositions();
		for(int i = 0; i < checkedItems.size(); i++) {
			int index = checkedItems.keyAt(i);
			
			setItemChecked(index, false);
		}
	}
	
	public void checkAll() {
		for(int i = 0; i < adapter.getCount(); i++) {		
			setItemChecked(i, true);
		}
	}
	
	public boolean isAllChecked() {
		return getCheckedItemCount() == adapter.getCount();
	}
	
	/**
	 * 체크된 아이템들을 상위로 이동시키고 해당 아이템들만 체크된 상태로 둔다.
	 */
	public void moveCheckedToTop() {	
		// Positions are visited in ascending order, and index counts the items already placed at
		// the top. For example, with A B C D E and positions 1 and 3 checked, the result is B D A
		// C E, with positions 0 and 1 checked.
		SparseBooleanArray checkedItems = getCheckedItemPositions();
		
		int index = 0;
		for(int i = 0; i < checkedItems.size(); i++) {
			int pos = checkedItems.keyAt(i);
			if(checkedItems.get(pos)) {
				setItemChecked(pos, false);
				
				StockData item = (StockData)items.get(pos);
				items.remove(pos);
				items.add(index, item);
				
				setItemChecked(index, true);
				//재정렬 한게 맨뒤까지 내려오지 않게 이동해야함.
				index++;
			}
		}
		
		adapter.notifyDataSetChanged();
		setSelection(0);
				
		callback.onListChanged(items);
	}
	
	/**
	 * 체크된 아이템 리스트를 얻어간다
	 */
	public ArrayList getStockList(){
		// Collects the items at checked positions in ascending order; the result is empty when
		// nothing is checked.
		ArrayList stockList = new ArrayList();
		
		SparseBooleanArray checkedItems = getCheckedItemPositions();
		
		for(int i = 0; i < checkedItems.size(); i++) {
			int pos = checkedItems.keyAt(i);
			if(checkedItems.get(pos)) {			
				StockData item = (StockData)items.get(pos);
				stockList.add(item);
			}
		}		
		return stockList;
	}
	
	/**
	 * 체크된 아이템들 만큼 상위로 이동한다. 체크된 아이템들의 이동 후 위치도 보존된다.
	 */
	public void moveCheckedUp() {
		SparseBooleanArray checkedItems = getCheckedItemPositions();
		
		int nextIndex = 0;
		// beforePos counts the checked items handled so far, not a position. An item moves up only
		// when its position is greater than that count, so a checked block already at the top
		// stays put. With A B C D E and positions 0 and 2 checked, the result is A C B D E, and
		// the list scrolls to position 0.
		int beforePos = 0;
		for(int i = 0; i < checkedItems.size(); i++) {
			int pos = checkedItems.keyAt(i);
			if(checkedItems.get(pos)) {
				if(beforePos == 0) {
					nextIndex = pos == 0 ? 0 : pos - 1;
				}
				
				if(pos > beforePos) {
					setItemChecked(pos, false);
					
					StockData item = (StockData)items.get(pos);
					items.remove(pos);
					items.add(pos - 1, item);
					
					setItemChecked(pos - 1, true);
				}
				
				beforePos++;
			}
		}
		
		adapter.notifyDataSetChanged();
		setSelection(nextIndex);
		
		callback.onListChanged(items);
	}
	
	/**
	 * 체크된 아이템들을 하위로 이동시키고 해당 아이템들 만큼 밑에 체크된 상태로 둔다.
	 */
	public void moveCheckedToBottom() {
		SparseBooleanArray checkedItems = getCheckedItemPositions();
		
		// Positions are visited from the end, and index moves up by one for each item placed. With
		// A B C D E and positions 1 and 3 checked, the result is A C E B D, with positions 3 and 4
		// checked.
		int index = items.size() - 1;	//제일 밑의 인덱스
		for(int i = checkedItems.size() - 1; i > -1; i--) {
			int pos = checkedItems.keyAt(i);
			if(checkedItems.get(pos)) {
				setItemChecked(pos, false);
				
				StockData item = (StockData)items.get(pos);
				items.remove(pos);
				items.add(index, item);
				
				setItemChecked(index, true);
				//재정렬 한게 맨위까지 올라가지 않게 이동해야함
				index--;
			}
		}
		
		adapter.notifyDataSetChanged();
		setSelection(items.size() - 1);
				
		callback.onListChanged(items);
	}
	
	/**
	 * 체크된 아이템들을 한 칸씩 하위로 이동한다. 체크된 아이템들의 이동 후 위치도 보존된다.
	 */
	public void moveCheckedDown() {
		SparseBooleanArray checkedItems = getCheckedItemPositions();
		
		int nextIndex = items.size() - 1;
		// This mirrors moveCheckedUp: beforePos counts down from the last position, so a checked
		// block already at the bottom stays put. With A B C D E and positions 2 and 4 checked, the
		// result is A B D C E, and the list scrolls to position 4.
		int beforePos = items.size() - 1;
		for(int i = checkedItems.size() - 1; i > -1; i--) {
			int pos = checkedItems.keyAt(i);
			if(checkedItems.get(pos)) {
				if(beforePos == items.size() - 1) {
					nextIndex = pos == items.size() - 1 ? items.size() - 1 : pos + 1;
				}
				
				if(pos < beforePos) {
					setItemChecked(pos, false);
					
					StockData item = (StockData)items.get(pos);
					items.remove(pos);
					items.add(pos + 1, item);
					
					setItemChecked(pos + 1, true);
				}
				beforePos--;
			}	
		}
		
		adapter.notifyDataSetChanged();
		setSelection(nextIndex);
		
		callback.onListChanged(items);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int positon, long id) {
		if(callback != null) {
			callback.onPositionSelected(positon);
		}
	}

	public void setCallbak(OnListChangeListener callback) {
		this.callback = callback;
	}
	
	public void setEnabledMode(boolean mode){
		enabledMode = mode;
		// The adapter is notified so that visible rows are redrawn with the new enabled state.
		this.setEnabled(enabledMode); 
		adapter.notifyDataSetChanged();
	}	
}
