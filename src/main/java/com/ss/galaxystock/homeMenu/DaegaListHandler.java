/*
 * Receives the daega list's refresh message and moves the data swap onto the UI thread through
 * DaegaListSwapRunnable. listView.context must be an Activity, or the cast throws.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class DaegaListHandler extends Handler
{
  final WidgetDaegaListView listView;

  DaegaListHandler(WidgetDaegaListView listView)
  {
    this.listView = listView;    
  }    

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);

    ((Activity) listView.context).runOnUiThread(new DaegaListSwapRunnable(this));
  }
}
