/*
 * Schedules the next live-competition alarm and shows its popup when it fires. registerNextAlarm
 * loads the stored alarm settings through LogDao and spreads each one over a seven-slot week,
 * where Monday is slot 0 and Sunday slot 6. Each slot is kept sorted by HHMM time. It picks the
 * first alarm after the current minute and hands it to setAlarmRun, which turns the gap into one
 * RTC_WAKEUP AlarmManager broadcast back to this receiver. The chosen time is shared through the
 * comp_alarm_set_time preference: setAlarmRun writes it, while onReceive reads and clears it,
 * opens the popup, then calls registerNextAlarm again, so each firing schedules the following one.
 * getNextAlarm runs the same selection without scheduling.
 */
package com.ss.galaxystock.competition.live;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eltevia.mc.db.LiveAlarmSettings;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.util.PrefUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CompetitionLiveAlarmReceiver extends BroadcastReceiver implements CompetitionLiveAlarmConfig {
    static final String TAG = "CompetitionLiveAlarmReceiver";

    static final String ACTION_LOG_DISABLE = "com.ss.galaxystock.LOG_DISABLE";
    static final String ACTION_LOG_ENABLE = "com.ss.galaxystock.LOG_ENABLE";

    static final String ACTION_SOCKET_DEBUG_SET = "com.ss.galaxystock.SOCKET_DEBUG_SET";
    static final String ACTION_SOCKET_SERVER_SET = "com.ss.galaxystock.SOCKET_SERVER_SET";

    static final boolean TEST = false; // 테스트시에만 true

    private ArrayList mData = null;
    private LogDao mDataManager = null;

    /**
     * Snapshot of the current moment taken by registerNextAlarm. weekDay uses the same Monday-0 to
     * Sunday-6 numbering as CompetitionLiveAlarmInfo.day, so setAlarmRun can compare the two
     * directly.
     */
    public static class TimeInfo {
        int weekDay = 0;
        int Hour = 0;
        int Min = 0;
        int Sec = 0;

        TimeInfo() {}
    }

    /**
     * Inserts info so the list stays ascending by time. It goes before the first entry with a
     * strictly larger time, so an equal time lands after the existing ones. With 900 and 1300
     * present, 1000 goes to index 1, and 1400 goes to the end. Returns true once added, and false
     * only for a null list or info, after logging.
     */
    static private boolean addCompetitionLiveAlarmInfoToArray(ArrayList arrList, CompetitionLiveAlarmInfo info) {
        boolean bResult = false;
        int arraySize = arrList.size();

        if(arrList == null || info == null) {
            Log.e(TAG, "arrList:" + arrList + ", info:" + info);
            return bResult;
        }

        int arrayIndex = 0;

        if (arraySize == 0) {
            // 아이템이 하나도 없으면 그냥 추가한다.
            arrList.add(info);
            bResult = true;
        } else {
            // 아이템이 있으면 왼쪽부터 기준점을 잡아가면서 작은값을 만나면 추가한다.
            for(arrayIndex = 0; arrayIndex < arraySize; arrayIndex++) {
                CompetitionLiveAlarmInfo arrInfo = ((CompetitionLiveAlarmInfo)arrList.get(arrayIndex));

                if(info.time < arrInfo.time) {
                    arrList.add(arrayIndex, info);
                    bResult = true;
                    break;
                }
            }

            // 끝까지 outter loop를 빠져나오지 못했다면, 제일 큰값이므로 제일 뒤에 추가한다.
            if(bResult == false) {
                arrList.add(arraySize, info);
                bResult = true;
            }
        }

        return bResult;
    }

    /**
     * One day's alarms, kept sorted by addCompetitionLiveAlarmInfoToArray, so index 0 is that
     * day's earliest.
     */
    public static class WeekCompetitionLiveAlarmInfo {
        ArrayList<CompetitionLiveAlarmInfo> infoList = null;

        WeekCompetitionLiveAlarmInfo() {
            infoList = new ArrayList<CompetitionLiveAlarmInfo>();
        }
    }

    /**
     * Makes the same choice as registerNextAlarm but only returns the entry; it neither writes the
     * preference nor sets an AlarmManager alarm. Returns null when no stored alarm has any of bits
     * 0 to 5 set in its weekday mask.
     */
    static public CompetitionLiveAlarmInfo getNextAlarm(Context context){
        CompetitionLiveAlarmInfo targetInfo = null;
        Calendar now = Calendar.getInstance();
        int nowWeekDay = now.get(Calendar.DAY_OF_WEEK);
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMin = now.get(Calendar.MINUTE);
        int nowSec = now.get(Calendar.SECOND);
        int nowDay = 0;
        // Converts Calendar's Sunday=1..Saturday=7 into slots where Monday is 0 and Sunday is 6;
        // for example, Wednesday (4) becomes 2.
        if(nowWeekDay == Calendar.SUNDAY){
            nowDay = 6;
        }
        else if(nowWeekDay > Calendar.SUNDAY){
            nowDay = nowWeekDay - 2;
        }
        else{
            Log.e(TAG, "getNextAlarm(), DayOfWeek error:" + nowWeekDay);
            return targetInfo;
        }

        WeekCompetitionLiveAlarmInfo weekValue[] = new WeekCompetitionLiveAlarmInfo[7];
        LogDao dao = new LogDao(context);
        ArrayList alarmList = dao.loadAlarms(true);
        int infoSize = alarmList.size();
        int weekMax = weekValue.length;
        CompetitionLiveAlarmInfo info = null;

        for(int i = 0; i < weekMax; i++) {
            weekValue[i] = new WeekCompetitionLiveAlarmInfo();
        }

        if(infoSize > 0) {
            for(int j = 0; j < infoSize; j++) {
                LiveAlarmSettings liveAlarm = (LiveAlarmSettings)alarmList.get(j);
                // The weekday mask is parsed as a decimal string; bit i selects slot i, and only
                // bits 0 to 5 (Monday to Saturday) are read. A non-numeric string makes parseInt
                // throw NumberFormatException, which is not caught here.
                int value = Integer.parseInt(liveAlarm.getWeekdayMask());
                for(int i = 0; i < 6; i++) {
                    int weekFlag = (1 << i);
                    if((weekFlag & value) == 0) {
                        continue;
                    }
                    info = new CompetitionLiveAlarmInfo();

                    // The alarm time is read from getEnabledFlag as an HHMM integer, so "0930"
                    // parses to 930, matching the hour*100+minute form of nowTime.
                    info.time = Integer.parseInt(liveAlarm.getEnabledFlag());
                    info.type = liveAlarm.getRepeatFlag();
                    info.day = i;
                    // A Saturday alarm is also copied into the Sunday slot with day 6, so the
                    // Sunday slot is filled only from the Saturday bit.
                    if(i == 5){ //토요일에는 일요일로 넘어가있을때 세팅을 맞춰줘야한다.
                        if(addCompetitionLiveAlarmInfoToArray(weekValue[i].infoList, info) == false)
                            Log.e(TAG, "registerNextAlarm(), add Fail 1");

                        info = new CompetitionLiveAlarmInfo();

                        info.time = Integer.parseInt(liveAlarm.getEnabledFlag());
                        info.type = liveAlarm.getRepeatFlag();
                        info.day = 6;
                        if(addCompetitionLiveAlarmInfoToArray(weekValue[6].infoList, info) == false)
                            Log.e(TAG, "registerNextAlarm(), add Fail 2");
                    }
                    else{
                        if(addCompetitionLiveAlarmInfoToArray(weekValue[i].infoList, info) == false)
                            Log.e(TAG, "registerNextAlarm(), add Fail 3");
                    }
                }
            }

            // Current time in the same HHMM form. Seconds are dropped, so an alarm set for the
            // current minute counts as passed.
            int nowTime = nowHour*100 + nowMin;
            int totalCnt = 0;

            for(int i = 0; i < 7; i++){
                totalCnt += weekValue[i].infoList.size();
            }
            if(totalCnt != 0){
                ArrayList<CompetitionLiveAlarmInfo> alarmInfoList = weekValue[nowDay].infoList;

                // Today's list is ascending, so the first entry later than nowTime is the nearest
                // alarm left today.
                for(int j = 0; j < alarmInfoList.size(); j++){
                    info = alarmInfoList.get(j);
                    if(info.time > nowTime){
                        return info;
                    }
                }

                // Otherwise take the earliest alarm of the next non-empty day. j reaches 7, which
                // wraps to today, so when all of today's alarms have passed, today's earliest is
                // returned, meaning the same weekday next week.
                for(int j = 1; j <= 7; j++){
                    int nextDay = (nowDay + j) % 7;
                    alarmInfoList = weekValue[nextDay].infoList;
                    if(alarmInfoList.size() > 0){
                        info = alarmInfoList.get(0);
                        return info;
                    }
                }
            }
        }
        return targetInfo;
    }

    /**
     * Builds the same week table as getNextAlarm and schedules the chosen alarm through
     * setAlarmRun. It returns that alarm, or null with nothing scheduled.
     */
    static public CompetitionLiveAlarmInfo registerNextAlarm(Context context) {
        CompetitionLiveAlarmInfo targetInfo = null;
        Calendar now = Calendar.getInstance();
        int nowWeekDay = now.get(Calendar.DAY_OF_WEEK);
        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMin = now.get(Calendar.MINUTE);
        int nowSec = now.get(Calendar.SECOND);
        int nowDay = 0;
        TimeInfo tinfo = new TimeInfo();

        if(nowWeekDay == Calendar.SUNDAY){
            nowDay = 6;
        }
        else if(nowWeekDay > Calendar.SUNDAY){
            nowDay = nowWeekDay - 2;
        }
        else{
            Log.e(TAG, "registerNextAlarm(), DayOfWeek error:" + nowWeekDay);
            return targetInfo;
        }
        tinfo.weekDay = nowDay;
        tinfo.Hour = nowHour;
        tinfo.Min = nowMin;
        tinfo.Sec = nowSec;
        // Cleared before anything is chosen, so if no alarm is found or setAlarmRun rejects one,
        // onReceive later reads 0 and shows no popup.
        PrefUtil.setIntPref(context, "comp_alarm_set_time", 0);

        WeekCompetitionLiveAlarmInfo weekValue[] = new WeekCompetitionLiveAlarmInfo[7];
        LogDao dao = new LogDao(context);
        ArrayList alarmList = dao.loadAlarms(true);
        int infoSize = alarmList.size();
        int weekMax = weekValue.length;
        CompetitionLiveAlarmInfo info = null;

        for(int i = 0; i < weekMax; i++) {
            weekValue[i] = new WeekCompetitionLiveAlarmInfo();
        }

        if(infoSize > 0) {
            for(int j = 0; j < infoSize; j++) {
                LiveAlarmSettings liveAlarm = (LiveAlarmSettings)alarmList.get(j);
                int value = Integer.parseInt(liveAlarm.getWeekdayMask());
                String hexDowString = String.format("%x", value);
                for(int i = 0; i < 6; i++) {
                    int weekFlag = (1 << i);
                    if((weekFlag & value) == 0) {
                        continue;
                    }
                    info = new CompetitionLiveAlarmInfo();

                    info.time = Integer.parseInt(liveAlarm.getEnabledFlag());
                    info.type = liveAlarm.getRepeatFlag();
                    info.day = i;
                    if(i == 5){ //토요일에는 일요일로 넘어가있을때 세팅을 맞춰줘야한다.
                        addCompetitionLiveAlarmInfoToArray(weekValue[i].infoList, info);

                        info = new CompetitionLiveAlarmInfo();

                        info.time = Integer.parseInt(liveAlarm.getEnabledFlag());
                        info.type = liveAlarm.getRepeatFlag();
                        info.day = 6;
                        addCompetitionLiveAlarmInfoToArray(weekValue[6].infoList, info);
                    }else{
                        addCompetitionLiveAlarmInfoToArray(weekValue[i].infoList, info);
                    }
                }
            }

            int nowTime = nowHour*100 + nowMin;
            int totalCnt = 0;

            for(int i = 0; i < 7; i++){
                totalCnt += weekValue[i].infoList.size();
            }
            if(totalCnt != 0){
                ArrayList<CompetitionLiveAlarmInfo> alarmInfoList = weekValue[nowDay].infoList;

                for(int j = 0; j < alarmInfoList.size(); j++){
                    info = alarmInfoList.get(j);
                    if(info.time > nowTime){
                        setAlarmRun(context, info, tinfo);
                        return info;
                    }
                }

                // Same wrap as in getNextAlarm. An entry for today whose time has passed goes to
                // setAlarmRun's same-day, already-passed branch, which schedules it a week ahead.
                for(int j = 1; j <= 7; j++){
                    int nextDay = (nowDay + j) % 7;
                    alarmInfoList = weekValue[nextDay].infoList;
                    if(alarmInfoList.size() > 0){
                        info = alarmInfoList.get(0);
                        setAlarmRun(context, info, tinfo);
                        return info;
                    }
                }
            }
        }

        return targetInfo;
    }

    /**
     * Splits the gap between currentTime and info into day, hour, minute and second delays by
     * borrowing. Leftover seconds take a minute off the target, and a negative minute difference
     * takes an hour. It then sets a one-shot RTC_WAKEUP alarm that many milliseconds from now. The
     * request code is info.time, so a later set with an equal PendingIntent replaces that alarm in
     * AlarmManager.
     */
    static private void setAlarmRun(Context context, CompetitionLiveAlarmInfo info, TimeInfo currentTime) {

        int dayDelay = 0;
        int hourDelay = 0;
        int minDelay = 0;
        int secDelay = 0;

        if(info == null) {
            Log.e(TAG, "setAlarmRun(), CompetitionLiveAlarmInfo is null");
            return;
        }

        int index = info.time;

        //now time cal
        int nowHour = currentTime.Hour;
        int nowMin = currentTime.Min;
        int nowSec = currentTime.Sec;
        int nowTime = (nowHour * 100) + (nowMin);

        int infoHour = info.time / 100;
        int infoMin = info.time % 100;
        // 초가 남아 있으면 분을, 분이 모자라면 시를 하나씩 빌려온다.
        boolean subMin = false;
        boolean subHour = false;
        boolean subDay = false;

        if(currentTime.weekDay == info.day){ //요일이 같은경우
            // Example: now 09:15:30, alarm 1000. secDelay is 30 and infoMin becomes -1. Since -1 <
            // 15, minDelay is 44 and infoHour drops to 9, so hourDelay is 0, giving 44 min 30 s
            // and landing on 10:00:00.
            if(info.time > nowTime){
                if(nowSec>0){
                    secDelay = 60-nowSec;
                    subMin = true;
                }
                if(subMin){
                    infoMin -= 1;
                }
                if(infoMin >=nowMin){
                    minDelay = infoMin - nowMin;
                }
                else{
                    minDelay = infoMin + 60 - nowMin;
                    subHour = true;
                }
                if(subHour){
                    infoHour -=1;
                }
                if(infoHour >= nowHour){
                    hourDelay = infoHour - nowHour;
                }
                else{
                    hourDelay = (infoHour + 24) - nowHour;
                    subDay = true;
                }
                if(subDay){
                    dayDelay -= 1;
                }

                // 이미 지났거나 10초 이내라면 10초 뒤로 맞춘다.
                if(dayDelay < 0 || (dayDelay == 0 && hourDelay == 0 && minDelay == 0 && secDelay < 10)){
                    dayDelay = 0;
                    hourDelay = 0;
                    minDelay = 0;
                    secDelay = 10;
                }
            }
            else{
                // The time has passed today, so it moves to the same weekday next week. Adding 24
                // hours keeps the hour gap positive, and dayDelay covers the other six days.
                // Example: now 10:00:00, alarm 0930 gives hourDelay 23, minDelay 30 and dayDelay
                // 6, so 6 days 23.5 hours ahead.
                infoHour += 24;
                if(nowSec>0){
                    secDelay = 60-nowSec;
                    subMin = true;
                }
                if(subMin){
                    infoMin -= 1;
                }
                if(infoMin >=nowMin){
                    minDelay = infoMin - nowMin;
                }
                else{
                    minDelay = infoMin + 60 - nowMin;
                    subHour = true;
                }
                if(subHour){
                    infoHour -=1;
                }
                if(infoHour >= nowHour){
                    hourDelay = infoHour - nowHour;
                    dayDelay = 6;
                }
                else{
                    hourDelay = (infoHour + 24) - nowHour;
                    dayDelay = 5;
                }
            }
        }
        else{ //요일이 다른경우
            // Counts days forward to the alarm's slot, wrapping past Sunday; from Friday (4) to
            // Monday (0) gives 3.
            for(int i = 1; i < 7; i++){
                if((currentTime.weekDay + i)%7 == info.day){
                    dayDelay = i;
                    break;
                }
            }
            if(nowSec>0){
                secDelay = 60-nowSec;
                subMin = true;
            }
            if(subMin){
                infoMin -= 1;
            }
            if(infoMin >=nowMin){
                minDelay = infoMin - nowMin;
            }
            else{
                minDelay = infoMin + 60 - nowMin;
                subHour = true;
            }
            if(subHour){
                infoHour -=1;
            }
            if(infoHour >= nowHour){
                hourDelay = infoHour - nowHour;
            }
            else{
                // The target hour is earlier in the day than now, so 24 hours are borrowed from
                // the day count. Example: Monday 15:00:00 to Wednesday 0900 gives dayDelay 2, then
                // hourDelay 18, with dayDelay reduced to 1.
                hourDelay = (infoHour + 24) - nowHour;
                dayDelay -= 1;
            }
        }

        // Checked only after the delays are worked out. A failing entry sets no alarm and leaves
        // comp_alarm_set_time at the 0 that registerNextAlarm wrote.
        if(info.time < 0 || info.day < 0 || info.day > 6) {
            Log.e(TAG, "ALARM info Error");
            Log.e(TAG, "ALARM_SET_TIME:" + info.time);
            return;
        }
        // Remembered so onReceive knows which time fired, since the broadcast intent carries no
        // extras.
        PrefUtil.setIntPref(context, "comp_alarm_set_time", info.time);

        AlarmManager am = null;
        am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, index, new Intent(context, CompetitionLiveAlarmReceiver.class), 0);
        // The delay is built in int milliseconds. Delays here stay around a week at most, far
        // below the roughly 24.8 days an int of milliseconds can hold.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ((((dayDelay * 24) + hourDelay) * 60 + minDelay) * 60 + secDelay) * 1000, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int time = PrefUtil.getIntPref(context, "comp_alarm_set_time");
            PrefUtil.setIntPref(context, "comp_alarm_set_time", 0);

            //울린 시간의 알람 팝업을 띄운다.
            if (time > 0) {
                Intent popIntent = new Intent(context, CompetitionLiveAlarmPopupActivity.class);
                // alarm_time is passed zero-padded to four digits, so 930 becomes "0930".
                popIntent.putExtra("alarm_time", String.format("%04d", time));
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
                // NO_HISTORY keeps the popup off the back stack once the user leaves it.
                popIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(popIntent);
            }

            //다음 알람을 등록한다.
            registerNextAlarm(context);
        }
    }
}
