/*
 * Supplies the four image pages of the help pager; each page is inflated from the same layout and
 * given a different image. A page is added to the ViewPager when it is created and removed when it
 * is destroyed. The page view itself serves as the key object, so isViewFromObject is an identity
 * check. No state is saved or restored.
 */
package com.ss.galaxystock.help;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eltevia.mc.activity.R;

class HelpPagerAdapter extends PagerAdapter {
	final AllHelpActivity activity;
	public HelpPagerAdapter(AllHelpActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView((View) object);

	}

	@Override
	public void finishUpdate(View container) {

	}

	private LayoutInflater inflater;

	@Override
	public int getCount() {

		// Fixed to match the four titles set in AllHelpActivity.onPageSelected.
		return 4;
	}

	@Override
	public Object instantiateItem(View v, int position) {
		View view = inflater.inflate(R.layout.all_help_detail, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_help);
		// Positions map to images in order; for example, position 2 shows info_img_03.
		switch (position) {
		case 0:
			iv.setBackgroundResource(R.drawable.info_img_01);
			break;
		case 1:
			iv.setBackgroundResource(R.drawable.info_img_02);
			break;
		case 2:
			iv.setBackgroundResource(R.drawable.info_img_03);
			break;
		case 3:
			iv.setBackgroundResource(R.drawable.info_img_04);
			break;
		default:
			break;
		}

		((ViewPager) v).addView(view, 0);
		return view;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {

		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
