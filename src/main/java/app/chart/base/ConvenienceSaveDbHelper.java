/*
 * Has the same shape as the compare helper: a version-4 database with one table of an id and a
 * data text column. Both are named after the caller's name, falling back to ConveniencesSave only
 * when that name is null.
 */
package app.chart.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.chart.util.ChartUtil;

public class ConvenienceSaveDbHelper extends SQLiteOpenHelper
{
	private String tableName = "ConveniencesSave";

	public ConvenienceSaveDbHelper(Context context, String dbName)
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
					" data TEXT);";

        db.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		ChartUtil.showToast(ChartUtil.activity, "onUpgrade");
		
		// Upgrading throws away stored rows; the toast just before reports that it happened.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onCreate(db);
	}
}
