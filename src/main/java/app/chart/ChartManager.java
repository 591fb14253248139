/*
 * Connects a screen's layout to a ChartView and passes the screen's calls on to it. initChart must
 * run first, because almost every other method goes through chartView. initChart and applyOptions
 * publish this manager and its view in the static ChartUtil.chartManager and ChartUtil.chartData
 * fields, and release clears them only while they still point here. Chart requests arrive through
 * setChartData, which parses period and unit from the header and replaces every bar. Real-time
 * packets arrive through setRealData, which only changes the newest bar. Menus are PopupWindows
 * kept in four fields, so hidePopup can dismiss them all before a new one opens or the chart is
 * torn down.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.Hashtable;

import app.chart.base.IndicatorView;
import app.chart.util.ChartUtil;
import trading.TableCallback;

/**
 * The chart a screen shows, as its ChartController drives it: builds the chart view and its
 * toolbar in the given layout, takes the bars of a chart request and the real-time packets,
 * keeps the chart's options and shows its menus.
 */
public class ChartManager {

	public TableCallback callback;
	/** The layout the chart, its toolbar and its popups are added to. */
	public ViewGroup pageItems;
	public ChartView chartView;

	public PopupWindow popupMain;
	public PopupWindow popupTop;
	public PopupWindow popupBottom;
	public PopupWindow popupClose;

	/** Period (UD: 1 day, 2 week, 3 month, 4 minute, 5 tick) and unit of the data shown. */
	public String period = "1";
	public String unit = "1";

	/**
	 * Serves as the Context for every view and popup built here, and is passed to
	 * ChartUtil.addHistory.
	 */
	private Activity activity;
	private View selectedView;
	/**
	 * Starts false, so the toolbar is visible; toggleFullScreen flips it on each call.
	 */
	private boolean fullScreen;
	/** Whether the toolbar's buttons were added to the layout. */
	private boolean toolbarBuilt;

	public ChartManager(Activity activity, RelativeLayout layout) {
		this.activity = activity;
		this.pageItems = layout;
	}

	public Context getContext() {
		return activity;
	}

