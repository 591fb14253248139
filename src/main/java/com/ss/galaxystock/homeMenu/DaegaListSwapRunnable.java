/*
 * Runs on the UI thread: it publishes pendingData as the live dataList and tells the adapter to
 * rebuild its rows.
 */
package com.ss.galaxystock.homeMenu;

class DaegaListSwapRunnable implements Runnable
{
  final DaegaListHandler page;

  DaegaListSwapRunnable(DaegaListHandler page)
  {
    this.page = page;    
  }

  @Override
  public void run() 
  {
    page.listView.dataList = page.listView.pendingData;
    page.listView.adapter.notifyDataSetChanged();
  }
}
