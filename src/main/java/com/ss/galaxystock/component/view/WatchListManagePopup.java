/*
 * Dialog that lets the user add one stock to, or remove it from, each watch-list group. It loads
 * the groups and their members into parallel index-aligned lists, keeps both the pending and the
 * original check state per group, and shows them in a grid. On save, only the groups whose state
 * differs are written through LogDao. The popup then closes, reports to the listener and resets
 * the sort preference if anything changed.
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

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class WatchListManagePopup extends Dialog implements View.OnClickListener {
	Context context = null;
	/**
	 * groups, itemsPerGroup, checkStates and originalCheckStates share indexes: entry i of each
	 * describes the same group.
	 */
	ArrayList groups = null;
	LayoutInflater inflater;
	WatchListAdapter adapter;
	private GridView gridView;

	ArrayList itemsPerGroup = null;

	LogDao dao;

	/**
	 * Pending membership per group as Boolean, changed by grid clicks.
	 */
	ArrayList checkStates;

	private ArrayList originalCheckStates;

	/**
	 * True at 20 groups, the point where the add cell disappears.
	 */
	boolean isFull = false;

	/**
	 * Set by a group addition or by any write made on save, then passed to the listener.
	 */
	boolean changed = false;

	String stockCode;

	private String groupKey;

	private OnPopupResultListener listener;

	/**
	 * Lets the save button run only once per popup.
	 */
	boolean canSave;

	/**
	 * The content view must be set before findViewById, and initView loads data before the grid
	 * needs it.
	 */
	public WatchListManagePopup(Context context, String stockCode, String key, String title) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(); // dialog의 attributes
		// 설정하기 위한 객체

		layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; // dim(0.0f ~
		// 1.0f)을 사용하기
		// 위함. default
		// 는 dim 을 이용하지
		// 않는다. 설정하지 않으면
		// 투명
		layoutParams.dimAmount = 0.6f; // dim : 투명도 설정
		getWindow().setAttributes(layoutParams);

		setContentView(R.layout.watch_llist_management_popup);

		this.context = context;
		this.stockCode = stockCode;
		groupKey = key;
		changed = false;

		SSTextView titleText = (SSTextView) findViewById(R.id.wlm_popup_title);
		titleText.setText(title);

		canSave = true;
		initView();

		this.setCanceledOnTouchOutside(false);
	}

	// 초기화 함수 ...
	private void loadGroups() {
		dao = new LogDao(context);
		groups = dao.getGroups();
		itemsPerGroup = new ArrayList();

		checkStates = new ArrayList();
		originalCheckStates = new ArrayList();

		if (groups.size() < 20) {
			isFull = false;
		} else {
			isFull = true;
		}

		Iterator iter = groups.iterator();
		while (iter.hasNext()) {
			GroupItem data = (GroupItem) iter.next();

			ArrayList members = dao.getGroupStocks(data.getGroupId());
			itemsPerGroup.add(members);

			boolean find = false;
			for (int i = 0; i < members.size(); i++) {
				StockData item = (StockData) members.get(i);
				if (item.getStockText().equals(stockCode)) {
					find = true;

				}
			}

			checkStates.add(find);
			originalCheckStates.add(find);

		}
	}

	/**
	 * Groups are loaded and the inflater is set before the adapter is attached, because getView
	 * reads both.
	 */
	private void initView() {
		loadGroups();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gridView = (GridView) findViewById(R.id.grid);
		adapter = new WatchListAdapter(this);
		gridView.setAdapter(adapter);

		Button left = (Button) findViewById(R.id.wlm_popup_btn1);
		Button right = (Button) findViewById(R.id.wlm_popup_btn2);
		left.setOnClickListener(this);
		right.setOnClickListener(this);

		gridView.setOnItemClickListener(new WatchListItemClickListener(this));

		updateLayout();
	}

	/**
	 * Width is always 300dp. Height is 96dp for 0–2 groups, 200dp for 3–5 and 306dp for 6 or more.
	 */
	private void updateLayout() {
		int size = groups.size();

		if (size < 3) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(300, context),
					CommonUtil.dpToPx(96, context));
			gridView.setLayoutParams(layoutParams);
		} else if (size >= 3 && size < 6) {

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(300, context),
					CommonUtil.dpToPx(200, context));
			gridView.setLayoutParams(layoutParams);
		} else if (size >= 6) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(300, context),
					CommonUtil.dpToPx(306, context));
			gridView.setLayoutParams(layoutParams);
		}
	}

	// group 이 추가된후에 다시 refresh
	final void refresh() {
		groups = dao.getGroups();
		itemsPerGroup = new ArrayList();

		Iterator iter = groups.iterator();
		while (iter.hasNext()) {
			GroupItem data = (GroupItem) iter.next();

			ArrayList members = dao.getGroupStocks(data.getGroupId());
			itemsPerGroup.add(members);
		}

		checkStates.add(false);
		originalCheckStates.add(false);
		adapter = new WatchListAdapter(this);
		gridView.setAdapter(adapter);
		updateLayout();
		gridView.setSelection(groups.size());
	}

	public void setOnResultListener(OnPopupResultListener listener) {
		this.listener = listener;
	}

	/**
	 * The first button only dismisses, without saving.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.wlm_popup_btn1) {
			dismiss();
		} else if (v.getId() == R.id.wlm_popup_btn2) {

			if (canSave) {
				canSave = false;
			} else {
				return;
			}

			// 저장
			for (int i = 0; i < checkStates.size(); i++) {
				if (i < groups.size()) {
					// Entries are autoboxed through Boolean.valueOf, so they are always the shared
					// TRUE or FALSE instances and != compares their values.
					if (checkStates.get(i) != originalCheckStates.get(i)) {
						changed = true;

						if ((Boolean) checkStates.get(i)) {
							// 해당그룹에 저장
							dao.addToGroup(((GroupItem) groups.get(i)).getGroupId(), groupKey, stockCode);
						} else {
							// 해당그룹에서 제거
							dao.removeFromGroup(((GroupItem) groups.get(i)).getGroupId(), groupKey, stockCode);
						}
					}
				}
			}
			dismiss();

			if(changed){
				// sort_index is reset to 0 only when something was written or a group was added.
				PrefUtil.setIntPref(context, "sort_index", 0);
			}
			
			// The listener runs after dismiss, with whether anything changed.
			if (listener != null) {
				listener.onResult(changed);
			}
		}

	}
}
