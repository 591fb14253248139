/*
 * Plain mutable holder whose four public fields start null; LogDao.getFavoriteList fills gubun,
 * code and codeName and leaves extraInfo null.
 */
package com.eltevia.mc.db;

/**
 * A quick (pinned) stock as the screens hand it to LogDao.addQuickStocks and get it back from
 * LogDao.getFavoriteList.
 */
public class FavoriteItem
{
  public String gubun = null;
  public String code = null;
  public String codeName = null;
  public String extraInfo = null;
}
