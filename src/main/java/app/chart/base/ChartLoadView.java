/*
 * Reads every row of the chartsavedata table into parallel lists (entries, symbols, graphs, ids,
 * checkedStates) that share one index per saved chart, newest first. A row tap makes that row the
 * only checked one. confirm takes the first checked index, sets ChartUtil's stock code and name
 * from it, applies its saved indicators and asks for new chart data; cancel unchecks everything.
 * reload must run again after the table changes to keep the indices in step.
 */
package app.chart.base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.chart.util.ChartUtil;
import chart.comp.ImageDownloader;

/**
 * The list of the charts saved in chartsavedata.db; confirm loads the checked one into the
 * chart.
 */
public class ChartLoadView extends LinearLayout {

	Context context;
	ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();
	ImageDownloader imageLoader = new ImageDownloader();
	ArrayList<ReportEntry> entries = new ArrayList<ReportEntry>();
	private ArrayList<String> symbols = new ArrayList<String>();
	private ArrayList<String> graphs = new ArrayList<String>();
	private ArrayList<Long> ids = new ArrayList<Long>();

	public ChartLoadView(Context context) {
		super(context);
		this.context = context;
		reload();
	}

	/** Reads the saved charts again, newest first, keeping the checks of the rows still there. */
	public void reload() {
		// The old lists are kept only to carry check states across by row id, so a saved chart
		// stays checked when new rows shift its position.
		ArrayList<Boolean> old = checkedStates;
		ArrayList<Long> oldIds = ids;
		ids = new ArrayList<Long>();
		entries = new ArrayList<ReportEntry>();
		checkedStates = new ArrayList<Boolean>();
		symbols.clear();
		graphs.clear();
		SQLiteDatabase db = new ChartSaveDbHelper(context).getReadableDatabase();
		try {
			Cursor c = db.rawQuery("SELECT userid, savedate, fileName, detail, codename, title, symbol, jipyodata, _id FROM chartsavedata ORDER BY _id DESC", null);
			while (c.moveToNext()) {
				entries.add(new ReportEntry(c.getString(0), c.getString(1), c.getString(2),
						c.getString(3), c.getString(4), c.getString(5)));
				symbols.add(c.getString(6));
				graphs.add(c.getString(7));
				Long rowId = c.getLong(8);
				ids.add(rowId);
				// Example: ids were [7, 5] with checks [false, true]; after row 8 is added, ids
				// are [8, 7, 5], row 5 keeps its check at index 2, and row 8 starts unchecked.
				int i = oldIds.indexOf(rowId);
				checkedStates.add(i >= 0 && i < old.size() ? old.get(i) : Boolean.FALSE);
			}
			c.close();
		} finally {
			db.close();
		}
	}

	/** A tap on a row checks it alone. */
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		for (int i = 0; i < checkedStates.size(); i++)
			checkedStates.set(i, i == position);
	}

	/** Loads the first checked chart: its stock and its indicators. */
	public void confirm() {
		for (int i = 0; i < checkedStates.size(); i++) {
			if (checkedStates.get(i)) {
				// An empty or null saved symbol keeps the stock currently shown.
				if (symbols.get(i) != null && symbols.get(i).length() > 0)
					ChartUtil.stockCode = symbols.get(i);
				ChartUtil.stockName = entries.get(i).getCodeName();
				// Indicators are applied only when a chart exists, since applyGraphs writes
				// straight into ChartUtil.chartData.
				if (ChartUtil.chartData != null && graphs.get(i) != null)
					ChartUtil.applyGraphs(graphs.get(i));
				ChartUtil.requestChartData(ChartUtil.stockCode);
				// Only the first checked row is loaded; onItemSelected keeps at most one checked
				// anyway.
				return;
			}
		}
	}

	public void cancel() {
		for (int i = 0; i < checkedStates.size(); i++)
			checkedStates.set(i, Boolean.FALSE);
	}
}
