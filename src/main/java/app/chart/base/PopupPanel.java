/*
 * A View used only as a holder: show inflates the tablet or phone layout, adds it over the
 * container filling it, creates the two handlers and the ChartSettingsPanel, and wires the apply,
 * close and reset buttons to listener classes that call back into this object. setInitGraph then
 * loads one indicator's values into the panel, and refresh binds them again. show must run before
 * setInitGraph or refresh, since listener is created there; setTitle works either before or after.
 */
package app.chart.base;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.util.ChartUtil;
import drfn.chart.indicator.Indicator;

/**
 * The settings popup of one indicator, opened from the indicator list: a title, the rows of the
 * indicator's values (a ChartSettingsPanel), and the apply, reset and close buttons.
 */
public class PopupPanel extends View {

	RelativeLayout container;
	/** Closes the popup. */
	Handler handler;
	/** Binds the indicator's values again. */
	Handler retryHandler;
	/** The rows of values; it applies every change to the chart at once. */
	ChartSettingsPanel listener;

	private LinearLayout popupView;
	private String title = "";

	public PopupPanel(Context context, RelativeLayout container) {
		super(context);
		this.container = container;
	}

	public void setTitle(String title) {
		// Null becomes "" so the TextView never receives null.
		this.title = title == null ? "" : title;
		// Before show there is no view yet; show calls setTitle again with the stored title.
		if (popupView != null) {
			TextView titleView = (TextView) popupView.findViewById(id("frameaTitle"));
			if (titleView != null)
				titleView.setText(this.title);
		}
	}

	private int id(String name) {
		return getContext().getResources().getIdentifier(name, "id", getContext().getPackageName());
	}

	/** Adds the popup over the chart layout. */
	public void show() {
		Context ctx = getContext();
		int layout = ctx.getResources().getIdentifier(
				ChartUtil.deviceType.equals("honeycomb") ? "chart_jipyo_b_tab" : "chart_jipyo_b",
				"layout", ctx.getPackageName());
		popupView = (LinearLayout) LayoutInflater.from(ctx).inflate(layout, null);
		popupView.setOnTouchListener(new ConsumeTouchListener(this));
		container.addView(popupView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		handler = new HideKeyboardHandler(this, popupView);
		retryHandler = new RefreshHandler(this);
		// The rows are found in the last child of the container, the popup just added.
		listener = new ChartSettingsPanel(ctx, container);
		View button = popupView.findViewById(id("btn_send"));
		// Each button is wired only if the inflated layout has it, so neither layout needs all
		// three.
		if (button != null)
			button.setOnClickListener(new SendClickListener(this));
		button = popupView.findViewById(id("frameaBtnClose"));
		if (button != null)
			button.setOnClickListener(new SendMessageClickListener(this));
		button = popupView.findViewById(id("frameaBtnInit"));
		if (button != null)
			button.setOnClickListener(new RetryClickListener(this));
		setTitle(title);
	}

	/** Shows the values of the chart's indicator name. */
	public void setInitGraph(String name) {
		// With no chart there is nothing to show, and the rows stay as they are.
		if (ChartUtil.chartData == null)
			return;
		Indicator indicator = ChartUtil.chartData.findIndicator(name);
		// An unknown name leaves the panel unchanged.
		if (indicator != null)
			listener.setData(indicator);
	}

	public void refresh() {
		listener.bindData();
	}
}
