/*
 * Pager adapter that offers 10000 positions and gets every page view from the owning activity's
 * callback. It removes pages from the ViewPager when they are destroyed. Every page reports
 * POSITION_NONE, so each data-set change makes the pager rebuild its pages.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class CurrentPagerAdapter extends PagerAdapter {

	final CurrentPagerActivity activity;

	public CurrentPagerAdapter(CurrentPagerActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private Context context;

	@Override
	public int getCount() {
		// The fixed count stands in for an endless pager; the activity starts at 5000 of these.
		return 10000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		activity.log("isViewFromObject");
		// Matches by identity, so createItemView must return the page view itself as the key
		// object.
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		activity.log("getItemPosition");
		// With POSITION_NONE, each notifyDataSetChanged destroys and recreates every page, not
		// only the pages that changed.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		activity.log("destroyItem : " + position);
		((ViewPager) collection).removeView((View) view);
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		activity.log("instantiateItem : " + position);
		// Adding the view to the collection is left to the callback; the adapter only returns what
		// the callback creates.
		return activity.callback.createItemView(collection, position);
	}
}
