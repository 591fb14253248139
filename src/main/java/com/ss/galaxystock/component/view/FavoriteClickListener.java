/*
 * Handles a tap on a search row's favorite or pin button, with a one-second guard against repeat
 * taps. The search view's fromUid picks the mode: an empty value opens a watch-list dialog, "-1"
 * toggles the item in the quick-stock store, and any other value toggles it in that favorites
 * group. The button's tag, "on" or "off", records current membership and is flipped together with
 * its icon after each database change.
 */
package com.ss.galaxystock.component.view;

import android.view.View;
import android.widget.ImageButton;

import com.eltevia.mc.activity.R;

class FavoriteClickListener implements View.OnClickListener {

	/**
	 * key is the row's item code and type its gubun, as passed by ItemSearchAdapter; button is the
	 * row's icon, whose tag this listener reads and rewrites.
	 */
	final ItemSearchAdapter adapter;
	private final String key;
	private final String type;
	private final String name;
	private final ImageButton button;

	FavoriteClickListener(ItemSearchAdapter adapter, String key, String type, String name, ImageButton button) {
		this.adapter = adapter;
		this.key = key;
		this.type = type;
		this.name = name;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// A tap within 1000 ms of searchView.checkTime is ignored, unless checkTime is still 0.
		if (System.currentTimeMillis() - this.adapter.searchView.checkTime < 1000L && this.adapter.searchView.checkTime != 0) {
			return;
		}

		this.adapter.searchView.getCheckTime();
		// 빠른저장, 빠른삭제 아닌 경우 내역 추가 dialog
		if ("".equals(this.adapter.searchView.fromUid)) {
            WatchListManagePopup dialog = new WatchListManagePopup(this.adapter.context, this.key, this.type, this.name);
			dialog.setOnResultListener(new FavoriteAddListener(this));
			dialog.show();
		}
		// 빠른저장, 빠른삭제인 경우
		else if ("-1".equals(this.adapter.searchView.fromUid)) {
			// Adding is refused once group 0 already holds 16 items; removal stays allowed at that
			// size because only an "off" tag is blocked.
			if (this.adapter.searchView.itemGroups.get(0).size() == 16 && "off".equals(button.getTag().toString())) {
				this.adapter.searchView.showToast(this.adapter.searchView.getResources().getString(R.string.quick_stock_full_short));
			} else if ("on".equals(button.getTag().toString())) {
				this.adapter.searchView.database.deleteQuickStock(this.type, this.key);
				button.setBackgroundResource(R.drawable.btn_pin_off);
				button.setTag("off");
				this.adapter.searchView.showToast(this.adapter.searchView.getResources().getString(R.string.quick_stock_done));
			} else {
				this.adapter.searchView.database.addQuickStock(this.type, this.key);
				button.setBackgroundResource(R.drawable.btn_pin_on);
				button.setTag("on");
				this.adapter.searchView.showToast(this.adapter.searchView.getResources().getString(R.string.quick_stock_done));
			}
			// The cached groups are reloaded after every branch, including a refused add, but the
			// list is redrawn only while category 0 is shown.
			this.adapter.searchView.reloadData();

			if(this.adapter.searchView.categoryIndex == 0){
				this.adapter.searchView.refreshList(this.adapter.searchView.categoryIndex);
			}
			
		} else {
			// Same toggle for a favorites group, capped at 50 items; here only the data is
			// reloaded and the list is not refreshed.
			if (this.adapter.searchView.itemGroups.get(0).size() == 50 && "off".equals(button.getTag().toString())) {
				this.adapter.searchView.showToast("50종목까지 추가 할 수 있습니다.");
			} else if ("on".equals(button.getTag().toString())) {
				this.adapter.searchView.database.deleteFavorite(this.adapter.searchView.fromUid, this.type, this.key);
				button.setBackgroundResource(R.drawable.btn_favorite_off_1);
				button.setTag("off");
				this.adapter.searchView.showToast(this.adapter.searchView.getContext().getString(R.string.edit_del_ok_message));
			} else {
				this.adapter.searchView.database.addFavorite(this.adapter.searchView.fromUid, this.type, this.key);
				button.setBackgroundResource(R.drawable.btn_favorite_on_1);
				button.setTag("on");
				this.adapter.searchView.showToast(this.adapter.searchView.getContext().getString(R.string.edit_del_ok_message));
			}
			this.adapter.searchView.reloadData();
		}
	}
}
