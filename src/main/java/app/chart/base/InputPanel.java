/*
 * A horizontal bar holding a one-line text field, which takes the spare width, and a button. The
 * button's ForwardClickListener calls forward, which hides the soft keyboard, passes the text to
 * the owning ChartView through setToolText and empties the field for the next entry.
 */
package app.chart.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.chart.ChartView;

/**
 * The text field bar of the text drawing tool: the text typed there goes, with the button, onto
 * the tool just placed.
 */
public class InputPanel extends LinearLayout {

	EditText input;
	private final ChartView owner;

	public InputPanel(Context context, ChartView owner) {
		super(context);
		this.owner = owner;
		setOrientation(HORIZONTAL);
		setBackgroundColor(0xffffffff);
		input = new EditText(context);
		input.setSingleLine();
		// Width 0 with weight 1 makes the field take all the width the button leaves.
		addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		Button button = new Button(context);
		button.setText("입력");
		button.setOnClickListener(new ForwardClickListener(this));
		addView(button);
	}

	/** Hands the text of field on to the chart and clears it. */
	void forward(EditText field) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
		owner.setToolText(field.getText().toString());
		// Because the field is emptied after the hand-off, a second press with nothing typed
		// passes an empty string to setToolText.
		field.setText("");
	}
}
