/*
 * Shows the user's stock list as a drag-reorderable ListView whose rows carry a candle image,
 * name, price, change, market cap and a time or volume field. bindItemView renders one row from
 * items and is shared by getPositionForY, setItemDragging and the adapter built with this view.
 * New lists go through setData into pendingItems and a posted handler message 0, and live socket
 * ticks through setSocketData, which posts a MyIconItemUpdater for the row whose code matches.
 * onDragStarted pauses socket updates both here and in the callbacks, and onDragFinished returns
 * the reordered items to the callbacks and resumes them. setCallbacks, setContext and setParent
 * must run before use, because onItemClick and the drag hooks call callbacks without checking for
 * null.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelio.view.CandleView;
import com.ss.galaxystock.component.view.ReorderListView;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;

public class WidgetMyIconListView extends ReorderListView implements
		AdapterView.OnItemClickListener {

	/**
	 * Tag used for DebugLog and Log output.
	 */
	final String TAG = "WidgetMyIconListView";

	/***************************
	 *         Resources
	 ***************************/
	IngiListCallbacks callbacks = null;
	/**
	 * Set by setParent, and used only to find the scroll view.
	 */
	View parentView = null;
	/**
	 * Always this view after construction, so the null guards on it pass once the object exists.
	 */
	WidgetMyIconListView listView = null;
	MyIconListAdapter adapter = null;
	/**
	 * Derived from the display metrics in setContext.
	 */
	private float density;

	/***************************
	 *         Canvas
	 ***************************/
	private CandleView candleRenderer = null;

	/**************************
	 *          Data
	 **************************/
	ArrayList items = null;
	ArrayList pendingItems = null;	// 통신데이터를 받아서 적용시키기 전 임시 보관해 둘 리스트

	/***************************
	 *   	Scroll Controller
	 ***************************/
	LayoutInflater inflater = null;
	private WidgetScrollView scrollView = null;

	/**
	 * Set from onDragStarted until onDragFinished or moveItem; while set, setSocketData drops
	 * ticks rather than queuing them.
	 */
	boolean updatesPaused = false;

	public WidgetMyIconListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = this;

		adapter = new MyIconListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
		// A single CandleView renders the candle bitmap for every row; its bounds are reset before
		// each render.
		candleRenderer = new CandleView(context);
		candleRenderer.setBGColor(getResources().getColor(android.R.color.transparent));
        // 드래그리스트 설정
        setOnItemLongClickListener(this);
        // Lets the inherited reorder logic start drags from long clicks.
        dragEnabled = true;
	}

	/**************************
	 *        Handlers
	 **************************/
	private Handler handler = new MyIconHandler(this);

	/**************************
	 *         Methods
	 **************************/
	// 화면에 보이는 아이템 중 해당 순번의 아이템 뷰를 다시 바인딩한다.
	final void getPositionForY(int y) {
		// y counts visible children, not adapter positions; an out-of-range y returns silently,
		// and binding errors are logged rather than thrown.
		if(listView == null) return;

		/*
		 * getChildAt() 메서드는 화면에 보여지는 아이템(리스트아이템의 개수가 아닌)들의 개수와
		 * 일치하는 뷰들이 순서대로 주어진다.
		 */
		if(y >= listView.getChildCount()) return;

		View item = listView.getChildAt(y);
		if(item == null) return;
		try {
			this.bindItemView( y, item );
		}
		catch( Exception e ) {
			DebugLog.errorSocket32( TAG, "updateItem() error: " + e );
		}
	}

	@Override
	public Object getItemAt(int index) {
		// Delegates to the adapter, which sees the same list this view binds.
		return adapter.getItem(index);
	}

	@Override
	public void moveItem(int from, int to) {
		// Only clears the pause; no items are moved here.
		updatesPaused = false;
	}

	/**
	 * i indexes items; if it is out of range the method returns before any view changes.
	 */
	public void bindItemView(int i, View view) {
		StockData data = null;

		ImageView candleView = (ImageView) view.findViewById(R.id.img_candle);
		TextView codeText = (TextView) view.findViewById(R.id.text_code_name);
		TextView priceText = (TextView) view.findViewById(R.id.text_price);
		ImageView colorbox = (ImageView) view.findViewById(R.id.img_arrow);
		TextView daebiText = (TextView) view.findViewById(R.id.text_daebi);
		ImageView iconbox = (ImageView) view.findViewById(R.id.img_memo);
		TextView trPriceText = (TextView) view.findViewById(R.id.text_total_price);
		TextView trPriceText01 = (TextView) view.findViewById(R.id.text_total_price_01);
		TextView trPriceText02 = (TextView) view.findViewById(R.id.text_total_price_02);
		TextView timeText = (TextView) view.findViewById(R.id.text_tr_amount);
		TextView rateText = (TextView) view.findViewById(R.id.text_rate);

		if (items != null && items.size() > i)
			data = (StockData) items.get(i);
		else
			return;
		boolean bChartDraws = true;
		String gubun = "";
		String type = "";
		// One character means gubun is the type and marketText the market; two characters split
		// into type and market, so "21" gives type "2" and market "1"; other lengths fall back to
		// the one-character handling.
		if(data.getGubun().length() == 1){
			type = data.getGubun();
			gubun = data.getMarketText();
		}else if(data.getGubun().length() == 2){
			type = data.getGubun().substring(0, 1);
			gubun = data.getGubun().substring(1, 2);
		}else{
			type = data.getGubun();
			gubun = data.getMarketText();
		}

		// A market other than "0" or "1" becomes "-1", so the parseInt calls below succeed for it.
		if(gubun == null || (!gubun.equals("0") && !gubun.equals("1")))
		{
			gubun = "-1";
		}

		// A candle is drawn for type 1 or 2 with market 0, type 1 with market 1, or any type above
		// 1000; for example "20" draws one and "21" does not. A non-numeric type throws
		// NumberFormatException.
		if(((Integer.parseInt(type) == 1 || Integer.parseInt(type) == 2) && Integer.parseInt(gubun) == 0) || Integer.parseInt(type) > 1000)
		{
			// 차트 표시
			bChartDraws = true;
		}
		else if(Integer.parseInt(type) == 1 && Integer.parseInt(gubun) == 1)
		{
			// 차트 표시
			bChartDraws = true;

		}else
		{
			bChartDraws = false;
		}

		if (bChartDraws) {
			// A 9x18dp candle, converted to pixels, is drawn from the open, high, low and current
			// prices.
			candleRenderer.setBounds(0.0F, 0.0F, CommonUtil.dpToPx(9, getContext()), CommonUtil.dpToPx(18, getContext()));

			candleView.setVisibility(View.VISIBLE);
			candleView.setImageBitmap(candleRenderer.renderBitmap(CommonUtil.toDouble(data.getOpenPrc()).doubleValue(),
					CommonUtil.toDouble(data.getHighPrc()).doubleValue(), CommonUtil.toDouble(data.getLowPrc()).doubleValue(),
					CommonUtil.toDouble(data.getCurrentPrc()).doubleValue()));
		}else
		{
			candleView.setVisibility(View.INVISIBLE);
		}

		// 차트 유무와 관계없이 코드명을 처리한다
		String CodeName= data.getCodeName();
		// The placeholder "-" is replaced by a LogDao lookup keyed by group: a two-character gubun
		// is used as is, otherwise marketText plus gubun, so "0" and "1" give "01".
		if( "-".equals(CodeName)) {
			LogDao dao = new LogDao(context);
			CodeName = dao.getCodeNameFromGroup(
					data.getGubun().length() == 2 ? data.getGubun() : (new StringBuffer(data.getMarketText()).append(data.getGubun())).toString(),
					data.getCode()
			);
		}
		codeText.setText(CodeName);

		// A name wider than 135dp at 18dp drops to 14dp and is cut to the longest prefix that fits
		// 135dp; if no prefix fits, the full name stays at 14dp.
		int codeNameWidth = HomePage.getStringWidthDp(CodeName, 18);
		if ( CodeName != null ) {
			if (codeNameWidth > 135) {
				codeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

				for (int m = CodeName.length(); m > 0; m--) {
					String cutCodeName = CodeName.substring(0, m);
					codeNameWidth = HomePage.getStringWidthDp(cutCodeName, 14);
					if (codeNameWidth <= 135) {
						codeText.setText(cutCodeName);
						break;
					}
				}
			} else {
				codeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
		}

		priceText.setText(data.getCurrentPrc());

		daebiText.setText(CommonUtil.formatNumber(data.getDaebi()));

		// 데이터의 부호에 따라 컬러와 아이콘을 변경한다
		int sign = CommonUtil.getChangeSign(data.getRate());
		// With no matching case, for example sign 0, the arrow_same icon and normal color stay.
		int resourceId = R.drawable.arrow_same;

		ColorStateList textcolor = getContext().getResources().getColorStateList(R.color.nomal_text_color);
		ColorStateList text_up = getContext().getResources().getColorStateList(R.color.upperlimit_color);
		ColorStateList text_down = getContext().getResources().getColorStateList(R.color.lowestlimit_color);

		switch (sign) {
			case -2:
				resourceId = R.drawable.arrow_down_02;
				textcolor = text_down;
				break;

			case -1:
				resourceId = R.drawable.arrow_down_01;
				textcolor = text_down;
				break;

			case 2:
				resourceId = R.drawable.arrow_up_02;
				textcolor = text_up;
				break;

			case 1:
				resourceId = R.drawable.arrow_up_01;
				textcolor = text_up;
				break;
		}

		colorbox.setBackgroundResource(resourceId);
		priceText.setTextColor(textcolor);
		daebiText.setTextColor(textcolor);

		// 데이터에 따라 아이콘을 달리한다.
		// (extraInfo02 값에 따른 매핑)
		if (data.getExtraInfo02() != null && !"".equals(data.getExtraInfo02())) {
			iconbox.setVisibility(View.VISIBLE);
			switch (Integer.parseInt(data.getExtraInfo02())) {
				case 0:
				case 1:
					iconbox.setBackgroundResource(R.drawable.item_sign_box_01);
					break;
				case 2:
					iconbox.setBackgroundResource(R.drawable.item_sign_box_02);
					break;
				case 4:
					iconbox.setBackgroundResource(R.drawable.item_sign_box_03);
					break;
			}
		}
		else if (data.getExtraInfo03() != null && data.getExtraInfo03().length()>0)
		{
			iconbox.setVisibility(View.VISIBLE);
			iconbox.setBackgroundResource(R.drawable.item_sign_box_04);
		}else{
			iconbox.setVisibility(View.INVISIBLE);
		}

        // The trimmed value decides visibility, but the untrimmed value is what gets displayed.
        String trPrice = data.getMktPrcTAmt();
        if (trPrice != null) {
            trPrice = trPrice.trim();
        }

		// Market cap is hidden for rows without a candle and for empty or "0" values.
		if( !bChartDraws || trPrice == null || trPrice.equals("") || trPrice.equals("0") )
		{
			trPriceText.setVisibility(View.INVISIBLE);
			trPriceText01.setVisibility(View.INVISIBLE);
			trPriceText02.setVisibility(View.INVISIBLE);
		}
		else
		{
			trPriceText.setVisibility(View.VISIBLE);
			trPriceText01.setVisibility(View.VISIBLE);
			trPriceText.setText(data.getMktPrcTAmt());

			// Type 1 with market 1 uses the code prefix to pick the currency: "HKS" codes show HKD
			// and all others USD; every other row shows won.
			if( Integer.parseInt(type) == 1 && Integer.parseInt(gubun) == 1)
			{
				String strCountry = "";
				strCountry = data.getCode();

				if(strCountry.startsWith("HKS"))
				{
					trPriceText01.setText("시가총액(HKD) ");
				}
				else
				{
					trPriceText01.setText("시가총액(USD) ");
				}
			}
			else
				trPriceText01.setText("시가총액(원) ");

			trPriceText02.setVisibility(View.VISIBLE);

			// Type 1 rows with a market other than 0, including -1, add the nation code in
			// parentheses when it is not empty.
			if(Integer.parseInt(type) == 1 && Integer.parseInt(gubun) != 0) {
				if( !data.getNationCode().isEmpty())
					trPriceText02.setText("억" + "(" + data.getNationCode() + ")");
				else
					trPriceText02.setText("억");
			}else
			{
				trPriceText02.setText("억");
			}
		}

		String date = "";
		// Type 1 with market 0 shows accumulated volume; type 2 with a non-zero market and types
		// above 3 show the date; type 3 shows the date, or the time when the date is null; every
		// other case leaves it empty.
		if (Integer.parseInt(type) == 1 && Integer.parseInt(gubun) == 0)
			date = data.getAccumTrdVol();
		else if (Integer.parseInt(type) == 2 && Integer.parseInt(gubun) != 0)
			date = data.getDate();
		else if (Integer.parseInt(type) == 3) {
			if(data.getDate() != null) {
				date = data.getDate();
			}
			else if( (" " + data.getTime()) != null) {
				date = data.getTime();
			}
		} else if(Integer.parseInt(type) > 3)
			date = data.getDate();


		// 앞뒤 공백 제거
		if(date != null){
			 date = date.trim();
		}

		timeText.setText(date);

		// The rate uses the same direction color as price and change.
		rateText.setText(CommonUtil.formatNumber(data.getRate()));

		rateText.setTextColor(textcolor);
	}

	/**
	 * Inserts the previewed item into items without notifying the adapter; restoreItem removes it
	 * again at the same position.
	 */
	@Override
	public void previewItemAt(int position, StockData item) {
		// 리스트 데이터 미리 변환
		items.add(position, item);
	}

	@Override
	public void setItemDragging(int y, boolean dragging) {
		// Uses the same visible-child guard as getPositionForY; dragging rebinds the row and shows
		// its inner layout, and otherwise that layout is hidden.
		if (listView == null || y >= listView.getChildCount()) {
			return;
		}

		View item = listView.getChildAt(y);
		if (item != null) {
			try {
				if (dragging) {
					bindItemView(y, item);
					item.findViewById(R.id.my_listitem_layout).setVisibility(View.VISIBLE);
				} else {
					item.findViewById(R.id.my_listitem_layout).setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				Log.e(TAG, "setItemVisible() error: " + e);
			}
		}
	}

	// 아이템 개수에 맞춰 리스트 높이를 조정한다.
	public void fitListHeight(ListView lv)
	{
		// Height is 55dp per item plus 1dp per divider, converted to pixels; for example 4 items
		// give 4*55+3 = 223dp, while an empty adapter gives -1 before conversion.
		ListAdapter listAdapter = lv.getAdapter();
		ViewGroup.LayoutParams params = lv.getLayoutParams();
		int dividerHeight = 1;
		int contentHeight = 0;
		for (int i = 0, l = listAdapter.getCount(); i < l; i++) {
			contentHeight += 55;
		}
		params.height = contentHeight + dividerHeight * (listAdapter.getCount() - 1);
		params.height = CommonUtil.dpToPx(params.height,getContext());
		lv.setLayoutParams(params);
	}

	/**************************
	 *        Interface
	 **************************/

	@Override
	public int getDragLimit() {
		// Drags can reach any row the adapter currently reports.
		return adapter.getCount();
	}

	@Override
	public void	restoreItem( int position )	{
		// Undoes a previewItemAt insertion at the same position.
		items.remove(position);
	}

	@Override
	public void onRemoved() {
		// Redraws the list after a removal.
		adapter.notifyDataSetChanged();
	}
/***********************************
 *        Event Listener
 ***********************************/
	// 위젯 리스트 아이템 클릭
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// Passes the click to the callbacks, which must already be set.
		callbacks.onItemClick(view, pos, id);
	}

	/*
	 * 아이템 제거 요청을 콜백으로 전달한다.
	 */
	@Override
	public void removeItem(int position) {
		// Only asks the callbacks to remove the item; items itself is left unchanged here.
		if (items != null && items.size() != 0 && callbacks != null)
			callbacks.onItemRemoved(position);
	}

	@Override
	public void onDragFinished() {
		// The reordered list is handed back to the callbacks, and the paused state set in
		// onDragStarted is cleared.
		updatesPaused = false;
		callbacks.setItems( items);
		callbacks.setPaused(false);
	}

	@Override
	public void onDragStarted() {
		// Pauses both this view's socket handling and the callbacks' own updates.
		updatesPaused = true;
        callbacks.setPaused(true);
	}

	/**************************
	 *        Callbacks
	 **************************/
	// 콜백 이벤트 객체를 전달받는다.
	public void setCallbacks(IngiListCallbacks callbacks2) {
		this.callbacks = callbacks2;
	}

	public void setContext(Context context) {
		this.context = context;
		// The context must be non-null, since density is read from it right away.
		density = this.context.getResources().getDisplayMetrics().density;
	}

	public void setData(ArrayList list) {
		// Nothing is shown until the handler processes message 0.
		pendingItems = list;
		handler.sendEmptyMessage(0);
	}

	public void setParent(View parentView) {
		this.parentView = parentView;
		// The parent must contain scroll_widget as a WidgetScrollView, or the cast throws.
		scrollView = (WidgetScrollView) this.parentView.findViewById(R.id.scroll_widget);

	}

	/*
	 * 소켓 리스너로부터 받은 데이터를 설정.
	 */
	public void setSocketData(StockData data)
	{
		// 업데이트를 일시중지.
		if( updatesPaused ) {
			// Ticks during a drag are dropped, so a row can show old values until the next tick.
			return;
		}
		if( data == null ) {
			return;
		}
		// 리스트가 널이거나 사이즈가 0일때 리턴
		if( items == null || items.size() == 0 ) {
			return;
		}

		int pos = 0;					// 리스트 순번
		boolean matched = false;		// 해당 종목코드와 매칭된 리스트 아이템이 있는가

		// 매칭 체크
		for(int i=0; i<items.size(); i++) {
			StockData item = (StockData)items.get(i);
			if( item.getCode().equals(data.getCode()) ) {
				pos = i;
				matched = true;
				break;
			}
		}
		// 매칭된 항목 변경
		if( matched ) {
			// The update is posted to the view's message queue, so the row is rebound later on the
			// UI thread.
			listView.post( new MyIconItemUpdater( this, pos, data) );
		}
	}
}
