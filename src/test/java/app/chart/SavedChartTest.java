/*
 * Runs the app from its start screen and checks that a moving-average period and a drawn line are
 * still there after leaving and reopening the chart screen. chart() opens the chart page through
 * the home menu, lets the app idle so the bars arrive, and draws the chart. The reopened view is
 * checked to be a new instance, so whatever it shows must have come from saved settings.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.eltevia.mc.activity.AppStart;
import com.eltevia.mc.activity.R;
import com.eltevia.mc.util.PrefUtil;
import com.ss.galaxystock.current.CurrentChartPage;
import com.ss.galaxystock.homeMenu.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.chart.base.PopupPanel;
import app.chart.util.ChartUtil;

/** The chart's saved settings: what was set on one chart screen is there on the next. */
@RunWith(RobolectricTestRunner.class)
public class SavedChartTest {

	/** The chart of 005930 (menu A2600), its bars received and drawn. */
	static CurrentChartPage chart(HomePage home) {
		// Opens menu A2600 for the code, as the home screen's menu does.
		home.goPushMenu("A2600", "005930");
		CurrentChartPage page = AppStart.open(CurrentChartPage.class).get();
		View placeholder = page.findViewById(R.id.chart_size);
		// The chart view is read from ChartUtil.chartData only after the placeholder has been
		// drawn and the app has idled.
		placeholder.draw(new Canvas(Bitmap.createBitmap(placeholder.getWidth(), placeholder.getHeight(), Bitmap.Config.ARGB_8888)));
		AppStart.idleFor(2000);
		ChartView view = ChartUtil.chartData;
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		return page;
	}

	@Test
	public void aMovingAverageSetTo7AndALineDrawnAreThereOnTheNextChartScreen() {
		AppStart.start();
		HomePage home = AppStart.open(HomePage.class).get();
		// A member token is stored before the chart opens.
		PrefUtil.setStringPref(home, "mailToken", "member-token");
		CurrentChartPage page = chart(home);
		ChartView view = ChartUtil.chartData;
		view.addIndicator("주가이동평균");
		// its settings popup: the first period set to 7
		RelativeLayout layout = (RelativeLayout) ChartUtil.chartManager.pageItems;
		PopupPanel popup = new PopupPanel(page, layout);
		popup.show();
		popup.setInitGraph("주가이동평균");
		// Once shown, the settings popup is the layout's last child.
		ViewGroup settings = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
		ViewGroup row = (ViewGroup) settings.findViewById(page.getResources().getIdentifier("gsetItem1", "id", page.getPackageName()));
		for (int i = 0; i < row.getChildCount(); i++) {
			// Sets the first period's seek bar to 7; btn_send then applies it.
			if (row.getChildAt(i) instanceof SeekBar)
				((SeekBar) row.getChildAt(i)).setProgress(7);
		}
		settings.findViewById(page.getResources().getIdentifier("btn_send", "id", page.getPackageName())).performClick();
		// Lets the applied settings settle before the next step.
		AppStart.idle();
		// a horizontal line from the tool menu
		view.showAnalToolMenu();
		view.scrollView.findViewWithTag("수평선").performClick();
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 4, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2, view.getHeight() / 4, 0));
		// The line's price is kept to compare with the reopened chart.
		double price = view.tools.get(0).points[0].value;
		// Leaving the page is the point at which the settings have to be stored.
		page.onBackPressed();

		chart(home);
		// A new chart view means the period and the line came from saved settings, not from the
		// old view.
		assertNotSame(view, ChartUtil.chartData);
		assertEquals(7, ChartUtil.chartData.findIndicator("주가이동평균").periods[0]);
		assertEquals(1, ChartUtil.chartData.tools.size());
		// The price must match exactly, with no tolerance.
		assertEquals(price, ChartUtil.chartData.tools.get(0).points[0].value, 0);
	}
}
