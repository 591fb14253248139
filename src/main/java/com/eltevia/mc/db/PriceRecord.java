/*
 * Holds one price row as string fields with setters and a few getters, which return stored values
 * that may be null.
 */
package com.eltevia.mc.db;

public class PriceRecord extends BaseRecord 
{
  String itemCode = null;
  String itemName = null;
  String itemPrice = null;
  String itemRate = null;
  String itemVolume = null;
  String itemMemo = null;
  String itemTag = null;
  
  public String getItemName()
  {
    return this.itemName;
  }
  
  public void setItemCode(String code)
  {
    this.itemCode = code;
  }
  
  public String getItemRate()
  {
    return this.itemRate;
  }
  
  public void setItemName(String text)
  {
    this.itemName = text;
  }
  
  public void setItemPrice(String text)
  {
    this.itemPrice = text;
  }
  
  public void setItemRate(String text)
  {
    this.itemRate = text;
  }
  
  public void setItemVolume(String text)
  {
    this.itemVolume = text;
  }
  
  public void setItemTag(String text)
  {
    this.itemTag = text;
  }
  
  /**
   * Writes the same itemRate field as setItemRate, so whichever of the two runs last decides what
   * getItemRate returns.
   */
  public void setItemRateRaw(String text)
  {
    this.itemRate = text;
  }
}