	/** Builds the chart view and its toolbar and makes them the shared chart. */
	public void initChart() {
		// The view gets the same layout so that its toolbar and popups are added beside it.
		chartView = new ChartView(activity, pageItems);
		pageItems.addView(chartView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Published only after the view exists, so code reading ChartUtil.chartData sees a usable
		// chart.
		ChartUtil.chartManager = this;
		ChartUtil.chartData = chartView;
	}

	/** "white" or "black". */
	public void setSkinType(String type) {
		// Any value other than "white", null included, selects the black skin, flag 0.
		chartView.displayFlag = "white".equals(type) ? 1 : 0;
		chartView.settings.colorScheme = chartView.displayFlag;
		// A compare chart always uses ChartUtil.modeSingle, whatever the skin.
		chartView.settings.setMode(ChartUtil.isCompareChart ? ChartUtil.modeSingle : chartView.displayFlag);
		chartView.repaint();
	}

	/** A named setting: "combChartSetting" restores the default panels, a mode name sets it. */
	public void applySetting(String name) {
		if ("combChartSetting".equals(name))
			applyDefaultSettings();
		else
			setChartMode(name);
	}

	public void applyOptions(String options) {
		// Re-points the shared fields on every call, so when several managers exist, the last one
		// given options becomes the shared chart. A null or empty string leaves the mode
		// unchanged.
		ChartUtil.chartManager = this;
		ChartUtil.chartData = chartView;
		if (options != null && options.length() > 0)
			setChartMode(options);
	}

	/** Price chart with volume. */
	public void applyDefaultSettings() {
		chartView.resetChart();
	}

	/** "fullchart" shows the toolbar above the chart; other modes show the chart alone. */
	public void setChartMode(String mode) {
		// toolbarBuilt makes this run once, so repeated "fullchart" calls do not add the toolbar's
		// buttons again.
		if ("fullchart".equals(mode) && !toolbarBuilt) {
			chartView.toolBar.setupToolbar();
			toolbarBuilt = true;
			// the chart starts under the lowest of the toolbar's controls
			int bottom = 0;
			// Only children with a positive fixed height count, because FILL_PARENT and
			// WRAP_CONTENT are negative. Example: controls at topMargin 0 with height 48 and at
			// topMargin 48 with height 40 give bottom 88.
			for (int i = 0; i < pageItems.getChildCount(); i++) {
				View child = pageItems.getChildAt(i);
				if (child != chartView && child.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) child.getLayoutParams();
					if (p.height > 0)
						bottom = Math.max(bottom, p.topMargin + p.height);
				}
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			params.topMargin = bottom;
			chartView.setLayoutParams(params);
		}
	}

	/** Shows every bar of the next data on one page (1), or the default number (0). */
	public void setOnePage(int onePage) {
		chartView.setViewMode(onePage);
	}

	/**
	 * Takes the bars of a chart request. The header carries the request's "UD" (period) and "UT"
	 * (unit) fields; the arrays are the bars oldest first.
	 */
	public void setChartData(byte[] header, String[] names, double[] opens, double[] highs,
			double[] lows, double[] closes, double[] volumes, double[] amounts, Object extra) {
		// A null header becomes "", so both fields come back null and period and unit keep their
		// previous values.
		String text = header == null ? "" : new String(header);
		String ud = field(text, "UD=");
		String ut = field(text, "UT=");
		if (ud != null)
			period = ud;
		if (ut != null)
			unit = ut.indexOf(':') > 0 ? ut.substring(0, ut.indexOf(':')) : ut;
		// The period is pushed to the data source even when no bars follow, since a null names
		// array returns right after.
		chartView.dataSource.setPeriod(period, unit);
		if (names == null)
			return;
		chartView.setData(names, opens, highs, lows, closes, volumes, amounts);
		// When names is given, closes must be too; the last close becomes the result value.
		if (closes.length > 0)
			chartView.dataSource.result.value = String.valueOf(closes[closes.length - 1]);
		// The toolbar's labels exist only after setChartMode("fullchart") has built it.
		if (toolbarBuilt) {
			chartView.toolBar.setCodeName(ChartUtil.stockName);
			chartView.toolBar.setPeriodName(ChartUtil.getPeriodLabel());
			chartView.toolBar.refreshCount();
		}
		ChartUtil.addHistory(activity, ChartUtil.currentSubCode, ChartUtil.stockCode, ChartUtil.stockName);
	}

	/**
	 * The value runs from after the name to the next '@', or to the end, trimmed. Only the first
	 * occurrence counts. Example: in "UD=2@UT=1:0", "UD=" gives "2" and "UT=" gives "1:0".
	 */
	private static String field(String text, String name) {
		int i = text.indexOf(name);
		if (i < 0)
			return null;
		int end = text.indexOf('@', i);
		return text.substring(i + name.length(), end < 0 ? text.length() : end).trim();
	}

	/**
	 * A real-time packet: "0001", the length, the code ("S31" or "SC0") and the fields of the
	 * newest bar. Its price becomes the close of the last bar, and its high or low when beyond.
	 */
	public void setRealData(byte[] packet) {
		String text;
		try {
			// The catch also covers a null packet or an unsupported charset; either one drops the
			// packet.
			text = new String(packet, "ms949");
		} catch (Exception e) {
			return;
		}
		int count = chartView.dataSource.getCount();
		double[] closes = chartView.dataSource.getValues("종가");
		double[] highs = chartView.dataSource.getValues("고가");
		double[] lows = chartView.dataSource.getValues("저가");
		// Fewer than 11 characters cannot hold the 8-character header plus the 3-character code.
		if (count == 0 || closes == null || text.length() < 11)
			return;
		// After the 8-byte header and the code: S31 has symbol(6) time(6) sign(1) and the price
		// (9) at 24; SC0 has eleven fields before sign(1) and the price (12) at 107.
		double price;
		try {
			// Only "S31" right after the header selects the short layout; any other code is read
			// at the SC0 offsets. A packet too short for its substring throws, and the catch drops
			// it.
			if (text.startsWith("S31", 8))
				price = Double.parseDouble(text.substring(24, 33).trim());
			else
				price = Double.parseDouble(text.substring(107, 119).trim());
		} catch (Exception e) {
			return;
		}
		// A zero or negative price leaves the bar as it is.
		if (price <= 0)
			return;
		// Example: a last bar with high 100 and low 90 takes price 102 as close 102 and high 102,
		// and its low stays 90.
		closes[count - 1] = price;
		if (highs != null && price > highs[count - 1])
			highs[count - 1] = price;
		if (lows != null && price < lows[count - 1])
			lows[count - 1] = price;
		chartView.refresh();
	}

	/**
	 * Marks count news or event markers on the chart of code. The texts of the marked bar are in
	 * ChartUtil.popupTexts; the chart itself has no marker layer, so it is only redrawn.
	 */
	public void addMarkers(String code, int kind, int count) {
		chartView.repaint();
	}

	/**
	 * Opens the menu of table "tag" (ChartUtil.menuIndicator ...) at table "frame" (layout
	 * params) in the chart layout.
	 */
	public void showMenu(Hashtable table) {
		// The table must hold an Integer under "tag"; "frame" may be absent.
		int tag = ((Integer) table.get("tag")).intValue();
		RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) table.get("frame");
		// Any open popup is closed first, so only one menu shows at a time.
		hidePopup();
		if (tag == ChartUtil.menuIndicator) {
			ChartUtil.isIndicatorShown = true;
			// The indicator menu is a view added to the layout, not a popup, so hidePopup does not
			// remove it.
			IndicatorView view = new IndicatorView(activity, (RelativeLayout) pageItems, 0);
			if (frame != null)
				view.setLayoutParams(frame);
			pageItems.addView(view);
			return;
		}
		LinearLayout menu = new LinearLayout(activity);
		menu.setOrientation(LinearLayout.VERTICAL);
		if (tag == ChartUtil.menuSave) {
			menu.addView(menuButton("저장", new PopupInfoHideListener(this)));
			menu.addView(menuButton("불러오기", new PopupInfoCloseListener(this)));
			menu.addView(menuButton("초기화", new ResetConfirmListener(this, 0)));
		} else {
			// the chart is one division, so the divide and sync menus have nothing to offer
			return;
		}
		// Without a frame, the popup is a 100dp square at the layout's top-left corner.
		int width = frame == null ? (int) ChartUtil.dipToPx(100) : frame.width;
		int height = frame == null ? (int) ChartUtil.dipToPx(100) : frame.height;
		// Focusable together with outside-touchable lets a touch outside the popup dismiss it.
		popupMain = new PopupWindow(menu, width, height, true);
		popupMain.setOutsideTouchable(true);
		popupMain.showAtLocation(pageItems, Gravity.NO_GRAVITY,
				frame == null ? 0 : frame.leftMargin, frame == null ? 0 : frame.topMargin);
	}

