package com.ss.galaxystock.component.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eltevia.mc.activity.R;

/**
 * Pager over a repeating ring of panels whose types come from viewTypes.
 */
class WidthPagerAdapter extends PagerAdapter {

    final MyDetailViewWidth owner;

    public WidthPagerAdapter(MyDetailViewWidth view, Context context) { this.owner = view; }

    @Override
    public int getCount() {
        // A large fixed count lets the user keep swiping; positions wrap onto the real panels.
        return 10000;
    }

    @Override
    public Object instantiateItem(View pager, int position) {
        LayoutInflater inflater = (LayoutInflater)owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // the pager pages virtually; map the position onto the real panels
        int vpos = position % owner.panelCount;
        // Type 0 to 5 picks the layout; each new page replaces the view stored in that slot.
        if(owner.viewTypes[vpos] == 0) {
            owner.contentViews[vpos] = (MyDetailViewWidthContentSise) inflater.inflate(R.layout.mypage_twopane_detail_width_content_sise, null, false);
        }else if(owner.viewTypes[vpos] == 1) {
            owner.contentViews[vpos] = (MyDetailViewWidthContentChartToday) inflater.inflate(R.layout.mypage_twopane_detail_width_content_chart_today, null, false);
        }else if(owner.viewTypes[vpos] == 2) {
            owner.contentViews[vpos] = (MyDetailViewWidthContentChartYear) inflater.inflate(R.layout.mypage_twopane_detail_width_content_chart_year, null, false);
        }else if(owner.viewTypes[vpos] == 3) {
            owner.contentViews[vpos] = (MyDetailViewWidthContentChuga) inflater.inflate(R.layout.mypage_twopane_detail_width_content_jooga, null, false);
        }else if(owner.viewTypes[vpos] == 4) {
            owner.contentViews[vpos] = (MyDetailViewWidthContentTwojaja) inflater.inflate(R.layout.mypage_twopane_detail_width_content_twojaja, null, false);
        }else if(owner.viewTypes[vpos] == 5) {
            owner.contentViews[vpos] = (MyDetailViewWidthContentNews) inflater.inflate(R.layout.mypage_twopane_detail_width_content_news, null, false);
        }

        // The callback and setup must run before any data is set.
        owner.contentViews[vpos].setCallbak((DetailViewCallback2)owner.getInstance());
        owner.contentViews[vpos].setupView(owner.context, pager, owner.groupId, owner.lastPageIndex);

        if(owner.currentItem != null) {
            String code = owner.currentItem.getCode();
            String detailGubun = owner.currentItem.getGubun();
            // A one-letter gubun gets the sub-gubun added to form the store key.
            if (detailGubun.length() == 1) {
                detailGubun += owner.currentItem.getSubGubun();
            }
            owner.contentViews[vpos].setItemData(owner.currentItem, "");
            owner.contentViews[vpos].setDailyData(owner.dataStore.getDailyList(detailGubun, code));
            owner.contentViews[vpos].setInvestorData(owner.dataStore.getInvestorList(detailGubun, code));
            owner.contentViews[vpos].setListData(owner.dataStore.getChartList(detailGubun, code), true);
            // The chart response buffer is set last, after the list data.
            owner.contentViews[vpos].setItem(owner.responseBuffer);
        }

        DetailViewBase contentView = owner.contentViews[vpos];
        ((ViewPager) pager).addView(contentView, 0);

        // The current index is stored as a real panel index, not a pager position.
        owner.currentPageIndex = owner.viewPager.getCurrentItem() % owner.panelCount;
        return contentView;
    }

    @Override
    public void destroyItem(View pager, int position, Object view) {
        ((ViewPager) pager).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View pager, Object obj) {
        return pager == obj;
    }
}
