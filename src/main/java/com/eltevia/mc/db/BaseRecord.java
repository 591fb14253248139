/*
 * Shared base for the record classes in this package. It owns the time, stock and market text,
 * which subclasses expose under their own method names, plus an int flags value.
 */
package com.eltevia.mc.db;

import com.eltevia.mc.util.CommonUtil;

public class BaseRecord
{
  int flags = 0;
  int pendingCount = 0;
  int retryCount = 0;
  String keyText = null;
  String timeText = null;
  String stockText = null;
  String marketText = null;
  String extraText = null;
  boolean enabled = false;
  
  public void setFlags(int flags)
  {
    this.flags = flags;
  }
  
  public void setTimeText(String text)
  {
    this.timeText = text;
  }
  
  public void setStockText(String text)
  {
    this.stockText = text;
  }
  
  public void setMarketText(String text)
  {
    this.marketText = text;
  }
  
  public int getFlags()
  {
    return this.flags;
  }
  
  /**
   * Passes the field through CommonUtil.nvl, so every subclass getter that delegates here handles
   * an unset value the same way.
   */
  public String getTimeText()
  {
    return CommonUtil.nvl(this.timeText);
  }
  
  public String getStockText()
  {
    return CommonUtil.nvl(this.stockText);
  }
  
  public String getMarketText()
  {
    return CommonUtil.nvl(this.marketText);
  }
  
  /**
   * Always returns an empty string, for this class and for any subclass that does not override it.
   */
  @Override
  public String toString()
  {
    return "";
  }
}
