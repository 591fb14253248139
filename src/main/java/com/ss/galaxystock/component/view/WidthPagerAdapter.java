/*
 * Supplies the pages of the wide detail view from a fixed set of panel slots. The pager sees 10000
 * positions, and each one is folded onto a slot whose pageIndexes entry picks the content layout
 * to inflate. The new view is stored in detailViews, wired to the owner, set up and, if a stock is
 * shown, filled from logDao and the response buffer.
 */
package com.ss.galaxystock.component.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eltevia.mc.activity.R;

class WidthPagerAdapter extends PagerAdapter {

    final MyDetailViewWidth owner;

    public WidthPagerAdapter(MyDetailViewWidth view, Context context) { this.owner = view; }

    @Override
    public int getCount() {
        // Positions 0 to 9999 all map back onto the pageCount slots.
        return 10000;
    }

    @Override
    public Object instantiateItem(View pager, int position) {
        LayoutInflater inflater = (LayoutInflater)owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // the pager pages virtually; map the position onto the real panels
        int vpos = position % owner.pageCount;
        // With pageCount 3, position 5001 gives slot 5001 % 3 = 0; pageCount must be above 0 or
        // the modulo throws. Types 0 to 5 select the sise, today chart, year chart, jooga, twojaja
        // and news layouts. Any other type inflates nothing and keeps the slot's previous view.
        if(owner.pageIndexes[vpos] == 0) {
            owner.detailViews[vpos] = (MyDetailViewWidthContentSise) inflater.inflate(R.layout.mypage_twopane_detail_width_content_sise, null, false);
        }else if(owner.pageIndexes[vpos] == 1) {
            owner.detailViews[vpos] = (MyDetailViewWidthContentChartToday) inflater.inflate(R.layout.mypage_twopane_detail_width_content_chart_today, null, false);
        }else if(owner.pageIndexes[vpos] == 2) {
            owner.detailViews[vpos] = (MyDetailViewWidthContentChartYear) inflater.inflate(R.layout.mypage_twopane_detail_width_content_chart_year, null, false);
        }else if(owner.pageIndexes[vpos] == 3) {
            owner.detailViews[vpos] = (MyDetailViewWidthContentChuga) inflater.inflate(R.layout.mypage_twopane_detail_width_content_jooga, null, false);
        }else if(owner.pageIndexes[vpos] == 4) {
            owner.detailViews[vpos] = (MyDetailViewWidthContentTwojaja) inflater.inflate(R.layout.mypage_twopane_detail_width_content_twojaja, null, false);
        }else if(owner.pageIndexes[vpos] == 5) {
            owner.detailViews[vpos] = (MyDetailViewWidthContentNews) inflater.inflate(R.layout.mypage_twopane_detail_width_content_news, null, false);
        }

        // Each freshly inflated view is given the owner as its DetailViewCallback2, then set up
        // with the pager, group id and screen number, before any data is loaded.
        owner.detailViews[vpos].setCallbak((DetailViewCallback2)owner.getInstance());
        owner.detailViews[vpos].setupView(owner.context, pager, owner.groupId, owner.screenNo);

        if(owner.stockData != null) {
            String code = owner.stockData.getCode();
            String detailGubun = owner.stockData.getGubun();
            // The logDao key is the gubun, with getMarketText appended when the gubun is one
            // character long; longer values are used unchanged.
            if (detailGubun.length() == 1) {
                detailGubun += owner.stockData.getMarketText();
            }
            // Data goes in this order: the item, daily, investor, the detail list with true, then
            // the response buffer.
            owner.detailViews[vpos].setItemData(owner.stockData, "");
            owner.detailViews[vpos].setDailyData(owner.logDao.getDailyData(detailGubun, code));
            owner.detailViews[vpos].setInvestorData(owner.logDao.getInvestorData(detailGubun, code));
            owner.detailViews[vpos].setListData(owner.logDao.getDetailList(detailGubun, code), true);
            owner.detailViews[vpos].setItem(owner.responseBuffer);
        }

        DetailViewBase contentView = owner.detailViews[vpos];
        ((ViewPager) pager).addView(contentView, 0);

        // selectedIndex comes from the pager's current item rather than from position, because the
        // pager also builds the pages next to the visible one.
        owner.selectedIndex = owner.pager.getCurrentItem() % owner.pageCount;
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
