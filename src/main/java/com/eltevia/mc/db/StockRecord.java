/*
 * Holds one stock quote row as string fields. The code is stored twice and independently: setCodeA
 * writes codeA, while setStockCode writes BaseRecord.stockText. Time is handled the same way:
 * setOpenTime stores into BaseRecord.timeText, whereas setOpenText writes openText.
 */
package com.eltevia.mc.db;

public class StockRecord extends BaseRecord
{
  String codeA = null;
  String nameText = null;
  String priceText = null;
  String rateText = null;
  String volumeText = null;
  String openText = null;
  String highText = null;
  String lowText = null;
  
  public String getHighText()
  {
    return this.highText;
  }
  
  public void setHighText(String text)
  {
    this.highText = text;
  }
  
  public String getLowText()
  {
    return this.lowText;
  }
  
  public void setLowText(String text)
  {
    this.lowText = text;
  }
  
  public String getNameText()
  {
    return this.nameText;
  }
  
  public void setCodeA(String text)
  {
    this.codeA = text;
  }
  
  public String getPriceText()
  {
    return this.priceText;
  }
  
  /**
   * Writes BaseRecord.timeText, not the openText field that setOpenText sets.
   */
  public void setOpenTime(String text)
  {
    this.setTimeText(text);
  }
  
  public String getRateText()
  {
    return this.rateText;
  }
  
  /**
   * Writes BaseRecord.stockText and leaves codeA untouched.
   */
  public void setStockCode(String text)
  {
    this.setStockText(text);
  }
  
  public String getVolumeText()
  {
    return this.volumeText;
  }
  
  public void setNameText(String text)
  {
    this.nameText = text;
  }
  
  public void setPriceText(String text)
  {
    this.priceText = text;
  }
  
  public void setRateText(String text)
  {
    this.rateText = text;
  }
  
  public void setVolumeText(String text)
  {
    this.volumeText = text;
  }
  
  public void setOpenText(String text)
  {
    this.openText = text;
  }
}
