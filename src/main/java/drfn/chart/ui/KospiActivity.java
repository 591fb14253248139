/*
 * Lists the stocks of a table fetched from a fixed address and keeps their quotes live through
 * PbidCodec and DataSender. onCreate fetches the table in the background, then builds
 * KospiAdapter, sends the list request and wires the refresh button. onDataReceived parses each
 * packet, updates the StockItem at the same position and posts NotifyRunnable to redraw.
 * setSubscribed tracks whether the real-time codes are registered, so an unsubscribe is sent only
 * after a subscribe.
 */
package drfn.chart.ui;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chart.IdResources;
import app.chart.LayoutRes;
import app.chart.util.ChartUtil;
import app.chart.util.DataParser;

public class KospiActivity extends ListActivity {

	/**
	 * Null until the background load finishes; NotifyRunnable dereferences it.
	 */
	KospiAdapter adapter = null;
	ArrayList items;
	PbidCodec realtimeClient;
	/**
	 * True after a subscribe was sent and before the next unsubscribe; it gates the unsubscribe in
	 * setSubscribed.
	 */
	boolean subscribed;
	Handler handler = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.find_frame_a);
		// Made on the UI thread here, so runnables posted to it from onDataReceived run on that
		// thread.
		handler = new Handler();
		subscribed = false;
		realtimeClient = new PbidCodec(this);


		Button btnBack = (Button) findViewById(IdResources.frameaBtnBack);
		final Button btnFunction = (Button) findViewById(IdResources.frameaBtnFunction);
		TextView tvTitle = (TextView) findViewById(IdResources.frameaTitle);

		btnBack.setVisibility(View.INVISIBLE);
		btnFunction.setText("선택");
		tvTitle.setText("관심:KOSPI100");

		items = new ArrayList();

		// The table is fetched off the UI thread; the rest runs on the UI thread once it is in.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				loadStocks();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				adapter = new KospiAdapter(KospiActivity.this, KospiActivity.this, items);
				setListAdapter(adapter);

				refreshList();

				btnFunction.setOnClickListener(new RefreshClickListener(KospiActivity.this));
			}
		}.execute();

	}

	public void refreshList() {
		ArrayList commandList = new ArrayList();

		int numItems = items.size();

		for (int i = 0; i < numItems; i++) {
			StockItem item = (StockItem) items.get(i);
			// Each entry is the status number followed by the code right-aligned and cut to
			// exactly six characters: status 1 with code "097780" gives "1097780", and with code
			// "5930" gives "1  5930".
			commandList.add(String.format("%d%6.6s", item.getStatus(), item
					.getCode()));
		}
		DataSender.sendList(realtimeClient, commandList);
	}



	@Override
	protected void onDestroy() {
		// Sends an unsubscribe only if one is pending, so closing before any data arrived sends
		// nothing.
		setSubscribed(false);

		super.onDestroy();
	}

	

	public void onDataReceived(String trIdentifier, byte[] data, int length) {
		// Every packet sends a subscribe for all current codes and sets the flag.
		setSubscribed(true);

		DataParser parser = new DataParser();
		Hashtable header = parser.parse(ChartUtil.gwansimKey, data);

		String strCount = (String) header.get("count");
		int nCount = Integer.parseInt(strCount);

		// The item records start after the first 8 bytes of the packet.
		int offset = 8;

		for (int i = 0; i < nCount; i++) {
			// Copies the remaining bytes so the item parser starts at the current record;
			// getOffset then reports how far it read, which moves offset on to the next record.
			byte[] data2 = new byte[data.length - offset];
			System.arraycopy(data, offset, data2, 0, data.length - offset);
			Hashtable table = parser.parse(ChartUtil.gwansimItemKey, data2);
			offset += parser.getOffset();


			String strPrice = (String) table.get("price");
			String strSign  = (String) table.get("sign");

			String strRate  = ChartUtil.formatDoubleString(
					(String) table.get("chgrate"), 2, 3);

			String strVolume = (String) table.get("volume");

			// Record i updates row i, so nCount must not exceed items.size() or get throws.
			StockItem item = (StockItem) items.get(i);
			item.update(strPrice, strRate, strSign, strVolume);

		}
		
		handler.post(new NotifyRunnable(this));
	}

	public void onDataError(String trIdentifier, byte[] data, int length) {
	}

	public void setSubscribed(boolean b) {
		ArrayList commandList = new ArrayList();

		int numItems = items.size();

		for (int i = 0; i < numItems; i++) {
			StockItem item = (StockItem) items.get(i);
			commandList.add(item.getCode());
		}

		if (b) {
			DataSender.subscribe(realtimeClient, "S31", commandList, numItems);
			subscribed = true;
		} else {
			if (subscribed) {
				DataSender.unsubscribe(realtimeClient, "S31", commandList, numItems);
				subscribed = false;
			}
		}

	}

	
	private void loadStocks() {

    	String url = "http://svn.vendor.example/master/kospi100.dat";
    	
		// Each row is split into a 14-character code column and a 40-character name column.
		int[] columnLength = new int[] {
        		14, 40
        };

		String[][] stocks = ChartUtil.fetchTableWithEncoding(url, columnLength);


		if (stocks != null) {

			for (int i=0, length=stocks.length; i<length; i++) {

				// Rows with a blank name are skipped, and a null table leaves the list empty.
				if (!stocks[i][1].trim().equals("")) {
					
					
					String code = stocks[i][0].trim();
					String name = stocks[i][1].trim();

					if (!name.equals("")) {

						// New rows start with status 1 and empty quote fields until data arrives.
						StockItem item = new StockItem(1, code, name, "", "", "");
						items.add(item);

					}
				}
			}
		}

	}


}
