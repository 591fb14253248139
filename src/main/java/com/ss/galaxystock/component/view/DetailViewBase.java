/*
 * Abstract LinearLayout base for the detail views of a list. Subclasses fill in setup, data
 * binding, event mode, reset and refresh. The base holds the public callback that subclasses
 * report through. It also supplies helpers to convert dp to pixels and to load PNG files from
 * storage as bitmaps, optionally scaled to a dp size.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.mc.chart.ResponseBuffer;
import com.eltevia.mc.db.StockData;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * 목록의 상세화면
 */
//목록 상세화면의 상속 베이스 클래스
public abstract class DetailViewBase extends LinearLayout {
    public abstract void setupView(Context context, View view, String theme, int position);			//초기 세팅

    public abstract void setListData(ArrayList list, boolean selected);							//목록 데이터 세팅
    public abstract void setDailyData(ArrayList list);											//일별데이터용 설정
    public abstract void setInvestorData(ArrayList list);							//투자자 데이터용 설정

    public abstract void setItem(ResponseBuffer data);											//데이터 세팅
    public abstract void setItemWithFlag(ResponseBuffer data, boolean initQuery);				//데이터 세팅, 플래그 포함
    public abstract void setItemData(StockData data, String flag);									//종목 데이터 세팅

    public abstract void setEventMode(boolean eventMode);										//이벤트 모드 설정
    public abstract void reset();																//초기화

    public abstract void refresh();																//화면상 데이터 리프레쉬
    public DetailViewCallback2 callback;																//콜백 인터페이스

    public DetailViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 10.5 dp at density
     * 1.5 gives 15.75, which is returned as 15.
     */
    public int dpToPx(float dp)
    {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }

    /**
     * Scales the loaded image to dp-based width and height, both converted through dpToPx. Any
     * exception during loading or scaling is caught and printed, and null is returned.
     */
    public Bitmap loadScaledBitmap(String path, float dp, float dp2)
    {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(loadBitmap(path), dpToPx(dp), dpToPx(dp2), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Appends ".png" to the given path, so callers pass the path without its extension. Returns
     * null when the file does not exist, reports zero available bytes, hits end of stream, or
     * cannot be decoded.
     */
    public Bitmap loadBitmap(String path)
    {
        Bitmap bitmap = null;
        try {
            File file = new File(path + ".png");
            if(file.exists()){
                FileInputStream imageStream = new FileInputStream(file);
                try {
                    // The buffer size comes from available(). A single read call fills the buffer,
                    // and the whole buffer is then decoded.
                    int size   = imageStream.available();
                    if(size > 0){
                        byte[] buffer = new byte[size];
                        if(imageStream.read(buffer, 0, buffer.length) != -1){
                            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                        }
                    }
                } finally {
                    // Closing in finally releases the stream even when reading or decoding throws.
                    imageStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Replaces any earlier callback. Subclasses then report through the public callback field.
     */
    public void setCallbak(DetailViewCallback2 callback) {
        this.callback = callback;
    }
}
