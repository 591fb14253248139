/*
 * A dimmed dialog that shows the user's stock groups in a grid and adds the stocks passed in to
 * each group the user checks. The constructor loads every group and its stocks from LogDao, builds
 * the grid and sizes it. checkedStates and selectedStates hold one flag per group, at the same
 * index as in stocks and groups. The confirm button writes the rows, closes the dialog, and
 * reports through the BooleanCallback whether any group was checked.
 */
package com.ss.galaxystock.component.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;

public class WatchListPopup extends Dialog implements View.OnClickListener {

	private GridView gridView;
	PopupListAdapter gridAdapter;

	Context context = null;
	ArrayList<GroupItem> stocks = null;
	ArrayList groups = null, selectedItems = null;
	LayoutInflater inflater;
	LogDao dbHelper;
	boolean hasMany = false, changed = false, busy;

	ArrayList<Boolean> checkedStates;
	private ArrayList selectedStates;
	
	private BooleanCallback listener;

	public WatchListPopup(Context context, ArrayList checkedItems) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.6f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.watch_llist_management_popup);
		this.context = context;
		this.selectedItems = checkedItems;
		changed = false;
		SSTextView titleView = (SSTextView) findViewById(R.id.wlm_popup_title);
		// busy starts true and is cleared on the first confirm, so any later confirm tap returns
		// at once and the rows are written only once.
		busy = true;
		initView();
		setCanceledOnTouchOutside(false);
	}

	private void loadStocks() {
		dbHelper = new LogDao(context);	
		stocks = dbHelper.getGroups();
		groups = new ArrayList();
		checkedStates = new ArrayList();
		selectedStates = new ArrayList();
		// hasMany is true once there are 20 or more groups.
		if (stocks.size() < 20) hasMany = false;
		else hasMany = true;

		for (Object stock: stocks) {
			GroupItem item = (GroupItem) stock;
			ArrayList stocksInGroup = dbHelper.getStocksInGroup(item.getGroupId());
			groups.add(stocksInGroup);
			checkedStates.add(false);
			selectedStates.add(false);
		}

	}

	private void initView() {
		loadStocks();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		gridView = (GridView) findViewById(R.id.grid);
		gridAdapter = new PopupListAdapter(this);
		gridView.setAdapter(gridAdapter);
		Button one = (Button) findViewById(R.id.wlm_popup_btn1);
		Button two = (Button) findViewById(R.id.wlm_popup_btn2);
		one.setOnClickListener(this);
		two.setOnClickListener(this);

		gridView.setOnItemClickListener(new GroupItemClickListener(this));
		updateLayoutSize();
	}


	/**
	 * Width is always 300dp. Height is 96dp for fewer than 3 groups, 200dp for 3 to 5, and 306dp
	 * for 6 or more, so 4 groups give 300 by 200dp.
	 */
	private void updateLayoutSize() {
		int size = stocks.size();
		LinearLayout.LayoutParams params;
		if (size < 3) {
			params = new LinearLayout.LayoutParams(CommonUtil.dpToPx(300, context), CommonUtil.dpToPx(96, context));
			gridView.setLayoutParams(params);
		} else if (size >= 3 && size < 6) {
			params = new LinearLayout.LayoutParams(CommonUtil.dpToPx(300, context), CommonUtil.dpToPx(200, context));
			gridView.setLayoutParams(params);
		} else if (size >= 6) {
			params = new LinearLayout.LayoutParams(CommonUtil.dpToPx(300, context), CommonUtil.dpToPx(306, context));
			gridView.setLayoutParams(params);
		}
	}

	/**
	 * Reloads all groups and their stocks and rebuilds the grid. Each flag list gains one false,
	 * which keeps the lists at one flag per group when the group count grew by exactly one. The
	 * grid is then resized and scrolled to position size.
	 */
	final void refreshStocks() {
		stocks = dbHelper.getGroups();
		int size = stocks.size();
		groups = new ArrayList();

		for (Object stock: stocks) {
			GroupItem item = (GroupItem) stock;
			ArrayList stocksInGroup = dbHelper.getStocksInGroup(item.getGroupId());
			groups.add(stocksInGroup);
		}
		checkedStates.add(false);
		selectedStates.add(false);
		gridAdapter = new PopupListAdapter(this);
		gridView.setAdapter(gridAdapter);
		updateLayoutSize();
		gridView.setSelection(size);
	}
	
	public void setResultListener(BooleanCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.wlm_popup_btn1) {
			dismiss();
		} else if (v.getId() == R.id.wlm_popup_btn2) {
			if (!busy) return;
			busy = false;
			
			for (int i = 0; i < checkedStates.size(); i++) {
				// Flags with no matching group are skipped.
				if (i >= stocks.size()) continue;
				int succ = 0, fail = 0;
				boolean selected = checkedStates.get(i);

				if (selected) {
					changed = true;
					for (int j = 0; j < selectedItems.size(); j++) {
						// Each selected stock is keyed by its gubun followed by its market text,
						// so gubun "1" with market "K" gives "1K". The stock is written into the
						// group with its code.
						String keyText = new StringBuilder(String.valueOf(((StockData) selectedItems.get(j)).getGubun())).append(((StockData) selectedItems.get(j)).getMarketText()).toString();
						int result = dbHelper.updateGroupRow(stocks.get(i).getGroupId(), keyText, ((StockData) selectedItems.get(j)).getCode());
						if (result == 0) fail++ ; else succ++ ;
					}
				}
			}
			dismiss();
			// changed is true when any group was checked, whatever updateGroupRow returned. In
			// that case sort_index is reset to 0 and a toast is shown.
			if (changed) {
				PrefUtil.setIntPref(context, "sort_index", 0);
				CommonUtil.makeToast(context, R.string.edit_del_ok_message, Toast.LENGTH_LONG).show();
			}
			if (listener != null) { 
				listener.onResult(changed);
			}
		}

	}
}
