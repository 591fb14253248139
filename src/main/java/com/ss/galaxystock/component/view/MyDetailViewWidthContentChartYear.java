/*
 * Shows a year chart for one stock item inside a detail pane, keyed by the item code and its one-
 * or two-character classification code. setItemData stores the item and posts message 0 to the
 * handler. setItem and setItemWithFlag store the chart response and post message 1, and setItem
 * first shows a bitmap saved earlier in the cache directory. refreshChart derives mainCode and
 * subCode again and draws through renderChart only when the response tail matches the item code.
 * setupView must run before any method that uses chartLayout, and bindData and updateDateText need
 * detailData set.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelio.view.ChartImageExporter;
import com.ss.galaxystock.base.BaseActivity;
import com.ss.galaxystock.base.SSIntent;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.chart.CategoryData;
import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.chart.TextBuffers;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;

public class MyDetailViewWidthContentChartYear extends DetailViewBase implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Each update entry point posts a numbered message here rather than drawing directly: 0
	 * follows a new item, 1 follows new chart data.
	 */
	private Handler handler = new ChartYearHandler(this);

	String targetId;
	Context context;
	
	/**
	 * Time of the last accepted detail open, in epoch milliseconds; 0 means none yet, which lets
	 * the first tap through.
	 */
	long lastClickTime = 0;

	/**
	 * Last mode passed to setEventMode; it is applied to chartLayout again whenever data is bound
	 * or a chart is shown.
	 */
	boolean clickable = true;
	
	RelativeLayout chartLayout;
	
	public MyDetailViewWidthContentChartYear(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * chartLayout is assigned only in setupView, so this needs setupView to have run first.
	 */
	private void updateClickable()
	{
		chartLayout.setClickable(clickable);
	}
	
	StockData detailData;
	
	@Override
	public void setEventMode(boolean mode)
	{
		this.clickable = mode;
		updateClickable();
	}

	/**
	 * Splits the classification into mainCode and subCode, clears loaded state when the item code
	 * differs from lastId, then rebuilds the date label. A null item clears data instead and
	 * leaves the codes unchanged. Example: gubun "21" gives mainCode "2" and subCode "1"; gubun
	 * "3" with market text "0ab" gives "3" and "0".
	 */
	final void bindData()
	{
		if (detailData == null)
		{
			this.clearData();
			return;
		}

		// mainCode is reset to "0" only here. A one-character gubun with an empty market text
		// leaves subCode empty.
		mainCode = "0";
		if (detailData.getGubun().length() == 1)
		{
			mainCode = detailData.getGubun();
			subCode = "";
			if (detailData.getMarketText().length() > 0)
				subCode = String.valueOf(detailData.getMarketText().charAt(0));
		}
		else
		{
			mainCode = String.valueOf(detailData.getGubun().charAt(0));
			subCode = String.valueOf(detailData.getGubun().charAt(1));
		}

		// lastId starts as "0", so the first item with a different code clears data, while binding
		// the same code again keeps the loaded state.
		if (!lastId.equals(detailData.getCode()))
		{
			lastId = detailData.getCode();
			clearData();
		}

		updateDateText();
		updateClickable();
	}

	/**
	 * Only classes 1 and 2 carry the sub code: mainCode "1" with subCode "1" yields "11", while
	 * mainCode "4" yields "4".
	 */
	private String buildGubun() 
	{
		if ("1".equals(mainCode) || "2".equals(mainCode)) 
		{
			return mainCode + subCode;
		} 
		else 
		{
			return mainCode;
		}
	}
	
	/**
	 * Touches on the chart container go to onTouch and clicks go to a separate listener object
	 * that receives this view.
	 */
	@Override
	public void setupView(Context context, View view, String targetId, int index)
	{
		this.context = context;
		this.targetId = targetId;
		
		chartLayout = (RelativeLayout)findViewById(R.id.mypage_twopane_detail_chart_year);
		chartLayout.setOnTouchListener(this);
		chartLayout.setOnClickListener(new ChartYearTab4Listener(this));
	}

	public Bitmap renderChart(ImageView tiv_chart, String post)
	{
		// Target size is 360 by 206 dp, the same size passed to loadScaledBitmap for the cached
		// image.
		int newWidth = CommonUtil.dpToPx(360, context);
		int newHeight = CommonUtil.dpToPx(206, context);

		// 차트 종류: 구분 코드와 세부 코드에 따라 결정
		int gubunType = 0;

		// Example: mainCode "2" with subCode "1" gives type 7. mainCode "1" with a subCode other
		// than "0" or "1", or any unlisted mainCode, keeps type 0.
		if (mainCode.equals("1"))
		{

			if (subCode.equals("0"))
			{
				gubunType = 0;
			}
			else if (subCode.equals("1"))
			{
				gubunType = 6;
			}
		}
		else if (mainCode.equals("2"))
		{
			if (subCode.equals("0"))
			{
				gubunType = 1;
			}
			else if (subCode.equals("1"))
			{
				gubunType = 7;
			}

		}
		else if (mainCode.equals("3"))
		{
			gubunType = 4;
		}
		else if (mainCode.equals("4"))
		{
			gubunType = 3;

		}
		else if (mainCode.equals("5"))
		{
			gubunType = 5;
		}

		ChartImageExporter chartImageExporter = new ChartImageExporter(context);

		ArrayList<CategoryData> datas = null;
		// Null comes back when the response has no categories, when post is "4" and no category
		// has that name, or when no category matches.
		if (chartData.getItems().size() == 0)
		{
			return null;
		}
		datas = chartData.getItems();
		boolean exists = false;

		String indexType = datas.get(0).getCode();
		for (CategoryData categoryData : datas) {
			if (post.equals(categoryData.getName())) {
				exists = true;
			}
		}

		// Any post other than "0" makes the chart container visible before the match is checked,
		// even if null is returned afterwards.
		if (!"0".equals(post)) {
			setChartVisibility(View.VISIBLE);
		}
		if (exists == false && "4".equals(post)) {
			return null;
		}
		if ("0".equals(post)) {
			chartImageExporter.setDateType(203);
		} else {
			chartImageExporter.setDateType(200);
		}

		try {
			for (CategoryData categoryData: datas) {
				if (post.equals(categoryData.getName()))
				{
					// 기준가
					try
					{
						// A category code that does not parse as a number leaves the exporter's
						// base line unset, and drawing goes on.
						chartImageExporter.setBaseLine(Double.valueOf(categoryData.getCode()));
					}
					catch (Exception e)
					{

					}

					ArrayList<TextBuffers> dayData = categoryData.getEntries();

					String descArray[] = new String[dayData.size()]; // 시간
					double openData[] = new double[dayData.size()]; // 시가
					double highData[] = new double[dayData.size()]; // 고가
					double lowData[] = new double[dayData.size()]; // 저가
					double currentData[] = new double[dayData.size()]; // 종가
					double volumeData[] = new double[dayData.size()]; // 거래량

					for (int i = 0; i < dayData.size(); i++)
					{
						TextBuffers textBuffer = dayData.get(i);
						descArray[i] = textBuffer.getName(); // 시간
						if (textBuffer.getSummary().isEmpty())
						{
							openData[i] = 0;
						}
						else
						{
							openData[i] = CommonUtil.toDouble(textBuffer.getSummary()); // 시가
						}

						if (textBuffer.getContent().isEmpty())
						{
							highData[i] = 0;
						}
						else
						{
							highData[i] = CommonUtil.toDouble(textBuffer.getContent()); // 고가
						}

						if (textBuffer.getAuthor().isEmpty())
						{
							lowData[i] = 0;
						}
						else
						{
							lowData[i] = CommonUtil.toDouble(textBuffer.getAuthor()); // 저가
						}

						if (textBuffer.getDate().isEmpty())
						{
							currentData[i] = 0;
						}
						else
						{
							currentData[i] = CommonUtil.toDouble(textBuffer.getDate()); // 종가
						}

						if (textBuffer.getUrl().isEmpty())
						{
							volumeData[i] = 0;
						}
						else
						{
							volumeData[i] = CommonUtil.toDouble(textBuffer.getUrl()); // 거래량
						}

						
					}
					
					Bitmap chart = null;
					
					try
					{
						// The image key is the item code plus post; for example code "A100" with
						// post "4" gives "A1004", the same suffix setItem appends to dataId when
						// loading the cached image. An exception here leaves chart null.
						chart = chartImageExporter.saveChartImage(detailData.getCode() + post, descArray, openData, highData, lowData, currentData, volumeData, gubunType, 25.0F, newWidth, newHeight, 888);
					}
					catch (Exception e)
					{

					}
					// Returns on the first category whose name equals post, so later categories
					// with the same name are ignored.
					return chart;
				}

			}
		} catch (IndexOutOfBoundsException ex) {

		}
		// An index error anywhere in the loop also ends here.
		return null;
	}

	/**
	 * Looks the container up by id on each call instead of using chartLayout, so it does not
	 * depend on setupView having run.
	 */
	public void setChartVisibility(int visibility) {
		RelativeLayout chartTabLayout = (RelativeLayout) findViewById(R.id.mypage_twopane_detail_chart_year);
		chartTabLayout.setVisibility(visibility);
	}
	
	/**
	 * Latest response from setItem or setItemWithFlag; its tail must equal dataId before
	 * refreshChart draws.
	 */
	ResponseBuffer chartData;
	
	/**
	 * Derived from detailData again in bindData, setItem and refreshChart.
	 */
	String mainCode;
	String subCode;
	String dataId;
	/**
	 * Tail of the response last checked by refreshChart; clearData empties it together with
	 * dataId.
	 */
	String loadedKey;
	String lastId = "0";
	
	/**
	 * A null item is stored but posts no message.
	 */
	@Override
	public void setItemData(StockData data, String from)
	{
		this.detailData = data;
		
		if (detailData != null)
			handler.sendMessage(handler.obtainMessage(0));
	}

	@Override
	public void setDailyData(ArrayList buffer)
	{
	}

	@Override
	public void setInvestorData(ArrayList buffer)
	{
	}

	/**
	 * When an item is set, this shows the cached bitmap for its code first, then stores the
	 * response and posts message 1 so that a fresh render can replace the preview. The cache root
	 * is the app folder under external storage when that is readable, otherwise the internal files
	 * directory. A null response is stored as well, which makes refreshChart return early.
	 */
	@Override
	public void setItem(ResponseBuffer data)
	{
		if (detailData != null)
		{
			if (detailData.getGubun().length() == 1)
			{
				mainCode = detailData.getGubun();
				subCode = "";
				if (detailData.getMarketText().length() > 0)
					subCode = String.valueOf(detailData.getMarketText().charAt(0));
			}
			else
			{
				mainCode = String.valueOf(detailData.getGubun().charAt(0));
				subCode = String.valueOf(detailData.getGubun().charAt(1));
			}
			dataId = detailData.getCode();
			chartLayout.setClickable(clickable);
			ImageView tiv_chart = (ImageView) findViewById(R.id.iv_chart_year);
			tiv_chart.setVisibility(View.VISIBLE);
			// 캐시된 차트 이미지를 먼저 표시
			if ("1".equals(mainCode) || "2".equals(mainCode))
			{
				if ("0".equals(subCode))
				{
					String path = context.getFilesDir().getAbsolutePath();
					File sdcard = Environment.getExternalStorageDirectory();
					String cachedir = "";
					if (sdcard.canRead())
					{
						cachedir = sdcard + "/Android/data/" + context.getApplicationInfo().packageName + "/cache";
					} else
					{
						cachedir = path;
					}
					String cachePath = cachedir + "/samsungPopCache.nomedia/" + dataId;
					tiv_chart.setImageBitmap(loadScaledBitmap(cachePath + 4, 360.0F, 206.0F));
				}
				else
				{
					String path = context.getFilesDir().getAbsolutePath();
					File sdcard = Environment.getExternalStorageDirectory();
					String cachedir = "";
					if (sdcard.canRead())
					{
						cachedir = sdcard + "/Android/data/" + context.getApplicationInfo().packageName + "/cache";
					} else
					{
						cachedir = path;
					}
					String cachePath = cachedir + "/samsungPopCache.nomedia/" + dataId;
					tiv_chart.setImageBitmap(loadScaledBitmap(cachePath + 4, 360.0F, 206.0F));
				}
			}
			else
			{
				String path = context.getFilesDir().getAbsolutePath();
				File sdcard = Environment.getExternalStorageDirectory();
				String cachedir = "";
				if (sdcard.canRead())
				{
					cachedir = sdcard + "/Android/data/" + context.getApplicationInfo().packageName + "/cache";
				} else
				{
					cachedir = path;
				}
				String cachePath = cachedir + "/samsungPopCache.nomedia/" + dataId;
				tiv_chart.setImageBitmap(loadScaledBitmap(cachePath + 4, 360.0F, 206.0F));
			}
		}
		chartData = data;

		if (data != null)
			handler.sendMessage(handler.obtainMessage(1));
	}


	/**
	 * Unlike setItem, this skips the cached preview and only stores the buffer and posts message
	 * 1.
	 */
	@Override
	public void setItemWithFlag(ResponseBuffer buffer, boolean needScrollSync)
	{
		chartData = buffer;

		if (buffer != null)
			handler.sendMessage(handler.obtainMessage(1));
	}
	
	@Override
	public void onClick(View v)
	{

	}

	/**
	 * Reports a press as true and a release as false to callback. Returning false lets the click
	 * listener still receive the event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			callback.onResult(true);
		else if(event.getAction() == MotionEvent.ACTION_UP)
			callback.onResult(false);
		return false;
	}
	/**
	 * A call within 1000 ms of the last accepted one is ignored. For example, with lastClickTime
	 * 5000, a call at 5600 returns and a call at 6200 proceeds. A lastClickTime of 0 always
	 * passes.
	 */
	public void openDetail(String chartId)
	{
		if ((System.currentTimeMillis() - lastClickTime < 1000) && !(lastClickTime == 0))
			return;

		getCheckTime();

		// Opens screen 7200 in a new task with the gubun, the item code and chartId. The cast
		// below needs context to be a BaseActivity.
		SSIntent intent = new SSIntent();
		intent.setScreenNo(context, 7200);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try
		{
			intent.putExtra("send_intent_g_id", "0");
			intent.putExtra("send_intent_gubun", buildGubun());
			intent.putExtra("send_intent_c_id", detailData.getCode());
			intent.putExtra("send_intent_chart_id", chartId);

		}
		catch (Exception e)
		{

			e.printStackTrace();
		}
		((BaseActivity)context).openActivity(intent);
	}
	
	@Override
	public void refresh()
	{
	}

	@Override
	public void reset()
	{
	}

	/**
	 * Builds "date time" for most classes and "date 기준" for classes 4 and 5. The literal text
	 * "null" is skipped just like a real null. Class 1 or 2 with subCode "0" hides the label
	 * entirely, overriding the visibility chosen from the date.
	 */
	public void updateDateText()
	{
		((TextView) findViewById(R.id.tv_chart_date)).setText("");
		StringBuilder builder = new StringBuilder();

		// A null or empty date hides the label but keeps its space in the layout.
		if (detailData.getDate() == null || "".equals(detailData.getDate()))
			((TextView) findViewById(R.id.tv_chart_date)).setVisibility(View.INVISIBLE);
		else
			((TextView) findViewById(R.id.tv_chart_date)).setVisibility(View.VISIBLE);

		if ("1".equals(mainCode) || "2".equals(mainCode))
		{
			if ("0".equals(subCode))
			{
				((TextView) findViewById(R.id.tv_chart_date)).setVisibility(View.GONE);
			}
		}

		try
		{
			if (detailData.getDate() != null && !"null".equals(detailData.getDate()))
				builder.append(detailData.getDate());
		}
		catch (Exception e)
		{

		}

		builder.append(" ");

		if ("4".equals(mainCode) || "5".equals(mainCode))
		{
			builder.append("기준");
		}
		else
		{
			try
			{
				if (detailData.getTime() != null && !"null".equals(detailData.getTime()))
					builder.append(detailData.getTime());
			}
			catch (Exception e)
			{
			}
		}

		// 거래소에 따라 지연 시간 표기
		if ("1".equals(mainCode) && "1".equals(subCode))
		{
			// The exchange is looked up by the two-character code and lastId, which bindData keeps
			// equal to the item code. A "Tokyo" result gets the 20-minute note and any other
			// result gets 15.
			String ex = new LogDao(context).selectExchange(mainCode + subCode, lastId).getCodeName();

			if ("Tokyo".equals(ex))
			{
				builder.append(", 20분 지연");
			}
			else
			{
				builder.append(", 15분 지연");
			}
		}

		((TextView) findViewById(R.id.tv_chart_date)).setText(builder);
	}
	
	/**
	 * Returns early without data. Otherwise it renders key "4" only when the response tail equals
	 * the item code, so a response for an earlier item is not drawn. A NullPointerException while
	 * setting the bitmap goes to onUpdated instead.
	 */
	public void refreshChart()
	{
		if (chartData == null || detailData == null)
			return;
		
		if (detailData.getGubun().length() == 1)
		{
			mainCode = detailData.getGubun();
			subCode = "";
			if (detailData.getMarketText().length() > 0)
				subCode = String.valueOf(detailData.getMarketText().charAt(0));
		}
		else
		{
			mainCode = String.valueOf(detailData.getGubun().charAt(0));
			subCode = String.valueOf(detailData.getGubun().charAt(1));
		}
		
		loadedKey = chartData.getTail();
		dataId = detailData.getCode();
		
		if(loadedKey.equals(dataId))
		{
			chartLayout.setClickable(clickable);
			ImageView tiv_chart = (ImageView) findViewById(R.id.iv_chart_year);
			tiv_chart.setVisibility(View.VISIBLE);
			
			if ("1".equals(mainCode) || "2".equals(mainCode))
			{
				if ("0".equals(subCode))
				{
					tiv_chart = (ImageView) findViewById(R.id.iv_chart_year);
					try
					{
						tiv_chart.setImageBitmap(renderChart(tiv_chart, "4"));
						tiv_chart.setVisibility(View.VISIBLE);
					}
					catch(NullPointerException ex)
					{
						onUpdated();
					}
				}
				else
				{
					tiv_chart = (ImageView) findViewById(R.id.iv_chart_year);
					try
					{
						tiv_chart.setImageBitmap(renderChart(tiv_chart, "4"));
						tiv_chart.setVisibility(View.VISIBLE);
					}
					catch(NullPointerException ex)
					{
						onUpdated();
					}
				}
			}
			else
			{
				tiv_chart = (ImageView) findViewById(R.id.iv_chart_year);
				try
				{
					tiv_chart.setImageBitmap(renderChart(tiv_chart, "4"));
					tiv_chart.setVisibility(View.VISIBLE);
				}
				catch(NullPointerException ex)
				{
					onUpdated();
				}
			}
		}
	}
	
	@Override
	public void setListData(ArrayList buffer, boolean needScrollSync)
	{
		
	}
	
	/**
	 * Empties the keys so that nothing counts as loaded; bindData calls this when the item code
	 * changes.
	 */
	public void clearData()
	{
		loadedKey = "";
		dataId = "";
		onUpdated();
	}
	
	public void onUpdated()
	{
		
	}
	
	public Object getInstance()
	{
		return this;
	}
	
	/**
	 * Records the current time as the last accepted tap; openDetail calls this before building its
	 * intent.
	 */
	public void getCheckTime()
	{
		lastClickTime = System.currentTimeMillis();
	}
	

}
