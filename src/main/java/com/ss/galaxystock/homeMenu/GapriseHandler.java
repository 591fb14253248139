/*
 * Turns the gaprise list's refresh message into a GapriseSwapRunnable on the UI thread.
 * listView.context must be an Activity.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class GapriseHandler extends Handler
{
  final WidgetGapriseListView listView;

  GapriseHandler(WidgetGapriseListView listView)
  {
    this.listView = listView;    
  }    

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);

    ((Activity) listView.context).runOnUiThread(new GapriseSwapRunnable(this));
  }
}
