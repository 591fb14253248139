package com.ss.galaxystock.news;

import android.view.View;

/**
 * Callbacks from a news list: a row button press and a request for more rows of its tab (tabMode
 * order).
 */
public abstract interface NewsListListener
{
  public abstract void onItemButtonClick(View paramView, int paramInt);
  
  public abstract void onMoreRequested(int paramInt, String paramString1, String paramString2);
}
