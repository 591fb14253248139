/*
 * Turns a tab message into a data request. For message.what 0, 1 and 2, it sends one of three
 * codes to page.sendRequest with the other arguments null. Which code each message gets depends on
 * page.lastPageIndex, and any value outside 4996 to 4999 uses the same codes as 4996. Message 3
 * only turns autoTabSelect off.
 */
package com.ss.galaxystock.news;

import android.os.Handler;
import android.os.Message;

class NewsTabHandler
  extends Handler
{
  final NewsPage page;
  
  NewsTabHandler(NewsPage paramNewsPage)
  {
    this.page = paramNewsPage;
  }
  
  public void handleMessage(Message paramMessage)
  {
    String str1 = null;
    String str2 = null;
    String str3 = null;
    if (this.page.lastPageIndex == 4996)
    {
      str1 = "3";
      str2 = "2";
      str3 = "0";
    }
    else if (this.page.lastPageIndex == 4997)
    {
      str1 = "0";
      str2 = "1";
      str3 = "3";
    }
    else if (this.page.lastPageIndex == 4998)
    {
      str1 = "3";
      str2 = "2";
      str3 = "1";
    }
    else if (this.page.lastPageIndex == 4999)
    {
      str1 = "1";
      str2 = "0";
      str3 = "2";
    }
    else
    {
      str1 = "3";
      str2 = "2";
      str3 = "0";
    }
    // For example, lastPageIndex 4997 with what 1 sends "0", while what 0 sends "1". Any other
    // what value does nothing.
    switch (paramMessage.what)
    {
      case 0: 
        this.page.sendRequest(str2, null, null, null, null, null);
        break;
      case 1: 
        this.page.sendRequest(str1, null, null, null, null, null);
        break;
      case 2: 
        this.page.sendRequest(str3, null, null, null, null, null);
        break;
      case 3: 
        this.page.autoTabSelect = false;
    }
  }
}
