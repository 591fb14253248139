/*
 * Runnable that NewsListUpdateHandler posts to the UI thread. It tells the list's adapter its data
 * changed, and does nothing while no adapter is set.
 */
package com.ss.galaxystock.news;

class NotifyAdapterTask
  implements Runnable
{
  final NewsListUpdateHandler handler;
  
  NotifyAdapterTask(NewsListUpdateHandler paramNewsListUpdateHandler)
  {
    this.handler = paramNewsListUpdateHandler;
  }
  
  public void run()
  {
    if (this.handler.listView.adapter != null) {
      this.handler.listView.adapter.notifyDataSetChanged();
    }
  }
}
