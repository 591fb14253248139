/*
 * Runnable that merges one streamed StockData into the gaprise list row at a given index and
 * redraws that row. It does this only if the row still exists and still holds the same stock code.
 */
package com.ss.galaxystock.homeMenu;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class GapriseItemUpdater implements Runnable
{
  final WidgetGapriseListView listView;
  private final int         index;
  private final StockData   item;

  GapriseItemUpdater(WidgetGapriseListView listView, int index, StockData item)
  {
    this.listView = listView;
    this.index = index;
    this.item = item;
  }

  @Override
  public void run()
  {
    // The list may have been swapped since this was posted. A shorter list or a different code at
    // this index makes the update a no-op.
    if(listView.items != null && listView.items.size() > index)
    {
      StockData target = (StockData) listView.items.get(index);
      if(target.getCode().equals(item.getCode()))
      {
        CommonUtil.mergeStockData(target, item);
        listView.updateItem(index);
      }
    }
  }
}
