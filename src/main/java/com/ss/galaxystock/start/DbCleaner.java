/*
 * Keeps a context so that runCleanup can build a LogDao and call its cleanUp.
 */
package com.ss.galaxystock.start;

import android.content.Context;

import com.eltevia.mc.db.dao.LogDao;

public class DbCleaner {
	
	private Context context = null;
  
	public DbCleaner(Context context) {
		this.context = context;
	}
	
	public void runCleanup() {
		LogDao logDao = new LogDao(this.context);
		logDao.cleanUp();
	}
}
