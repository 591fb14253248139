/*
 * Keeps two stock lists aligned. The local rows in m_nameRows use code and gubun keys, and the
 * maininfo rows in mainRows use SYMBOL, SYMBOL_TYPE and SYMBOL_REGION. Each loader refills its
 * list when its query returns a cursor, and all the steps of one sync share these instance fields.
 * pullSync runs only when the firstStart preference is 1; it orders the first local group by
 * maininfo and rewrites that group. pushSync deletes the maininfo rows and reinserts the local
 * list, with quotes taken from LogDao. A SecurityException in either one sends a GRANT_URI
 * broadcast to the daemon package.
 */
package com.ss.galaxystock.start;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Copies stock rows between this app's stock provider and the stock clock provider's maininfo
 * table. pullSync copies into the local group and pushSync copies out.
 */
public class WidgetSync {
  
  Context                   context        = null;
  /**
   * Column names from the local provider query, filled by loadCachedRows.
   */
  ArrayList                 columnNames    = new ArrayList();
  ArrayList                 m_nameRows     = new ArrayList();
  /**
   * maininfo's column names. pushRows copies exactly these keys from each merged row, so any other
   * key in a row is not written.
   */
  ArrayList                 mainColumnNames = new ArrayList();
  ArrayList                 mainRows       = new ArrayList();
  /**
   * Output of whichever merge ran last: group rows for saveGroup after a pull, or maininfo rows to
   * insert during a push.
   */
  ArrayList                 mergedRows     = new ArrayList();
  
  /**
   * Id of the first group returned by LogDao.getGroups. It stays null while there are no groups,
   * and then mergeSymbols and saveGroup skip their work.
   */
  private String            gid            = null;
  
  // 1 while pushSync is running
  public  static  long      syncing        = 0;
  
  public WidgetSync(Context _context) {
    context = _context;
  }
  
  /**
   * Returns "+", "-", "0" or "N" for a change amount. A leading sign character decides first:
   * "-1,200" gives "-" and "+5" gives "+". Any other non-digit first character gives "N". With a
   * digit first, the comma-stripped value decides, so "1,200" gives "+" and "0" gives "0". A null
   * or empty string, or text that does not parse, lands in the catch and gives "N".
   */
  private String signOf(String amount)
  {
      char  sign = '+';
      String rzlt = "N";
      try {
          sign = amount.charAt(0);
          double amt = Double.parseDouble(amount.replaceAll(",", ""));
          if (!Character.isDigit(sign)) {
              if (String.valueOf(sign).equals("-")) {
                  rzlt = "-";
              }
              else if (String.valueOf(sign).equals("+")) {
                  rzlt = "+";
              }
              else {
                  rzlt = "N";
              }
          }
          else if (amt > 0) {
              rzlt = "+";
          }
          else if (amt < 0) {
              rzlt = "-";
          }
          else {
              rzlt = "0";
          }
      }
      catch (Exception e) {
          e.printStackTrace();
          rzlt = "N";
      }
      return rzlt;
  }
  
