package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView base for the app's custom text views; the edit-mode checks do nothing.
 */
public class SSTextView extends TextView {
	/**
	 * Constructor to use when creating a TextView from code.
	 * 
	 * @param context
	 */
	public SSTextView(Context context) {
		super(context);

		if (isInEditMode()) {
		}
	}

	/**
	 * Constructor that is called when inflating a TextView from XML.
	 * 
	 * @param context
	 *            The Context the view is running in
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view
	 */
	public SSTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode()) {
			
		}
	}
}
