/*
 * Holds one watch group as five string fields with setters. Its getters return raw values that may
 * be null. Unlike the other records, it uses none of the BaseRecord time or stock text.
 */
package com.eltevia.mc.db;

/**
 * A watch group (GroupData): groupId = uid, groupName = name, groupCode = number of stocks in the
 * group, sortOrder = sortNum, memo = updateTime.
 */
public class GroupItem extends BaseRecord
{
  String groupId = null;
  String groupName = null;
  String groupCode = null;
  String sortOrder = null;
  String memo = null;
  
  public String getGroupId()
  {
    return this.groupId;
  }
  
  public void setGroupId(String id)
  {
    this.groupId = id;
  }
  
  public String getGroupName()
  {
    return this.groupName;
  }
  
  public void setGroupName(String text)
  {
    this.groupName = text;
  }
  
  public String getGroupCode()
  {
    return this.groupCode;
  }
  
  /**
   * Kept as the string it is given; nothing here parses or checks it.
   */
  public void setGroupCode(String text)
  {
    this.groupCode = text;
  }
  
  public void setSortOrder(String text)
  {
    this.sortOrder = text;
  }
  
  public void setMemo(String text)
  {
    this.memo = text;
  }
}
