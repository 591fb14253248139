/*
 * Builds a stock code search panel over the chart. The constructor opens the mastercode SQLite
 * table, fills it on first use from a downloaded table, inflates the layout into the container and
 * wires listeners that call back into this class. Typing runs one of three prefix searches over
 * the shared cursor and scrolls the list to the first match. Choosing a row, a type button or the
 * confirm button stores the code in ChartUtil, asks for chart data and calls close. In single mode
 * setParent must be called before any selection, since parent.changeCode is used there.
 */
package chart.comp;

import app.chart.ChartView;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chart.IdResources;
import app.chart.LayoutRes;
import app.chart.util.ChartUtil;

public class CodeHelperView2 extends View {

	String keyword = "";

	RelativeLayout container = null;
	View helperView = null;

	ChartView parent;
	/**
	 * Row of the last search match, or -1; written by the text watcher and used to scroll the
	 * list.
	 */
	int matchIndex = 0;
	String lastQuery = "";
	/**
	 * True when the last typed character is a bare initial consonant; the watcher then searches
	 * the consonant column, and findIndexByCode skips converting its keyword.
	 */
	boolean consonantOnly = false;

	EditText codeField = null;
	ListView codeList = null;
	MasterCodeDbHelper dbHelper = null;
	SQLiteDatabase database = null;
	/**
	 * Cursor over all mastercode rows: column 1 name, 2 code, 3 initial-consonant string, 4 source
	 * row index. Every find method and selectItem move it, so its position is shared state.
	 */
	Cursor cursor = null;

	/**
	 * Entry 0 pairs with dataFiles[0] as the layout argument of fetchTableOverHttp.
	 */
	int[][] columnLayouts = {
			{ 14, 44 },

			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },

