/*
 * Activity that shows a horizontally paged list of item views. Each onStart sets the layout and
 * builds a fresh CurrentPagerAdapter. The adapter asks the ItemViewCreator given through
 * setCallback for every page. The pager opens on the middle page, so the user can swipe in both
 * directions.
 */
package com.ss.galaxystock.current;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.ss.galaxystock.base.BaseActivity;
import com.eltevia.mc.activity.R;

public class CurrentPagerActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private CurrentPagerAdapter adapter;
	private int currentPage;

	void log(String msg) {
		Log.e("Co", "Pager : " + msg);
	}

	public void initPager() {
		setUpPager();
	}

	@Override
	public void onPageSelected(int pos) {
		log("onPageSelected : " + pos);
		currentPage = pos;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Must be set through setCallback before the pager lays out any page, because the adapter's
	 * instantiateItem calls it without a null check.
	 */
	ItemViewCreator callback;

	public void setCallback(ItemViewCreator handle) {
		callback = handle;
	}

	/**
	 * Runs on every onStart, so the content view and the adapter are replaced each time the
	 * activity becomes visible again.
	 */
	public void setUpPager() {
		log("initSetting");
		setContentView(R.layout.current_layout);
		pager = (ViewPager) findViewById(R.id.pager);
		adapter = new CurrentPagerAdapter(this, this.getApplicationContext());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);		
		// Of the adapter's 10000 pages, 5000 is the middle, which leaves room to swipe about 5000
		// pages left or right.
		pager.setCurrentItem(5000);
	}

	@Override
	public void onPageScrollStateChanged(int status) {
		log("onPageScrollStateChanged : " + status);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log("onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		log("onStart");
		super.onStart();
		initPager();
	}

}
