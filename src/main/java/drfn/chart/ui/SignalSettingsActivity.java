/*
 * Lists SignalItem rows from the shared StockGroups list through SignalSettingsAdapter. Tapping a
 * row opens IndicatorSettingsActivity with request code 2 and the row's position, and its result
 * writes the chosen status and detail texts back into that row. A result for request code 1
 * appends a new row built from a chosen code and name.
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
import app.chart.util.ChartUtil;

public class SignalSettingsActivity extends ListActivity implements View.OnClickListener {

	SignalSettingsAdapter adapter;
	ArrayList signals;

	public void onClick(View arg0) {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.find_frame_a);


		Button btnBack = (Button) findViewById(IdResources.frameaBtnBack);
		Button btnFunction = (Button) findViewById(IdResources.frameaBtnFunction);
		TextView tvTitle = (TextView) findViewById(IdResources.frameaTitle);

		btnBack.setText("Edit");
		btnFunction.setText("종목추가");
		tvTitle.setText("신호설정");
		
		btnFunction.setOnClickListener(this);


		// The sample rows go into the shared StockGroups list once; a later opening shows the same
		// rows, with what was chosen for them.
		signals = StockGroups.getGroups();
		
		// The seven sample items are built on every call but added only when the shared list is
		// empty.
		SignalItem item1 = new SignalItem(2, "097780", "에스맥", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");
		SignalItem item2 = new SignalItem(1, "030790", "동양시스템스", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");
		SignalItem item3 = new SignalItem(2, "095910", "에스에너지", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");
		SignalItem item4 = new SignalItem(2, "054620", "AP시스템", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");
		SignalItem item5 = new SignalItem(2, "041520", "이라이콤", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");
		SignalItem item6 = new SignalItem(1, "009150", "삼성전기", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");
		SignalItem item7 = new SignalItem(2, "068270", "셀트리온", "현재가 이상(+1)", "이동평균 정배열(5,20,60)(+32건)");

		if (signals.isEmpty()) {
			signals.add(item1);
			signals.add(item2);
			signals.add(item3);
			signals.add(item4);
			signals.add(item5);
			signals.add(item6);
			signals.add(item7);
		}

		adapter = new SignalSettingsAdapter(this, this, signals);
		setListAdapter(adapter);

	}


	@Override
	public void onListItemClick(ListView list, View view,
			int position, long id) {

		ChartUtil.showToast(this, "SigChoiceView clicked");

		Intent intent = new Intent(SignalSettingsActivity.this, IndicatorSettingsActivity.class);
		// The position goes to the settings screen and must come back unchanged as listIndex,
		// because the result is applied at that index.
		intent.putExtra("listIndex", position);
		startActivityForResult(intent, 2);

	}

	// 하위창으로부터 돌아오는 콜백함수
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On RESULT_OK, data and its extras must be present; any other result code leaves the list
		// as it is.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String selectCode = data.getExtras().getString(
						"selectCode");
				String selectCodeName = data.getExtras().getString(
						"selectCodeName");

				// Both texts start as the no-selection string until settings are chosen for the
				// row.
				SignalItem item = new SignalItem(1, selectCode, selectCodeName,
						getString(StringRes.title_noselection),
						getString(StringRes.title_noselection));

				signals.add(item);
				// The adapter holds this same list, so notifying it is enough to show the added
				// row.
				adapter.notifyDataSetChanged();

			}


		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {

				String SiseTitle = data.getExtras().getString("SiseTitle");
				String SignalTitle = data.getExtras().getString(
						"SignalTitle");
				int listIndex = data.getExtras().getInt("listIndex");

				// listIndex must still point into signals; a missing extra reads as 0, the first
				// row.
				SignalItem item = (SignalItem) signals.get(listIndex);
				item.setStatus(SiseTitle);
				item.setDetail(SignalTitle);

				adapter.notifyDataSetChanged();

			}

		} else {
			// Other request codes go to the base handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}


}
