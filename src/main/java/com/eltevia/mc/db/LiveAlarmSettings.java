/*
 * Has the same shape as AlarmSettings and holds one alarm row, but it also implements
 * CompetitionLiveAlarmConfig, so it can be passed where that interface is expected. Time and stock
 * labels are routed to BaseRecord's timeText and stockText, and the rest are plain fields returned
 * as stored. The constructor differs from AlarmSettings in two defaults, enabledFlag and volume.
 */
package com.eltevia.mc.db;

import com.ss.galaxystock.competition.live.CompetitionLiveAlarmConfig;

/**
 * One row of CompAlarmData: mode = uid, timeLabel = gubun, stockLabel = code, detail = codeName,
 * repeatFlag = alarmType ("0" stock, "1" menu), soundName = screenName, vibrateName = screenIdx
 * (menu id), enabledFlag = alarmTime (HHmm), weekdayMask = dayCheck, volume = onoff ("1" on),
 * ringtone = soundPath, snoozeCount = soundAction, snoozeMinutes = screenGroupId,
 * minuteOffset = screenMenuIdx.
 */
public class LiveAlarmSettings extends BaseRecord implements CompetitionLiveAlarmConfig
{
  int mode = 0;

  String title = null;
  String subtitle = null;
  String detail = null;
  String repeatFlag = null;
  String soundName = null;
  String vibrateName = null;
  int snoozeMinutes = -1;
  int minuteOffset = -1; 
  String enabledFlag = null;
  String weekdayMask = null;
  
  // 알람볼륨설정 
  String volume = null;
  String ringtone = null;
  String snoozeCount = null;
  
  public LiveAlarmSettings()
  {
    // set the lowest five bits
    int flags = 0;
    // Sums 1 << i for i = 0..4, giving 31, so weekdayMask starts as the string "31".
    for(int i=0; i<5; i++)
    {
      flags = flags + (1 << i);
    }
    
    // Replaces the initializer 0, so an object that has not been assigned a mode reports -1.
    this.mode = -1;
    this.repeatFlag = "0";
    // The default "-001" differs from the "0" in AlarmSettings; it is only stored as a string, and
    // nothing here parses it.
    this.enabledFlag = "-001";
    this.weekdayMask = flags + "";
    
    // Volume starts as "0" here, whereas AlarmSettings starts at "1".
    this.volume = "0";
    this.ringtone = null;
    
    // snoozeCount stays a string, while snoozeMinutes and minuteOffset remain ints that default to
    // -1.
    this.snoozeCount = String.valueOf(0);
    this.snoozeMinutes = -1;
    this.minuteOffset = -1;
  }
  
  public int getMode()
  {
    return this.mode;
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  /**
   * Writes BaseRecord.timeText; getTimeLabel returns it through BaseRecord's CommonUtil.nvl
   * getter.
   */
  public void setTimeLabel(String text)
  {
    this.setTimeText(text);
  }
  
  
  public String getTimeLabel()
  {
    return this.getTimeText();
  }
  
  public void setSnoozeMinutes(int minutes)
  {
       this.snoozeMinutes = minutes;
  }
  
  /**
   * Writes BaseRecord.stockText rather than a field of this class.
   */
  public void setStockLabel(String codeA)
  {
    this.setStockText(codeA);
  }
  
  public String getStockLabel()
  {
    return this.getStockText();
  }
  
  /**
   * Not range-checked; any int, including the constructor's -1, is kept as is.
   */
  public void setMinuteOffset(int offset)
  {
    this.minuteOffset = offset;
  }
  
  public void setDetail(String info)
  {
    this.detail = info;
  }
  
  public String getDetail()
  {
    return this.detail;
  }
  
  public void setRepeatFlag(String flag)
  {
    this.repeatFlag = flag;
  }
  
  public String getRepeatFlag()
  {
    return this.repeatFlag;
  }
  
  public void setSoundName(String sound)
  {
    this.soundName = sound;
  }
  
  public String getSoundName()
  {
    return this.soundName;
  }
  
  public void setVibrateName(String vibrate)
  {
    this.vibrateName = vibrate;
  }
  
  public String getVibrateName()
  {
    return this.vibrateName;
  }
  
  public void setEnabledFlag(String flag)
  {
    this.enabledFlag = flag;
  }
  
  public String getEnabledFlag()
  {
    return this.enabledFlag;
  }
  
  public void setWeekdayMask(String mask)
  {
    this.weekdayMask = mask;
  }
  
  public String getWeekdayMask()
  {
    return this.weekdayMask;
  }
  
  // alarm volume
  public void setVolume(String volume)
  {
    this.volume = volume;
  }
  
  // alarm volume
  public String getVolume()
  {
    return this.volume;
  }
  
  public void setRingtone(String tone)
  {
    this.ringtone = tone;
  }
  
  public String getRingtone()
  {
    return this.ringtone;
  }
  
  // snooze count of alarm
  public void setSnoozeCount(String count)
  {
    this.snoozeCount = count;
  }
  
  // snooze count of alarm
  public String getSnoozeCount()
  {
    return this.snoozeCount;
  }
  
  public int getSnoozeMinutes()
  {
    return this.snoozeMinutes;
  }
  
  public int getMinuteOffset()
  {
    return this.minuteOffset;
  }
}
