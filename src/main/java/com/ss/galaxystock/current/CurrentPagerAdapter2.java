/*
 * Supplies the page's ViewPager with inflated panes over a fixed count of 10000 positions, each
 * mapped to an item index through toPageIndex. Creating a pane records its index in the page's
 * positions array and attaches the pane's CurrentView to that index. Only panes other than the
 * current item show the scroll message. Destroying a pane resets its slot to 0. Returning
 * POSITION_NONE makes the ViewPager rebuild every pane on notifyDataSetChanged.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eltevia.mc.activity.R;

class CurrentPagerAdapter2
        extends PagerAdapter {

    final CurrentPage page;
    private Context context;

    public CurrentPagerAdapter2(CurrentPage page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        this.page.positions[position] = 0;
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return 10000;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        int index = this.page.toPageIndex(position);
        // The slot stores index + 1 so that 0 can mean unset: for example, item index 0 is stored
        // as 1. A slot already holding a value is kept.
        if (this.page.positions[position] <= 0) {
            this.page.positions[position] = index + 1;
        }

        LayoutInflater mInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = mInflater.inflate(R.layout.current_pane, null, false);
        ((ViewPager) container).addView(v, 0);

        ((CurrentView) v.findViewById(R.id.item_container)).attach(this.page.getPage(), index);

        if (this.page.pager.getCurrentItem() == position) {
            v.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
        }

        v.setTag(Integer.valueOf(position));

        return v;
    }

    @Override
    public boolean isViewFromObject(View c, Object o) {
        return c == o;
    }
}
