/*
 * saveChartImage renders through renderChart and then writes the bitmap as a PNG. renderChart
 * builds a throwaway ChartScrollView and StockChartView, sizes and binds them, and applies the
 * four settings held in this object. It then feeds in the data, scrolls to the right end and
 * returns the chart's bitmap. The settings are read on each render, so setters must be called
 * before the render they should affect.
 */
package com.brivelio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Renders the stock chart off-screen and saves it as a PNG file.
 * Uses StockChartView with a temporary container.
 */
public class ChartImageExporter implements ChartTheme {

	Context context = null;

	public ChartImageExporter(Context context) {
		this.context = context;
	}

	private int upType = 5;
	private int dateType = 203;
	private double baseLine = 0;
	private boolean showCandle = false;

	public Bitmap saveChartImage(String fileName, String[] dates,
	                              double[] opens, double[] highs, double[] lows, double[] closes,
	                              double[] volumes, int dataCount,
	                              float textSize, int targetWidthPx, int heightPx,
	                              int logicalWidthDp) {
		Bitmap bitmap = renderChart(dates, opens, highs, lows, closes, volumes,
		                            dataCount, textSize, targetWidthPx, heightPx, logicalWidthDp);
		FileOutputStream fos = null;
		try {
			// Starts from the app's internal files directory and switches to the app's cache
			// folder on external storage whenever the external root is readable; the fixed folder
			// name is then appended and created, and the file is named fileName plus .png.
			String cacheDir = context.getFilesDir().getAbsolutePath();
			File sdCard = Environment.getExternalStorageDirectory();
			if (sdCard.canRead()) {
				cacheDir = sdCard + "/Android/data/" + context.getApplicationInfo().packageName + "/cache";
			}
			cacheDir = cacheDir + "/samsungPopCache.nomedia";
			new File(cacheDir).mkdirs();
			String imgpath = cacheDir + "/" + fileName + ".png";
			new File(imgpath).createNewFile();
			fos = new FileOutputStream(imgpath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {}
			}
		}
		return bitmap;
	}

	public Bitmap renderChart(String[] dates,
	                           double[] opens, double[] highs, double[] lows, double[] closes,
	                           double[] volumes, int dataCount,
	                           float textSize, int targetWidthPx, int heightPx,
	                           int logicalWidthDp) {
		ChartScrollView tempScroll = new ChartScrollView(context, null);
		StockChartView tempChart = new StockChartView(context, null);
		tempChart.setColor(250, 250, 250);
		tempChart.setBarColor(216, 216, 216);
		tempScroll.setWidth(targetWidthPx);
		tempScroll.setLayoutParams(new LinearLayout.LayoutParams(targetWidthPx, heightPx));
		tempChart.setLayoutParams(new LinearLayout.LayoutParams(targetWidthPx, heightPx));
		// The container passed here is a fresh LinearLayout that is never attached to anything.
		tempScroll.bindChart(tempChart, new LinearLayout(context));
		// Each setting is wrapped in a one-element array where the chart takes arrays.
		tempChart.setUpTypes(new int[]{upType});
		tempChart.setDownTypes(new int[]{0});
		tempChart.setDateType(dateType);
		tempChart.setBaseLine(baseLine);
		tempChart.setShowCandle(showCandle);
		tempChart.configure(new LinearLayout(context), tempScroll,
		                    1, dataCount, textSize, targetWidthPx, heightPx, logicalWidthDp);
		// The six data arrays travel in one Object array in the order dates, opens, highs, lows,
		// closes, volumes, followed by 0.
		tempChart.updateData(400, new Object[]{dates, opens, highs, lows, closes, volumes, 0});
		// Requests a scroll to the right end before the bitmap is captured.
		tempScroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		return tempChart.toBitmap();
	}

	public void setUpType(int type) { upType = type; }
	public void setDateType(int type) { dateType = type; }
	public void setBaseLine(double baseline) { baseLine = baseline; }
	public void setShowCandle(boolean show) { showCandle = show; }
}
