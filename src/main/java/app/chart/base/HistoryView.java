/*
 * Shows recently viewed stocks as a horizontal row of buttons. The constructor inflates the layout
 * and attaches it to the given container. loadHistory then rebuilds the row from the historydata
 * table, newest first, and keeps a parallel list of code maps whose indexes match the button ids.
 * A click goes through HistoryClickListener to onItemSelected, which highlights the button, copies
 * the stock fields into ChartUtil and requests chart data. In single mode, setParent must have
 * been called first.
 */
package app.chart.base;

import app.chart.ChartView;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.chart.DrawableIds;
import app.chart.IdResources;
import app.chart.LayoutRes;
import app.chart.util.ChartUtil;

import java.util.Hashtable;
import java.util.Vector;

public class HistoryView extends HorizontalScrollView
{
	// UI 리소스
	LinearLayout container = null;

	// 인플레이트된 객체 저장용 변수
	public View inflatedView = null;

	// 레이아웃
	LinearLayout historyLayout = null;

	// 데이터베이스
	SQLiteDatabase database = null;
	Cursor cursor = null;

	// 컨텍스트
	private Context context = null;

	// 최신순 항목 저장
	Vector historyItems = null;

	// 선택된 뷰
	View selectedView = null;

	// 버튼 레이아웃
	RelativeLayout.LayoutParams buttonParams;
	
	// 부모 윈도우
	ChartView parent = null;

	/**
	 * 생성자
	 */
	public HistoryView(Context context, LinearLayout container)
	{
		super(context);

		this.container = container;
		this.context = context;

		// UI 객체를 생성한다.
		this.inflatedView = LayoutInflater.from(context).inflate(LayoutRes.historyview, null);

		// 히스토리 레이아웃을 찾는다.
		historyLayout = (LinearLayout)inflatedView.findViewById(IdResources.historyLayout);
		
		// The inflated view is wrapped in a tagged 428 by 36 dip RelativeLayout so the row gets a
		// fixed size in the container.
		RelativeLayout rLayout = new RelativeLayout(context);
		rLayout.setTag("historyLayout");
		buttonParams = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(428), (int)ChartUtil.dipToPx(36));
		rLayout.setLayoutParams(buttonParams);
		rLayout.addView(inflatedView);
		this.container.addView(rLayout);
	}

	// 데이터를 읽어들인다.
	public void loadHistory()
	{
		try
		{
			this.database = ChartUtil.getLocalDbHelper(this.getContext()).getReadableDatabase();
			// Descending _id puts the most recently inserted stock first.
			cursor = this.database.rawQuery("SELECT * FROM historydata order by _id desc", null);
			cursor.moveToPosition(-1);
			if ( historyItems == null )
				historyItems = new Vector();
			// The list and the button row are emptied together, so a reload leaves no stale items
			// whose indexes no longer match button ids.
			if ( historyItems != null && historyItems.size() > 0 )
				historyItems.clear();
			historyLayout.removeAllViews();
			// Stops at the row count or when the cursor runs out, whichever comes first.
			for ( int i = 0, iPage = cursor.getCount() ; i < iPage && cursor.moveToNext() ; i++ )
			{
				// Position 0 is _id, so positions 1 to 3 read lcode, symbol and codename.
				String lcode = cursor.getString(1);
				String symbol = cursor.getString(2);
				String name = cursor.getString(3);
				
				Hashtable temp = new Hashtable();
				temp.put("LCODE", lcode);
				temp.put("SYMBOL", symbol);
				temp.put("CODENAME", name);
				historyItems.add(temp);

				// 버튼을 만든다.
				Button histItem = new Button(context);
				// The id equals the item's index in historyItems; onItemSelected relies on this to
				// find the stock.
				histItem.setId(i);
				histItem.setTextColor(Color.WHITE);
				histItem.setBackgroundDrawable(null);
				histItem.setTextSize(11);
				histItem.setText(name);
				buttonParams = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(100), (int)ChartUtil.dipToPx(30));
				buttonParams.leftMargin = 8;
				histItem.setLayoutParams(buttonParams);
				histItem.setOnClickListener(new HistoryClickListener(this));
				histItem.setOnTouchListener(new HistoryTouchListener(this));
				historyLayout.addView(histItem);
				
				Button gabline = new Button(context);
				gabline.setBackgroundResource(DrawableIds.gabline);
				buttonParams = new RelativeLayout.LayoutParams((int)ChartUtil.dipToPx(2), (int)ChartUtil.dipToPx(25));
				// Each separator is shifted by one 105 dip step per item. For example, the third
				// item (i = 2) gets 4 plus twice the pixel value of 105 dip.
				buttonParams.leftMargin = 4+(i * (int)ChartUtil.dipToPx(105));
				gabline.setLayoutParams(buttonParams);
				historyLayout.addView(gabline);
			}
			cursor.close();
			this.database.close();		
		}
		catch (SQLiteException se)
		{
			// On a database error the message is printed, and the row keeps whatever buttons were
			// built before the failure.
			System.out.println("HistoryView Exception : "+se.getMessage());
		}
	}

	// 선택 이벤트 처리
	public void onItemSelected(View v)
	{
		// 뷰를 밝게 칠해준다.
		this.highlightView(v);
		
		// 선택한 항목의 종목 정보를 읽는다.
		int index = v.getId();
		Hashtable temp = (Hashtable)this.historyItems.get(index);
		ChartUtil.currentSubCode = (String)temp.get("LCODE");
		ChartUtil.stockCode = (String)temp.get("SYMBOL");
		ChartUtil.stockName = (String)temp.get("CODENAME");
		
		// In single mode the stock is first passed to the parent, and data is requested with the
		// alternate code only if that call returns true. In other modes the main code is requested
		// without that check.
		if(ChartUtil.appMode == ChartUtil.modeSingle)
		{
			if ( parent.selectStock(ChartUtil.stockCode, ChartUtil.stockName, null) )
			{
				// 데이터를 요청한다.
				ChartUtil.requestChartData(ChartUtil.codeStockAlt);
			}
		}
		else
		{
			// 데이터를 요청한다.
			ChartUtil.requestChartData(ChartUtil.codeStockMain);
		}
		// 시세타입을 설정한다.
		ChartUtil.tickerType = "StockType";
		
		// 뷰를 저장한다.
		this.selectedView = v;		
	}

	// 선택한 항목을 칠해준다.
	public void highlightView(View v)
	{
		// The first selection just records the view. Later ones clear the previous view's
		// background before the new one is painted.
		if ( this.selectedView == null )
		{
			this.selectedView = v;
		}
		else
		{
			this.selectedView.setBackgroundDrawable(null);
		}
		v.setBackgroundResource(DrawableIds.config_dn);
	}
	
	public void setParent(ChartView owner)
	{
		this.parent = owner;
	}
}
