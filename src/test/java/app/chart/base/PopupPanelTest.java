/*
 * Opens an indicator's settings popup on a chart built as in ChartManagerTest and checks that
 * changes made in it reach the indicator when btn_send is pressed. Views are found by resource
 * name at run time. The popup is taken to be the last child of the chart's page layout.
 */
package app.chart.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.chart.ChartManagerTest;
import app.chart.util.ChartUtil;
import com.ss.galaxystock.current.ChartController;
import drfn.chart.indicator.Indicator;

@RunWith(RobolectricTestRunner.class)
public class PopupPanelTest {

	@Test
	public void anIndicatorsPeriodIsSetInItsSettingsPopup() {
		Activity activity = chartWithRsi();
		Indicator rsi = ChartUtil.chartData.findIndicator("RSI");
		RelativeLayout layout = (RelativeLayout) ChartUtil.chartManager.pageItems;
		PopupPanel popup = new PopupPanel(activity, layout);
		popup.setTitle("RSI");
		popup.show();
		// setInitGraph fills the popup from the named indicator's current settings.
		popup.setInitGraph("RSI");
		ViewGroup view = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);

		// the first row shows the first period
		ViewGroup row = (ViewGroup) view.findViewById(id(activity, "gsetItem1"));
		assertEquals(View.VISIBLE, row.getVisibility());
		EditText value = (EditText) row.findViewById(id(activity, "textView2"));
		// The row's text field shows the first period as it was set before the popup opened.
		assertEquals(String.valueOf(rsi.periods[0]), value.getText().toString());

		SeekBar bar = null;
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i) instanceof SeekBar)
				bar = (SeekBar) row.getChildAt(i);
		}
		// Progress 9 becomes period 9 once it is sent.
		bar.setProgress(9);
		view.findViewById(id(activity, "btn_send")).performClick();
		// Work posted by the send button runs here.
		ShadowLooper.idleMainLooper();

		assertEquals(9, rsi.periods[0]);
		// Sending also removes the popup from the layout.
		assertNull(view.getParent());
	}

	@Test
	public void aSeriesColourIsPickedInItsSettingsPopup() {
		Activity activity = chartWithRsi();
		Indicator rsi = ChartUtil.chartData.findIndicator("RSI");
		RelativeLayout layout = (RelativeLayout) ChartUtil.chartManager.pageItems;
		PopupPanel popup = new PopupPanel(activity, layout);
		popup.show();
		popup.setInitGraph("RSI");
		ViewGroup view = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);

		// the colour box of the first series opens the picker; its second cell is red
		ViewGroup row = (ViewGroup) view.findViewById(id(activity, "l_gsetItem1"));
		// The first series row's colour box opens a picker dialog, and the latest dialog is that
		// picker.
		row.findViewById(id(activity, "colortextview")).performClick();
		android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		ViewGroup grid = (ViewGroup) picker.findViewById(android.R.id.content);
		// The colour cells sit two levels inside the dialog's content view; the second cell is
		// red.
		ViewGroup cells = ((ViewGroup) ((ViewGroup) grid.getChildAt(0)).getChildAt(0));
		cells.getChildAt(1).performClick();
		view.findViewById(id(activity, "btn_send")).performClick();
		ShadowLooper.idleMainLooper();

		// The colours are read back as red, green and blue components.
		int[] colors = ((app.chart.series.ChartSeries) rsi.getSeries().get(0)).getPrimaryColors();
		assertEquals(255, colors[0]);
		assertEquals(0, colors[1]);
		assertEquals(0, colors[2]);
	}

	/** A chart of known bars with RSI added, as the chart screen builds it. */
	static Activity chartWithRsi() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout root = new RelativeLayout(activity);
		activity.setContentView(root);
		ChartController controller = new ChartController(null);
		controller.createChart(activity, root, 480, 600);
		// Loads the same three bars that ChartManagerTest uses.
		controller.requestData(ChartManagerTest.bars(), false, 1, "005930");
		// RSI is added directly so the tests can find it by name.
		ChartUtil.chartData.addIndicator("RSI");
		return activity;
	}

	static int id(Activity activity, String name) {
		// getIdentifier returns 0 when no id has that name.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
