/*
 * Abstract base for the detail panels. It fixes the calls a host uses to set a panel up and load
 * its stock, daily, investor and list data, to push live updates through updateStock, updateList
 * and updateChart, and to refresh, reset or clear it. It holds the DetailViewCallback that
 * subclasses report through and offers loadBitmap to read a PNG from disk.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.chart.ResponseBuffer;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public abstract class BaseDetailView extends LinearLayout {

	/**
	 * Stays null until setCallbak is called.
	 */
	public DetailViewCallback callback;

	public BaseDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public abstract void setup(Context context, View parentView, String groupId, int panelCount);
	public abstract void setStockDetail(StockData item, String g);
	public abstract void setBaseExList(ArrayList exItemList);
	public abstract void setSocketDetailData(StockData item);
	public abstract void setDailyData(ArrayList dailyData);
	public abstract void setInvestorData(ArrayList investorData);
	public abstract void updateList(ArrayList response, boolean dayChanged);
	public abstract void updateChart(ResponseBuffer responseBuffer, boolean dayChanged);
	public abstract void updateStock(StockData stock, boolean updateOnly);
	public abstract void refreshStock(StockData stock);
	public abstract void showPrice(String gubun, String price);
	public abstract void setEventMode(boolean eventMode);
    public abstract void refresh();
	public abstract void reset();
	public abstract void clearDetail();
	
	/**
	 * Appends ".png" to src, reads the whole file into a buffer sized by available() and decodes
	 * it. A missing or empty file, a failed decode or any exception returns null. For example, src
	 * "/data/x" reads "/data/x.png".
	 */
	public Bitmap loadBitmap(String src) {
		Bitmap loadBitmap = null;
		try {
			File file = new File(src + ".png");
			if (file.exists()) {
				FileInputStream fis = new FileInputStream(file);
				try {
					int len = fis.available();
					if (len > 0) {
						byte[] buffer = new byte[len];
						int bytesRead = fis.read(buffer, 0, buffer.length);
						if (bytesRead != -1) {
							loadBitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
						}
					}
				} finally {
					// Closing in finally releases the stream even when reading or decoding throws.
					fis.close();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return loadBitmap;
	}
	
	/**
	 * Replaces any callback set earlier.
	 */
	public void setCallbak(DetailViewCallback callbak) {
		this.callback = callbak;
	}
}
