/*
 * Turns quick panel broadcasts into work on a background thread: onReceive matches the intent
 * action and hands one of ten prebuilt Runnable tasks to a single-thread executor shared by all
 * receiver instances. Its package-private handler methods each act only when the "quick_panel"
 * integer preference is 1, except updateNotifier, which resets the settings when it is not. The
 * context, manager and settings object are filled on the first onReceive, before any task is
 * submitted.
 */
package com.ss.galaxystock.quickpanel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltevia.mc.util.PrefUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class QuickPanelReceiver extends BroadcastReceiver {
   /**
    * Obtained from QuickPanelManager.getInstance on the first broadcast and kept for this receiver
    * instance.
    */
   QuickPanelManager manager = null;
   QuickPanelSettings notifier = null;
   private Context context = null;
   private static ExecutorService executor = null;
   /**
    * Static, so it spans all receivers in the process: only the first panel-shown event after the
    * process starts forces a scheduleUpdate regardless of hasChanges.
    */
   private static boolean firstRun = true;

   /**
    * Each task gets this receiver at construction, before onReceive has set context, manager or
    * notifier.
    */
   private Runnable alarmTask = new PanelShownTask(this);
   private Runnable nextTask = new NextStartTask(this);
   private Runnable prevTask = new PrevStartTask(this);
   private Runnable expandedTask = new ExpandedTask(this);
   private Runnable collapsedTask = new RefreshAlarmPanelTask(this);
   private Runnable normalNextTask = new NormalNextTask(this);
   private Runnable normalPrevTask = new NormalPrevTask(this);
   private Runnable bigNextTask = new PanelRefreshStartTask(this);
   private Runnable bigPrevTask = new AlarmStartTask(this);
   private Runnable bootTask = new UpdateNotifierTask(this);

   final void refreshAlarmPanel() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         // With the panel enabled this stops the manager's updates; otherwise nothing happens.
         this.manager.stopUpdates();
      }
   }

   private void unusedContextHook(Context hookContext) {
   }

   private void runOnExecutor(Runnable task) {
      ((ScheduledExecutorService)this.getExecutor()).execute(task);
   }

   final void onPanelShown() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.startUpdates();
         // Updates start on every call, but scheduleUpdate runs only the first time or when the
         // manager reports changes, and clearing firstRun keeps the forced run to once.
         if(firstRun || this.manager.hasChanges()) {
            this.manager.scheduleUpdate();
            firstRun = false;
         }
      }

   }

   final void onPanelRefreshStart() {
      // Only this handler catches exceptions, printing the stack trace and carrying on.
      try {
         if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
            this.manager.previousPageByCount();
            this.unusedContextHook(this.context);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   final void onAlarmStart() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.nextPageByCount();
         this.unusedContextHook(this.context);
      }

   }

   final void onNextStart() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.previousPage();
         this.unusedContextHook(this.context);
      }

   }

   final void onPrevStart() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.nextPage();
         this.unusedContextHook(this.context);
      }

   }

   final void onNormalNext() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.movePrevious();
         this.unusedContextHook(this.context);
      }

   }

   final void onNormalPrev() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.moveNext();
         this.unusedContextHook(this.context);
      }

   }

   final void onExpanded() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         this.manager.scheduleUpdate();
      }

   }

   final void updateNotifier() {
      if(PrefUtil.getIntPref(this.context, "quick_panel") == 1) {
         // An enabled panel is refreshed; a disabled one has its stored settings reset, making
         // this the only handler that does work when the preference is not 1.
         this.notifier.refreshPanel();
      } else {
         this.notifier.resetSettings();
      }

   }

   private ExecutorService getExecutor() {
      // Created lazily on first use; the static field keeps one executor thread for every receiver
      // instance, so tasks run one at a time in arrival order.
      if(this.executor == null) {
         this.executor = Executors.newSingleThreadScheduledExecutor();
      }

      return this.executor;
   }

   @Override
   public void onReceive(Context receivedContext, Intent intent) {
      // Only the first received context is kept; later broadcasts to this instance reuse it.
      if(this.context == null) {
         this.context = receivedContext;
      }

      if(this.manager == null) {
         this.manager = QuickPanelManager.getInstance(this.context);
      }

      if(this.notifier == null) {
         this.notifier = new QuickPanelSettings(this.context);
      }

      if("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
         // Each matched action runs its task on the executor, so onReceive returns before the work
         // is done.
         this.runOnExecutor(this.bootTask);
      } else if("com.ss.galaxystock.notification.alarm".equals(intent.getAction())) {
         this.runOnExecutor(this.alarmTask);
      } else if("com.ss.galaxystock.notification.next".equals(intent.getAction())) {
         this.runOnExecutor(this.nextTask);
      } else if("com.ss.galaxystock.notification.prev".equals(intent.getAction())) {
         this.runOnExecutor(this.prevTask);
      } else if("com.ss.galaxystock.notification.normalnext".equals(intent.getAction())) {
         this.runOnExecutor(this.normalNextTask);
      } else if("com.ss.galaxystock.notification.normalprev".equals(intent.getAction())) {
         this.runOnExecutor(this.normalPrevTask);
      } else if("com.ss.galaxystock.notification.bignext".equals(intent.getAction())) {
         this.runOnExecutor(this.bigNextTask);
      } else if("com.ss.galaxystock.notification.bigprev".equals(intent.getAction())) {
         this.runOnExecutor(this.bigPrevTask);
      } else if("com.android.systemui.statusbar.EXPANDED".equals(intent.getAction())) {
         this.runOnExecutor(this.expandedTask);
      } else if(!"com.android.systemui.statusbar.EXPANDED_NOTI".equals(intent.getAction()) && !"com.android.systemui.statusbar.ANIMATING".equals(intent.getAction()) && "com.android.systemui.statusbar.COLLAPSED".equals(intent.getAction())) {
         this.runOnExecutor(this.collapsedTask);
      }

   }
}