  /**
   * Copies the LogDao quote for the row's SYMBOL into maininfo keys, looking it up by SYMBOL_TYPE
   * joined to SYMBOL_REGION. MAIN_DISPLAY ends as "1" only when every required field is present.
   * YEAR_HIGH, YEAR_LOW, UP_DOWN and UPDATE_DATE do not affect it. If no quote is found,
   * MAIN_DISPLAY is set to "0" and no other key is touched.
   */
  private void fillQuote(Map _row) {
    
    StockData   stock = new LogDao(context).getDetailItem((String)_row.get("SYMBOL_TYPE") + (String)_row.get("SYMBOL_REGION"), (String)_row.get("SYMBOL"));
    boolean     done = true;
    
    if(null == stock) {
      _row.put("MAIN_DISPLAY", "0");
    } else {
      
      if(null != stock.getCurrentPrc()) {
        _row.put("CURRENT_PRICE",  stock.getCurrentPrc());
      } else {
        done = false;
      }
      
      if(null != stock.getDaebi()) {
        _row.put("CHANGE_PRICE", stock.getDaebi());
      } else {
        done = false;
      }
      
      if(null != stock.getRate()) {
        // The percent sign is removed, so "1.25%" is stored as "1.25".
        _row.put("CHANGE_PERCENT", stock.getRate().replaceAll("%", ""));
      } else {
        done = false;
      }
      
      // UP_DOWN is gated on the rate but computed from the change amount through signOf, so a null
      // amount gives "N".
      if(null != stock.getRate()) {
        _row.put("UP_DOWN", signOf(stock.getDaebi()));
      }
      
      if(null != stock.getUpdateTime() && !("".equals(stock.getUpdateTime()))) {
        _row.put("UPDATE_DATE", stock.getUpdateTime());
      } else {
        // With no update time, the current epoch milliseconds are stored as text instead.
        _row.put("UPDATE_DATE", String.valueOf(System.currentTimeMillis()));
      }
      
      if(null != stock.getHighPrc()) {
        _row.put("HIGH",            stock.getHighPrc());
      } else {
        done = false;
      }
      
      if(null != stock.getLowPrc()) {
        _row.put("LOW", stock.getLowPrc());
      } else {
        done = false;
      }
      
      if(null != stock.getAccumTrdVol()) {
        _row.put("VOLUME",          stock.getAccumTrdVol());
      } else {
        done = false;
      }
      
      if(null != stock.getYesterdayPrc()) {
        _row.put("PREV_CLOSE",            stock.getYesterdayPrc());
      } else {
        done = false;
      }
      
      if(null != stock.getOpenPrc()) {
        _row.put("OPEN",             stock.getOpenPrc());
      } else {
        done = false;
      }
      
      if(null != stock.getMktPrcTAmt()) {
        _row.put("MARKET_CAP",      stock.getMktPrcTAmt());
      } else {
        done = false;
      }
      
      if(null != stock.getHigh52()) {
        _row.put("YEAR_HIGH", stock.getHigh52());
      }
      
      if(null != stock.getLow52()) {
        _row.put("YEAR_LOW", stock.getLow52());
      }

      if(null != stock.getStock()) {
        _row.put("EXCHANGE", stock.getStock());
      } else {
        done = false;
      }
      
      if(null != stock.getCodeName()) {
        _row.put("HNAME", stock.getCodeName());
      } else {
        done = false;
      }
      
      if(null != stock.getEname()) {
        _row.put("NAME", stock.getEname());
      } else {
        done = false;
      }
      
      if(done) {
        _row.put("MAIN_DISPLAY", "1");
      } else {
        _row.put("MAIN_DISPLAY", "0");
      }
    }
  }
  
  /**
   * Tags a local-format row with its position in maininfo and the current gid, both as strings.
   * saveGroup later parses sortNum back with Integer.valueOf.
   */
  private void putSortInfo(Map _row, int _sortNum) {
    _row.put("sortNum", String.valueOf(_sortNum));
    _row.put("gid", gid);
  }
  
