/*
 * On the UI thread, it makes pendingItems the live items list and triggers an adapter redraw.
 */
package com.ss.galaxystock.homeMenu;

class IngiSwapRunnable implements Runnable
{
  final IngiHandler page;

  IngiSwapRunnable(IngiHandler page)
  {
    this.page = page;    
  }

  @Override
  public void run() 
  {
    page.listView.items = page.listView.pendingItems;
    page.listView.adapter.notifyDataSetChanged();
  }
}
