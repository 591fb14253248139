package com.ss.galaxystock.news;

import android.view.View;

/**
 * Callbacks from a news list: a row button press and a request for more rows.
 */
public abstract interface NewsListListener
{
  public abstract void onItemButtonClick(View paramView, int paramInt);
  
  public abstract void onMoreRequested(String paramString1, String paramString2);
}
