/*
 * Supplies a fixed set of 10000 pager pages whose views CurrentPage2 builds, and clears each
 * view's loaded flag when the pager discards it.
 */
package com.ss.galaxystock.current;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class CurrentPagerAdapter3 extends PagerAdapter
{
    private Context context;
    final CurrentPage2 page;

    public CurrentPagerAdapter3(final CurrentPage2 page, Context context)
    {
        this.page = page;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return 10000;
    }

    @Override
    public Object instantiateItem(View collection, int position)
    {
        return page.createDefaultPageView(collection, position, context);
    }

    @Override
    public void destroyItem(View collection, int position, Object view)
    {
        ((ViewPager)collection).removeView((View)view);
        ((CurrentView2)view).setDataLoaded(false);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // destroyItem treats the object from instantiateItem as the page view itself, so identity
        // decides the match.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
