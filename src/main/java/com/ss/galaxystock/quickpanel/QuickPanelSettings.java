package com.ss.galaxystock.quickpanel;

import android.content.Context;

/**
 * A thin front over AlarmScheduler, NotificationPanel and NotificationPrefs for the settings
 * screen.
 */
public class QuickPanelSettings {
    
    private Context context = null;
    
    public QuickPanelSettings(Context context){
        this.context = context;
    }
    
    public void refreshPanel(){
        AlarmScheduler scheduler = new AlarmScheduler(context);
        QuickPanelManager manager = QuickPanelManager.getInstance(context);
        manager.reloadItems();
    }
    
    
    /**
     * 동시에 표시되는 종목 수를 지정한다. 
     * @param count 1 ~ 5
     */
    public void setDisplayCount(int count){
        // Counts outside 1 to 5 are ignored without any signal to the caller.
        if(count < 1 || count > 5) {
            return;
        }else{
            NotificationPanel.isFeatureEnabled(context, count);
        }
    }
    
    
    /**
     * QuickPanel에 표시되는 종목을 액션 시간에 맞춰 슬라이딩 하게 하는 기능의 설정을 초기화 한다. 
     */
    public void resetSettings(){
        AlarmScheduler scheduler = new AlarmScheduler(context);
        scheduler.cancelAlarm();
        scheduler.cancelNextAlarm();
        
        NotificationPanel panel = new NotificationPanel(context);
        panel.cancelNotification();
        
        NotificationPrefs pref = new NotificationPrefs(context);
        // Only the index is reset. subIndex and bigSubIndex keep their stored values.
        pref.setIndex(0);
    }
    
    /**
     * Quick Panel의 시세를 업데이트 하는 주기를 변경한다. 
     * @param interval 설정하고자 하는 주기, 단위 초
     */
    public void setIntervalSeconds(int interval){
        // The multiplication is done in int before widening to long, so intervals above about
        // 2147483 seconds overflow.
        long temp = interval * 1000;
        AlarmScheduler.storeInterval(context, temp);       
    }
    
    /**
     * 현재 표시되고 있는 종목 수를 반환한다.
     * @return 표시되고 있는 종목 수
     */
    public int getDisplayCount(){
        return NotificationPanel.getTheme(context);
    }


    /**
     * QuickPanel의 배경색을 설정한다. 
     * @param color 배경색
     */
    public void setBgColor(int color) {
        NotificationPrefs pref = new NotificationPrefs(context);
        pref.setBgColor(color);
    }
    
    /**
     * QuickPanel의 시세 업데이트 주기를 반환한다.
     * @return 현재 QuickPanel의 시세 업데이트 주기, 단위 초
     */
    public int getIntervalSeconds() {
        long temp = AlarmScheduler.getStoredInterval(context);
        // The cast applies before the division, so the stored milliseconds are cut to int first
        // and then divided into seconds.
        return (int)temp/1000;
    }
}
