/*
 * Receives broadcasts that either change debug and socket settings or drive a weekly price-alarm
 * schedule. Enabled AlarmSettings rows are read through LogDao and bucketed into seven per-day
 * lists, each sorted by its HHMM time. The first entry after the current minute is then scheduled
 * with AlarmManager as a one-shot broadcast back to this receiver. The scheduled HHMM is kept in
 * the "alarm_set_time" preference. When the alarm fires, onReceive reads and clears that value,
 * may open PriceAlarmPopupActivity, and calls registerNextAlarm again, so each firing arms the
 * next one. getNextAlarm repeats the selection without scheduling anything.
 */
package com.ss.galaxystock.priceAlarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.eltevia.mc.db.AlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.net2.ErrorMessages;
import com.eltevia.mc.home.HomeRequestManager;
import com.eltevia.mc.util.DebugLog;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class PriceAlarmReceiver extends BroadcastReceiver {

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries no action or extras, so it is ignored without touching preferences
        // or alarms.
        if(intent == null){
            return;
        }
        DebugLog.debugTagged("PriceAlarmReceiver", "onReceive() ");

        // Alarms set through AlarmManager do not survive a reboot, so boot clears the stored time
        // and re-arms the next alarm from the database.
        if (intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            PrefUtil.setIntPref(context, "alarm_set_time", 0);
            registerNextAlarm(context);
        } else if (intent.getAction() != null && intent.getAction().equals("com.ss.galaxystock.LOG_ENABLE")) {
        	DebugLog.level = 1;
        } else if (intent.getAction() != null && intent.getAction().equals("com.ss.galaxystock.LOG_DISABLE")) {
        	DebugLog.level = 0;
        } else if (intent.getAction() != null && intent.getAction().equals("com.ss.galaxystock.SOCKET_SERVER_SET")) {
        	int socketServer = PrefUtil.getIntPref(context, "socket_server");
        	int intVal = intent.getIntExtra("socket_server_set", 0);
        	// Only a changed value updates the static ErrorMessages.socketServer, persists it and
        	// calls HomeRequestManager.clearIfConnected(). Sending the same value again does
        	// nothing. A missing extra reads as 0.
        	if (socketServer != intVal) {
        		ErrorMessages.socketServer = intVal;
        		PrefUtil.setIntPref(context, "socket_server", intVal);
        		HomeRequestManager.clearIfConnected();
			}
        } else if (intent.getAction() != null && intent.getAction().equals("com.ss.galaxystock.SOCKET_DEBUG_SET")) {
        	int intVal = intent.getIntExtra("socket_debug_set", 0);
        	// The extra is a bit set applied unconditionally. Bits 1, 2, 4, 8, 16 and 32 each log
        	// their own tag, so for example 5 logs dbg_1 and dbg_pa.
        	ErrorMessages.socketDebug = intVal;
        	PrefUtil.setIntPref(context, "socket_debug", intVal);
        	if((intVal & 1) > 0) Log.d("SBSocket", "set dbg_1");
       		if((intVal & 2) > 0) Log.d("SBSocket", "set dbg_2");
       		if((intVal & 4) > 0) Log.d("SBSocket", "set dbg_pa");
       		if((intVal & 8) > 0) Log.d("SBSocket", "set dbg_rq");
       		if((intVal & 16) > 0) Log.d("SBSocket", "set dbg_ut");
       		if((intVal & 32) > 0) Log.d("SBSocket", "set dbg_ui");
        } else {
            // Any other action counts as an alarm firing. This includes the action-less intent
            // delivered by the PendingIntent that scheduleAlarm creates.
            int time = PrefUtil.getIntPref(context, "alarm_set_time");
            DebugLog.debugTagged("PriceAlarmReceiver", "onReceive(), alarm_set_time: " + time);
            // The value is cleared before use, so a repeated or stray broadcast finds 0 and shows
            // no popup.
            PrefUtil.setIntPref(context, "alarm_set_time", 0);

            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int callState = telManager.getCallState();
            // The popup appears only when a time was pending and the phone is idle, with no
            // ringing or active call. In every case the next alarm is still armed below.
            if(time > 0 && callState == TelephonyManager.CALL_STATE_IDLE){
                DebugLog.debugTagged("PriceAlarmReceiver", "onReceive(), call idle");
                // pop up alarm dialog
                String timeStr = String.format("%04d", time);
                LogDao logDao = new LogDao(context);
                ArrayList<AlarmSettings> arr = logDao.queryByTime(timeStr);
                DebugLog.debugTagged("PriceAlarmReceiver", "onReceive(), size:" + arr.size());
                if(arr.size() > 0){
                    // Only the first row matching the time is used, even when several rows share
                    // it.
                    AlarmSettings apInfo = arr.get(0);
                    
                    Intent popIntent = new Intent(context, PriceAlarmPopupActivity.class);
                    popIntent.putExtra("alarm_time", apInfo.getEnabledFlag());
                    // NEW_TASK is required to start an activity from a receiver's context. The
                    // other flags keep the popup out of history and reuse an existing instance.
                    popIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    				Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    				Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    				Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity (popIntent);
                }
            }else{
                DebugLog.debugTagged("PriceAlarmReceiver", "onReceive(), not idle");
            }

            // Every firing arms the following alarm, so the schedule continues from one broadcast
            // to the next.
            registerNextAlarm(context);
        }
    }
    
    /**
     * Returns the AlarmState that was scheduled. Returns null when nothing is enabled, when no
     * entry has a weekday bit set, or when DAY_OF_WEEK is out of range.
     */
    public static AlarmState registerNextAlarm(Context context){
        AlarmState retval = null;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        AlarmTimeHolder atime = new AlarmTimeHolder();
        // Maps Calendar's Sunday=1 through Saturday=7 onto 0=Monday through 5=Saturday and
        // 6=Sunday. This is the index used by queen and by the weekday mask.
        if(day == 1){
            day = 6;
        }else if(day > 1){
            day = day - 2;
        }else{
            Log.e("PriceAlarmReceiver", "registerNextAlarm(), DayOfWeek error:" + day);
            return null;
        }
        // The AlarmTimeHolder fields carry the current moment under other names: hour holds the
        // day index, minute the hour, ampm the minute and flags the second. scheduleAlarm reads
        // them the same way.
        atime.hour = day;
        atime.minute = hour;
        atime.ampm = minute;
        atime.flags = second;
        
        // The stored time is cleared first, so if nothing gets scheduled no stale time is left for
        // onReceive.
        PrefUtil.setIntPref(context, "alarm_set_time", 0);
        final int aMAX_DAY_COUNT = 7;
        ArrayList<AlarmSettings> arr;
        ActionItemList[] queen = new ActionItemList[aMAX_DAY_COUNT];


        LogDao taDao = new LogDao(context);
        arr = taDao.queryEnabled(true);
        final int size = arr.size();

        // Every one of the seven slots gets an empty list, so later lookups by day index never see
        // null.
        for(int i = 0; i < queen.length; i++){
            queen[i] = new ActionItemList();
        }
        if(size > 0){
            int total = 0;
            for(int i = 0; i < size; i++){
                AlarmSettings apInfo = arr.get(i);
                // Only bits 0 to 5 (Monday to Saturday) are read. Bit 5 fills both Saturday and
                // Sunday, so Sunday has no bit of its own. A non-numeric mask or time string
                // throws NumberFormatException.
                int mask = Integer.parseInt(apInfo.getWeekdayMask());
                for(int j = 0; j < aMAX_DAY_COUNT - 1; j++){
                    int repeat = mask & (1 << j);
                    if(repeat != 0){
                        // set on Day(j)
                        AlarmState ai = new AlarmState();
                        // requestCode holds the alarm's HHMM time parsed from getEnabledFlag (for
                        // example "0930" gives 930), and alarmTime holds the day index.
                        ai.requestCode = Integer.parseInt(apInfo.getEnabledFlag());
                        ai.alarmType = apInfo.getRepeatFlag();
                        ai.alarmTime = j;
                        if(j == 5){
                            // from sat to sat and sun
                            if(!insertSorted(queen[j].items, ai)){
                                Log.e("PriceAlarmReceiver", "registerNextAlarm(), add Fail 1");
                            }


                            AlarmState ai2 = new AlarmState();
                            ai2.requestCode = Integer.parseInt(apInfo.getEnabledFlag());
                            ai2.alarmType = apInfo.getRepeatFlag();
                            ai2.alarmTime = (j + 1);
                            if(!insertSorted(queen[(j + 1)].items, ai2)){
                                Log.e("PriceAlarmReceiver", "registerNextAlarm(), add Fail 2");
                            }
                        }else{
                            if(!insertSorted(queen[j].items, ai)){
                                Log.e("PriceAlarmReceiver", "registerNextAlarm(), add Fail 3");
                            }
                        }
                    }
                }
            }

            AlarmState ai = null;
            // The current time in the same HHMM form, so 14:05 gives 1405.
            int current = (hour * 100) + minute;
            int i;
            for(i = 0; i < aMAX_DAY_COUNT; i++){
                total += queen[i].items.size();
            }
            if(total != 0){

                ArrayList<AlarmState> arr2 = queen[day].items;
                boolean hit = false;
                // Lists are ascending, so the first entry strictly later than now is the nearest
                // one today. An alarm set for the current minute does not count.
                for(i = 0; i < arr2.size(); i++){
                    ai = arr2.get(i);
                    if(ai.requestCode > current){
                        hit = true;
                        break;
                    }
                }
                if(hit){
                    scheduleAlarm(context, ai, atime);
                    return ai;
                }else{
                    // Scans the following days in order. At i=7 the search wraps back to today, so
                    // today's earliest entry is picked for next week when no other day has one. A
                    // nonzero total guarantees this loop finds an entry.
                    for(i = 1; i <= aMAX_DAY_COUNT; i++){
                        int searchDay = (day + i) % aMAX_DAY_COUNT;
                        arr2 = queen[searchDay].items;
                        if(arr2.size() > 0){
                            ai = arr2.get(0);
                            scheduleAlarm(context, ai, atime);
                            return ai;
                        }
                    }
                }
            }
        }
        
        return retval;
    }
    
    /**
     * Inserts before the first element with a larger requestCode, keeping the list ascending.
     * Equal times go after existing ones, so entries sharing a time keep database order. Logs and
     * returns false when info is null.
     */
    private static boolean insertSorted(ArrayList<AlarmState> arrList, AlarmState info){
        boolean retval = true;
        int size = arrList.size();
        if(arrList != null && info != null){
            boolean hit = false;
            if(size != 0){
                int value = info.requestCode;
                int listValue;
                AlarmState listInfo;
                for(int i = 0; i < size; i++){
                    listInfo = arrList.get(i);
                    listValue = listInfo.requestCode;
                    if(value < listValue){
                        arrList.add(i, info);
                        hit = true;
                        break;
                    }
                }
                if(!hit){
                    arrList.add(size, info);
                }
            }else{
                arrList.add(info);
            }
        }else{
            Log.e("PriceAlarmReceiver", "arrList:" + arrList + ", info:" + info);
            retval = false;
        }
        return retval;
    }
    
    /**
     * Turns the target day index and HHMM time into a delay from now, subtracting second, minute,
     * hour and day with borrows, then arms a one-shot RTC_WAKEUP broadcast. There are three cases:
     * later today, earlier today (which means next week), or another day.
     */
    private static void scheduleAlarm(Context context, AlarmState info, AlarmTimeHolder atime){
        if(info != null){
            final int count = info.requestCode;

            int current = (atime.minute * 100) + atime.ampm;
            int day = 0, hour = 0, minute = 0, second = 0;
            int alarm;
            int i;
            if(atime.hour == info.alarmTime){
                if(info.requestCode > current){
                    alarm = info.requestCode;
                    hour = alarm / 100;
                    minute = alarm % 100;

                    // This step borrows for the current second. At 14:05:20, an alarm at 14:30
                    // becomes second 40 and minute 29. The minute step then gives 24 and the hour
                    // step 0, a delay of 24 minutes 40 seconds.
                    if(atime.flags > 0){
                        second = 60 - atime.flags;
                        minute -= 1;
                    }
                    if(minute >= atime.ampm){
                        minute = minute - atime.ampm;
                    }else{
                        minute = 60 + minute;
                        minute = minute - atime.ampm;
                        hour -= 1;
                    }
                    
                    if(hour >= atime.minute){
                        hour = hour - atime.minute;
                    }else{
                        hour = 24 + hour;
                        hour = hour - atime.minute;
                        day -= 1;
                    }

                    // A delay under ten seconds, or a day that borrowed below zero, is replaced by
                    // a fixed ten-second delay. Otherwise the computed values are kept.
                    if(day >= 0){
                        if((day == 0 && hour == 0 && minute == 0 && second >= 10) || 
                                day != 0 || hour != 0 || minute != 0){
                        }else{
                            second = 10;
                            minute = 0;
                            hour = 0;
                            day = 0;
                        }
                    }else{
                        second = 10;
                        minute = 0;
                        hour = 0;
                        day = 0;
                    }
                }else{
                    // next week
                    day = 6;
                    // Starting from day 6 and adding 24 hours places the target seven days ahead.
                    // Monday 14:05:00 with an alarm at 0900 gives day 6, hour 18 and minute 55,
                    // which lands on next Monday at 09:00.
                    alarm = info.requestCode;
                    hour = alarm / 100 + 24;
                    minute = alarm % 100;
                    if(atime.flags > 0){
                        second = 60 - atime.flags;
                        minute -= 1;
                    }
                    if(minute >= atime.ampm){
                        minute = minute - atime.ampm;
                    }else{
                        minute = 60 + minute;
                        minute = minute - atime.ampm;
                        hour -= 1;
                    }
                    
                    if(hour >= atime.minute){
                        hour = hour - atime.minute;
                    }else{
                        day -= 1;
                        hour = 24 + hour;
                        hour = hour - atime.minute;
                    }
                }
            }else{
                // Finds how many days ahead the target day is, from 1 to 6; an hour borrow then
                // lowers that by one. Example: Friday (4) at 22:30:00 with a Saturday (5) alarm at
                // 0800 gives day 1, then minute 30 and hour 7, and the borrow yields 9 hours 30
                // minutes.
                for(i = 1; i < 7; i++){
                    if(((atime.hour + i) % 7) == info.alarmTime){
                        day = i;
                        break;
                    }
                }
                
                alarm = info.requestCode;
                hour = alarm / 100;
                minute = alarm % 100;
                if(atime.flags > 0){
                    second = 60 - atime.flags;
                    minute -= 1;
                }
                if(minute >= atime.ampm){
                    minute = minute - atime.ampm;
                }else{
                    minute = 60 + minute;
                    minute = minute - atime.ampm;
                    hour -= 1;
                }
                if(hour >= atime.minute){
                    hour = hour - atime.minute;
                }else{
                    hour = 24 + hour;
                    hour = hour - atime.minute;
                    day = day - 1;
                }
            }

            // Stores the scheduled HHMM so onReceive can find the matching row when the alarm
            // fires.
            if(count >= 0 && info.alarmTime >= 0 && info.alarmTime <= 6){
                PrefUtil.setIntPref(context, "alarm_set_time", info.requestCode);
                // Converts the total to seconds, then milliseconds. The longest case, about seven
                // days, is 604800000 ms.
                second = second + (minute * 60) + (((hour * 60) + (day * 24 * 60)) * 60);
                long remainTime = second * 1000;
                AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                // The request code is the HHMM time, and the explicit intent carries no action, so
                // the firing reaches the final branch of onReceive.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, count, new Intent(context, PriceAlarmReceiver.class), 0);
                DebugLog.debugTagged("PriceAlarmReceiver", "setAlarmRun(), time:" + info.requestCode);
                DebugLog.debugTagged("PriceAlarmReceiver", "setAlarmRun(), remainTime:" + remainTime);
                alarmManager.set(AlarmManager.RTC_WAKEUP, remainTime + System.currentTimeMillis(), alarmIntent);
            }else{
                Log.e("PriceAlarmReceiver", "ALARM info Error");
                Log.e("PriceAlarmReceiver", "ALARM_SET_TIME:" + info.requestCode);
            }
        }else{
            Log.e("PriceAlarmReceiver", "setAlarmRun(), alarmInfo is null");
        }
    }
    
    /**
     * Repeats the bucketing and selection of registerNextAlarm but only returns the chosen
     * AlarmState, without touching preferences or AlarmManager. Both methods must change together
     * for this preview to match what actually gets scheduled.
     */
    public static AlarmState getNextAlarm(Context context){
        AlarmState retval = null;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        if(day == 1){
            day = 6;
        }else if(day > 1){
            day = day - 2;
        }else{
            Log.e("PriceAlarmReceiver", "getNextAlarm(), DayOfWeek error:" + day);
            return null;
        }
        final int aMAX_DAY_COUNT = 7;
        ArrayList<AlarmSettings> arr;
        ActionItemList[] queen = new ActionItemList[aMAX_DAY_COUNT];


        LogDao taDao = new LogDao(context);
        arr = taDao.queryEnabled(true);

        final int size = arr.size();

        for(int i = 0; i < queen.length; i++){
            queen[i] = new ActionItemList();
        }
        if(size > 0){
            int total = 0;
            for(int i = 0; i < size; i++){
                AlarmSettings apInfo = arr.get(i);
                // Same weekday handling as in registerNextAlarm: bit 5 also fills Sunday.
                int mask = Integer.parseInt(apInfo.getWeekdayMask());
                for(int j = 0; j < aMAX_DAY_COUNT - 1; j++){
                    int repeat = mask & (1 << j);
                    if(repeat != 0){
                        // set on Day(j)
                        AlarmState ai = new AlarmState();
                        ai.requestCode = Integer.parseInt(apInfo.getEnabledFlag());
                        ai.alarmType = apInfo.getRepeatFlag();
                        ai.alarmTime = j;
                        if(j == 5){
                            // from sat to sat and sun
                            if(!insertSorted(queen[j].items, ai)){
                                Log.e("PriceAlarmReceiver", "registerNextAlarm(), add Fail 1");
                            }

                            AlarmState ai2 = new AlarmState();
                            ai2.requestCode = Integer.parseInt(apInfo.getEnabledFlag());
                            ai2.alarmType = apInfo.getRepeatFlag();
                            ai2.alarmTime = (j + 1);
                            if(!insertSorted(queen[(j + 1)].items, ai2)){
                                Log.e("PriceAlarmReceiver", "registerNextAlarm(), add Fail 2");
                            }
                        }else{
                            if(!insertSorted(queen[j].items, ai)){
                                Log.e("PriceAlarmReceiver", "registerNextAlarm(), add Fail 3");
                            }
                        }
                    }
                }
            }

            AlarmState ai = null;
            int current = (hour * 100) + minute;
            for(int i = 0; i < aMAX_DAY_COUNT; i++){
                total += queen[i].items.size();
            }
            if(total != 0){

                ArrayList<AlarmState> arr2 = queen[day].items;
                boolean hit = false;
                for(int i = 0; i < arr2.size(); i++){
                    ai = arr2.get(i);
                    if(ai.requestCode > current){
                        hit = true;
                        break;
                    }
                }
                if(hit){
                    return ai;
                }else{
                    // Same wraparound search as in registerNextAlarm: at i=7 it returns today's
                    // earliest entry.
                    for(int i = 1; i <= aMAX_DAY_COUNT; i++){
                        int searchDay = (day + i) % aMAX_DAY_COUNT;
                        arr2 = queen[searchDay].items;
                        if(arr2.size() > 0){
                            return arr2.get(0);
                        }
                    }
                }
            }
        }
        
        // Null when there are no enabled rows, or when none of them carries a weekday bit.
        return retval;
    }
}
