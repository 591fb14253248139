/*
 * Reacts to the close of the network error popup. Response 1 reruns the failed request after 1000
 * ms, and response 0 tells the page the error was cancelled.
 */
package com.ss.galaxystock.news;

import com.ss.galaxystock.component.listener.PopupCloseListener;
import com.eltevia.mc.netcheck.NetworkTask;

class NetworkRetryPopupListener implements PopupCloseListener {

  final NewsPageHandler messageHandler;
  private final NetworkTask request;

  NetworkRetryPopupListener(NewsPageHandler handler, NetworkTask networkTask) {
    messageHandler = handler;
    request = networkTask;
  }

  @Override
  public void onCustomPopupClose(int popupid, int responseCode) {
    // Any other response code does nothing. A null request, or an exception thrown while
    // rescheduling, only skips the retry.
    if (responseCode == 1) {
      if (request != null) {
        try {
          request.scheduleRun(1000);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (responseCode == 0) {
      messageHandler.newsPage.networkErrorCancel();
    }
  }
}
