/*
 * RelativeLayout that inflates the layout named textview into itself. It forwards text, color,
 * size, gravity, typeface and background to the TextView found by the id named textview, and both
 * names are resolved at runtime.
 */
package chart.comp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextCellView extends RelativeLayout {
	
	Context context;
	RelativeLayout container;
	TextView textView;
	/**
	 * One WRAP_CONTENT params object, reused by every setMargins call.
	 */
	RelativeLayout.LayoutParams layoutParams = null;

	public TextCellView(Context c) {
		super(c);
		context = c;
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Passing this as the root attaches the inflated views to this layout, and inflate then
		// returns this layout.
		container = (RelativeLayout)LayoutInflater.from(getContext()).inflate(c.getResources().getIdentifier("textview", "layout", c.getPackageName()), this);
		int viewid = c.getResources().getIdentifier("textview", "id", c.getPackageName());
		textView = (TextView)container.findViewById(viewid);
		// The defaults are size 9, in scaled-pixel units for TextView.setTextSize(float), and left
		// gravity.
		setTextSize(9);
		setGravity(Gravity.LEFT);
	}

	public void setMargins(int left, int top) {
		layoutParams.leftMargin = left;
		layoutParams.topMargin = top;
		setLayoutParams(layoutParams);
	}
	
	public String getText() {
		// Returns an empty string when no TextView was found.
		return textView == null ? "" : textView.getText().toString();
	}
	
	public int getTextWidth() {
		// This method has no null guard, and View.getWidth returns 0 until the text view has been
		// laid out.
		return textView.getWidth();
	}
	
	/**
	 * Overridden so the color goes to the inner TextView instead of this layout. setGravity below
	 * works the same way.
	 */
	@Override
	public void setBackgroundColor(int c) {
		// Each setter does nothing while textView is null. That covers any call made before the
		// constructor assigns it and a layout that lacks the id.
		if(textView != null) textView.setBackgroundColor(c);
	}

	public void setColor(int color) {
		if(textView != null) textView.setTextColor(color);
	}

	@Override
	public void setGravity(int gravity) {
		if(textView != null) textView.setGravity(gravity);
	}

	public void setText(CharSequence t) {
		if(textView != null) textView.setText(t);
	}

	public void setTextSize(float s) {
		if(textView != null) textView.setTextSize(s);
	}
	
	public void setTypeface(Typeface t) {
		if(textView != null) textView.setTypeface(t);
	}
}
