/*
 * Logs the milliseconds since the previous logSection call and since the first one. The two
 * timestamps are static, so all callers share one timeline.
 */
package com.eltevia.mc.util;

public class TimeChecker {
	
	private static long startTime = -1;
	private static long lastTime = -1;
	
	public static void logSection(String title){
		long time = System.currentTimeMillis();
		if(startTime == -1){
			startTime = time;
			lastTime = time;
		}
		
		DebugLog.debugTagged("TimeCheck","**- TimeCheck ["+title+"] section="+(time-lastTime)+ " / total="+(time-startTime));
		lastTime = time;
	}

}
