/*
 * WebView that remembers whether the last URL it loaded began with "javascript", which
 * runningJavascript then reports.
 */
package com.ss.galaxystock.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LocalWebView
  extends WebView
{
  private Context _context = null;
  private boolean _javascript = false;
  
  public LocalWebView(Context paramContext)
  {
    super(paramContext);
    this._context = paramContext;
  }
  
  public LocalWebView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this._context = paramContext;
  }
  
  public void loadUrl(String paramString)
  {
    // A null URL leaves the flag as it was and is still handed to WebView.
    if (paramString != null)
    {
      if (paramString.startsWith("javascript")) {
        this._javascript = true;
      } else {
        this._javascript = false;
      }
    }
    super.loadUrl(paramString);
  }
  
  public boolean runningJavascript()
  {
    return this._javascript;
  }
}
