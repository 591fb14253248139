/*
 * Runs on the UI thread: it publishes the exchange-rate view's pending data as itemList and makes
 * the adapter redraw.
 */
package com.ss.galaxystock.homeMenu;

class ExchangeRateSwapRunnable implements Runnable
{
  final ExchangeRateHandler page;

  ExchangeRateSwapRunnable(ExchangeRateHandler page)
  {
    this.page = page;    
  }

  @Override
  public void run() 
  {
    page.listView.itemList = page.listView.data;
    page.listView.adapter.notifyDataSetChanged();
  }
}
