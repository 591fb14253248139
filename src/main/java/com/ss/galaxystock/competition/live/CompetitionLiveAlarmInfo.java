/*
 * Holds one scheduled alarm, with its time stored as hour*100+minute.
 */
package com.ss.galaxystock.competition.live;

public class CompetitionLiveAlarmInfo {
	
	int day = 0; 
	String type = "0";
	//time (시*100+분)
	public int time = 0;
	
}
