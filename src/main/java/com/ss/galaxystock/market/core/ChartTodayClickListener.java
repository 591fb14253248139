/*
 * A ViewPager adapter that reports a very large page count and maps each pager position to a real
 * page index through the owner's toPageIndex, so paging can run a long way in either direction.
 * For each position it inflates a two-pane layout and wires the list, detail and title views to
 * the owner's activity. It then fills the title with the owner's list for that page and shows or
 * hides the message containers. Each page object is the view itself, and every item reports
 * POSITION_NONE, so a data-set change rebuilds all pages.
 */
package com.ss.galaxystock.market.core;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.galaxystock.component.view.BaseDetailView;
import com.ss.galaxystock.component.view.MyListView;
import com.ss.galaxystock.component.view.MyView;
import com.eltevia.mc.activity.R;

import java.util.ArrayList;

class ChartTodayClickListener extends PagerAdapter {

    private Context context;
    final CoreBasePage owner;

    public ChartTodayClickListener(CoreBasePage owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public int getCount() {
        // The count is far above the number of real pages; toPageIndex folds any position from 0
        // to 9999 back onto a real page.
        return 10000;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page instead of
        // keeping views built from old data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // realpos selects the data; position stays the pager's own index, used for the tag and the
        // current-item test below.
        int realpos = this.owner.toPageIndex(position);

        View sv;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sv = inflater.inflate(R.layout.mypage_twopane, null, false);

        ((ViewPager) container).addView(sv, 0);

        final MyListView list = (MyListView) sv.findViewById(R.id.mylist_list_container);
        list.setCallbak(this.owner.getActivity());

        final BaseDetailView detail = (BaseDetailView) sv.findViewById(R.id.item_detail_container);
        detail.setCallbak(this.owner.getActivity());

        final MyView title = (MyView) sv.findViewById(R.id.mylist_container);
        title.init(this.owner.getActivity(), "0");

        // / 데이터 넣기
        final ArrayList data = this.owner.createEmptyList(realpos);

        title.setitemindex(0);
        title.setListAndShow(data, true);

        sv.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);

        // With an empty list the message container keeps the visibility set in the layout; only a
        // non-empty list hides it.
        if (data.size() != 0) {
            sv.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
            sv.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);
        }

        // Only the page showing right now hides the scroll message; neighbouring pages that the
        // pager builds ahead of time show it.
        if (this.owner.pager.getCurrentItem() == position) {
            sv.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);
        } else {
            sv.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);
        }
        // The pager position is stored on the view so a built page can be matched back to its
        // position later.
        sv.setTag(position);
        return sv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page object, so identity is enough to
        // match them.
        return view == object;
    }
}