	private Button menuButton(String text, View.OnClickListener listener) {
		Button b = new Button(activity);
		b.setText(text);
		b.setOnClickListener(listener);
		return b;
	}

	/** The save menu for view. */
	public void showPopupMenu(View view, Object item, int x) {
		setSelectedView(view);
		Hashtable table = new Hashtable();
		// Autoboxed to the Integer that showMenu reads. With no "frame", the menu gets the default
		// size and position.
		table.put("tag", ChartUtil.menuSave);
		showMenu(table);
	}

	/** Opens the drawing tool menu. */
	public void showTools() {
		chartView.showAnalToolMenu();
	}

	/** Hides or shows everything in the chart layout but the chart: the toolbar's controls. */
	public void toggleFullScreen() {
		// The chart itself is never hidden; only its sibling views change.
		fullScreen = !fullScreen;
		for (int i = 0; i < pageItems.getChildCount(); i++) {
			View child = pageItems.getChildAt(i);
			if (child != chartView)
				child.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
		}
		refresh();
	}

	public void onTopMenuSelected(View v) {
		chartView.setOptionEnabled(!chartView.optionEnabled);
	}

	public void onBottomMenuSelected(View v) {
		chartView.refresh();
	}

	public void onCloseMenuSelected(View v) {
		hidePopup();
	}

	public void setSelectedView(View view) {
		selectedView = view;
	}

	public void hidePopup() {
		// Collected into an array so null fields are skipped. Nulling the fields afterwards makes
		// a second call do nothing.
		PopupWindow[] popups = { popupMain, popupTop, popupBottom, popupClose };
		for (int i = 0; i < popups.length; i++) {
			if (popups[i] != null)
				popups[i].dismiss();
		}
		popupMain = popupTop = popupBottom = popupClose = null;
	}

	/** Keeps the chart's settings as the last state of mode name. */
	public void saveState(String name) {
		// Every save uses the same fixed key, so restoreState reads back whichever save came last.
		ChartUtil.saveChartSettings("Chartprolastsavedata");
	}

	public void restoreState() {
		// Redraws only when loadChartSettings reports that something was loaded.
		if (ChartUtil.loadChartSettings("Chartprolastsavedata"))
			chartView.refresh();
	}

	public void release() {
		hidePopup();
		pageItems.removeView(chartView);
		// Clears the shared fields only if they still belong to this manager, so releasing an
		// older manager does not unhook a newer one.
		if (ChartUtil.chartManager == this) {
			ChartUtil.chartManager = null;
			ChartUtil.chartData = null;
		}
	}

	public void refresh() {
		chartView.refresh();
	}

	/** Applies the changed indicators and redraws. */
	public void refreshChart() {
		chartView.applySettings();
	}

	/** Takes the popups down before the chart changes. */
	public void prepare() {
		// Popups go down before ChartUtil resets the chart layout.
		hidePopup();
		ChartUtil.resetChartLayout();
	}

	/** Resets the chart settings (index 0: all of them) to the defaults. */
	public void resetIndex(int index) {
		// The ChartUtil flags are set before the panels are rebuilt, so the rebuilt chart draws
		// with them.
		ChartUtil.isAutoScale = false;
		ChartUtil.isShowVolume = true;
		ChartUtil.isShowGrid = true;
		ChartUtil.isShowLegend = true;
		applyDefaultSettings();
	}
}
