/*
 * Handles the exchange-rate list's refresh message by running ExchangeRateSwapRunnable on the UI
 * thread. listView.context must be an Activity, or the cast throws.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class ExchangeRateHandler extends Handler
{
  final WidgetExchangeRateListView listView;

  ExchangeRateHandler(WidgetExchangeRateListView listView)
  {
    this.listView = listView;    
  }    

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);

    ((Activity) listView.context).runOnUiThread(new ExchangeRateSwapRunnable(this));
  }
}
