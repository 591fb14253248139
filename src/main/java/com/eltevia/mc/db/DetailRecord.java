/*
 * Holds one detail row as string fields with plain setters and getters, all starting as null. Its
 * time and stock values are routed to BaseRecord through the DetailTime and DetailStock accessors.
 * Those two read back through BaseRecord's CommonUtil.nvl getters, while every other getter
 * returns the raw field, which may be null.
 */
package com.eltevia.mc.db;

public class DetailRecord extends BaseRecord
{
  String detailCode = null;
  String detailName = null;
  String detailUnit = null;
  String detailOwner = null;
  String detailSource = null;
  String detailGroup = null;
  String detailRank = null;
  String detailTag = null;
  String detailStatus = null;
  String detailNote = null;
  String detailKind = null;
  /**  구분 */
  String detailSpec = null;
  /**  사유 */
  String detailRemark = null;

  
  public String getDetailKind()
  {
    return this.detailKind;
  }
  
  public void setDetailKind(String kind)
  {
    this.detailKind = kind;
  }
  
  public String getDetailRemark()
  {
    return this.detailRemark;
  }
  
  public void setDetailSpec(String spec)
  {
    this.detailSpec = spec;
  }
  
  public String getDetailSpec()
  {
    return this.detailSpec;
  }
  
  /**
   * Reads BaseRecord.timeText; no detail-specific field backs this value.
   */
  public String getDetailTime()
  {
    return this.getTimeText();
  }
  
  public void setDetailRemark(String remark)
  {
    this.detailRemark = remark;
  }
  
  /**
   * Reads BaseRecord.stockText through getStockText, so it shares that getter's handling of an
   * unset value.
   */
  public String getDetailStock()
  {
    return this.getStockText();
  }
  
  public void setDetailCode(String code)
  {
    this.detailCode = code;
  }
  
  public String getDetailName()
  {
    return this.detailName;
  }
  
  /**
   * Writes BaseRecord.timeText, the same storage that other subclasses use for their time label.
   */
  public void setDetailTime(String text)
  {
    this.setTimeText(text);
  }
  
  public String getDetailUnit()
  {
    return this.detailUnit;
  }
  
  /**
   * Writes BaseRecord.stockText rather than a field of this class.
   */
  public void setDetailStock(String text)
  {
    this.setStockText(text);
  }
  
  public String getDetailOwner()
  {
    return this.detailOwner;
  }
  
  public void setDetailName(String text)
  {
    this.detailName = text;
  }
  
  public String getDetailGroup()
  {
    return this.detailGroup;
  }
  
  public void setDetailUnit(String text)
  {
    this.detailUnit = text;
  }
  
  public String getDetailRank()
  {
    return this.detailRank;
  }
  
  public void setDetailOwner(String text)
  {
    this.detailOwner = text;
  }
  
  public String getDetailTag()
  {
    return this.detailTag;
  }
  
  public String getDetailSource()
  {
    return this.detailSource;
  }
  
  public void setDetailSource(String text)
  {
    this.detailSource = text;
  }
  
  public String getDetailStatus()
  {
    return this.detailStatus;
  }
  
  public void setDetailGroup(String text)
  {
    this.detailGroup = text;
  }
  
  public void setDetailRank(String text)
  {
    this.detailRank = text;
  }
  
  public void setDetailTag(String text)
  {
    this.detailTag = text;
  }
  
  public void setDetailStatus(String text)
  {
    this.detailStatus = text;
  }
  
  public void setDetailNote(String text)
  {
    this.detailNote = text;
  }
}
