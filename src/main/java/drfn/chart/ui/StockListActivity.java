/*
 * Screen that shows a fixed list of stock rows through StockAdapter, each row with name, signal
 * text, time, price and rate. onCreate builds seven StockItem rows and binds them. Both top
 * buttons use this activity as their click handler, and onCreateDialog can build an alert for ids
 * 1 and 2.
 */
package drfn.chart.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import app.chart.DrawableIds;
import app.chart.IdResources;
import app.chart.LayoutRes;

public class StockListActivity extends ListActivity implements View.OnClickListener {
	ArrayList stocks;
	StockAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.find_frame_a);

		Button left = (Button) findViewById(IdResources.frameaBtnBack);
		Button right = (Button) findViewById(IdResources.frameaBtnFunction);
		TextView title = (TextView) findViewById(IdResources.frameaTitle);

		left.setText("지우기");
		right.setText("전체종목");
		title.setText("신호수신목록");

		// Rows appear in the order they are added below; none has had update called, so every row
		// shows stockeqColor.
		stocks = new ArrayList();
		// Arguments are read by StockItem, which StockAdapter expects for every list item.
		final StockItem g1 = new StockItem(1, "097780", "에스맥", "12,550", "4.58",  "이동평균 정배열(5,20,60)", "11.30", "12:10");
		final StockItem g2 = new StockItem(1, "030790", "동양시스템스", "1,440", "4.73",  "현재가이상", "11.30", "12:10");
		final StockItem g3 = new StockItem(1, "095910", "에스에너지", "14,900", "1.71",  "이동평균 정배열(5,20,60)", "11.30", "12:10");
		final StockItem g4 = new StockItem(1, "054620", "AP시스템", "8,840", "1.84",  "이동평균 정배열(5,20,60)", "11.30", "12:10");
		final StockItem g5 = new StockItem(1, "041520", "이라이콤", "10,350", "-0.96",  "이동평균 정배열(5,20,60)", "11.30", "12:10");
		final StockItem g6 = new StockItem(1, "009150", "삼성전기", "125,500", "-0.40",  "이동평균 정배열(5,20,60)", "11.30", "12:10");
		final StockItem g7 = new StockItem(1, "068270", "셀트리온", "32,250", "0.78",  "이동평균 정배열(5,20,60)", "11.30", "12:10");

		stocks.add(g1);
		stocks.add(g2);
		stocks.add(g3);
		stocks.add(g4);
		stocks.add(g5);
		stocks.add(g6);
		stocks.add(g7);

		// 어댑터 설정
		adapter = new StockAdapter(this, this, stocks);
		setListAdapter(adapter);

		// Both buttons share this activity's onClick, which has an empty body, so taps on them do
		// nothing.
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Ids 1 and 2 each build an alert with the screen title, a short message and one button;
		// its null listener just dismisses the dialog. Any other id returns null.
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this)
					.setTitle("신호수신목록")
					.setMessage("지우기")
					.setIcon(DrawableIds.icon_drfn)
					.setPositiveButton("닫기", null).create();
			break;
		case 2:
			dialog = new AlertDialog.Builder(this)
					.setTitle("신호수신목록")
					.setMessage("전체종목")
					.setIcon(DrawableIds.icon_drfn)
					.setPositiveButton("닫기", null).create();
			break;
		}
		return dialog;
	}

}
