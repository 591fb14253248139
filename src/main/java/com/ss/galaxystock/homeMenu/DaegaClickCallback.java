/*
 * Callback for taps on a daega list row, passing the row view, its position and its id.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

public interface DaegaClickCallback {
  void onDaegaItemClick(View v, int position, long id);
}
