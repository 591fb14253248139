/*
 * Orders StockData rows alphabetically by code name with String.compareTo; the page sorts its rows
 * with it, which decides which map slot each row fills.
 */
package com.ss.galaxystock.map;

import com.eltevia.mc.db.StockData;

import java.util.Comparator;

class ExchangeMapComparator
  implements Comparator
{
  final ExchangeMapPage page;

  ExchangeMapComparator(ExchangeMapPage page)
  {
    this.page = page;
  }

  public int compareByName(StockData o1, StockData o2)
  {
    return o1.getCodeName()
      .compareTo(o2.getCodeName());
  }

  @Override
  public int compare(Object o1, Object o2)
  {
    return compareByName((StockData)o1, (StockData)o2);
  }
}
