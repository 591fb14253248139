/*
 * Makes the list's adapter redraw by posting a NotifyDataTask on the UI thread of the list's
 * context. If that context is not an Activity, the exception is caught and the message is dropped.
 */
package com.ss.galaxystock.news;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class NewsListNotifyHandler
  extends Handler
{
  final NewsListView listView;
  
  NewsListNotifyHandler(NewsListView paramNewsListView)
  {
    this.listView = paramNewsListView;
  }
  
  public void handleMessage(Message paramMessage)
  {
    try
    {
      ((Activity)this.listView.context).runOnUiThread(new NotifyDataTask(this));
    }
    catch (Exception localException) {}
  }
}
