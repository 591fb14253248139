/*
 * Makes up to 20 passes looking for this app's own process in the running-process list. Once that
 * process is in the background and no widget sync is running, it asks ActivityManager to restart
 * the package. The process is matched by the application's processName. A pass that does not find
 * it, or that has just asked for a restart, moves on at once without sleeping.
 */
package com.ss.galaxystock.base;

import android.app.ActivityManager;
import android.content.Context;

import com.ss.galaxystock.start.WidgetSync;

import java.util.Iterator;

class ProcessRestartRunnable implements Runnable {
    private final Context context;

    ProcessRestartRunnable(final Context context) {
        this.context = context;
    }

    public void run() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationInfo().processName;
        outer:
        for (int count = 20; count > 0; ) {
            // The decrement comes before the print, so the printed counts run from 19 down to 0
            // over at most 20 passes.
            count--;
            System.out.println("count : " + count);
            Iterator runningAppIter = activityManager.getRunningAppProcesses().iterator();
            while (runningAppIter.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningAppProcInfo =
                        (ActivityManager.RunningAppProcessInfo) runningAppIter.next();
                if (runningAppProcInfo.processName.equals(packageName)) {
                    // restart only while in the background and no sync is running
                    if ((runningAppProcInfo.importance >= 400) && (WidgetSync.syncing == 0L)) {
                        activityManager.restartPackage(context.getPackageName());
                        continue outer;
                    }
                    // The thread sleeps between passes so the app has time to reach the background.
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the task ends without printing its
                        // finish line.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    continue outer;
                }
            }
        }
        System.out.println("thread finish!!");
    }

}
