/*
 * Opens a SQLite database named after the given name plus ".db" at schema version 4 and creates
 * one table of text chart-save fields in it. The table takes the same name as the database and
 * falls back to the default only when the name is null. A version change drops the table and
 * rebuilds it empty.
 */
package app.chart.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.chart.util.ChartUtil;

public class ChartProLastSaveDbHelper extends SQLiteOpenHelper
{
	/**
	 * Default table name, kept only when the constructor receives a null name.
	 */
	private String tableName = "Chartprolastsavedata";

	public ChartProLastSaveDbHelper(Context context, String dbName)
	{
		super(context, dbName+".db", null, 4);
		if(dbName != null)
		{
			tableName = dbName;	
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{		
		String query = "CREATE TABLE " + tableName + 
					"(_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
					" divideinfo TEXT, "+
					" verinfo TEXT, "+
					" savedate TEXT, "+
					" userid TEXT, "+
					" userip TEXT, "+
					" codename TEXT, "+
					" title TEXT, "+
					" detail TEXT, "+
					" fileName TEXT, "+
					" symbol TEXT, "+
					" lcode TEXT, "+
					" apCode TEXT, "+
					" dataTypeName TEXT, "+
					" count TEXT, "+
					" viewCount TEXT, "+
					" valueOfMin TEXT, "+
					" jipyodata TEXT, "+
					" periodConfig TEXT, "+
					" analInfo TEXT, "+
					" chartMode int, "+
					" market int, "+
					" marketName TEXT);";
		
        db.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		ChartUtil.showToast(ChartUtil.activity, "onUpgrade");
		
		// Upgrading discards every stored row: the table is dropped and onCreate recreates it with
		// the current columns.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onCreate(db);
	}
}
