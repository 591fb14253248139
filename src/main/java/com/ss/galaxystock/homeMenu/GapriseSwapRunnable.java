/*
 * On the UI thread, it replaces items with pendingItems and notifies the adapter so the rows
 * rebind.
 */
package com.ss.galaxystock.homeMenu;

class GapriseSwapRunnable implements Runnable
{
  final GapriseHandler page;

  GapriseSwapRunnable(GapriseHandler page)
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
