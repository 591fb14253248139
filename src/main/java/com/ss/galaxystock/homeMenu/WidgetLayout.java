/*
 * Binds a fixed panel of views, five price rows and two chart images, and passes clicks on them to
 * a WidgetClickListener. bindViews must run first, because every view field stays null until it
 * looks the views up in the supplied view and registers this object as their listener. setData and
 * setChartData store incoming results and post message 0 or 1 to a WidgetLayoutHandler, which is
 * built with this layout. updatePriceViews fills up to five rows from StockData, and updateCharts
 * draws two ChartImageExporter bitmaps sized with the context given to setContext.
 */
package com.ss.galaxystock.homeMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelio.view.ChartImageExporter;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.TextBuffers;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

import java.util.ArrayList;

/*
 * 레이아웃 자체가 리스너 등록 및 뷰 바인딩을 담당하면서 그 이벤트들을 외부에 전달시키는 역할만 수행한다.
 */
public class WidgetLayout extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Log tag used when the chart base line cannot be parsed in createChartBitmap.
	 */
	private final String TAG = "WidgetLayout";

	/***************************
	 *         Resources
	 ***************************/
	Context context = null;
	/**
	 * Set only by setCallbacks; while it is null, onClick ignores every click.
	 */
	private WidgetClickListener callbacks = null;

	/***************************
	 *         Views
	 ***************************/
	private TextView priceText1 = null;
	private TextView priceText2 = null;
	private TextView priceText3 = null;
	private TextView priceText4 = null;
	private TextView priceText5 = null;

	/**
	 * Row n of the price, rate and arrow groups belongs together; updatePriceViews packs each
	 * group into a parallel array indexed 0 to 4.
	 */
	private TextView rateText1 = null;
	private TextView rateText2 = null;
	private TextView rateText3 = null;
	private TextView rateText4 = null;
	private TextView rateText5 = null;

	private ImageView arrowImage1 = null;
	private ImageView arrowImage2 = null;
	private ImageView arrowImage3 = null;
	private ImageView arrowImage4 = null;
	private ImageView arrowImage5 = null;

	/**
	 * chartImage1 shows the chart item at index 0 and chartImage2 the one at index 1.
	 */
	private ImageView chartImage1 = null;
	private ImageView chartImage2 = null;

	/**
	 * Row layouts only get click listeners, so the WidgetClickListener tells rows apart by the
	 * View it receives.
	 */
	private View rowLayout1 = null;
	private View rowLayout2 = null;
	private View rowLayout3 = null;
	private View rowLayout4 = null;
	private View rowLayout5 = null;

	/**************************
	 *          Data
	 **************************/
	ArrayList stockList = null;
	/**
	 * Receives the list passed to setData.
	 */
	ArrayList data =  null;
	/**
	 * createChartBitmap reads chartSource, while setChartData writes chartData.
	 */
	ResponseBuffer chartSource = null;
	ResponseBuffer chartData = null;

	/**************************
	 *       Life Cycle
	 **************************/
	public WidgetLayout(Context context) {
		// Neither constructor touches child views; they stay null until bindViews.
		super(context);
	}

	public WidgetLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**************************
	 *        Handlers
	 **************************/
	// 0: 가격 데이터 갱신, 1: 차트 데이터 갱신
	private Handler handler = new WidgetLayoutHandler(this);

	/**************************
	 *         Methods
	 **************************/
	// 전달된 값들을 각 뷰에 바인딩한다.
	final void updatePriceViews()

	{
		// The arrays are rebuilt on every call, so they pick up the views bound by bindViews;
		// before that, their elements are null.
		TextView []pricetext = {priceText1,priceText2,priceText3,priceText4,priceText5};
		TextView []ratetext  = {rateText1 ,rateText2 ,rateText3 ,rateText4 ,rateText5 };
		ImageView []arrowimage = {arrowImage1,arrowImage2,arrowImage3,arrowImage4,arrowImage5 };
		// With no stock list all five rows show "--", while arrows and text colors keep their
		// previous state.
		if(stockList == null){
			for(int i=0; i<5 ; i++){
				pricetext[i].setText("--");
				ratetext[i].setText("--");
			}

			return;
		}

		// Rows follow list order, capped at five by the break at i == 4; a shorter list leaves the
		// remaining rows unchanged.
		for(int i=0; i< stockList.size() ; i++){
			StockData data = (StockData)stockList.get(i);

			// A null entry skips its row, leaving that row's earlier text and color.
			if( data != null)
			{
				pricetext[i].setText( data.getCurrentPrc());

				String daebi = data.getDaebi();
				// The rate text drops a leading minus because the arrow and color already carry
				// the direction; an empty daebi string is shown as is.
				if( daebi.length() > 0 && daebi.charAt(0) == '-')
					daebi = daebi.substring(1);

				ratetext[i].setText(daebi);

				// 데이터의 부호에 따라 컬러와 아이콘을 변경한다
				int sign = CommonUtil.getChangeSign( data.getRate() ) ;
				// These defaults apply when the sign is not ±1 or ±2, for example 0 for no change.
				int res = R.drawable.arrow_same;
				ColorStateList textcolor = getContext().getResources().getColorStateList(R.color.nomal_text_color);

				// A sign of -2 or -1 picks a down arrow with the lower-limit color, and 1 or 2 an
				// up arrow with the upper-limit color; for example sign 2 gives arrow_up_02.
				switch (sign)
				{
				case -2:
					res = R.drawable.arrow_down_02;
					textcolor = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
					break;

				case -1:
					res = R.drawable.arrow_down_01;
					textcolor = getContext().getResources().getColorStateList(R.color.lowestlimit_color);
					break;

				case 2:
					res = R.drawable.arrow_up_02;
					textcolor = getContext().getResources().getColorStateList(R.color.upperlimit_color);
					break;

				case 1:
					res = R.drawable.arrow_up_01;
					textcolor = getContext().getResources().getColorStateList(R.color.upperlimit_color);
					break;

				default:
					break;
				}

				// The arrow is set as the background, not the image source.
				arrowimage[i].setBackgroundResource(res);
				pricetext[i].setTextColor(textcolor);
				ratetext[i].setTextColor(textcolor);
			}

			if (i==4)
				break;
		}
	}

	// 전달된 차트 데이터를 각 뷰에 바인딩한다.
	final void updateCharts()
	{
		// Both charts are requested with type "0"; a NullPointerException, for example from
		// unbound image views or a null chartSource, is swallowed and the images stay as they
		// were.
		try {
			chartImage1.setImageBitmap( createChartBitmap(0, "0"));
			chartImage2.setImageBitmap( createChartBitmap(1, "0"));

		} catch (NullPointerException e) {

		}
	}


	// 비트맵을 생성하는 메소드
	// index : 차트 항목의 순번, type : 항목 이름과 비교할 구분값
	private Bitmap createChartBitmap(int index, String type) {

		// The bitmap is 97dp wide, and 70dp high for index 0 or 69dp otherwise.
		int width = CommonUtil.dpToPx(97, context);
		int height = CommonUtil.dpToPx(index == 0 ? 70 : 69, context);

		Bitmap chart = null;

		ChartImageExporter exporter = new ChartImageExporter(context);

		// An empty item list returns null, and updateCharts then clears the image with
		// setImageBitmap(null).
		if (chartSource.getItems().size() == 0) {
			return null;
		}

		// Type "0", the only value updateCharts passes, selects date type 203; any other type
		// selects 200.
		if("0".equals(type))
			exporter.setDateType(203);
		else
			exporter.setDateType(200);

		/*
		 * 차트의 차트 데이터를 가져와 데이터를 그려낸다
		 */
		try {
			// An index past the end of the items throws IndexOutOfBoundsException, which the outer
			// catch absorbs, so null is returned.
			CategoryData pillarData = chartSource.getItems().get(index);
			// The item is drawn only when its name equals type; for example, updateCharts needs an
			// item named "0".
			if(pillarData == null || ! type.equals(pillarData.getName())) {
				return null;
			}

			// The item's code is the base line with commas removed, so "2,345.5" becomes 2345.5;
			// on a parse failure this is logged and the chart is drawn without it.
			try {
				exporter.setBaseLine(Double.valueOf(pillarData.getCode().replace(",", "")).doubleValue());
			} catch (Exception e) {
				Log.e(TAG, "error:"+e);
			}
			// Each entry is a TextBuffers whose fields carry one bar: summary is open, content
			// high, author low, date close and url value; an empty string counts as 0.
			ArrayList entry = pillarData.getEntries();
			String label[] = new String[entry.size()];
			double open[] = new double[entry.size()];
			double high[] = new double[entry.size()];
			double low[] = new double[entry.size()];
			double close[] = new double[entry.size()];
			double value[] = new double[entry.size()];

			for (int i = 0; i < entry.size(); i++) {
				TextBuffers part = (TextBuffers) entry.get(i);
				label[i] = part.getName();
				if(part.getSummary().isEmpty()){
					open[i] = 0;
				}else {
					open[i] = CommonUtil.toDouble(part.getSummary()).doubleValue();
				}
				if(part.getContent().isEmpty()){
					high[i] = 0;
				}else {
					high[i] = CommonUtil.toDouble(part.getContent()).doubleValue();
				}
				if(part.getAuthor().isEmpty()){
					low[i] = 0;
				}else {
					low[i] = CommonUtil.toDouble(part.getAuthor()).doubleValue();
				}
				if(part.getDate().isEmpty()){
					close[i] = 0;
				}else {
					close[i] = CommonUtil.toDouble(part.getDate()).doubleValue();
				}
				if(part.getUrl().isEmpty()){
					value[i] = 0;
				}else {
					value[i] = CommonUtil.toDouble(part.getUrl()).doubleValue();
				}

			}
			try {
				// If rendering throws, null is returned instead of a partial bitmap.
				chart = exporter.renderChart(label, open, high, low, close, value, 1, 15.0F, width, height, 1000);
			} catch (Exception e) {
				System.out.println("DHL:::Detail Data Error!!" +
						" <Chart CreateBitmap ERROR>");
				return null;
			}
		} catch(IndexOutOfBoundsException e) {}


		// Null when the item name did not match or the index was out of range.
		return chart;
	}

	/**
	 * Every listed id must exist in the view; a missing one leaves a null reference and the
	 * setOnClickListener call that follows throws.
	 */
	public void bindViews(View view)
	{
		// Title areas get both click and touch listeners; onTouch returns false, so their clicks
		// still reach onClick.
		View titleview01 = view.findViewById(R.id.layout_title_myicon);
		titleview01.setOnClickListener(this);
		titleview01.setOnTouchListener(this);

		View titleview02 = view.findViewById(R.id.layout_title_jisu);
		titleview02.setOnClickListener(this);
		titleview02.setOnTouchListener(this);

		View titleview03 = view.findViewById(R.id.layout_title_pricetotal);
		titleview03.setOnClickListener(this);
		titleview03.setOnTouchListener(this);

		View titleview04 = view.findViewById(R.id.layout_title_daega);
		titleview04.setOnClickListener(this);
		titleview04.setOnTouchListener(this);

		View titleview05 = view.findViewById(R.id.layout_title_ingi);
		titleview05.setOnClickListener(this);
		titleview05.setOnTouchListener(this);

		View titleview06 = view.findViewById(R.id.layout_title_gaprise);
		titleview06.setOnClickListener(this);
		titleview06.setOnTouchListener(this);

		View titleview07 = view.findViewById(R.id.layout_title_exchangerate);
		titleview07.setOnClickListener(this);
		titleview07.setOnTouchListener(this);

		View titleview08 = view.findViewById(R.id.layout_title_news);
		titleview08.setOnClickListener(this);
		titleview08.setOnTouchListener(this);

		priceText1 = (TextView)view.findViewById(R.id.text_price_01_jisu);
		priceText2 = (TextView)view.findViewById(R.id.text_price_02_jisu);
		priceText3 = (TextView)view.findViewById(R.id.text_price_03_jisu);
		priceText4 = (TextView)view.findViewById(R.id.text_price_04_jisu);
		priceText5 = (TextView)view.findViewById(R.id.text_price_05_jisu);

		rateText1 = (TextView)view.findViewById(R.id.text_daebi_01_jisu);
		rateText2 = (TextView)view.findViewById(R.id.text_daebi_02_jisu);
		rateText3 = (TextView)view.findViewById(R.id.text_daebi_03_jisu);
		rateText4 = (TextView)view.findViewById(R.id.text_daebi_04_jisu);
		rateText5 = (TextView)view.findViewById(R.id.text_daebi_05_jisu);

		arrowImage1 = (ImageView)view.findViewById(R.id.img_arrow_01_jisu);
		arrowImage2 = (ImageView)view.findViewById(R.id.img_arrow_02_jisu);
		arrowImage3 = (ImageView)view.findViewById(R.id.img_arrow_03_jisu);
		arrowImage4 = (ImageView)view.findViewById(R.id.img_arrow_04_jisu);
		arrowImage5 = (ImageView)view.findViewById(R.id.img_arrow_05_jisu);

		chartImage1 = (ImageView)view.findViewById(R.id.img_chart_01_jisu);
		chartImage2 = (ImageView)view.findViewById(R.id.img_chart_02_jisu);

		rowLayout1 = view.findViewById(R.id.layout_01_jisu);
		rowLayout1.setOnClickListener(this);

		rowLayout2 = view.findViewById(R.id.layout_02_jisu);
		rowLayout2.setOnClickListener(this);

		rowLayout3 = view.findViewById(R.id.layout_03_jisu);
		rowLayout3.setOnClickListener(this);

		rowLayout4 = view.findViewById(R.id.layout_04_jisu);
		rowLayout4.setOnClickListener(this);

		rowLayout5 = view.findViewById(R.id.layout_05_jisu);
		rowLayout5.setOnClickListener(this);


		// Fills the rows right after binding, showing "--" when no stock list is present.
		updatePriceViews();
	}

	/**************************
	 *         Listener
	 **************************/
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	}

	@Override
	public void onClick(View v) {
		// Forwards the clicked view unchanged; the listener decides what it means.
		if (callbacks != null) {
			callbacks.onWidgetClick(v);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the event unconsumed, so normal press and click handling
		// continues.
		return false;
	}

/**************************
*        Callbacks
**************************/
	// 통신 결과값을 전달 받는다.
	public void setData(ArrayList list)
	{
		// The views are not touched here; the update is left to the handler through message 0.
		data = list;
		handler.sendEmptyMessage(0);
	}

	// 콜백 이벤트 객체와 컨텍스트를 전달받는다.
	public void setCallbacks(Context context) {
		// The context must implement WidgetClickListener or this cast throws ClassCastException; a
		// null context leaves callbacks null.
		this.callbacks = (WidgetClickListener)context;
	}

	public void setContext(Context context) {
		// createChartBitmap needs this context for dp conversion and for the exporter.
		this.context = context;
	}

	// 차트 설정값들이 들어간 데이터를 전달받는다.
	public void setChartData(ResponseBuffer buffer) {
		// Stores the buffer and posts message 1, leaving the chart refresh to the handler.
		chartData = buffer;
		handler.sendEmptyMessage(1);
	}


}
