/*
 * Callback for taps on an ingi list row, passing the row view, its position and its id.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

public interface IngiClickCallback
{
  void onIngiItemClick(View v, int position, long id);
}
