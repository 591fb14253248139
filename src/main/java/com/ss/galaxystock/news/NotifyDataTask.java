/*
 * Runnable that NewsListNotifyHandler posts to the UI thread. It tells the list's adapter its data
 * changed, and does nothing while no adapter is set.
 */
package com.ss.galaxystock.news;

class NotifyDataTask
  implements Runnable
{
  final NewsListNotifyHandler handler;
  
  NotifyDataTask(NewsListNotifyHandler paramNewsListNotifyHandler)
  {
    this.handler = paramNewsListNotifyHandler;
  }
  
  public void run()
  {
    if (this.handler.listView.adapter != null) {
      this.handler.listView.adapter.notifyDataSetChanged();
    }
  }
}
