/*
 * Runs an exchange-rate calculator screen. On start it takes a base currency code from the
 * launching intent, restores the user's list of target currency codes from the
 * "exchange_calc_list" preference (seeding three defaults when it is empty), requests current
 * rates, and builds the rows from the local database. selectedCodes and selectedItems are kept
 * aligned by index, and checkedItems follows the same row positions while edit mode is on. The
 * network callback replaces allItems with the fetched list, with a KRW row kept at index 0. Adding
 * or deleting rows rewrites the comma-joined preference.
 */
package com.ss.galaxystock.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.GlobalMenuLayout;
import com.ss.galaxystock.base.SSIntent;
import com.ss.galaxystock.base.TitleMenuScrollView;
import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.ss.galaxystock.component.view.ExchangeCalculatorView;
import com.ss.galaxystock.component.view.ListPopupMenu;
import com.ss.galaxystock.component.view.OnConfirmCancelListener;
import com.ss.galaxystock.component.view.PopupDialog;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.EntityConverter;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.PrefUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExchangecalculatorPage extends BaseActivity implements View.OnClickListener, GlobalMenuLayout.Callbacks , TitleMenuScrollView.Callbacks , ReloadEventListener, OnConfirmCancelListener, NetworkEventListener {
	private TitleMenuScrollView titleMenu = null;
	private String[] menuTitles =  {"시장동향","환율계산기"};
	GlobalMenuLayout gnbMenuLayout = null;
	/**
	 * Icon pair for the edit bar: slot 0 is the select-all toggle and slot 1 is delete; the toggle
	 * icon shows the action the next tap will take.
	 */
	int[] gnbSelectedIcons =  { R.drawable.gnb_btn_allsel, R.drawable.gnb_btn_delete};
	int[] gnbUnselectedIcons =  { R.drawable.gnb_btn_allunsel, R.drawable.gnb_btn_delete};
	private String baseCode = "USDUSDCOMP";
	private String krwCode = "USDKRWCOMP";
	private String usdCode = "USDUSDCOMP";
	private String jpyCode = "USDJPYCOMP";
	/**
	 * Seeding order for an empty preference, giving the stored string
	 * "USDKRWCOMP,USDUSDCOMP,USDJPYCOMP".
	 */
	private String[] defaultCodes = {krwCode,usdCode,jpyCode};

	private NetworkTask rateRequest = null;
	
	private ExchangeCalculatorView calculatorView;
	EditText amountInput;
	Button convertButton;
	private View addLayout,equalView, bottomView;
	private ScrollView scrollView;
	ListView listView = null;
	ExchangeCalculatorAdapter listAdapter = null;
	
	private LogDao dbHelper;
	StockData baseItem ;
	/**
	 * allItems holds every currency; selectedItems holds the rows shown, in the same order as the
	 * codes in selectedCodes.
	 */
	ArrayList<StockData> allItems = null;
	ArrayList<StockData> selectedItems = new ArrayList();
	ArrayList selectedCodes = new ArrayList();
	
	
	
	/**
	 * Comma-joined copy of selectedCodes, persisted after every add or delete.
	 */
	String savedCodes = null;
	
	int pendingIndex = 0;
	
	boolean editMode = false;
	/**
	 * Checked state per row position in selectedItems; 25 matches the row cap enforced by the add
	 * button.
	 */
	boolean checkedItems[] = new boolean[25];


	/**
	 * Entering edit mode clears all checks, locks the amount input and hides the add, equal and
	 * bottom views. The bottom margin is enlarged to 92dp for the edit bar, which is shown 10ms
	 * later. Leaving edit mode restores a 25dp margin and hides the add row once 25 rows exist.
	 * Either way the adapter is refreshed.
	 */
	private void setEditMode(boolean mode){
		editMode = mode;
		if(editMode){
			titleMenu.setRightTopMenuType(6);
			amountInput.setEnabled(false);
			convertButton.setEnabled(false);
			for (int i = 0; i < checkedItems.length; i++) {
				checkedItems[i] = false;
			}
			addLayout.setVisibility(View.GONE);
			equalView.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
			params.bottomMargin = CommonUtil.dpToPx(91+1, mContext);
			scrollView.setLayoutParams(params);
			scrollView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					gnbMenuLayout.setVisibility(View.VISIBLE);
					gnbMenuLayout.setGnbBackResource(R.drawable.top_bg_sub);
					
				}
			}, 10);
			
			
		}else{
			titleMenu.setRightTopMenuType(12);
			amountInput.setEnabled(true);
			convertButton.setEnabled(true);
			addLayout.setVisibility(selectedItems.size() >= 25 ? View.GONE : View.VISIBLE);
			equalView.setVisibility(View.VISIBLE);
			gnbMenuLayout.setVisibility(View.GONE);
			bottomView.setVisibility(View.VISIBLE);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
			params.bottomMargin = CommonUtil.dpToPx(24+1, mContext);
			scrollView.setLayoutParams(params);
		}
		
		listAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calculator_main);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		titleMenu = (TitleMenuScrollView) this.findViewById(R.id.titleMenuLayout);
		titleMenu.setRightTopMenuType(12);

		titleMenu.setTitleMenu(menuTitles,1);
		titleMenu.setCalbacks(this);
		
		dbHelper = new LogDao(this);
		baseCode = "USDUSDCOMP";
		// A "send_intent_c_id" extra such as "X/USDJPYCOMP" yields "USDJPYCOMP". A null or empty
		// value keeps the USD default.
		if(getIntent().getExtras()!=null){
			String code = getIntent().getExtras().getString("send_intent_c_id");
			if(code!=null && code.contains("/")){
				String[] codes = code.split("/");
				code=codes[1];
			}
			if(code!=null &&!"".equals(code)){
				baseCode = code;
			}
		}
		
		savedCodes = PrefUtil.getStringPref(this, "exchange_calc_list");
		if(savedCodes == null || savedCodes.equals("")){
			savedCodes = "";
			savedCodes = savedCodes+defaultCodes[0]+",";
			savedCodes = savedCodes+defaultCodes[1]+",";
			savedCodes = savedCodes+defaultCodes[2];
			PrefUtil.setStringPref(this, "exchange_calc_list", savedCodes);
		}

		// The order of the stored codes decides the row order. split never returns null.
		String[] codes = savedCodes.split(",");
		if(codes!= null){
			for (String code : codes) {
				selectedCodes.add(code);
			}
		}

		// initViews must run before loadItems, because loadItems resizes listView and notifies
		// listAdapter. baseItem is set by loadItems before the button label below reads it.
		requestRates();
		initViews();
		loadItems();
		
		amountInput.addTextChangedListener(new ExchangeAmountTextWatcher(this));
		
		convertButton.setText(baseItem.getCodeName());
	}
	
	
	
	@Override
	public void onRightTopMenuSelected(View v) {
		if(v.getId() == R.id.btn_share){
			share(v, null);

		}else if(v.getId() == R.id.btn_edit){
			setEditMode(true);

		}else if(v.getId() == R.id.btn_close){
			setEditMode(false);
		}
	}

	@Override
	public void onGnbMenuSelected(View v, int menuIndex) {
		if(editMode){
			
			// Select-all toggle. If every row is checked, all are cleared and delete is disabled;
			// otherwise all are checked and delete is enabled. For example, 2 of 3 checked gives 2
			// ≠ 3, so all 3 become checked.
			if(menuIndex==0){
				int checkCount = 0;
				for(int i=0;i<selectedItems.size();i++){
					if(checkedItems[i]) checkCount++;
				}
				if(checkCount==selectedItems.size()){
					gnbMenuLayout.setGnbMenu(gnbSelectedIcons);
					for(int i=0;i<selectedItems.size();i++){
						checkedItems[i] = false;
					}
					gnbMenuLayout.setGnbButtonDisable(1);
				}else{
					gnbMenuLayout.setGnbMenu(gnbUnselectedIcons);
					for(int i=0;i<selectedItems.size();i++){
						checkedItems[i] = true;
					}
					gnbMenuLayout.setGnbButtonEnable(1);
				}
				listAdapter.notifyDataSetChanged();
				
			}else if(menuIndex==1){
				// The walk goes backwards so a removal never shifts an index still to be visited.
				// Both lists drop the same index to stay aligned; with the raw list, remove(int)
				// removes by position.
				for(int i=selectedItems.size()-1;i>=0;i--){
					if(checkedItems[i]) {
						selectedItems.remove(i);
						selectedCodes.remove(i);
					}
				}
				// The list is never left empty: the first currency, the KRW row once rates have
				// arrived, is re-added.
				if(selectedItems.size()==0){
					selectedItems.add(allItems.get(0));
					selectedCodes.add(allItems.get(0).getCode());
				}
				adjustListHeight(listView);
				

				savedCodes = "";
				for (int i = 0; i < selectedCodes.size(); i++) {
					if(i!=0) savedCodes += ",";
					savedCodes +=selectedCodes.get(i); 
				}
				PrefUtil.setStringPref(mContext, "exchange_calc_list", savedCodes);
				setEditMode(false);
			}
		}else{
			// Outside edit mode the bar opens other screens by screen number or menu code.
			switch (menuIndex) {
			case 0:
				SSIntent intent = new SSIntent();
				intent.setScreenNo(ExchangecalculatorPage.this, 1003);
				openActivity(intent);
				break;
			case 1:
				goPushMenu("A2200","");
				break;
			case 2:
				goPushMenu("A2000",null);
				break;
			case 3:
				goPushMenu("A9600",null);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onGnbBack() {
		if(editMode){
			setEditMode(false);
		}else{
			if(GlobalMenuLayout.gnbLayout!=null){
				GlobalMenuLayout.gnbLayout.showGnbOptionMenu();
			}
		}
	}

	@Override
	public void onHomeMenuSelected(View v) {
		goHome();
	}

	/**
	 * The menu key installs a fresh static global menu with four icons and opens screen 9500,
	 * except in edit mode. Back calls onBackPressed only outside edit mode, and then always clears
	 * edit mode. Both keys return true, consuming the event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if(keyCode == KeyEvent.KEYCODE_MENU){
			if(!editMode){
				GlobalMenuLayout.gnbLayout = new GlobalMenuLayout(this);
				GlobalMenuLayout.gnbLayout.setGnbMenu(new int[]{ R.drawable.gnb_btn_stocksearch, R.drawable.gnb_btn_interest, R.drawable.gnb_btn_now, R.drawable.gnb_btn_noti});
				GlobalMenuLayout.gnbLayout.setCalbacks(this);
				SSIntent intent = new SSIntent();
				intent.setScreenNo(ExchangecalculatorPage.this, 9500);
				openActivity(intent);
			}
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			if(!editMode){
				super.onBackPressed();
			}
			setEditMode(false);
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onSubMenuSelected(View v, int tabIndex) {
		// Tabs 0 and 1 open the same nine-entry popup anchored at the tapped view, scrolled to the
		// top.
		switch (tabIndex) {
		case 0:
		case 1:
			ArrayList popupList = new ArrayList();
			popupList.add("뉴스");
			popupList.add("공시");
			popupList.add("POP NEWS");
			popupList.add("리포트");
			popupList.add("시가총액");
			popupList.add("환율");
			popupList.add("금리");
			popupList.add("원자재");
			popupList.add("POPTV");
			
			subMenuPopup = new ListPopupMenu(this, popupList, R.layout.menu_sub_1, this.itemClickListener);
			subMenuPopup.setDismissListener(new ExchangeMenuDismissListener(this));
			subMenuPopup.showAtAnchor(v,3);
			subMenuPopup.scrollToItem(0);
			break;

		default:
			break;
		}
	}

	
	/**
	 * The conversion button preselects the current base currency; any other view starts at index
	 * 0. The popup lists every currency name in allItems order.
	 */
	public void btnClick(View v) {
		int selIndex = 0;
		if(v.getId() == R.id.bt_whan_1){
			selIndex = indexOfItem(baseItem);
		}
		
		ArrayList list = new ArrayList();
		for (StockData item : allItems)  {
			list.add(item.getCodeName());
		}
		final PopupDialog popup = new PopupDialog(this, R.layout.list_popup, R.layout.list_popup_item, list, selIndex);
		popup.initPopupList("기준 환율", "취소",100);
		popup.setOnPopupClickListener(new ExchangeCustomPopupCloseListener(this));
		popup.show();
	}
	
	public void initViews(){
		
		calculatorView = (ExchangeCalculatorView)this.findViewById(R.id.layout_main);
		calculatorView.setCalbacks(this);
		amountInput = (EditText)this.findViewById(R.id.et_whan_1);
		convertButton = (Button)this.findViewById(R.id.bt_whan_1);
		
		addLayout = this.findViewById(R.id.layout_add);
		addLayout.setOnClickListener(this);

		equalView = this.findViewById(R.id.img_equal);
		
		scrollView = (ScrollView)this.findViewById(R.id.scroll_view);
		listView = (ListView)this.findViewById(R.id.list_view);
		listAdapter = new ExchangeCalculatorAdapter(this);
		listView.setAdapter(listAdapter);
		
		gnbMenuLayout = (GlobalMenuLayout) this.findViewById(R.id.gnbMenuLayout);
		gnbMenuLayout.setGnbMenu(gnbSelectedIcons);
		gnbMenuLayout.setGnbBackResource(0);
		gnbMenuLayout.setCalbacks(this);

		bottomView = this.findViewById(R.id.bottom_view);
	}
	
	/**
	 * Releases any previous task first, so only one request is live. The result comes back through
	 * the five-argument NetworkEvent, because mContext is the listener.
	 */
	public void requestRates(){
		if(rateRequest!=null) CommonUtil.releaseTask(rateRequest);
		rateRequest = new NetworkTask(this,mUIHandler);
		rateRequest.setEventListener((NetworkEventListener)mContext);
		setMenuNo("A6010");
		rateRequest.setAccountNo(getMenuNo());		
		rateRequest.setRequestType(306);
		rateRequest.requestNetwork("7", "3", null, "USDKRWCOMP", null);
	}
	
	/**
	 * allItems is read from the database only while it is null, so after a network result arrives
	 * it is not re-read. baseItem becomes the last item whose code equals baseCode. Rows follow
	 * the order of selectedCodes, taking the first matching item; a code with no match adds no
	 * row.
	 */
	public void loadItems(){
		if(allItems == null){
			allItems = dbHelper.getExchangeList();
		}
		
		selectedItems.clear();
		for (StockData item : allItems) {
			if(item.getCode().equals(baseCode)){
				baseItem = item;
			}
		}
		
		for (int i = 0; i < selectedCodes.size(); i++) {
			
			for (StockData item : allItems) {
				if(item.getCode().equals(selectedCodes.get(i))){
					selectedItems.add(item);
					break;
				}
			}
		}
		
		
		
		adjustListHeight(listView);
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Sets a fixed pixel height so the list can sit inside the ScrollView. For 3 rows: 33·3 + 2·4
	 * = 107dp. For 0 rows the height is 0.
	 */
	public void adjustListHeight(ListView listView){
		ListAdapter adapter = listView.getAdapter();
		
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		int count = adapter.getCount();
		int height = 0;
		if (count > 0) {
			// 33dp per row plus 4dp between rows
			height = CommonUtil.dpToPx((33 * count) + (count-1)*4 , mContext);
		}
		layoutParams.height = height;
		listView.setLayoutParams(layoutParams);
	}
	
	/**
	 * Returns 1.0 when the item's stock text equals krwCode or its price is null. Otherwise it
	 * parses the price with thousands commas removed, e.g. "1,234.50" gives 1234.5. A non-numeric
	 * price throws NumberFormatException.
	 */
	public Double getRate(StockData stockData){
		Double result = 1.0;
		if(!krwCode.equals(stockData.getStockText())){
			if(stockData.getCurrentPrc()!=null){
				result = Double.parseDouble(stockData.getCurrentPrc().replace(",", ""));
				
			}
		}
		return result;
	}
	
	@Override
	public void NetworkEvent(boolean isSuccess, String code, String keyCode,
			String message, Object obj) {
		// Only a successful reply with key code "0" is applied. Codes shaped "USDKRWCOMP/…" keep
		// only the part after the slash, and names lose their "KRW/" prefix.
		if(isSuccess && keyCode.equals("0")){
			ArrayList items = EntityConverter.copyItems((ListDataSet)obj);
			
			for (StockData stockData : (ArrayList<StockData>)items) {
				if(stockData.getCode().indexOf(krwCode+"/")>=0){
					stockData.setCode(stockData.getCode().substring(krwCode.length()+1));
				}
				if(stockData.getCodeName().indexOf("KRW/")>=0){
					stockData.setCodeName(stockData.getCodeName().replace("KRW/", ""));
				}
			}
			
			// the KRW entry is kept at the head of the list
			StockData krwItem = null;
			// The KRW row is copied from the previous list when there is one; otherwise it is
			// built with price "1".
			if(allItems!=null){
				for (StockData stockData : allItems) {
					if(stockData.getCode().equals(krwCode)){
						krwItem = new StockData(stockData);
						
						break;
					}
				}
			}else{
				krwItem = new StockData();
				krwItem.setCode(krwCode);
				krwItem.setCurrentPrc("1");
				krwItem.setCodeName("한국(KRW)");
			}
			
			allItems = items;
			allItems.add(0,krwItem);

			// The refresh is posted to the list view's queue, so the adapter is notified on the UI
			// thread.
			listView.post(new Runnable() {
				
				@Override
				public void run() {
					listAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	ListPopupMenu subMenuPopup;
	AdapterView.OnItemClickListener itemClickListener = new ExchangeItemClickListener(this);
	/**
	 * Hides the bottom view, removes the scroll margin and reloads the rows 10ms later, after the
	 * layout change.
	 */
	@Override
	public void onConfirm() {

		bottomView.setVisibility(View.GONE);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
		params.bottomMargin = 0;
		scrollView.setLayoutParams(params);
		scrollView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loadItems();
			}
		}, 10);
	}



	@Override
	public void onCancel() {
		bottomView.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
		// The 25dp margin is restored only outside edit mode; in edit mode the margin stays as
		// setEditMode set it.
		if(!editMode)
		{
			params.bottomMargin = CommonUtil.dpToPx(24+1, mContext);
			scrollView.setLayoutParams(params);
			scrollView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					listAdapter.notifyDataSetChanged();
				}
			}, 10);
		}
	}



	/**
	 * Matches by stock text. It returns 0 both when nothing matches and when allItems is null,
	 * which is the same as the first item.
	 */
	public int indexOfItem(StockData stock){
		int result = 0;
		if(allItems != null){
			for (int i = 0;i< allItems.size();i++) {
				if(stock.getStockText().equals(allItems.get(i).getStockText())){
					result = i;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * A value containing "." is shown with grouping and four decimals, cut to 17 characters:
	 * "1234.5" gives "1,234.5000". Other values are parsed as long and grouped: "1234567" gives
	 * "1,234,567". A zero with returnNullIfZero gives "". Empty input gives "", and an unparsable
	 * input is returned unchanged.
	 */
	public String formatNumber(String number,boolean returnNullIfZero)
	{
		String retStr = "";
		
		if (number.length()==0)
		{
			retStr = "";
		}
		else
		{ 
			try
			{
				double newNumber = 0.0;
				long newLongNumber = 0;
				DecimalFormat myFormatter;
 				if (number.indexOf(".")>=0)
				{ 
					newNumber =  Double.parseDouble(number);
					if(returnNullIfZero && newNumber == 0) return "";
					myFormatter = new DecimalFormat("###,##0.0000");
					retStr = myFormatter.format(newNumber);
					if(retStr.length() > 17)
					{
						retStr = retStr.substring(0, 17);
					}
				}
				else
				{
					newLongNumber =  Long.parseLong(number);
					if(returnNullIfZero && newLongNumber == 0) return "";
					myFormatter = new DecimalFormat("###,###");
					retStr = myFormatter.format(newLongNumber);
				}
			
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				retStr = number;
			}
		}
		
		return retStr;
	}

	@Override
	public void onClickReloadEvent() {
		requestRates();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			// Appends the first currency as a new row and its code at the same index, persists the
			// joined codes, and hides the add row at 25.
			case R.id.layout_add:
				selectedItems.add(allItems.get(0));
				adjustListHeight(listView);
				listAdapter.notifyDataSetChanged();
				
				selectedCodes.add(allItems.get(0).getCode());
				savedCodes = "";
				for (int i = 0; i < selectedCodes.size(); i++) {
					if(i!=0) savedCodes += ",";
					savedCodes +=selectedCodes.get(i); 
				}
				PrefUtil.setStringPref(mContext, "exchange_calc_list", savedCodes);
				if(selectedItems.size()>= 25){
					addLayout.setVisibility(View.GONE);
				}
				break;

			default:
				break;
		}
		
	}
	@Override
	protected boolean mainMenu(int menuIndex) {
		boolean result=true;
		if(!isHardwareButtonClickTime(true)){
			result = false;
		}else{
			SSIntent intent = new SSIntent();
			intent.setScreenNo(ExchangecalculatorPage.this, 7300);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("HOME_POSITION", menuIndex);
			openActivity(intent);
		}
		return result;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		baseCode = "USDUSDCOMP";
		if(intent.getExtras()!=null){
			// Extras are read from the intent passed in.
			String code = intent.getExtras().getString("send_intent_c_id");
			if(code!=null && code.contains("/")){
				String[] codes = code.split("/");
				code=codes[1];
			}
			if(code!=null &&!"".equals(code)){
				baseCode = code;
			}
		}
		
		requestRates();
		loadItems();
		convertButton.setText(baseItem.getCodeName());
	}

	/**
	 * Unused two-argument callback; rate results are handled by the five-argument overload.
	 */
	@Override
	public void NetworkEvent(boolean isSuccess, String responseStr) {
	}

	
}
