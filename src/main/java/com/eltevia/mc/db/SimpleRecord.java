/*
 * Holds a label, value, extra text and note as strings. Its time and stock setters store into
 * BaseRecord's timeText and stockText rather than into fields of this class.
 */
package com.eltevia.mc.db;

public class SimpleRecord extends BaseRecord
{
  String itemLabel = null;
  String itemValue = null;
  String itemExtra = null;
  String itemNote = null;
  
  /**
   * Returns itemValue as stored, which is null until setItemValue runs.
   */
  public String getItemValue()
  {
    return this.itemValue;
  }
  
  public void setItemLabel(String text)
  {
    this.itemLabel = text;
  }
  
  public void setItemTime(String text)
  {
    this.setTimeText(text);
  }
  
  public void setItemStock(String text)
  {
    this.setStockText(text);
  }
  
  public void setItemValue(String text)
  {
    this.itemValue = text;
  }
  
  public void setItemExtra(String text)
  {
    this.itemExtra = text;
  }
  
  public void setItemNote(String text)
  {
    this.itemNote = text;
  }
}
