/*
 * Manages a fixed database file, chartsavedata.db, at version 3, with one chartsavedata table. It
 * holds the same saved-chart columns as the last-save helper, except that it has chartItem where
 * that one has periodConfig. Any version change drops the table and recreates it empty.
 */
package app.chart.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChartSaveDbHelper extends SQLiteOpenHelper
{
	public ChartSaveDbHelper(Context context)
	{
		super(context, "chartsavedata.db", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{		
		String query = "CREATE TABLE chartsavedata" + 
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
					" chartItem TEXT, "+
					" analInfo TEXT, "+
					" chartMode int, "+
					" market int, "+
					" marketName TEXT);";

        db.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		// Existing rows are lost on upgrade and are not carried over.
		db.execSQL("DROP TABLE IF EXISTS chartsavedata");
		onCreate(db);
	}
}
