/*
 * Posted by NewsListUpdateHandler after a needsRefresh update to move the list back to its first
 * row.
 */
package com.ss.galaxystock.news;

class ScrollToTopTask
  implements Runnable
{
  final NewsListUpdateHandler handler;
  
  ScrollToTopTask(NewsListUpdateHandler paramNewsListUpdateHandler)
  {
    this.handler = paramNewsListUpdateHandler;
  }
  
  public void run()
  {
    this.handler.listView.setSelection(0);
  }
}
