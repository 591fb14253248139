/*
 * Redraws its view on every message it receives, whatever the message's what value.
 */
package com.ss.galaxystock.map;

import android.os.Handler;
import android.os.Message;

class ExchangeMapViewHandler extends Handler
{
  final ExchangeMapView view;

  ExchangeMapViewHandler(ExchangeMapView view)
  {
    this.view = view;
  }

  public void handleMessage(Message msg)
  {
    this.view.invalidate();
  }
}
