package com.ss.galaxystock.competition.live;

public interface CompetitionLiveAlarmConfig {

	//알람 UID 구분
	public static final String ALARM_TYPE01					= "0"; //기본 알람 
	public static final String ALARM_TYPE02 				= "1"; //5백 알람 
	
	//알람 유지 구분
	public static final String ALARM_ON  					= "1"; //알람 유지 
	public static final String ALARM_OFF	 				= "0"; //알람 단발성 

	// 알람최대갯수 
	public static final int ALARM_MAX 			 			= 2; // 기본, 5백 종목명 만큼 등록해야 함 
	
	// 무음설정(기기설정값): 음소거(진동,울림모두 해제,) ,  진동, 진동+울림 
	public static final int ACTION_BELL			 		= 0;
	public static final int ACTION_VIB 					= 1;
	public static final int ACTION_BELL_VIB				= 2;
	public static final int ACTION_SILENT				= 3;
	
}
