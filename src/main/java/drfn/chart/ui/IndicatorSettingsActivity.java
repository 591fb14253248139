/*
 * Screen where the user picks chart indicators for one stock group, which it finds by index in the
 * shared StockGroups list. onCreate reads that index, builds a fixed list of indicator codes and
 * names, and makes sure the group holds one record per code. It then binds the list through
 * IndicatorAdapter. Tapping a row flips the checked flag on the matching record, and the back
 * button returns selection() as the result. Every lookup depends on selectedIndex naming a valid
 * group, and loadSelection checks that before anything else runs.
 */
package drfn.chart.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import app.chart.IdResources;
import app.chart.LayoutRes;
import app.chart.StringRes;

public class IndicatorSettingsActivity extends ListActivity {
	ArrayList groups;
	/**
	 * Position of the group in StockGroups; it stays -1 until loadSelection reads it from the
	 * intent.
	 */
	int selectedIndex;
	/**
	 * Indicator codes and names in display order; a tapped row's position is an index into this
	 * list.
	 */
	ArrayList indicators;
	/**
	 * Either 1 or 2; ModeToggleListener flips it and swaps which frame is visible.
	 */
	int mode;
	IndicatorAdapter adapter;

	/**
	 * Needs extras holding "listIndex"; without extras, getExtras returns null and the call
	 * throws. False (and the screen finishing) when the index names no row.
	 */
	private boolean loadSelection() {
		groups = StockGroups.getGroups();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		selectedIndex = extras.getInt("listIndex");
		// With an empty group list every index fails this check, so the screen finishes at once.
		if (selectedIndex >= 0 && selectedIndex < groups.size()) {
			SignalItem item = (SignalItem) groups.get(selectedIndex);
			String caption = item.getName() + "(" + item.getCode() + ")";
			TextView tag = (TextView) findViewById(IdResources.usf_CodeTag);
			tag.setText(caption);
			return true;
		} else {
			finish();
			return false;
		}
	}

	/**
	 * The row's titles for SignalSettingsActivity (request 2): its price condition as it stands
	 * (this screen sets none) and the first checked indicator, with the count of the others.
	 */
	Intent selection() {
		String first = null;
		int count = 0;
		// Walks indicators in display order, counting the checked ones and keeping the trimmed
		// name of the first one found.
		for (int i = 0; i < indicators.size(); i++) {
			itemIndexes item = (itemIndexes) indicators.get(i);
			if (isChecked(item.getCode())) {
				if (first == null)
					first = item.getName().trim();
				count++;
			}
		}
		// Example: three checked indicators whose first name is X give "X(+2건)", one gives just
		// "X", and none gives the no-selection string.
		if (first == null)
			first = getString(StringRes.title_noselection);
		else if (count > 1)
			first = first + "(+" + (count - 1) + "건)";
		Intent data = new Intent();
		data.putExtra("listIndex", selectedIndex);
		data.putExtra("SiseTitle", ((SignalItem) groups.get(selectedIndex)).getStatus());
		data.putExtra("SignalTitle", first);
		return data;
	}

	void populateEntries() {
		// create one unchecked entry per indicator when the stock has none yet
		ArrayList records = ((SignalItem) groups.get(selectedIndex)).getRecords();
		// Existing records are left alone, so this never clears a flag that is already set.
		if (records.size() <= 0) {
			int count = indicators.size();
			for (int i = 0; i < count; i++) {
				itemIndexes item = (itemIndexes) indicators.get(i);
				records.add(new IndicatorEntry(false, item.getCode(), ""));
			}
		}
	}

	void toggleItem(int nth) {
		ArrayList records = ((SignalItem) groups.get(selectedIndex)).getRecords();
		// With no records there is nothing to flip; nth must be a valid index into indicators.
		if (records.size() == 0) {
			return;
		}
		itemIndexes item = (itemIndexes) indicators.get(nth);
		String code = item.getCode();
		int length = records.size();
		for (int i = 0; i < length; i++) {
			IndicatorEntry row = (IndicatorEntry) records.get(i);
			// Records are matched by code rather than by position, since existing records need not
			// follow display order; only the first match flips.
			if (code.compareTo(row.getCode()) == 0) {
				row.setChecked((row.isChecked() ? false : true));
				break;
			}
		}
	}

