/*
 * Shows exchange rates on a map relative to a chosen base currency. loadExchange starts a network
 * request for the code in selectedCode; NetworkEvent stores the reply, reads the rates back from
 * the database, adds a row for the base currency, fills in names, sorts the rows and hands them to
 * ExchangeMapView. Tapping a label calls onCodeSelected, which changes selectedCode and reloads;
 * onResume and the reload event also reload, and onPause cancels a pending request.
 */
package com.ss.galaxystock.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class ExchangeMapPage extends  BaseActivity implements ReloadEventListener, ExchangeMapCallback, NetworkEventListener
{
	private Context context = null;
	private LogDao dbHelper = null;
	private ArrayList exchangeItems = null;
	private NetworkTask request = null;
	private ExchangeMapView mapView = null;
	private String selectedCode = "USDKRWCOMP";
	Comparator comparator = new ExchangeMapComparator(this);

	@Override
	public void NetworkEvent(boolean result, String request)
	{
	}

	@Override
	public void NetworkEvent(boolean result, String request, String cnt, String errcomment, Object data)
	{
		// Only a successful reply with cnt "0" is processed; any other reply leaves the map
		// showing its previous items.
		if (!result || !cnt.equals("0"))
		{
			return;
		}

		ListDataSet dataSet = (ListDataSet) data;

		this.dbHelper.saveDataSet(dataSet);

		this.exchangeItems = this.dbHelper.queryExchanges(this.selectedCode);//메모리로 가져 오고 

		// The base currency is added as its own row coded "CODE/CODE" at 1.0000; with the default
		// selection this gives "USDKRWCOMP/USDKRWCOMP".
		StockData defData = new StockData();
		String code = new StringBuffer(this.selectedCode).append("/").append(this.selectedCode).toString();
		defData.setCode(code);//기준가 code로  
		defData.setCurrentPrc("1.0000");
		this.exchangeItems.add(defData);

		for (Iterator i = this.exchangeItems.iterator(); i.hasNext();)
		{
			StockData stockData = (StockData) i.next();
			String code1 = stockData.getCode();
			// Rows without a slash keep the name the query gave them; for "A/B" the name of B is
			// looked up under category "3".
			if (!code1.contains("/"))
			{
				continue;
			}
			String[] codeNames = code1.split("[/]");
			String codeName = this.dbHelper.lookupCodeName("3", codeNames[1]);
			stockData.setCodeName(codeName);
		}

		// The view places rows into its label rectangles by index, so this name order decides
		// where each rate is drawn.
		Collections.sort(this.exchangeItems, this.comparator);

		this.mapView.setItems(this.exchangeItems, this.selectedCode);
	}

	public void loadExchange(String code)
	{
		// A request still held from an earlier call is cancelled first, so this.request only ever
		// refers to the newest one.
		if (this.request != null)
		{
			CommonUtil.cancelTask(this.request);
		}

		this.request = new NetworkTask(this, this.mUIHandler);

		// context is assigned in onCreate, and the activity lifecycle runs onCreate before
		// onResume first calls this method.
		this.request.setEventListener((NetworkEventListener) this.context);
		this.request.setRequestType(306);
		this.request.requestNetwork("7", "3", null, code, "1");
		this.request.setAccountNo("A6020");
	}

	@Override
	public void onCodeSelected(String code)
	{
		// for codes like "X/Y" the part after '/' is used
		if (code.contains("/"))
		{
			// With more than one slash only the second segment is kept: "A/B/C" gives "B".
			this.selectedCode = code.split("[/]")[1];

		}
		else
		{
			this.selectedCode = code;
		}
		loadExchange(this.selectedCode);
	}

	public void onClickReloadEvent()
	{
		loadExchange(this.selectedCode);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchangemap);
		this.mapView = ((ExchangeMapView) findViewById(R.id.mapView));
		this.mapView.setCalbacks(this);
		this.mapView.loadMap();
		this.context = this;
		this.dbHelper = new LogDao(this);
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	protected void onPause()
	{
		if (this.request != null)
		{
			CommonUtil.cancelTask(this.request);
		}
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
		// Each return to the foreground requests the rates for the current selection again.
		loadExchange(this.selectedCode);
	}

	protected void onStart()
	{
		super.onStart();
	}

	protected void onStop()
	{
		super.onStop();
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
	}
}