			{ 10, 40, 40 },

			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 },
			{ 14, 40, 1, 3 } };

	String[] dataFiles = { "koreautf.dat", "koreautf.dat", "usa.dat",
			"forex.dat", "ctype.dat", "kor_inx.dat", "dow30.dat",
			"nasdaq100.dat", "sp500.dat", "wrd_inx.dat",
			"",
			"usa_inx.dat", "btype.dat", "usa_inx2.dat", "adr.dat",
			"gdr.dat", };

	/**
	 * Downloaded rows with column 0 code and column 1 name; kept in ChartUtil.chartRows so a later
	 * instance skips the download.
	 */
	String[][] codeRows = null;

	public CodeHelperView2(Context context, RelativeLayout parentcon) {
		super(context);

		container = parentcon;

		// 데이터베이스를 연다
		if (dbHelper == null) {
			dbHelper = new MasterCodeDbHelper(context);
			database = dbHelper.getWritableDatabase();
		}

		// 종목검색 레이아웃을 만든다
		LayoutInflater inflater = LayoutInflater.from(context);

		this.helperView = inflater.inflate(LayoutRes.chart_codehelper, null);

		cursor = database.rawQuery("SELECT * FROM mastercode", null);
		loadMasterCodes();
		// Managing the cursor and building the adapter come after loadMasterCodes, because it
		// replaces cursor with a fresh query once rows are inserted; otherwise the list would show
		// the earlier empty cursor.
		ChartUtil.activity.startManagingCursor(cursor);

		CodeListAdapter queryAdapter = new CodeListAdapter(context, cursor);
		// 리스트뷰를 만든다
		codeList = (ListView) helperView.findViewById(IdResources.codelist);
		codeField = (EditText) helperView.findViewById(IdResources.codefield);

		// 완료 버튼, 전체화면 입력 없음
		codeField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

		// The touch listener selects and then clears the text; the watcher runs a search on each
		// change.
		codeField.setOnTouchListener(new SearchFieldTouchListener(this));
		CodeTextWatcher codeWatcher = new CodeTextWatcher(this);
		codeField.addTextChangedListener(codeWatcher);

		Button closeBtn = (Button) helperView.findViewById(IdResources.frameaBtnFunction);
		closeBtn.setOnClickListener(new CloseClickListener(this));

		Button button01 = (Button) helperView.findViewById(IdResources.Button01);
		Button button02 = (Button) helperView.findViewById(IdResources.Button02);
		Button button03 = (Button) helperView.findViewById(IdResources.Button03);
		Button button04 = (Button) helperView.findViewById(IdResources.Button04);

		// 클릭이벤트를 달아준다
		button01.setOnClickListener(new ConfirmClickListener(this));
		button02.setOnClickListener(new TypeClickListener(this));
		button03.setOnClickListener(new TypeAltClickListener(this));
		button04.setOnClickListener(new TypeAlt2ClickListener(this));

		codeList.setAdapter(queryAdapter);

		codeList.setOnItemClickListener(new ItemClickListener2(this));

		// 차트화면에 추가한다
		this.container.addView(helperView);

	}

	/**
	 * 창을 닫는다
	 */
	final void close() {

		// 커서와 디비와 뷰를 닫는다
		ChartUtil.activity.stopManagingCursor(cursor);
		// Everything opened in the constructor is released here, so no find or select method may
		// run afterwards.
		database.close();
		cursor.close();

		dbHelper.close();

		// 종목코드창을 부모에서 분리한다
		container.removeView(helperView);

	}

	void onConfirm(View v) {

		// Confirm always selects this fixed code, whatever was typed or selected.
		ChartUtil.stockCode = "101G9000";

		// 창을 닫는다
		close();

		// Data is requested only when the chart accepts the code change. If parent is unset the
		// call throws after close has already run, and ConfirmClickListener discards the
		// exception.
		if(ChartUtil.appMode == ChartUtil.modeSingle) {

			if(parent.changeCode(ChartUtil.stockCode, ChartUtil.stockName, null)) {

				ChartUtil.requestChartData(ChartUtil.codeFutureSecond);

			}

		} else {

			ChartUtil.requestChartData(ChartUtil.codeStockSecond);

		}

	}

	/**
	 * True only when sample is exactly one of the 19 initial consonants: "ㄱ" gives true, while "가"
	 * and "ㄱㄴ" give false.
	 */
	boolean isConsonantOnly(String sample) {
		String[] jamoList = { "ㄱ", "ㄲ", "ㄴ", "ㄷ", "ㄸ", "ㄹ", "ㅁ", "ㅂ", "ㅃ",
				"ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅉ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ" };

		boolean ret = false;
		for (int i = 0; i < jamoList.length; i++) {
			if (sample.equals(jamoList[i]))
			{
				ret = true;
			}
		}

		return ret;
	}

	/**
	 * Returns the first cursor row whose column 3 starts with keyword, or -1. Unless consonantOnly
	 * is set, toJamo converts the keyword first, so "삼" becomes "ㅅ" and matches any entry whose
	 * first syllable has that initial.
	 */
	int findIndexByCode(String keyword) {

		if (consonantOnly == false)
			keyword = toJamo(keyword);

		cursor.moveToFirst();
		int count = cursor.getCount();

		for (int row = 0; row < count; row++) {
			cursor.moveToPosition(row);
			String listKeyword = cursor.getString(3);

			if (listKeyword.startsWith(keyword)) {
				return row;
			}
		}
		return -1;
	}

	/**
	 * Fills the table only when it is empty. Rows come from ChartUtil.chartRows when an earlier
	 * load cached them; otherwise the table is dropped and recreated, and rows are downloaded and
	 * sorted by name. If the download or the sort returns null, the method returns early, leaving
	 * the table empty and cursor unchanged.
	 */
	private void loadMasterCodes() {

		// 현재 디비에 저장된 종목이 있는지 검사한다
		if (cursor.getCount() > 0) {
			// A non-empty table is reused as it is; nothing is reloaded.
			ChartUtil.showToast(ChartUtil.activity, "종목코드를 읽고 있습니다.");

		} else {

			if (ChartUtil.chartRows != null)
				codeRows = ChartUtil.chartRows;
			else {

				// 데이터베이스를 초기화한다
				database.execSQL("DROP TABLE IF EXISTS mastercode");
				dbHelper.onCreate(database);

				ChartUtil.showToast(ChartUtil.activity, "버전처리 중입니다.");

				// 종목코드 파일을 통으로 읽는다
				codeRows = ChartUtil.fetchTableOverHttp(
						ChartUtil.chartBaseUrl + dataFiles[0], 
						columnLayouts[0]);

				if(codeRows == null)
					return;

				// 1열 기준으로 정렬
				codeRows = ChartUtil.quickSortRows(codeRows,
						1, // 열
						0, // 행 시작지점
						(codeRows.length - 1), // 마지막 행
						true);

				if(codeRows == null)
					return;

				ChartUtil.chartRows = codeRows;
			}
			
			// 종목정보 테이블에 종목을 추가한다
			int listCount = codeRows.length;

			// All inserts run in one transaction and become visible together at endTransaction.
			database.beginTransaction();

			for (int i = 0; i < listCount; i++) {

				// Rows whose name is blank, before or after removing '*', never reach the table.
				if(codeRows[i][1].trim().equals("")) continue;

				// 종목명에서 '*'와 앞뒤 공백을 없애는처리
				String codeName = ChartUtil.removeSubstring(codeRows[i][1], "*").trim();
				codeName = ChartUtil.toUtf8(codeName);

				// Stored alongside the name, trimmed code and this consonant string is i, the
				// row's index in the sorted codeRows.
				String codeJamo = toJamo(codeName);

				if(codeName.equals("")) continue;
				// 데이타베이스에 해당 값을 저장한다

				try {

					// source list index 를 관리한다
					database.execSQL("INSERT INTO mastercode VALUES (null, ?, ?, ?, ?);",
							new Object[] { codeName, codeRows[i][0].trim(), codeJamo, String.valueOf(i) });

				} catch (SQLException sqle) {
					// A failed insert only prints its message; the loop continues and the
					// transaction still commits.
					System.out.println(sqle.getMessage());
				}
			}

			database.setTransactionSuccessful();
			database.endTransaction();

			// 커서를 쿼리를 실행한다
			cursor = database.rawQuery("SELECT * FROM mastercode",
					null);

		}

	}

	/**
	 * The code comes from the clicked button's tag. 1001, 2001 and 3001 map to the same digits,
	 * and any other number falls back to "1001". A non-numeric tag throws NumberFormatException
	 * before close, so the window stays open and the listener discards the error.
	 */
	void onTypeClick(View v) {

		int iVal = Integer.parseInt(v.getTag().toString());
		String code = "1001";

		if(iVal == 1001)
			code = "1001";
		else if(iVal == 2001)
			code = "2001";
		else if(iVal == 3001)
			code = "3001";

		ChartUtil.stockCode = code;

		// 창을 닫는다
		close();
		ChartUtil.tickerType = "UpjongType";

		// Same request pattern as onConfirm, using the alt and index request codes.
		if(ChartUtil.appMode == ChartUtil.modeSingle) {

			if(parent.changeCode(ChartUtil.stockCode, ChartUtil.stockName, null)) {

				ChartUtil.requestChartData(ChartUtil.codeFutureAlt);

			}

		} else {

			ChartUtil.requestChartData(ChartUtil.codeIndexMain);

		}
	}

	// 이름으로 찾는다
	final int findIndexByName(String keyword) {
		// Prefix match on the name column in cursor order. The watcher passes upper-cased text, so
		// matching is case-sensitive against stored names. Returns -1 for a null keyword or no
		// match.
		if (keyword != null) {
			int count = cursor.getCount();

			cursor.moveToFirst();

			for (int row = 0; row < count; row++) {

				cursor.moveToPosition(row);
				String codeName = cursor.getString(1);

				if (codeName.startsWith(keyword))					
				{
					return row;
				}

			}
		}
		return -1;
	}

	// 심볼로 찾는다

	final int findIndexBySymbol(String keyword) {
		// Same scan over the code column; the watcher uses it when the typed text is numeric.
		if (keyword != null) {
			int count = cursor.getCount();
			cursor.moveToFirst();

			for (int row = 0; row < count; row++) {
				cursor.moveToPosition(row);
				String listValue = cursor.getString(2);

				if (listValue.startsWith(keyword)) {
					return row;
				}

			}
		}
		return -1;
	}
	
	/**
	 * Dividing by 21 and then by 28 equals dividing by 588, the count of syllables sharing one
	 * initial, so the index follows jamoList order. "가" (0xAC00) gives index 0, ㄱ; "나" (0xB098)
	 * gives 1176/588 = 2, ㄴ; "A" appends "65".
	 */
	private String toJamo(String keyword) {
		// 한글 음절은 초성 자모로, 그 밖의 글자는 문자코드 숫자로 바꾼다

		String[] jamoList = { "ㄱ", "ㄲ", "ㄴ", "ㄷ", "ㄸ", "ㄹ", "ㅁ", "ㅂ", "ㅃ",
				"ㅅ", "ㅆ", "ㅇ", "ㅈ", "ㅉ", "ㅊ", "ㅋ", "ㅌ", "ㅍ", "ㅎ" };
		int uniValue = 0;

		int length = keyword.length();
		String jamo = "";

		for (int i = 0; i < length; i++) {
			char oneChar = keyword.charAt(i);
			uniValue = oneChar;

			// 현재 글자가 한글이면 자모로 바꾼다
			if (uniValue >= 0xAC00 && uniValue <= 0xD7A3) {
				int idx = ((uniValue - 0xAC00) / 21) / 28;
				jamo += jamoList[idx];
			} else
				jamo += uniValue;

		}

		return jamo;
	}
	
	public void onListItemClick(ListView listView, View v, int position, long id) {
		Log.v("CodeHelperView", "onListItemClick=" + position);
		selectItem(listView, v, position, id);
	}
	
	/**
	 * Name and code are read first because close, called last, releases the cursor. The method
	 * then hides the keyboard, publishes the code and name through ChartUtil and requests data as
	 * onConfirm does.
	 */
	public void selectItem(ListView listView, View v, int position, long id) {

		cursor.moveToPosition(position);

		String code = cursor.getString(2);
		String name = cursor.getString(1);

		// 키보드를 내린다
		InputMethodManager imm = (InputMethodManager) ChartUtil.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(codeField.getWindowToken(), 0);

		ChartUtil.tickerType = "StockType";
		ChartUtil.stockCode = code;
		ChartUtil.stockName = name;

		ChartUtil.setChartCode(ChartUtil.stockCode);

		if(ChartUtil.appMode == ChartUtil.modeSingle) {

			if(parent.changeCode(ChartUtil.stockCode, ChartUtil.stockName, null)) {

				ChartUtil.requestChartData(ChartUtil.codeStockAlt);

			}

		} else {

			ChartUtil.requestChartData(ChartUtil.codeStockMain);

		}

		close();

	}

	public void setParent(ChartView parent) {
		this.parent = parent;
	}
}