	boolean isChecked(String key) {
		// The result stays false when no record carries the key; a null key would throw at
		// compareTo.
		boolean value = false;
		ArrayList records = ((SignalItem) groups.get(selectedIndex)).getRecords();
		int length = records.size();
		for (int i = 0; i < length; i++) {
			IndicatorEntry item = (IndicatorEntry) records.get(i);
			if (key.compareTo(item.getCode()) == 0) {
				value = item.isChecked();
				break;
			}
		}
		return value;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.find_usersetupframe);

		Button left = (Button) findViewById(IdResources.frameaBtnBack);
		Button right = (Button) findViewById(IdResources.frameaBtnFunction);
		TextView title = (TextView) findViewById(IdResources.frameaTitle);
		// Mode 1 pairs with the function button label set below, and ModeToggleListener changes
		// both together.
		mode = 1;
		selectedIndex = -1;

		left.setText("Back");
		right.setText("시세설정");
		title.setText("신호추가(지표)");

		// loadSelection has already called finish on failure; returning here also leaves both
		// buttons without listeners, so selection() is never reached while indicators is null.
		if (!loadSelection())
			return;

		// The order of these adds is the display order and decides which code each row position
		// toggles; the codes themselves are not sorted.
		indicators = new ArrayList();
		indicators.add(new itemIndexes("2013", "이동평균 정배열(5,20,60)"));
		indicators.add(new itemIndexes("2002", "5일이평 하향돌파"));
		indicators.add(new itemIndexes("1001", "상한가"));
		indicators.add(new itemIndexes("2014", "이동평균 역배열(5,20,60)"));
		indicators.add(new itemIndexes("2003", "5일이평 상승반전 "));
		indicators.add(new itemIndexes("1002", "하한가"));
		indicators.add(new itemIndexes("2015", "5일 매물대 상향돌파"));
		indicators.add(new itemIndexes("2004", "5일이평 하락반전"));
		indicators.add(new itemIndexes("1003", "5일 최고거래량 갱신"));
		indicators.add(new itemIndexes("2016", "5일 매물대 하향돌파"));
		indicators.add(new itemIndexes("2005", "20일이평 상향돌파"));
		indicators.add(new itemIndexes("1004", "3% 시가갭 발생 "));
		indicators.add(new itemIndexes("2017", "20일 매물대 상향돌파"));
		indicators.add(new itemIndexes("2006", "20일이평 하향돌파"));
		indicators.add(new itemIndexes("1005", "전일저가 갱신"));
		indicators.add(new itemIndexes("2018", "20일 매물대 하향돌파"));
		indicators.add(new itemIndexes("2007", "20일이평 상승반전 "));
		indicators.add(new itemIndexes("1006", "전일고가 갱신"));
		indicators.add(new itemIndexes("2019", "60일 매물대 상향돌파"));
		indicators.add(new itemIndexes("2008", "20일이평 하락반전"));
		indicators.add(new itemIndexes("1007", "5일 신고가 갱신"));
		indicators.add(new itemIndexes("2009", "이평 골든크로스(5, 20)"));
		indicators.add(new itemIndexes("1008", "5일 신저가 갱신"));
		indicators.add(new itemIndexes("2020", "60일 매물대 하향돌파"));
		indicators.add(new itemIndexes("2021", "5분 이평 골든크로스(5, 20)"));
		indicators.add(new itemIndexes("2010", "이평 골든크로스(20, 60)"));
		indicators.add(new itemIndexes("3001", "외국계회원 순매도 1만주 이상"));
		indicators.add(new itemIndexes("2011", "이평 데드크로스(5, 20)"));
		indicators.add(new itemIndexes("2022", "10분 이평 골든크로스(5, 20)"));
		indicators.add(new itemIndexes("3002", "외국계회원 순매수 1만주 이상"));
		indicators.add(new itemIndexes("2012", "이평 데드크로스(20, 60)"));
		indicators.add(new itemIndexes("2023", "30분 이평 골든크로스(5, 20)"));
		indicators.add(new itemIndexes("2001", "5일이평 상향돌파"));

		// This must run after indicators exists and before the adapter draws, because each row
		// calls isChecked, which reads these records.
		populateEntries();

		// 어댑터 설정
		adapter = new IndicatorAdapter(this, this, indicators);
		setListAdapter(adapter);

		left.setOnClickListener(new BackClickListener(this));
		right.setOnClickListener(new ModeToggleListener(this));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		toggleItem(position);
		// toggleItem changes only the record, so the adapter must be told to redraw the checkbox
		// images.
		adapter.notifyDataSetChanged();
	}
}
