package com.ss.galaxystock.quickpanel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Notification View 관련 환경설정을 저장하기 위한 클래스
 */
public class NotificationPrefs {    
    
    private final String prefsName = "com.ss.galaxystock.preferences.Notification";    
    private final String indexKey = "index";
    private final String subIndexKey = "subindex";
    private final String bigSubIndexKey = "bigsubindex";
    private final String itemCountKey = "itemcount";
    private final String refreshTimeKey = "refreshtime";
    private final String bgColorKey = "bgcolor";
    
    private Context context = null;
    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;
    
    /**
     * 주어진 콘텍스트로 SharedPreferences.edit 객체를 얻는다.
     * @param context 환경설정 파일을 로딩할 콘텍스트
     */
    public NotificationPrefs(Context context){
        this.context = context;
        // MODE_MULTI_PROCESS makes the platform reload the file when it is opened, so values
        // written by other processes are seen.
        preferences = this.context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        editor = preferences.edit();
    }

    /**
     * 현재 종목 리스트 페이징 시에 사용되는 목록의 인덱스를 구한다.
     */
    public int getIndex() {
        return preferences.getInt(indexKey, 0);
    }
    
    /**
     * 종목 리스트 페이징시 다음 보여줘야 할 인덱스를 설정해 준다. 
     * @param value 설정할 인덱스
     */
    public boolean setIndex(int value){
        editor.putInt(indexKey, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    
    public boolean setRefreshTime(long value) {
        editor.putLong(refreshTimeKey, value);
        return editor.commit();
    }
    
    /**
     * @return the subIndex
     */
    public int getSubIndex() {
        return preferences.getInt(subIndexKey, 0);
    }

    /**
     * @param subIndex the subIndex to set
     */
    public boolean setSubIndex(int subIndex) {
        editor.putInt(subIndexKey, subIndex);
        return editor.commit();
    }

    /**
     * @return the bigSubIndex
     */
    public int getBigSubIndex() {
        return preferences.getInt(bigSubIndexKey, 0);
    }

    /**
     * @param subIndex the bigSubIndex to set
     */
    public boolean setBigSubIndex(int subIndex) {
        editor.putInt(bigSubIndexKey, subIndex);
        return editor.commit();
    }
    
    
    /**
     * Quick Panel에 표시되는 페이지 당 종목 수를 반환한다. 
     * @return Panel에 표시되는 종목 수
     */
    public int getItemCount(){
        // Defaults to 5 when nothing is stored. No setter keeps a value in range.
        return preferences.getInt(itemCountKey, 5);
    }

    /**
     * Quick Panel에서 한 페이지 당 표시하는 종목 수를 저장한다.
     */
    public boolean setItemCount(int value) {
        editor.putInt(itemCountKey, value);
        return editor.commit();
    }

    /**
     * Quick Panel의 시세 데이터 업데이트 시간을 반환한다. 
     */
    public long getRefreshTime() {
        // Defaults to 60000 when nothing is stored.
        return preferences.getLong(refreshTimeKey, 60000);
    }

    
    /**
     * Quick Panel의 배경 색을 지정한다.
     */
    public boolean setBgColor(int value) {
        editor.putInt(bgColorKey, value);
        return editor.commit();
    }

    public int getBgColor() {
        return preferences.getInt(bgColorKey, 0);
    }
}
