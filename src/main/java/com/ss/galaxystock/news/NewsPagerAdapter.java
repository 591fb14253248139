/*
 * Supplies the pages of the news ViewPager, where position % 4 picks one of four tabs that repeat
 * over a fixed count. Each new page inflates the news layout and wires its search field and
 * buttons to listeners that call back into NewsPage. It also shows the controls for its tab and
 * resyncs the page's selected tab. When the pager holds three or four children, the page binds the
 * cached items for its tab and triggers a request. destroyItem removes the page view, and
 * isViewFromObject matches that same view.
 */
package com.ss.galaxystock.news;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltevia.mc.activity.R;

class NewsPagerAdapter extends PagerAdapter {

  final NewsPage newsPage;
  private Context context;

  public NewsPagerAdapter(NewsPage newspage, Context context) {
    this.newsPage = newspage;
    this.context = context;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ViewPager pager = ((ViewPager) container);
    pager.removeView((View) object);
  }

  /**
   * Return the number of views available.
   */
  @Override
  public int getCount() {
    // The fixed count of 10000 lets the four tabs repeat as the pager scrolls; for example,
    // position 4998 gives tab 4998 % 4 = 2.
    return 10000;
  }

  @Override
  public Object instantiateItem(View container, int position) {

    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View itemView = inflater.inflate(R.layout.news_view, null,false);
    itemView.setTag(position);

    NewsListView listView = (NewsListView) itemView.findViewById(R.id.news_list_container);
    LinearLayout newsSearchLayout = (LinearLayout) itemView.findViewById(R.id.news_search_layout);
    LinearLayout newsReportButtonLayout = (LinearLayout) itemView
        .findViewById(R.id.news_report_drop_types);

    Button reportDropdownButton = (Button) itemView.findViewById(R.id.btn_report_dropdown);
    Button searchButton = (Button) itemView.findViewById(R.id.btn_search);
    Button newsDropDownButton = (Button) itemView.findViewById(R.id.btn_dropdown);

    EditText editText = (EditText) itemView.findViewById(R.id.et_search);
    editText.setOnEditorActionListener(new SearchEditorActionListener(this));

    editText.addTextChangedListener(new SearchTextWatcher(this));
    reportDropdownButton.setOnClickListener(new ReportDropdownClickListener(this));
    searchButton.setOnClickListener(new SearchButtonClickListener(this));
    newsDropDownButton.setOnClickListener(new DropdownButtonClickListener(this));
    
    listView.setContext(newsPage.getActivity());
    listView.setCallbak(newsPage.getActivity());

    // Tab 0 shows search and the dropdown, tab 1 shows only search, and tab 3 shows the report
    // filter buttons. Tab 2 keeps the layout's default visibility.
    int pageItem = position % 4;
    if (pageItem == 0) {
      newsSearchLayout.setVisibility(LinearLayout.VISIBLE);
      newsDropDownButton.setVisibility(LinearLayout.VISIBLE);
    } else if (pageItem == 1) {
      newsSearchLayout.setVisibility(LinearLayout.VISIBLE);
    } else if (pageItem == 3) {
      newsReportButtonLayout.setVisibility(LinearLayout.VISIBLE);
    }

    ((ViewPager) container).addView(itemView, 0);

    // The page state is reset, and tabMode follows the pager's current item, not the position
    // being built.
    newsPage.resetCurrentPage();

    newsPage.tabMode = (newsPage.pager.getCurrentItem() % 4);
    newsPage.selectTab(newsPage.tabMode);

    // Lists are bound and fetched only when the pager holds exactly three or four children; at
    // other counts the new list stays empty.
    if ((newsPage.pager.getChildCount() == 3) || (newsPage.pager.getChildCount() == 4)) {
      switch (position % 4) {
        case 0:
          listView.setData(newsPage.newsItems, false);
          break;
        case 1:
          listView.setData(newsPage.noticeItems, false);
          break;
        case 2:
          listView.setData(newsPage.popItems, false);
          break;
        case 3:
          listView.setData(newsPage.reportItems, false);
          break;
        default:
          listView.setData(null, false);
      }
      // With autoTabSelect set, lastPageIndex picks the request: 4996 sends "1" with newsCode,
      // 4997 sends "2" with newsCode, 4998 sends "0", 4999 sends "3", and anything else sends "1"
      // with no code. Otherwise the list reloads with the current keyword, code and filter.
      if (newsPage.autoTabSelect == true) {
        if (newsPage.lastPageIndex == 4996) {
          newsPage.sendRequest("1", null, null, null, newsPage.newsCode,null);
        } else if (newsPage.lastPageIndex == 4997) {
          newsPage.sendRequest("2", null, null, null, newsPage.newsCode,null);
        } else if (newsPage.lastPageIndex == 4998) {
          newsPage.sendRequest("0", null, null, null, null,null);
        } else if (newsPage.lastPageIndex == 4999) {
          newsPage.sendRequest("3", null, null, null, null,null);
        } else {
          newsPage.sendRequest("1", null, null, null, null,null);
        }
      } else {
        newsPage.requestList(null, null,newsPage.keyword,newsPage.newsCode,newsPage.filterValue);
      }
    }

    return itemView;
  }

  /**
   * Return true if the child is associated with the container.
   */
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
