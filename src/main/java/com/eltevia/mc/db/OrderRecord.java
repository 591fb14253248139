/*
 * Holds one order row as string fields. setOrderTimeText and setOrderStockText write to
 * BaseRecord, while setOrderTime writes the separate orderTime field. The two time values are
 * independent, and neither setter updates the other.
 */
package com.eltevia.mc.db;

public class OrderRecord extends BaseRecord
{
  String orderCode = null;
  /**  주문명칭 */
  String orderName = null;
  /**  주문수량 */
  String orderQty = null;
  /**  주문가격 */
  String orderPrice = null;
  /**  주문상태 */
  String orderState = null;
  /**  주문시간 */
  String orderTime = null;

  public String getOrderName()
  {
    return this.orderName;
  }
  
  public void setOrderCode(String code)
  {
    this.orderCode = code;
  }
  
  public String getOrderQty()
  {
    return this.orderQty;
  }
  
  /**
   * Writes BaseRecord.timeText; this is not the orderTime field that setOrderTime sets.
   */
  public void setOrderTimeText(String text)
  {
    this.setTimeText(text);
  }
  
  public String getOrderPrice()
  {
    return this.orderPrice;
  }
  
  public void setOrderStockText(String text)
  {
    this.setStockText(text);
  }
  
  public String getOrderState()
  {
    return this.orderState;
  }
  
  public void setOrderName(String text)
  {
    this.orderName = text;
  }
  
  public void setOrderQty(String text)
  {
    this.orderQty = text;
  }
  
  public void setOrderPrice(String text)
  {
    this.orderPrice = text;
  }
  
  public void setOrderState(String text)
  {
    this.orderState = text;
  }
  
  /**
   * Writes only orderTime and leaves BaseRecord.timeText untouched.
   */
  public void setOrderTime(String text)
  {
    this.orderTime = text;
  }
}
