/*
 * Callback for taps on an exchange-rate list row, passing the row view, its position and its id.
 */
package com.ss.galaxystock.homeMenu;

import android.view.View;

public interface ExchangeRateClickCallback
{
  void onExchangeRateItemClick(View v, int position, long id);
}
