/*
 * Keeps a context so that runDbUpdate can build a LogDao and call its updateDb.
 */
package com.ss.galaxystock.start;

import android.content.Context;

import com.eltevia.mc.db.dao.LogDao;

public class DbStarter {

	private Context context = null;
	
	public DbStarter(Context context) {
		this.context = context;
	}
	
	public void runDbUpdate() {
		LogDao logDao = new LogDao(this.context);
		logDao.updateDb();
	}
	
	
}
