/*
 * ListView that shows StockData rows through a PortpolioListAdapter and keeps a parallel selection
 * array, one int per row, where 1 means checked. Replacing the rows resizes and clears that array.
 * A tap toggles its entry only while check boxes are shown, then reports the position to the
 * callback. When scrolling goes idle it asks the callback for a refresh, and a touch drag reports
 * onListLoaded. Quotes passed to setSocketData update the matching row through a StockUpdateTask
 * on the UI thread. setContext must therefore be given an Activity, and setCallbak must be called
 * before any scrolling.
 */
package com.ss.galaxystock.portpolio;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;

import java.util.ArrayList;

public class PortpolioListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	private final String logTag = PortpolioListView.class.getSimpleName();

	/**
	 * Points at this view itself; StockUpdateTask reads the visible positions through it.
	 */
	PortpolioListView owner = null;

	String menuNo;
	Context context;
	PortpolioListAdapter adapter;
	PortpolioItemCallback callback;
	ArrayList<StockData> items = new ArrayList<StockData>();
	/**
	 * Holds one 0/1 flag per item, indexed like items. It is rebuilt whenever items are replaced
	 * or the check boxes are shown, so its length follows items.
	 */
	int[] selectedInfo = null;
	boolean checkBoxVisible = false;

	float ratio = 0f;
	
	/**
	 * Lets setItems defer the adapter refresh. The message is turned into a UI-thread post through
	 * the context Activity.
	 */
	private Handler handler = new ListMessageHandler(this);
	
	public PortpolioListView(Context context) {
		super(context);
		owner = this;
		adapter = new PortpolioListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		this.setOnScrollListener(this);
	}
	
	public PortpolioListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		owner = this;
		adapter = new PortpolioListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		this.setOnScrollListener(this);
	}

	
	public void setindex(int index){
		this.setItemChecked(index, true);
		
	}
	
    /**
     * Maps a change mode to an arrow image and a colour list. -2 and -1 give down arrows with the
     * lower-limit colour, 1 and 2 give up arrows with the upper-limit colour, and 0 or any other
     * value gives the flat arrow with the normal colour. With a null imageView only the colour is
     * returned.
     */
    ColorStateList applyArrowStyle(int mode, ImageView imageView) {

        ColorStateList set = null;

        switch (mode) {

            case -2:
                if (imageView != null) imageView.setImageResource(R.drawable.arrow_down_02);
                set = this.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
                break;

            case -1:
                if (imageView != null) imageView.setImageResource(R.drawable.arrow_down_01);
                set = this.getContext().getResources().getColorStateList(R.color.lowestlimit_color);
                break;

            case 1:
                if (imageView != null) imageView.setImageResource(R.drawable.arrow_up_01);
                set = this.getContext().getResources().getColorStateList(R.color.upperlimit_color);
                break;

            case 2:
                if (imageView != null) imageView.setImageResource(R.drawable.arrow_up_02);
                set = this.getContext().getResources().getColorStateList(R.color.upperlimit_color);
                break;

            case 0:
            default:
                if (imageView != null) imageView.setImageResource(R.drawable.arrow_same);
                set = this.getContext().getResources().getColorStateList(R.color.nomal_text_color);
                break;
        }

        return set;
    }
	
	/**
	 * Clears every check by allocating a fresh zeroed array sized to the current rows, then
	 * redraws.
	 */
	public void resetSelection() {
		selectedInfo = new int[items.size()];
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Null leaves the current rows untouched. Otherwise it replaces the rows and clears all
	 * selections. With notifyNow false, the refresh is queued as a message that then posts it to
	 * the UI thread.
	 */
	public void setItems(ArrayList<StockData> items, boolean notifyNow) {
		if (items != null) {
			this.items = items;
			selectedInfo = new int[this.items.size()];

			if (notifyNow) {
				adapter.notifyDataSetChanged();
			} else {
				handler.sendMessage(handler.obtainMessage(0));
			}
		}
	}
	
	//화면 리스트를 TOP으로 이동하기 위해 
	public void scrollToTop() {
		// Posting runs setSelection(0) later on the view's thread rather than inside the caller.
		clearFocus();
		post(new ScrollToTopTask(this));
	}
	
	public int[] getSelectedInfo() {
		return selectedInfo;
	}
	
	/**
	 * Without a callback, a tap only marks the row checked. With check boxes shown, it flips that
	 * row's flag first, so a second tap on row 2 sets selectedInfo[2] back to 0.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (callback != null) {
			if (checkBoxVisible) {
				if (selectedInfo[position] == 0) {
					selectedInfo[position] = 1;
				} else {
					selectedInfo[position] = 0;
				}
				adapter.notifyDataSetChanged();
			}
			callback.onItemSelected(position);
		}
		
		setItemChecked(position, true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle triggers onListRefreshRequested and a touch drag triggers onListLoaded; fling and
		// other states do nothing.
		switch (scrollState) {
		
		case SCROLL_STATE_IDLE:
			callback.onListRefreshRequested(); 
			break;
			
		case SCROLL_STATE_TOUCH_SCROLL:
			callback.onListLoaded();
			break;
			
		default:
			break;
		}
	}
	
	public void setCallbak(PortpolioItemCallback callack) {
		this.callback = callack;
	}

	/**
	 * Showing the boxes starts with nothing selected; hiding them keeps the old flags.
	 */
	public void setCheckBoxVisibility(boolean visible) {
		this.checkBoxVisible = visible;
		if (this.checkBoxVisible) {
			selectedInfo = new int[items.size()];
		}
		adapter.notifyDataSetChanged();
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setMenu(String menuNo) {
		this.menuNo = menuNo;
	}
	
	//리스트에 같은 종목이 존재한다면 해당 종목의 data를 update 한다. 
	public void setSocketData(StockData data) {

		if (data == null || items == null) {
			return;
		}

		int index = 0;
		boolean exist = false;
		
		// 리스트에 현재 종목이 있는지 체크
		int size = items.size();
		// Searches by code and stops at the first match, so when codes repeat only the earliest
		// row is updated.
		for (int i = 0; i < size; i++) {
			StockData socketData = items.get(i);
			if (data.getCode().equals(socketData.getCode())) {
				exist = true;
				index = i;
				break;
			}
		}
		
		//리스트에 현재 종목이 존재한다면 데이터 update한 후 화면 rendering 요청
		if (exist) {
			((Activity) context).runOnUiThread(new StockUpdateTask(this, index, data));
		}
	}
}
