package com.ss.galaxystock.current;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.homeMenu.HomePage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chart.util.ChartUtil;

/** Chart (job 7). */
@RunWith(RobolectricTestRunner.class)
public class CurrentChartPageTest {

	static void draw(View v) {
		v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
	}

	static View withTag(View root, Object tag) {
		return root.findViewWithTag(tag);
	}

	@Test
	public void explore() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		PrefUtil.setStringPref(home, "mailToken", "member-token");
		home.goPushMenu("A2600", "005930");
		ActivityController<CurrentChartPage> chart = AppStart.open(CurrentChartPage.class);
		CurrentChartPage page = chart.get();
		System.out.println("TEXTS " + AppStart.texts(page) + " chartView=" + page.chartView + " type=" + page.chartType);
		draw(page.findViewById(R.id.chart_size));
		AppStart.idle();
		System.out.println("after draw chartView=" + page.chartView + " data=" + ChartUtil.chartData);
		page.onWindowFocusChanged(true);
		AppStart.idle();
		System.out.println("count " + (ChartUtil.chartData == null ? -1 : ChartUtil.chartData.getDataCount()));
		System.out.println("closes " + Arrays.toString(ChartUtil.chartData.dataSource.getValues("종가")));
		System.out.println("TEXTS2 " + AppStart.texts(page));
		ViewGroup layout = (ViewGroup) ChartUtil.chartManager.pageItems;
		EditText code = (EditText) withTag(layout, "codeField");
		System.out.println("code field " + code + " text=" + (code == null ? null : code.getText()));
		// period 3 months
		page.findViewById(R.id.current_btn_chart_2).performClick();
		AppStart.idle();
		System.out.println("period type=" + page.chartType + " count " + ChartUtil.chartData.getDataCount());
		// stock change
		code.setText("000660");
		code.onEditorAction(EditorInfo.IME_ACTION_DONE);
		System.out.println("after action: util code=" + ChartUtil.stockCode + " loading=" + ChartUtil.isLoading + " gubun=" + new com.eltevia.mc.db.dao.LogDao(page).getGubun("000660"));
		AppStart.idle();
		System.out.println("after code: page code=" + page.stockCode + " closes " + Arrays.toString(ChartUtil.chartData.dataSource.getValues("종가")) + " field=" + code.getText());
		// indicator
		page.findViewById(R.id.current_btn_chart_5).performClick();
		AppStart.idle();
		View jipyo = withTag(layout, ChartUtil.indicatorLayoutName);
		System.out.println("indicator view " + jipyo + " layout children " + layout.getChildCount());
		// tools
		page.findViewById(R.id.current_btn_chart_6).performClick();
		AppStart.idle();
		System.out.println("tools popup " + ChartUtil.chartData.firstPopup);
		// signal
		View signal = withTag(layout, "signal");
		System.out.println("signal " + signal);
	}
}
