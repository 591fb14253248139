/*
 * Routes the ingi list's refresh message to the UI thread as an IngiSwapRunnable. listView.context
 * must be an Activity.
 */
package com.ss.galaxystock.homeMenu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class IngiHandler extends Handler
{
  final WidgetIngiListView listView;

  IngiHandler(WidgetIngiListView listView)
  {
    this.listView = listView;    
  }    

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);

    ((Activity) listView.context).runOnUiThread(new IngiSwapRunnable(this));
  }
}
