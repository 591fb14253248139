/*
 * A ScrollView with no behaviour of its own, offering constructors for creation from code and from
 * XML.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DetailView extends ScrollView {
	public DetailView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	public DetailView(Context context) {
		super(context);
	}
}
