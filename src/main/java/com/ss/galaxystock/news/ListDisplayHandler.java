/*
 * Pushes the page's four cached item lists into each list view the pager currently holds, usually
 * after new data arrives. Each child's tag is its pager position. The child at the current
 * position gets the list for page.tabMode, together with the pendingReload flag and an
 * empty-result message. The other children get the list chosen by position modulo 4, with the flag
 * off. After all children are filled, the current tab is selected again on the page.
 */
package com.ss.galaxystock.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltevia.mc.activity.R;

class ListDisplayHandler
  extends Handler
{
  final NewsPage page;
  
  ListDisplayHandler(NewsPage paramNewsPage)
  {
    this.page = paramNewsPage;
  }
  
  public void handleMessage(Message paramMessage)
  {
    for (int i = 0; i < this.page.pager.getChildCount(); i++)
    {
      View localView = this.page.pager.getChildAt(i);
      // The tag must be an Integer pager position; any other tag throws here and stops the rest of
      // the update.
      int j = ((Integer)localView.getTag()).intValue();
      NewsListView localNewsListView = (NewsListView)localView.findViewById(R.id.news_list_container);
      TextView localTextView = (TextView)localView.findViewById(R.id.result_nothing);
      if (this.page.pager.getCurrentItem() == j)
      {
        switch (this.page.tabMode)
        {
          case 0: 
            localNewsListView.setData(this.page.newsItems, this.page.pendingReload);
            localTextView.setVisibility(View.GONE);
            // An empty list shows the no-result text. When a search keyword is set, the keyword is
            // quoted inside the message; without a keyword a generic text is used.
            if (this.page.newsItems.size() == 0)
            {
              if (this.page.keyword != null)
              {
                localTextView.setText("\"" + this.page.keyword + "\"에 대한 검색결과가 없습니다.");
              }
              else
              {
                localTextView.setText("요청 결과가 없습니다.");
              }
              localTextView.setVisibility(View.VISIBLE);
            }
            break;
          case 1: 
            localNewsListView.setData(this.page.noticeItems, this.page.pendingReload);
            localTextView.setVisibility(View.GONE);
            if (this.page.noticeItems.size() == 0)
            {
              if (this.page.keyword != null)
              {
                localTextView.setText("\"" + this.page.keyword + "\"에 대한 검색결과가 없습니다.");
              }
              else
              {
                localTextView.setText("요청 결과가 없습니다.");
              }
              localTextView.setVisibility(View.VISIBLE);
            }
            break;
          case 2: 
            localNewsListView.setData(this.page.popItems, this.page.pendingReload);
            localTextView.setVisibility(View.GONE);
            // Tabs 2 and 3 always use the generic no-result text, even when a keyword is set.
            if (this.page.popItems.size() == 0)
            {
              localTextView.setText("요청 결과가 없습니다.");
              localTextView.setVisibility(View.VISIBLE);
            }
            break;
          case 3: 
            localNewsListView.setData(this.page.reportItems, this.page.pendingReload);
            localTextView.setVisibility(View.GONE);
            if (this.page.reportItems.size() == 0)
            {
              localTextView.setText("요청 결과가 없습니다.");
              localTextView.setVisibility(View.VISIBLE);
            }
            break;
          default: 
            // A tabMode outside 0 to 3 leaves the visible list with no data and does not touch the
            // no-result text.
            localNewsListView.setData(null, false);
        }
      }
      else
      {
        // Pages other than the current one map by position modulo 4, so position 6 gets popItems.
        // They never receive pendingReload and never change their no-result text.
        switch (j % 4)
        {
          case 0: 
            localNewsListView.setData(this.page.newsItems, false);
            break;
          case 1: 
            localNewsListView.setData(this.page.noticeItems, false);
            break;
          case 2: 
            localNewsListView.setData(this.page.popItems, false);
            break;
          case 3: 
            localNewsListView.setData(this.page.reportItems, false);
            break;
          default: 
            localNewsListView.setData(null, false);
        }
      }
    }

    // Runs only after every child holds its data, reapplying the current tabMode.
    this.page.selectTab(this.page.tabMode);
  }
}
