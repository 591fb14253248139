/*
 * Holds one notice row as string fields filled through setters. Only the time can be read back
 * here, through getNoticeTime, which goes via BaseRecord. The stock value is written to
 * BaseRecord.stockText.
 */
package com.eltevia.mc.db;

public class NoticeRecord extends BaseRecord
{
  String noticeTitle = null;
  String noticeBody = null;
  String noticeDate = null;
  String noticeWriter = null;
  String noticeLink = null;
  String noticeCategory = null;
  String noticeTag = null;
  String noticeId = null;

  
  /**
   * Returns BaseRecord's getTimeText result, so an unset time goes through CommonUtil.nvl instead
   * of coming back raw.
   */
  public String getNoticeTime()
  {
    return this.getTimeText();
  }
  
  public void setNoticeTitle(String text)
  {
    this.noticeTitle = text;
  }
  
  public void setNoticeTime(String text)
  {
    this.setTimeText(text);
  }
  
  /**
   * Writes BaseRecord.stockText; this class has no stock field of its own.
   */
  public void setNoticeStock(String text)
  {
    this.setStockText(text);
  }
  
  public void setNoticeBody(String text)
  {
    this.noticeBody = text;
  }
  
  public void setNoticeDate(String text)
  {
    this.noticeDate = text;
  }
  
  public void setNoticeWriter(String text)
  {
    this.noticeWriter = text;
  }
  
  public void setNoticeLink(String text)
  {
    this.noticeLink = text;
  }
  
  public void setNoticeId(String text)
  {
    this.noticeId = text;
  }
  
  public void setNoticeTag(String text)
  {
    this.noticeTag = text;
  }
  
  public void setNoticeCategory(String text)
  {
    this.noticeCategory = text;
  }
}
