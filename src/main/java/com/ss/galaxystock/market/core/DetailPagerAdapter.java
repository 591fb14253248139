/*
 * Pager adapter that builds each page of the owner's ViewPager from the mypage_twopane layout.
 * instantiateItem maps the pager position through owner.toPageIndex, points the list and detail
 * callbacks at the owner's activity, and fills the MyView with owner.createEmptyList for that
 * index. It then tags the page with its position; destroyItem removes the page again.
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

class DetailPagerAdapter extends PagerAdapter {
	final MyPageActivity owner;
	private Context context;

	public DetailPagerAdapter(MyPageActivity owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
    /**
     * The object is the page view that instantiateItem returned, so it can be removed from the
     * pager directly.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return 10000;
    }

    @Override
    public int getItemPosition(Object object) {    
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
	int c = this.owner.toPageIndex(position);
	
	LayoutInflater inf = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View group = inf.inflate(R.layout.mypage_twopane, null, false);
	
        ((ViewPager) container).addView(group, 0);
	     
	
	MyListView listView = ((MyListView)group.findViewById(R.id.mylist_list_container));
	listView.setCallbak(this.owner.getActivity());
	
	
	BaseDetailView detailView = ((BaseDetailView)group.findViewById(R.id.item_detail_container));
	detailView.setCallbak(this.owner.getActivity());
	
	MyView mylistView = (MyView)group.findViewById(R.id.mylist_container);
	mylistView.init(this.owner.getActivity(), "0");
	
	ArrayList list = this.owner.createEmptyList(c);
	
	mylistView.setitemindex(0);
	mylistView.setListAndShow(list, true);
	
	group.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);

	// With at least one item the mypage_massage container is hidden; with an empty list it keeps
	// its inflated visibility.
	if(list.size() !=0 ){
		group.findViewById(R.id.item_detail_container).setVisibility(View.VISIBLE);
		
		
		group.findViewById(R.id.mypage_massage_container).setVisibility(View.GONE);
	}
	
	// The scroll message container is hidden only on the page built for the pager's current item
	// and shown on all others.
	if (this.owner.viewPager.getCurrentItem() == position) {
		group.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.GONE);

	} else {
		group.findViewById(R.id.mypage_scrollmassage_container).setVisibility(View.VISIBLE);

	}
	
	
	group.setTag(position);
        return group;
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // True only for the same instance, because instantiateItem returns the inflated page
        // itself as its key object.
        return arg0 == arg1;
    }
}
