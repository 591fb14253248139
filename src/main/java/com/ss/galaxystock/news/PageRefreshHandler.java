/*
 * On each message, reloads the list view on the pager's current page. PdfDownloadThread sends such
 * a message at each progress step. The search stops at the first child whose Integer tag matches
 * the current position, and any failure during lookup or reload is ignored.
 */
package com.ss.galaxystock.news;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eltevia.mc.activity.R;

class PageRefreshHandler
  extends Handler
{
  final NewsPage page;
  
  PageRefreshHandler(NewsPage paramNewsPage)
  {
    this.page = paramNewsPage;
  }
  
  public void handleMessage(Message paramMessage)
  {
    for (int i = 0; i < this.page.pager.getChildCount(); i++)
    {
      View localView = this.page.pager.getChildAt(i);
      int j = ((Integer)localView.getTag()).intValue();
      if (this.page.pager.getCurrentItem() == j) {
        try
        {
          NewsListView localNewsListView = (NewsListView)localView.findViewById(R.id.news_list_container);
          localNewsListView.reload();
        }
        catch (Exception localException) {}
        break;
      }
    }
  }
}
