/*
 * Supplies rows for the item search list straight from ItemSearchView's shared state: listItems,
 * itemGroups, categoryIndex, fromUid and searchText. Each row shows the item name and a type label
 * derived from its gubun, plus a base-currency line for exchange-rate items in category 0. Each
 * row's icon gets a FavoriteClickListener, and a delete-all bar on the last row gets a
 * DeleteAllClickListener. As a SectionIndexer it maps an index letter or initial consonant to the
 * first matching row and drives the view's index cue while searching.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

class ItemSearchAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Read by the listeners created here to build their dialogs.
	 */
	Context context;

	final ItemSearchView searchView;
	public ItemSearchAdapter(ItemSearchView view, Context ctx) {
		this.searchView = view;
		context = ctx;
	}

	@Override
	public int getCount() {
		// The row count follows listItems directly, so the adapter has to be notified after that
		// list changes.
		return this.searchView.listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this.searchView.listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is not reused, so all listeners
		// are bound again each time.
		v = vi.inflate(R.layout.item_search_listitem, null);
		if (this.searchView.categoryIndex == 0 && "3".equals(((StockData) this.searchView.listItems.get(position)).getGubun()) == true) {
			// 환율일 때만 기준 통화 표시
			String code = ((StockData) this.searchView.listItems.get(position)).getCode();
			if (code.contains("/") == true) {
				String[] codeParts = code.split("/");
				if (codeParts != null && codeParts[0] != "") {
					TextView tv = (TextView) v.findViewById(R.id.tv_item_sub);
					tv.setVisibility(View.VISIBLE);
					// For a code "X/Y" the line becomes the base_exchange text, " : ", then the
					// name of the first item found with code "X", or "X" itself if none is found.
					ArrayList<StockData> list = this.searchView.database.findItemsByCode(codeParts[0]);
					StringBuffer sb = new StringBuffer();
					sb.append(context.getString(R.string.base_exchange));
					sb.append(" : ");
					if (list.size() > 0) {
						sb.append(list.get(0).getCodeName());
					} else {
						sb.append(codeParts[0]);
					}
					tv.setText(sb.toString());
				}
			}
		} else {
			// 그 외에는 숨김
			TextView tv = (TextView) v.findViewById(R.id.tv_item_sub);
			tv.setVisibility(View.INVISIBLE);
		}
		TextView tvItemCode = (TextView) v.findViewById(R.id.tv_item_code);
		TextView tvItemName = (TextView) v.findViewById(R.id.tv_item_name);
		ImageButton ibGroup = (ImageButton) v.findViewById(R.id.ib_group);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.bt_list_del);

		String gubun;
		// fromAlarm 일때는 favorite btn 을 숨김
		if (this.searchView.fromAlarm) {
			ibGroup.setVisibility(View.GONE);
		}

		// The delete-all bar appears only on the last row of category 0, and only while the search
		// text is empty.
		if (position == getCount() - 1 && this.searchView.categoryIndex == 0 && this.searchView.searchText.length() == 0) {
			// 하단 전체 삭제
			layout.setVisibility(View.VISIBLE);
			layout.setOnClickListener(new DeleteAllClickListener(this));
		} else {
			layout.setVisibility(View.GONE);
		}

		String name;
		// 환율일 때만
		if (this.searchView.categoryIndex == 0 && "3".equals(((StockData) this.searchView.listItems.get(position)).getGubun()) == true && ((StockData) this.searchView.listItems.get(position)).getCode().contains("/") == true) {
			String codeName = ((StockData) this.searchView.listItems.get(position)).getCodeName();
			String[] codeParts = ((StockData) this.searchView.listItems.get(position)).getCode().split("/");
			if(!codeName.contains("/") && codeName.contains("(")){
				String[] tempSub = codeName.split("\\(");
				StringBuffer nameBuff = new StringBuffer();
				nameBuff.append(tempSub[0]);
				nameBuff.append("(");
				nameBuff.append(codeParts[0].subSequence(3, 6));
				nameBuff.append("/");
				nameBuff.append(tempSub[1]);

				name = nameBuff.toString();
			}else{
				name = ((StockData) this.searchView.listItems.get(position)).getCodeName();
			}
		} else {
			name = ((StockData) this.searchView.listItems.get(position)).getCodeName();
		}
		gubun = ((StockData) this.searchView.listItems.get(position)).getGubun();

		String code;
		// 종목코드에 '/' 가 없으면 기준 통화 코드를 앞에 붙인다.
		if("3".equals(gubun) && !((StockData) this.searchView.listItems.get(position)).getCode().contains("/")){
			StringBuffer codeBuff = new StringBuffer();
			codeBuff.append(CommonUtil.getBaseExchangeCode(context)).append("/").append(((StockData) this.searchView.listItems.get(position)).getCode());
			code = codeBuff.toString();
		}else{
			code = ((StockData) this.searchView.listItems.get(position)).getCode();
		}

		// gubun 10 and 20 show the code plus the stock value when present, 11 shows a fixed
		// overseas-stock label plus extra info 06, and 21, 3, 4 and 5 show fixed category names;
		// any other gubun leaves the label empty.
		String itemCode = "";
		if ("10".equals(gubun)) {
			StringBuffer buff = new StringBuffer(((StockData) this.searchView.listItems.get(position)).getCode());
			if (((StockData) this.searchView.listItems.get(position)).getStock() != null) {
				buff.append(" ").append(((StockData) this.searchView.listItems.get(position)).getStock());
			}
			itemCode = buff.toString();
		} else if ("11".equals(gubun)) {
			StringBuffer buff = new StringBuffer("해외주식");
			if (((StockData) this.searchView.listItems.get(position)).getExtraInfo06() != null) {
				buff.append(" ").append(((StockData) this.searchView.listItems.get(position)).getExtraInfo06());
			}
			itemCode = buff.toString();
		} else if ("20".equals(gubun)) {
			StringBuffer buff = new StringBuffer(((StockData) this.searchView.listItems.get(position)).getCode());
			if (((StockData) this.searchView.listItems.get(position)).getStock() != null) {
				buff.append(" ").append(((StockData) this.searchView.listItems.get(position)).getStock());
			}
			itemCode = buff.toString();
		} else if ("21".equals(gubun)) {
			itemCode = "해외지수";
		} else if ("3".equals(gubun)) {
			itemCode = "환율";
		} else if ("4".equals(gubun)) {
			itemCode = "금리";
		} else if ("5".equals(gubun)) {
			itemCode = "원자재";
		}

		tvItemCode.setVisibility(View.VISIBLE);
		tvItemCode.setText(itemCode);
		tvItemName.setText(name);
		// The icon starts "off" in the current mode's style: a pin when fromUid is "-1", a
		// favorite star otherwise.
		if ("-1".equals(this.searchView.fromUid)) {
			ibGroup.setBackgroundResource(R.drawable.btn_pin_off);
		} else {
			ibGroup.setBackgroundResource(R.drawable.btn_favorite_off_1);
		}
		ibGroup.setTag("off");

		// The icon turns "on" at the first group holding an item with the same code; isStop
		// carries the inner break out of the outer loop.
		for (ArrayList<StockData> group : this.searchView.itemGroups) {
			boolean isStop = false;
			for (StockData item : group) {
				if (code.equals(item.getCode())) {
					if ("-1".equals(this.searchView.fromUid)) {
						ibGroup.setBackgroundResource(R.drawable.btn_pin_on);
					} else {
						ibGroup.setBackgroundResource(R.drawable.btn_favorite_on_1);
					}
					ibGroup.setTag("on");
					isStop = true;
					break;
				}
			}
			if (isStop)
				break;
		}

		ibGroup.setOnClickListener(new FavoriteClickListener(this, code, gubun, name, ibGroup));

		return v;
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}



	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * Walks listItems in order and builds a key from the first character of each name: uppercased
	 * for sections A to Z, reduced to its initial consonant otherwise. It returns the first row
	 * whose key equals the section, and section 35 ('#') maps to row 0. Once a key passes the
	 * section the loop stops and returns the start of the last key run seen, so results are
	 * meaningful only when listItems is ordered by that key. Example: keys A, A, B, D with section
	 * 'C' give 2, the start of the B rows.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		int secIndex = 0;
		// current section index.
		char curSecIdx = '0';

		// '#' 은 목록의 처음
		if (sectionIndex == 35) {
			return 0;
		}

		for (int i = 0; i < searchView.listItems.size(); i++) {

			String codeName = ((StockData) searchView.listItems.get(i)).getCodeName();

			char c = 0;
			if (sectionIndex >= 'A' && sectionIndex <= 'Z') {
				c = codeName.toUpperCase().charAt(0);
			} else {
				c = searchView.toInitialConsonant(codeName.charAt(0));
			}

			if (c > sectionIndex) {
				break;
			}

			if (curSecIdx != c) {
				curSecIdx = c;
				secIndex = i;
			}

			// While searching, each examined row also updates the cue: it is shown once per cue
			// display when the section differs from currentIndexChar, its text is set to the
			// section letter, and any pending scrollHandlerHelper callback is removed.
			if (searchView.searching == true) {
				if (searchView.cueShown == false && (char) sectionIndex != searchView.currentIndexChar) {
					searchView.cueShown = true;
					searchView.indexTextBox.setVisibility(View.VISIBLE);

				}

				searchView.indexTextBox.setText(String.valueOf((char) sectionIndex));
				searchView.handler.removeCallbacks(searchView.scrollHandlerHelper);

				searchView.currentIndexChar = (char) sectionIndex;

			}

			if (c == (char) sectionIndex) {
				// Section 35 already returned above, so this always yields i.
				return sectionIndex == 35 ? 0 : i;
			}
		}
		return secIndex;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
