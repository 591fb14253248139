/*
 * Exposes the GroupMapData table through one content URI and limits every read and write to a
 * single group. Before each operation it creates a LogDao, loads the groups and takes the first
 * group's id. Delete, query and update prefix the caller's selection with "gid = <id>", while
 * insert stamps that id into the values. Callers cannot name gid themselves: selections that
 * mention it are refused and gid values are dropped. The database opened in onCreate is shared by
 * every method, and delete and a successful-path insert end with LogDao.releaseGroup.
 */
package com.eltevia.mc.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.Log;

import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.db.dao.StockDbHelper;

import java.util.ArrayList;

public class StockDataProvider extends ContentProvider
{
  /**
   * The authority and path here match the UriMatcher entry below, so a URI built from stockUri
   * reaches case 1.
   */
  public static String stockUriText = "content://com.eltevia.mc.activity.stockprovider/stock";
  public static Uri stockUri = Uri.parse(stockUriText);
  private static UriMatcher uriMatcher;
  private String logTag = StockDataProvider.class.getSimpleName();
  StockDbHelper dbHelper;
  SQLiteDatabase database = null;
  
  static
  {
    // Only the exact path "stock" maps to code 1; any other URI gets NO_MATCH and falls to a
    // default branch that throws IllegalArgumentException.
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);    
    uriMatcher.addURI("com.eltevia.mc.activity.stockprovider", "stock", 1);
  }
  
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) 
  {
    switch (uriMatcher.match(uri)) 
    {
      case 1:
      {
        int result = 0;
                        
        LogDao logDao = new LogDao(getContext());
        ArrayList groupArray = logDao.loadGroups();
        String groupId = null;
        
        // With no groups stored, groupId stays null and StringBuffer appends the text "null",
        // giving "gid = null", which SQL never evaluates as true, so no row is deleted.
        if(groupArray != null && groupArray.size() > 0)
        {
          GroupItem groupItem = (GroupItem)groupArray.get(0);
          groupId = groupItem.getGroupId();
        }
                        
        // the group is always taken from the first stored group, callers may not choose it
        if(selection != null && selection.toLowerCase().contains("gid"))
        {
          throw new IllegalArgumentException("Unknown Parameter");
        }
        
        // Example: with group id 7 and selection "code = ?", the clause becomes "gid = 7 and (code
        // = ?)". The parentheses keep an "or" in the caller's text from escaping the group filter.
        StringBuffer queryBuffer = new StringBuffer();
        queryBuffer.append("gid");
        queryBuffer.append(" = ");
        queryBuffer.append(groupId);
        
        if(selection != null && selection.length() > 0)
        {
          selection = queryBuffer.append(" and (").append(checkedSelection(selection)).append(")").toString(); 
        }
        else
        {
          selection = queryBuffer.toString();
        }
        
        // selectionArgs pass through unchanged; the group id is written into the SQL text, so the
        // caller's ? placeholders still line up with their arguments.
        result = this.database.delete("GroupMapData", selection, selectionArgs);
                        
        if(result > 0)
        {
          Uri stockPrvUri = ContentUris.withAppendedId(stockUri, result);
        }
        else
        {
          Log.i(this.logTag, "Failed to delete stock.");
        }
        
        // Runs whether or not any row was deleted, with the same groupId, which may be null.
        logDao.releaseGroup(groupId);
        
        return result;
      }
      
      default:
        throw new IllegalArgumentException("Unknown Uri");
    }
  }
  
  @Override
  public String getType(Uri uri) {
    return null;
  }
  
  @Override
  public Uri insert(Uri uri, ContentValues values) 
  {
    switch (uriMatcher.match(uri)) 
    {
      case 1:
      {
        Uri result = null;
        
        LogDao logDao = new LogDao(getContext());
        ArrayList groupArray = logDao.loadGroups();
        String groupId = null;
        
        if(groupArray != null && groupArray.size() > 0)
        {
          GroupItem groupItem = (GroupItem)groupArray.get(0);
          groupId = groupItem.getGroupId();
        }
                          
        // Dropping a caller-supplied gid means the row can only land in the group chosen above.
        if(values.containsKey("gid"))
        {
          values.remove("gid");
        }
        
        // Without a code value nothing is queried or inserted, and the method returns null.
        if(values.containsKey("code"))
        {
          values.put("gid", groupId);
          
          // Looks for an existing row with this group and code. The null branch uses "is null"
          // because a String[] argument cannot bind a null group to "= ?".
          Cursor cursor = this.database.query("GroupMapData", 
                  null, 
                  groupId == null ? "gid is null and code = ?" : "gid = ? and code = ?", 
                  groupId == null ? new String[] {values.getAsString("code")} : new String[] {groupId, values.getAsString("code")}, 
                  null, 
                  null, 
                  null);
          
          // only insert when the stock is not yet in the group
          if(cursor == null || cursor.getCount() <= 0)
          {
            // SQLiteDatabase.insert returns -1 on failure, which takes the logging branch and
            // leaves result null. A positive row id such as 12 yields stockUri with /12 appended.
            long r = this.database.insert("GroupMapData", "gid", values);

            if(r > 0)
            {
              result = ContentUris.withAppendedId(stockUri, r);
            }
            else
            {
              Log.i(this.logTag, "Failed to insert stock.");
            }
            
            // Reached only when no matching row existed; if the code is already in the group, the
            // method returns null without this call.
            logDao.releaseGroup(groupId);
          }
          
          if(cursor != null)
          {
            // The cursor is used only for its count, so it is closed on both paths.
            cursor.close();
          }
        }
        
        return result;
      }
      
      default:
        throw new IllegalArgumentException("Unknown URI");
    }
  }
  
  @Override
  public boolean onCreate() 
  {
    // One writable database is opened here and kept for the provider's lifetime; every other
    // method uses it without reopening.
    this.dbHelper = new StockDbHelper(getContext());
    this.database = this.dbHelper.getWritableDatabase();
    
    if(this.database == null)
      return false;
    else
      return true;
  }
  
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) 
  {
    Cursor cursor = null;
    
    switch (uriMatcher.match(uri)) 
    {
      case 1:
      {
        LogDao logDao = new LogDao(getContext());
        ArrayList groupArray = logDao.loadGroups();
        String groupId = null;
        
        if(groupArray != null && groupArray.size() > 0)
        {
          GroupItem groupItem = (GroupItem)groupArray.get(0);
          groupId = groupItem.getGroupId();
        }
                        
        // The check is case-insensitive and matches any substring, so "GID" or a longer word
        // containing gid also causes a rejection.
        if(selection != null && selection.toLowerCase().contains("gid"))
        {
          throw new IllegalArgumentException("Unknown Parameter");
        }
        
        StringBuffer queryBuffer = new StringBuffer();
        queryBuffer.append("gid");
        queryBuffer.append(" = ");
        queryBuffer.append(groupId);
        
        if(selection != null && selection.length() > 0)
        {
          selection = queryBuffer.append(" and (").append(checkedSelection(selection)).append(")").toString(); 
        }
        else
        {
          selection = queryBuffer.toString();
        }
                        
        // The cursor is returned open, and the caller must close it. Unlike in
        // StockListDataProvider, no notification URI is set on it.
        cursor = this.database.query("GroupMapData", projection, selection, selectionArgs, null, null, sortOrder);
        break;
      }
      
      default:
        throw new IllegalArgumentException("Unknown URI");
    }
    
    return cursor;
  }
  
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
  {
    switch (uriMatcher.match(uri)) 
    {
      case 1:
      {
        int result = 0;
        
        String groupId = null;
        LogDao logDao = new LogDao(getContext());
        ArrayList groupArray = logDao.loadGroups();
        
        if(groupArray != null && groupArray.size() > 0)
        {
          GroupItem groupItem = (GroupItem)groupArray.get(0);
          groupId = groupItem.getGroupId();
        }
        
        // Same case-insensitive substring rejection as in query and delete, so the group filter
        // added below cannot be overridden.
        if(selection != null && selection.toLowerCase().contains("gid"))
        {
          throw new IllegalArgumentException("Unknown Parameter");
        }
        
        StringBuffer queryBuffer = new StringBuffer();
        queryBuffer.append("gid");
        queryBuffer.append(" = ");
        queryBuffer.append(groupId);
        
        if(selection != null && selection.length() > 0)
        {
          selection = queryBuffer.append(" and (").append(checkedSelection(selection)).append(")").toString(); 
        }
        else
        {
          selection = queryBuffer.toString();
        }
                        
        // Removing gid from the values prevents an update from moving rows into another group.
        if(values.containsKey("gid"))
        {
          values.remove("gid");
        }
        
        // Returns the number of rows changed. A result of 0 includes the case where no group
        // exists, since "gid = null" matches nothing.
        result = this.database.update("GroupMapData", values, selection, selectionArgs);
                        
        if(result > 0)
        {
          Uri stockPrvUri = ContentUris.withAppendedId(stockUri, result);
        }
        else
        {
          Log.i(this.logTag, "Failed to update stock.");
        }
        
        return result;
      }
      
      default:
        throw new IllegalArgumentException("Unknown URI");
    }
  }
  
  // the selection must form a complete expression on its own before it is combined with the group filter
  private String checkedSelection(String selection)
  {
    // compileStatement throws if the text does not parse, which aborts the calling operation
    // before the group filter is combined. The statement is closed right away and never executed.
    SQLiteStatement statement = this.database.compileStatement("SELECT 1 FROM GroupMapData WHERE " + selection);
    statement.close();
    return selection;
  }
}
