/*
 * Stores the item list carried in message.obj on the list view and posts an adapter refresh to the
 * UI thread. When needsRefresh is set, it also clears focus and then posts a scroll back to the
 * first row.
 */
package com.ss.galaxystock.news;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class NewsListUpdateHandler
  extends Handler
{
  final NewsListView listView;
  
  NewsListUpdateHandler(NewsListView paramNewsListView)
  {
    this.listView = paramNewsListView;
  }
  
  public void handleMessage(Message paramMessage)
  {
    this.listView.items = (ArrayList)paramMessage.obj;
    try
    {
      ((Activity)this.listView.context).runOnUiThread(new NotifyAdapterTask(this));
    }
    catch (Exception localException) {}
    if (this.listView.needsRefresh)
    {
      this.listView.clearFocus();
      post(new ScrollToTopTask(this));
    }
  }
}
