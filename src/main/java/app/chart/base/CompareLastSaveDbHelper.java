/*
 * Keeps a database whose single table stores one text column per row. The database and the table
 * share the caller's name unless it is null. It is at version 4, and on upgrade it shows a toast,
 * then drops and rebuilds the table.
 */
package app.chart.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.chart.util.ChartUtil;

public class CompareLastSaveDbHelper extends SQLiteOpenHelper
{
	private String tableName = "Comparelastsavedata";

	public CompareLastSaveDbHelper(Context context, String dbName)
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
		// Only the auto-increment key and a free-form data column exist, so callers put whatever
		// they store into data as text.
		String query = "CREATE TABLE " + tableName + 
					"(_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
					" data TEXT);";

        db.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		ChartUtil.showToast(ChartUtil.activity, "onUpgrade");

		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onCreate(db);
	}
}
