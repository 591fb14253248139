/*
 * Feeds a ViewPager with pages that repeat the page's menu image pairs. Each position is wrapped
 * onto menuImageIds by modulo, and the page shows the main and sub image at that index. getCount
 * reports a fixed 10000, so swiping appears to cycle through the images.
 */
package com.ss.galaxystock.event;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eltevia.mc.activity.R;

class EventQuizImagePagerAdapter extends PagerAdapter {
	final EventQuizPage page;
	private LayoutInflater inflater;

	public EventQuizImagePagerAdapter(final EventQuizPage page) {
		this.page = page;
		this.inflater = LayoutInflater.from(page);
	}

	/**
	 * Implements the View-based destroyItem and instantiateItem overloads rather than the
	 * ViewGroup ones.
	 */
	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return 10000;
	}

	@Override
	public Object instantiateItem(final View view, final int position) {
		// With 3 images, position 7 gives index 1; menuImageIds must not be empty, or the modulo
		// throws ArithmeticException, and menuSubImageIds must be at least as long.
		final int pos = position % page.menuImageIds.length;
		final View layout = inflater.inflate(
				R.layout.eventquiz_image_pager, null);
		final ImageView image1 = (ImageView) layout
				.findViewById(R.id.event_menu_image);
		final ImageView image2 = (ImageView) layout
				.findViewById(R.id.event_menu_sub_image);
		image1.setBackgroundResource(page.menuImageIds[pos]);
		image2.setBackgroundResource(page.menuSubImageIds[pos]);
		((ViewPager) view).addView(layout, 0);
		return layout;
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}
}
