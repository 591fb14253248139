/*
 * Creates historydata.db at version 1 with one historydata table holding lcode, symbol and
 * codename per viewed stock. An upgrade drops the table and recreates it empty.
 */
package app.chart.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper
{
	public HistoryDbHelper(Context context)
	{
		super(context, "historydata.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{		
		// Column order matters: readers fetch lcode, symbol and codename by positions 1 to 3,
		// after _id.
		String query = "CREATE TABLE historydata" + 
					"(_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
					" lcode TEXT, "+
					" symbol TEXT, "+
					" codename TEXT);";

        db.execSQL(query);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS historydata");
		onCreate(db);
	}

}
