/*
 * Serves read-only queries on the StockData table through one content URI. insert, update and
 * delete do nothing and return null or 0, and getType returns null. Unlike StockDataProvider, the
 * caller's selection goes straight into the query with no group filter.
 */
package com.eltevia.mc.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.eltevia.mc.db.dao.StockDbHelper;

public class StockListDataProvider extends ContentProvider
{
  public static String stockListUriText = "content://com.eltevia.mc.activity.stocklistprovider/stocklist";
  public static Uri stockListUri = Uri.parse(stockListUriText);
  private static UriMatcher uriMatcher;
  private String logTag = StockListDataProvider.class.getSimpleName();
  StockDbHelper dbHelper;
  SQLiteDatabase database = null;
  
  static
  {
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    
    // Only the "stocklist" path matches code 1; other URIs make query throw
    // IllegalArgumentException.
    uriMatcher.addURI("com.eltevia.mc.activity.stocklistprovider", "stocklist", 1);
  }
  
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }
  
  @Override
  public String getType(Uri uri) {
    return null;
  }
  
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }
  
  @Override
  public boolean onCreate() 
  {
    // Opens the writable database once and keeps it for query; returning false reports a failed
    // creation.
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
    switch (uriMatcher.match(uri)) 
    {
      case 1:
      {
        Cursor cursor = this.database.query("StockData", projection, selection, selectionArgs, null, null, sortOrder);
        // Registers the request URI on the cursor, so a change notified on that URI through the
        // ContentResolver tells the cursor's observers to refresh.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
      }
      
      default:
        throw new IllegalArgumentException("Unknown URI");
    }
  }
  
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
