/*
 * Wraps AlarmManager to start and stop a repeating broadcast for the quick panel, and reads or
 * writes the refresh interval through NotificationPrefs. The constructor builds both
 * PendingIntents and stores the context in a static field, so schedule and cancel calls on any
 * instance use the most recently passed context.
 */
package com.ss.galaxystock.quickpanel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler {
   public static Long interval = (long)3000;
   private static Context appContext = null;
   private PendingIntent alarmIntent = null;
   private PendingIntent nextIntent = null;

   public AlarmScheduler(Context context) {
      appContext = context;
      // Both requests use code 0 but differ in action, so they are separate PendingIntents; the
      // alarm action is the one QuickPanelReceiver answers with its alarmTask.
      this.alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.ss.galaxystock.notification.alarm"), 134217728);
      this.nextIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.ss.galaxystock.notification.next"), 134217728);
   }

   public static long getStoredInterval(Context context) {
      // The given context is used to read the preferences, so no scheduler needs to have
      // been constructed first.
      return (new NotificationPrefs(context)).getRefreshTime();
   }

   public static boolean storeInterval(Context context, long intervalMillis) {
      // Returns whatever setRefreshTime reports.
      return (new NotificationPrefs(context)).setRefreshTime(intervalMillis);
   }

   public void cancelAlarm() {
      if(appContext != null) {
         ((AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE)).cancel(this.alarmIntent);
      }

   }

   public void scheduleAlarm(long intervalMillis) {
      // An interval of 0 schedules nothing. Otherwise the first broadcast fires one interval from
      // now and then repeats at that interval, so 60000 fires after one minute and every minute
      // after.
      if(appContext != null && intervalMillis != 0L) {
         ((AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE)).setRepeating(1, Calendar.getInstance().getTimeInMillis() + intervalMillis, intervalMillis, this.alarmIntent);
      }

   }

   public void cancelNextAlarm() {
      if(appContext != null) {
         ((AlarmManager)appContext.getSystemService(Context.ALARM_SERVICE)).cancel(this.nextIntent);
      }

   }
}
