/*
 * Creates the MenuKeywordData table. On a call that finds the table empty, it fills it with one
 * row per menu entry from HomeMenuConstants.searchCategories, storing the entry name and its
 * keywords joined into one string.
 */
package com.eltevia.mc.db.table;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import com.eltevia.mc.util.DebugLog;
import com.ss.galaxystock.homeMenu.HomeMenuConstants;

/**
 * 주요기능 키워드 MenuKeywordData
 * <pre>
 * 	uid 		 유니크키
 *  searchWord	 검색 대상
 *  keywords 	 키워드
 * </pre>
 */
public class MenuKeywordTable {
	private static final String TAG = MenuKeywordTable.class.getSimpleName();
	Context context = null;
	String createSql = "CREATE TABLE IF NOT EXISTS " + "[MenuKeywordData] (" //
			+ " [uid] INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "//
			+ "[searchWord] TEXT, "//
			+ "[keywords] TEXT"//
			+ ")";

	/**
	 * Constructor
	 */
	public MenuKeywordTable() {
	}

	public MenuKeywordTable(Context context) {
		super();
		this.context = context;
	}

	public void createTable(SQLiteDatabase db) {
		DebugLog.debugTagged(TAG, "createTable > " + createSql);
		db.execSQL(createSql);

		// 메뉴 검색 키워드: 메뉴 이름(searchWord)과 그 키워드들 (HomeMenuConstants.searchCategories),
		// 테이블이 비어 있을 때만 (onCreate는 initTables와 업그레이드마다 다시 불린다)
		if (DatabaseUtils.queryNumEntries(db, "MenuKeywordData") > 0) {
			return;
		}
		for (String[][] group : HomeMenuConstants.searchCategories) {
			for (String[] menu : group) {
				StringBuilder keywords = new StringBuilder();
				// Index 0 is the search word, indices 1 and 2 are skipped, and keywords start at
				// index 3. An entry {name, x, y, "a", "b"} gives "a, b", and an entry with three
				// or fewer elements gives an empty string.
				for (int i = 3; i < menu.length; i++) {
					keywords.append(i > 3 ? ", " : "").append(menu[i]);
				}
				// The values are bound as parameters, so quotes in names or keywords need no
				// escaping.
				db.execSQL("INSERT INTO MenuKeywordData (searchWord, keywords) VALUES (?, ?)",
						new Object[] { menu[0], keywords.toString() });
			}
		}
	}

	public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