  /**
   * Rewrites the group so that it holds only the merged rows, each with its sortNum. A row whose
   * sortNum is not an integer is skipped with a stack trace, and the other rows are still added.
   * Nothing happens when no gid was found.
   */
  private void saveGroup() {
    LogDao   dao = new LogDao(context);
    
    if(null != gid) {
      dao.clearGroup(gid, false);
      Iterator it = mergedRows.iterator();
      while(it.hasNext()) {
        Map row = (Map)it.next();
        try {
          dao.addGroupItem(gid, (String)row.get("gubun"), (String)row.get("code"), (String)row.get("codeName"), (String)row.get("ename"), Integer.valueOf((String)row.get("sortNum")).intValue(), false);
        } catch(NumberFormatException nfe) {
          nfe.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Builds mergedRows in maininfo order for the local group. Each maininfo row reuses the local
   * row whose code equals its SYMBOL. Otherwise it gets a new row with code and a gubun that joins
   * SYMBOL_TYPE and SYMBOL_REGION. For example, maininfo [B, A] with local [A] gives a new B with
   * sortNum 0, then the reused A with sortNum 1.
   */
  private void mergeSymbols() {
    
    loadGid();
    
    if(null != gid) {      
      mergedRows.clear();
      
      String  code = null;
      Map     _row = null;
      
      Iterator itMain = mainRows.iterator();
      
      while(itMain.hasNext()) {
        Map    _mainRow = (Map)itMain.next();
        String symbol   = (String)_mainRow.get("SYMBOL");
        Iterator it = m_nameRows.iterator();
        while(it.hasNext()) {
          
          _row = (Map)it.next();
          code = (String)_row.get("code");
          // Throws if a local row has no code; pullSync's catch absorbs it.
          if(code.equals(symbol)) {

            // indexOf finds the first equal map, so two maininfo rows with identical contents both
            // get the first one's position.
            putSortInfo(_row, mainRows.indexOf(_mainRow));
            
            mergedRows.add(_row);
            break;
          }
        }
        
        // code holds the last compared value. After a break that is the match; otherwise it is the
        // last local code, or null when there are no local rows. So a new row is added exactly
        // when nothing matched.
        if(null == code || !code.equals(symbol)) {
          _row = new HashMap();
          _row.put("code", (String)_mainRow.get("SYMBOL"));
          _row.put("gubun", new StringBuffer((String)_mainRow.get("SYMBOL_TYPE")).append((String)_mainRow.get("SYMBOL_REGION")).toString());
          
          putSortInfo(_row, mainRows.indexOf(_mainRow));
          
          mergedRows.add(_row);
        }
      }
    }
  }
  
  /**
   * Takes the group id of the first entry from LogDao.getGroups. With no groups, gid keeps its
   * previous value.
   */
  private void loadGid() {

    LogDao   dao = new LogDao(context);
    ArrayList gidRows = dao.getGroups();
    if(gidRows.size() > 0) {
      gid = ((GroupItem)gidRows.get(0)).getGroupId();
    }
  }
  
  /**
   * Reads every local provider row, ordered by sortNum, into m_nameRows as maps from column name
   * to string value, and records the column names. A null context or a null cursor leaves both
   * lists as they were.
   */
  private void loadCachedRows() {
    if(context != null) {
      Uri m_uri = Uri.parse("content://com.eltevia.mc.activity.stockprovider/stock");
      Cursor cursor = context.getContentResolver().query(m_uri,null,null,null,"sortNum");
      if(null != cursor) {
        
        columnNames.clear();
        
        for(int i = 0; i < cursor.getColumnCount(); i++) {
            columnNames.add(cursor.getColumnName(i));
        }

        m_nameRows.clear();

        Map symbolRow = null;
        if(cursor.getCount() > 0) {
            cursor.moveToFirst();
            
            do {
              symbolRow = new HashMap();
              for(int i = 0; i < cursor.getColumnCount(); i++) {
                  symbolRow.put(cursor.getColumnName(i), cursor.getString(i));
              }
              m_nameRows.add(symbolRow);
            } while(cursor.moveToNext());
        }

        cursor.close();
      }
    }
  }
  
  /**
   * Copies every maininfo row into maps the same way, without ordering. A null cursor becomes an
   * IllegalArgumentException, which both sync methods catch as a general Exception. The sync then
   * stops before it writes anything.
   */
  private void loadMainRows() {
    Uri uri = Uri.parse("content://com.sec.android.daemonapp.ap.edaily.stockclock/maininfo");
    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
    if (cursor == null) {
        throw new IllegalArgumentException("Unknown URL " + uri);
    }
    
    mainColumnNames.clear();
    for (int i = 0; i < cursor.getColumnCount(); i++) {
      mainColumnNames.add(cursor.getColumnName(i));
    }

    mainRows.clear();
    
    Map symbolRow = null;
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();

      do {
        symbolRow = new HashMap();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
          symbolRow.put(cursor.getColumnName(i), cursor.getString(i));
        }
        mainRows.add(symbolRow);
      } while (cursor.moveToNext());
    }

    cursor.close();
  }
  
  /**
   * Deletes every maininfo row whose SYMBOL is not empty. A failure is only logged, so pushRows
   * still inserts on top of whatever rows remain.
   */
  private void clearMainRows() {
    Uri m_uri = Uri.parse("content://com.sec.android.daemonapp.ap.edaily.stockclock/maininfo");
    try {
      context.getContentResolver().delete(m_uri, "SYMBOL <> ''", null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Builds mergedRows in local order. Each local code reuses the maininfo row with the same
   * SYMBOL. Otherwise a new row gets SYMBOL plus a type and a region that CommonUtil derives from
   * gubun. Every row then gets fresh quote fields from fillQuote, and each row is inserted with
   * only the mainColumnNames keys.
   */
  private void pushRows() {
    Map row = null;
    
    mergedRows.clear();
    
    String  code = null;
    Map     _row = null;
    
    Iterator itColumn = this.m_nameRows.iterator();

    while(itColumn.hasNext()) {

      {
        Map    _columnRow = (Map)itColumn.next();
        String symbol     = (String)_columnRow.get("code");
        Iterator it = mainRows.iterator();
        while(it.hasNext()) {
          
          _row = (Map)it.next();
          code = (String)_row.get("SYMBOL");
          // Calling equals on symbol means a maininfo row without SYMBOL simply fails to match. A
          // local row without code throws, and pushSync catches it.
          if(symbol.equals(code)) {

            fillQuote(_row);
            
            mergedRows.add(_row);
            break;
          }

        }
        
        // As in mergeSymbols, code keeps the last compared SYMBOL, so this holds only when no
        // maininfo row matched or there were none.
        if(!symbol.equals(code)) {
          _row = new HashMap();
          _row.put("SYMBOL", (String)_columnRow.get("code"));
          _row.put("SYMBOL_TYPE", CommonUtil.getGubunType((String)_columnRow.get("gubun")));
          _row.put("SYMBOL_REGION", CommonUtil.getGubunSubType((String)_columnRow.get("gubun")));
          fillQuote(_row);
          mergedRows.add(_row);
        }
      }
    }
    
    itColumn = this.mergedRows.iterator();
    while (itColumn.hasNext()) {
      ContentValues m_newValues = new ContentValues();
      row = (Map) itColumn.next();
      Iterator iColumnValue = mainColumnNames.iterator();
      while (iColumnValue.hasNext()) {
        String column = (String) iColumnValue.next();
        // A reused maininfo row already has every column. A new row lacks most of them, and any
        // column that fillQuote did not set is inserted as null.
        m_newValues.put(column, (String) row.get(column));
      }

      Uri m_uri = Uri.parse("content://com.sec.android.daemonapp.ap.edaily.stockclock/maininfo");
      try {
        // Each insert is tried on its own, so a failed row is logged and the remaining rows are
        // still inserted.
        context.getContentResolver().insert(m_uri, m_newValues);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * The order is required: both sides must be loaded before mergeSymbols reads them, and saveGroup
   * writes what the merge produced.
   */
  public void pullSync() {
    
    if(context != null) {
      try {
          
          if(PrefUtil.getIntPref(context, "firstStart") == 1) {
            loadMainRows();

            loadCachedRows();

            mergeSymbols();
            
            saveGroup();
          }
      } catch (SecurityException e) {
        DebugLog.debugTagged("WidgetSync", "WidgetSync pullSync() exception");
        Intent intent = new Intent("com.eltevia.mc.activity.GRANT_URI");
        intent.setPackage("com.sec.android.daemonapp");
        context.sendBroadcast(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * syncing is 1 during the run and goes back to 0 on success or on any exception. loadMainRows
   * must come before pushRows, because mainColumnNames decides which columns are written.
   */
  public void pushSync() {
    
    try {
      syncing = 1;
      loadCachedRows();

      loadMainRows();

      // Clearing comes after both loads, because pushRows reuses the loaded maininfo rows for
      // symbols that are already on the clock.
      clearMainRows();

      pushRows();
      
      syncing = 0;
      
    } catch (SecurityException e) {
      DebugLog.debugTagged("WidgetSync", "WidgetSync pushSync() SecurityException");
      syncing = 0;
      Intent intent = new Intent("com.eltevia.mc.activity.GRANT_URI");
      intent.setPackage("com.sec.android.daemonapp");
      context.sendBroadcast(intent);
    } catch (Exception e) {
      syncing = 0;
    }
  }
  
}
