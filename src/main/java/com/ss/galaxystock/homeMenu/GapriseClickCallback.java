/*
 * Callback for taps on a gaprise list row, passing the row view, its position and its id.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

public interface GapriseClickCallback
{
  void onGapriseItemClick(View v, int position, long id);
}
