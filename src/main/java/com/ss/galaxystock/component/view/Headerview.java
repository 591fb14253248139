/*
 * A header bar that shows a different set of buttons for each header type. setHeaderType finds the
 * buttons among this view's children each time it runs, so the header layout must already be
 * inflated into this view. The method only hides views with GONE and never makes any view visible,
 * so calling it twice with different types leaves both sets of views hidden.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.eltevia.mc.activity.R;

public class Headerview extends LinearLayout
{
	View backButton;
	View backHotButton;
	View backListButton;
	View prevButton;
	View titleMain;
	View nextButton;
	View line01;
	View titleBtn01;
	View searchButton;
	View line02;
	View titleBtn02;
	View closeButton;
	View line03;
	View titleBtn03;
	View saveButton;
	
	public Headerview(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		
	}
	
	/**
	 * 헤더타입(Activity Type)별로 보여주는 버튼 다르게 처리
	 */
	public void setHeaderType(int headerType)
	{
		// If the layout lacks any of these ids, findViewById returns null and the setVisibility
		// calls below throw NullPointerException.
		backButton		= findViewById(R.id.header_back);
		backHotButton	= findViewById(R.id.header_back_hot);
		backListButton	= findViewById(R.id.header_back_list);
		prevButton		= findViewById(R.id.header_prev);
		titleMain		= findViewById(R.id.title_main);
		nextButton		= findViewById(R.id.header_next);
		line01			= findViewById(R.id.header_line_01);
		titleBtn01		= findViewById(R.id.title_btn_01);
		searchButton	= findViewById(R.id.title_btn_serach);


		line02			= findViewById(R.id.header_line_02);
		titleBtn02		= findViewById(R.id.title_btn_02);
		closeButton		= findViewById(R.id.title_btn_close);
		line03			= findViewById(R.id.header_line_03);
		titleBtn03		= findViewById(R.id.title_btn_03);
		saveButton		= findViewById(R.id.title_btn_save);
		
		// The title, line02 and line03 are not hidden by any case, so they always keep their
		// layout visibility.
		switch(headerType)
		{
			// Type 2 keeps the prev and next buttons, title buttons 02 and 03, and their lines; it
			// hides every back button, line01, title button 01, search, close and save.
			case 2:
				backButton.setVisibility(View.GONE);
				backHotButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				line01.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
			case 4:
				backButton.setVisibility(View.GONE);
				backHotButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				line01.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				titleBtn02.setVisibility(View.GONE);
				titleBtn03.setVisibility(View.GONE);
				break;
			// Types 31, 32 and 33 differ only in which back button they keep: 31 keeps the plain
			// back button, 32 the hot one and 33 the list one. Each also keeps line01, search, and
			// title buttons 02 and 03.
			case 31:
				backHotButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
			case 32:
				backButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
			case 33:
				backButton.setVisibility(View.GONE);
				backHotButton.setVisibility(View.GONE);
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
			// Type 55 hides every back button, title button 01, close and save, and keeps prev and
			// next, line01, search, and title buttons 02 and 03.
			case 55:
				backButton.setVisibility(View.GONE);
				backHotButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
			// Type 66 is the same as type 55 except that it also hides the prev and next buttons.
			case 66:
				backButton.setVisibility(View.GONE);
				backHotButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.GONE);
				titleBtn01.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
			// Any other type hides every back button, search, close and save, and keeps prev and
			// next, line01 and all three title buttons.
			default:
				backButton.setVisibility(View.GONE);
				backHotButton.setVisibility(View.GONE);
				backListButton.setVisibility(View.GONE);
				searchButton.setVisibility(View.GONE);
				closeButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.GONE);
				break;
		}
	}
}
