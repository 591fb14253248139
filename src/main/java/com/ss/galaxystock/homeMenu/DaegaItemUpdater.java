/*
 * Runnable that applies one streamed StockData update to a single row of a WidgetDaegaListView. It
 * merges the incoming fields into the matching list element and redraws only that row. The check
 * in run() guards against the list having been swapped or shortened between scheduling and
 * execution.
 */
package com.ss.galaxystock.homeMenu;

import com.eltevia.mc.db.StockData;
import com.eltevia.mc.util.CommonUtil;

class DaegaItemUpdater implements Runnable
{
  final WidgetDaegaListView listView;
  private final int         index;
  private final StockData   item;

  DaegaItemUpdater(WidgetDaegaListView listView, int index, StockData item)
  {
    this.listView = listView;
    this.index = index;
    this.item = item;
  }

  @Override
  public void run()
  {
    // Both checks matter because dataList may have been replaced since this task was queued. A
    // shorter list skips the update, and a different code at the same index means the row now
    // holds another stock, so the update is dropped.
    if(listView.dataList != null && listView.dataList.size() > index)
    {
      StockData target = (StockData) listView.dataList.get(index);
      if(target.getCode().equals(item.getCode()))
      {
        // The existing element is merged in place rather than replaced, so later binds of this row
        // see the new values.
        CommonUtil.mergeStockData(target, item);
        listView.updateItem(index);
      }
    }
  }
}
