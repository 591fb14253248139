/*
 * Inflates the tablet or phone auto trend layout and fills the two count fields from
 * ChartUtil.rowCount and columnCount. Each of the three line buttons is marked selected when its
 * ChartUtil value is positive. Editing and confirming are handled by listener classes that receive
 * this dialog and the three button ids; the close button goes through DelegatingClickListener to
 * handleClick.
 */
package app.chart.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import app.chart.util.ChartUtil;

/**
 * Auto trend settings of the candle chart (chart_autotrend): the bars that confirm a signal bar
 * (ChartUtil.rowCount), the bars a signal must top (columnCount) and the trend, resistance and
 * support lines shown (tickCount, valueIndex, tickIndex). The chart view keeps it as its dialog
 * while it is open.
 */
public class ChartSettingsDialog extends Dialog {

	View dialogView;
	EditText rowCountInput;
	EditText columnCountInput;

	public ChartSettingsDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// deviceType is set by ChartUtil.setActivity: large screens get the _tab layout.
		dialogView = LayoutInflater.from(context).inflate(
				ChartUtil.deviceType.equals("honeycomb") ? id("chart_autotrend_tab", "layout")
						: id("chart_autotrend", "layout"), null);
		setContentView(dialogView);

		rowCountInput = (EditText) dialogView.findViewById(id("editText1", "id"));
		rowCountInput.setText(String.valueOf(ChartUtil.rowCount));
		rowCountInput.setOnEditorActionListener(new CountEditorActionListener(this));
		rowCountInput.setOnFocusChangeListener(new CountFocusListener(this));

		columnCountInput = (EditText) dialogView.findViewById(id("editText2", "id"));
		columnCountInput.setText(String.valueOf(ChartUtil.columnCount));
		columnCountInput.setOnFocusChangeListener(new FocusCommitListener(this));

		// trend line, resistance lines, support lines
		int[] lineIds = { id("public_checkbox01", "id"), id("public_checkbox02", "id"),
				id("public_checkbox03", "id") };
		// shown[i] belongs to lineIds[i], so this field order (tickCount, valueIndex, tickIndex)
		// must match the checkbox order of trend, resistance and support lines.
		int[] shown = { ChartUtil.tickCount, ChartUtil.valueIndex, ChartUtil.tickIndex };
		for (int i = 0; i < 3; i++) {
			Button button = (Button) dialogView.findViewById(lineIds[i]);
			// A flag of 1 selects the button and -1 leaves it off; 0 also reads as off.
			button.setSelected(shown[i] > 0);
			button.setOnClickListener(new IndicatorApplyListener(this, lineIds));
		}

		dialogView.findViewById(id("btn_send", "id")).setOnClickListener(new ConfirmClickListener(this, lineIds));
		dialogView.findViewById(id("btnchartsettingclose", "id")).setOnClickListener(new DelegatingClickListener(this));
	}

	/**
	 * Looks resource ids up by name in the app's package at run time, so a renamed layout or view
	 * id is not caught at compile time.
	 */
	private int id(String name, String type) {
		return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}

	public void hideKeyboard(EditText edit) {
		InputMethodManager mgr = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		// Clearing focus fires the focus change listener the constructor set on the field.
		edit.clearFocus();
	}

	/** The close button: the dialog goes without applying its fields. */
	void handleClick() {
		dismiss();
		// Clearing the chart view's reference tells it that no settings dialog is open any more.
		ChartUtil.chartManager.chartView.dialog = null;
	}
}
