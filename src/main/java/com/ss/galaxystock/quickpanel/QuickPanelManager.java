/*
 * Keeps one shared manager that takes the first stored watch group, requests prices for its
 * stocks, turns reply records into QuickPanelItem objects and hands them to NotificationPanel
 * together with a paging position stored in NotificationPrefs. updateNotification is normally
 * reached through scheduleUpdate and the handler, and only works while the screen is on and
 * startUpdates has set the active flag. Successful results reported to NetworkEvent with main type
 * "12" rebuild the item list. The move and page methods read index, subIndex and bigSubIndex from
 * the preferences, step them, write them back and redraw, or schedule an update while no items
 * exist. hasChanges compares the stored group and preferences with cached copies.
 */
package com.ss.galaxystock.quickpanel;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.ss.galaxystock.component.listener.ReloadEventListener;
import com.eltevia.mc.chart.ListDataSet;
import com.eltevia.mc.chart.ListRecord;
import com.eltevia.mc.db.GroupItem;
import com.eltevia.mc.db.StockData;
import com.eltevia.mc.db.dao.LogDao;
import com.eltevia.mc.netcheck.NetworkEventListener;
import com.eltevia.mc.netcheck.NetworkTask;
import com.eltevia.mc.util.CommonUtil;
import com.eltevia.mc.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class QuickPanelManager implements ReloadEventListener, NetworkEventListener{     
    
    /**
     * Created once by getInstance and shared by every caller.
     */
    private static QuickPanelManager instance = null;
    
    private Context context = null;
    
    /**
     * Stays null until the first fill; the navigation methods treat null as "nothing loaded" and
     * call scheduleUpdate, while an empty list takes their size-zero branches instead.
     */
    private List items = null; //watch items data    
    /**
     * Set from the data set's getServerDate in NetworkEvent and passed as the first argument of
     * every showNotification call.
     */
    private String categoryName = null; //category name of service
    /**
     * Group id of the first group returned by loadGroups; refreshed by updateNotification,
     * reloadItems and hasChanges.
     */
    private String selectedKey = null;
    private NotificationPanel notificationStore = null; //notification view manager

    
    /**
     * Cached copies used only by hasChanges. Because they start at 0, the first call reports a
     * change for the defaults 5 and 60000, but not for a background color still at its default of
     * 0.
     */
    private int itemCount = 0;
    private long refreshTime = 0; //notification updated time
    private int bgColor = 0;
    
    /**
     * Set by startUpdates and cleared by stopUpdates; while false, updateNotification does
     * nothing.
     */
    private boolean active = false;
    
    private QuickPanelManager(){}
    
    /**
     * Each call rebinds the shared instance to the given context and replaces its
     * NotificationPanel with a new one, so the latest caller's context is the one used afterwards.
     */
    public static QuickPanelManager getInstance(Context context){
        if(instance == null) instance = new QuickPanelManager();
        instance.context = context;
        instance.notificationStore = new NotificationPanel(instance.context);
        return instance;
    }
    
    /**
     * The handler is created when the constructor runs, so it is bound to the looper of the thread
     * that first calls getInstance.
     */
    private Handler handler = new ManagerHandler(this);
    
    /**
     * Only successful results with main type "12" are handled, and netData is then cast to
     * ListDataSet; any other call is logged and ignored.
     */
    @Override
    public void NetworkEvent(boolean result, String mainType, String subType, String subTypeIndex, Object netData) {
        DebugLog.debugTagged("network", "netResut : " + result + " mainType : " + mainType + " subType : "  + subType + " subTypeIndex : "  + subTypeIndex + " netData : "  + netData);
        if(result){
            if(mainType.equals("12")) {
                    
                    ListDataSet ds = (ListDataSet) netData;
                    
                    // The list is cleared and refilled rather than replaced, so the items hold
                    // only the latest reply, in record order.
                    if(items == null) items = new ArrayList();
                    
                    items.clear();
                    
                    categoryName = ds.getServerDate();
                    
                    List market = ds.getRecords();
                    
                    ListRecord record;
                    QuickPanelItem item;
                    for(int i = 0 ; i < market.size() ; i++){
                        record = (ListRecord) market.get(i);
                        item = new QuickPanelItem();
                        item.setCode(record.getCode());
                        // A codeName of "-" means the record has no name. The name is then looked up
                        // locally, keyed by gubun followed by code item, together with the code.
                        if("-".equals(record.getCodeName())){ //첫번째 수신 데이터에는 없는 경우가 있다.
                            LogDao dao = new LogDao(context);
                            item.setName(dao.lookupName(new StringBuffer(record.getGubun()).append(record.getCodeItem()).toString(), record.getCode()));
                        }else{
                            item.setName(record.getCodeName());
                        }
                        // Each setter takes the getter written on its own line rather than the one
                        // with a matching name; for example the price comes from getGubun and the
                        // change from getCodeItem.
                        item.setPrice(record.getGubun()); //현재가
                        item.setChange(record.getCodeItem()); //전일대비
                        item.setChangeRate(record.getCurrentPrc()); //등랑률
                        item.setHigh(record.getDaebi()); //고가
                        item.setLow(record.getRate()); //저가
                        item.setOpen(record.getAccumTrdVol()); //시가
                        item.setVolume(record.getOpenPrc()); //거래량
                        item.setAmount(record.getHighPrc()); //거래대금
                        item.setSellVolume(record.getLowPrc()); //매도량
                        item.setMarketCap(record.getNewInfoGubun()); //시가총액
                        item.setPer(record.getDate()); //PER
                        item.setPbr(record.getMktPrcTAmt()); //PBR
                        item.setNote(record.getNationCode());
                        
                        items.add(item);
                    }
                    
                    //market이 전송되어 읽어온 데이터가 있다면 보여준다.
                    NotificationPrefs pref = new NotificationPrefs(context);
                    // The stored paging position is passed as it is and is not checked against the
                    // size of the rebuilt list.
                    notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
                    
            }
        }
    }

    /**
     * This overload ignores every call.
     */
    @Override
    public void NetworkEvent(boolean result, String mainType) {
    }    
    
    /**
     * Posts message 54321 so that updateNotification runs later on the handler's thread instead of
     * inside the caller.
     */
    public void scheduleUpdate(){
        handler.sendEmptyMessage(54321);
    }
    
    public void updateNotification(){
        
        //Quick Panel을 동작시키기 위해서는 반드시 현재 스크린의 상태를 확인해야 한다.
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        // When the screen is off or updates are inactive, the method returns without drawing and
        // without scheduling another attempt.
        if(pm.isScreenOn() && active){
           
            LogDao dao = new LogDao(context);
            ArrayList groups = dao.loadGroups();
            // Only the first group is used; with no groups at all nothing is requested or shown.
            if(groups.size() > 0){
                selectedKey = ((GroupItem)groups.get(0)).getGroupId();
                ArrayList stocks = dao.loadStocksByGroup(selectedKey);
                if(stocks.size() > 0){
                    NetworkTask ntask  = new NetworkTask(context, null);
                    // Results come back through this object's NetworkEvent, which acts only on
                    // main type "12".
                    ntask.setEventListener(this);
                    ntask.setRequestTypeWithMark(302, "");
                    ntask.setWidgetTypes(new String[]{"0"});
                    ntask.addItems(stocks);
                    ntask.setPinCode(CommonUtil.getBaseExchangeCode(context));
                    ntask.requestNetwork("13", null, null, null, null, null);
                }else{
                    
                    // An empty group yields an empty list rather than null, so later navigation
                    // redraws instead of scheduling an update.
                    if(items == null) items = new ArrayList();
                    
                    items.clear();
                    
                    NotificationPrefs pref = new NotificationPrefs(context);
                    notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
                    
                    
                    
                }
            }
        }
    }

    /**
     * Steps one item forward. With 3 items and index 2, index becomes 3, which is not below the
     * size, so it wraps to 0, subIndex advances modulo NotificationPanel.itemCount and bigSubIndex
     * advances modulo getTheme.
     */
    public void moveNext() {
        if(items == null){
            scheduleUpdate();
        }else{
            NotificationPrefs pref = new NotificationPrefs(context);
            int index = pref.getIndex();
            int subIndex = pref.getSubIndex();
            int bigSubIndex = pref.getBigSubIndex();
            if(items.size() > 0){
                index++;                
                if(index >= items.size()){
                    subIndex++;
                    subIndex = subIndex % NotificationPanel.itemCount;
                    
                    bigSubIndex++;
                    bigSubIndex = bigSubIndex % NotificationPanel.getTheme(context);
                    
                    index = index % items.size();                
                }
            } else{
                index = 0;
            }
            
            pref.setIndex(index);
            pref.setSubIndex(subIndex);
            pref.setBigSubIndex(bigSubIndex);
            
            notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
        }
    }

    /**
     * Steps one item back. With 4 items and index 0, index becomes -1 and is set to 4 + -1 = 3;
     * subIndex and bigSubIndex also step back once.
     */
    public void movePrevious() {
        if(items == null){
            scheduleUpdate();
        }else{
            
            NotificationPrefs pref = new NotificationPrefs(context);
            int index = pref.getIndex();
            int subIndex = pref.getSubIndex();
            int bigSubIndex = pref.getBigSubIndex();
            if(items.size() > 0){
                index--;
                if(index < 0){
                    subIndex--;
                    // On underflow the value becomes NotificationPanel.itemCount itself, and
                    // bigSubIndex likewise becomes getTheme itself.
                    if(subIndex < 0) subIndex = NotificationPanel.itemCount;
                    
                    bigSubIndex--;
                    if(bigSubIndex < 0) bigSubIndex = NotificationPanel.getTheme(context);
                    
                    index = items.size() + index;
                }                
            } else{
                bigSubIndex = 0;
                index = 0;
            }
            
            pref.setIndex(index);
            pref.setSubIndex(subIndex);
            pref.setBigSubIndex(bigSubIndex);
            
            notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
        }
    }

    /**
     * Advances index by NotificationPanel.itemCount. It wraps only when the result is strictly
     * greater than the size: with 7 items and a step of 5, index 5 becomes 10 % 7 = 3, but index 2
     * becomes 7 and is stored as 7.
     */
    public void nextPage() {
        if(items == null){
            scheduleUpdate();
        }else{
            
            NotificationPrefs pref = new NotificationPrefs(context);
            int index = pref.getIndex();
            int subIndex = pref.getSubIndex();
            int bigSubIndex = pref.getBigSubIndex();
            
            if(items.size() > 0){
                index += NotificationPanel.itemCount;
                if(index > items.size()){
                    index = index % items.size();
                    
                    subIndex++;
                    // subIndex is reduced only once it exceeds itemCount, so it can equal
                    // itemCount; bigSubIndex follows the same rule with getTheme.
                    if(subIndex > NotificationPanel.itemCount) subIndex = subIndex % NotificationPanel.itemCount;
                    
                    bigSubIndex++;
                    int count = NotificationPanel.getTheme(context);
                    if(bigSubIndex > count) bigSubIndex = bigSubIndex % count;
                }                
            } else{
                subIndex = 0;
                bigSubIndex = 0;
                index = 0;
            }
            
            pref.setIndex(index);
            pref.setSubIndex(subIndex);
            pref.setBigSubIndex(bigSubIndex);
            
            notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
            
        }
    }

    /**
     * Moves index back by NotificationPanel.itemCount; on underflow index wraps as shown below,
     * and subIndex and bigSubIndex step back once, adding their limit if they go negative.
     */
    public void previousPage() {
        if(items == null){
            scheduleUpdate();
        }else{
            
            NotificationPrefs pref = new NotificationPrefs(context);
            int index = pref.getIndex();
            int subIndex = pref.getSubIndex();
            int bigSubIndex = pref.getBigSubIndex();
            if(items.size() > 0){
                index -= NotificationPanel.itemCount;
                if(index < 0){
                    // The index wraps from the end of the list. For example, with 3 items,
                    // a step of 5 and index 0, the result is 1.
                    index = ((index % items.size()) + items.size()) % items.size();
                    
                    subIndex--;
                    if(subIndex < 0) subIndex += NotificationPanel.itemCount;
                    
                    bigSubIndex--;
                    if(bigSubIndex < 0) bigSubIndex += NotificationPanel.getTheme(context);
                }                
            } else{
                subIndex = 0;
                bigSubIndex = 0;
                index = 0;
            }
            
            pref.setIndex(index);
            pref.setSubIndex(subIndex);
            pref.setBigSubIndex(bigSubIndex);
            
            notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
        }
    }    

    /**
     * Same stepping as nextPage, but the step is getTheme(context) instead of
     * NotificationPanel.itemCount; with 6 items, a step of 3 and index 4, index becomes 7 % 6 = 1.
     */
    public void nextPageByCount() {
        if(items == null){
            scheduleUpdate();
        }else{
            
            NotificationPrefs pref = new NotificationPrefs(context);
            int index = pref.getIndex();
            int subIndex = pref.getSubIndex();
            int bigSubIndex = pref.getBigSubIndex();
            
            if(items.size() > 0){
                index += NotificationPanel.getTheme(context);
                if(index > items.size()){
                    index = index % items.size();
                    
                    subIndex++;
                    if(subIndex > NotificationPanel.itemCount) subIndex = subIndex % NotificationPanel.itemCount;
                    
                    bigSubIndex++;
                    int count = NotificationPanel.getTheme(context);
                    if(bigSubIndex > count) bigSubIndex = bigSubIndex % count;
                }                
            } else{
                subIndex = 0;
                bigSubIndex = 0;
                index = 0;
            }
            
            pref.setIndex(index);
            pref.setSubIndex(subIndex);
            pref.setBigSubIndex(bigSubIndex);
            
            notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
        }
        
    }

    /**
     * Same stepping as previousPage with a step of getTheme(context); with 6 items, a step of 3
     * and index 1, index becomes -2 and wraps to 4.
     */
    public void previousPageByCount() {
        if(items == null){
            scheduleUpdate();
        }else{
            
            NotificationPrefs pref = new NotificationPrefs(context);
            int index = pref.getIndex();
            int subIndex = pref.getSubIndex();
            int bigSubIndex = pref.getBigSubIndex();
            if(items.size() > 0){
                index -= NotificationPanel.getTheme(context);
                if(index < 0){
                    index = ((index % items.size()) + items.size()) % items.size();
                    
                    subIndex--;
                    if(subIndex < 0) subIndex += NotificationPanel.itemCount;
                    
                    bigSubIndex--;
                    if(bigSubIndex < 0) bigSubIndex += NotificationPanel.getTheme(context);
                }                
            } else{
                bigSubIndex = 0;
                index = 0;
            }
            
            pref.setIndex(index);
            pref.setSubIndex(subIndex);
            pref.setBigSubIndex(bigSubIndex);
            
            notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());
        }
    }    
    
    /**
     * Redraws from stored data. Nothing is shown when there are no groups or the first group has
     * no stocks.
     */
    public void reloadItems(){
        if(notificationStore != null){
            LogDao dao = new LogDao(context);
            ArrayList groups = dao.loadGroups();
            if(groups.size() > 0){ //선택된 그룹의 관심 종목 로딩
                selectedKey = ((GroupItem) groups.get(0)).getGroupId();
                ArrayList stocks = dao.loadStocksByGroup(selectedKey);
                if(stocks.size() > 0){ //관심종목이 있는 경우 Notification View 업데이트                    
                    
                    // Items are built from stored stock data only when nothing has been loaded
                    // yet, so a list already filled by NetworkEvent is kept; these items carry
                    // only price, code and name.
                    if(items == null){ //모듈 수신 데이터가 없다면
                        items = new ArrayList();
                        StockData sd;
                        QuickPanelItem item;
                        for(int i = 0 ; i < stocks.size() ; i ++){
                            sd = (StockData) stocks.get(i);
                            item = new QuickPanelItem();
                            item.setPrice(sd.getClosePrc());
                            item.setCode(sd.getCode());
                            item.setName(sd.getCodeName());
                            items.add(item);
                        }                       
                    }
                    
                    NotificationPrefs pref = new NotificationPrefs(context);
                    notificationStore.showNotification(categoryName, selectedKey, items, pref.getIndex(), pref.getSubIndex(), pref.getBigSubIndex());                    
                }
            }
        }
    }
    
    /**
     * The flag is set before the alarm is scheduled, and any existing alarm is cancelled before
     * the stored interval is scheduled.
     */
    public void startUpdates(){
        active = true;
        //first started, Make schedule job
        AlarmScheduler sScheduler = new AlarmScheduler(context);
        sScheduler.cancelAlarm();
        sScheduler.scheduleAlarm(AlarmScheduler.getStoredInterval(context));        
    }
    
    /**
     * Clearing the flag also makes a pending updateNotification do nothing.
     */
    public void stopUpdates(){
        active = false;
      //Last stopped, cancel schedule job
        AlarmScheduler sScheduler = new AlarmScheduler(context);
        sScheduler.cancelAlarm();        
    }
    
    /**
     * Returns true when the first group's stocks differ from items, or when item count, refresh
     * time or background color differ from the cached copies. The cached copies are updated as a
     * side effect, so a second call with no further changes returns false for these. When at least
     * one group exists, items must be non-null because its size is read. The method also updates
     * selectedKey.
     */
    public boolean hasChanges(){
        boolean ret = false;
        
        LogDao dao = new LogDao(context);
        ArrayList groups = dao.loadGroups();
        if(groups.size() > 0){ //선택된 그룹의 관심 종목 로딩
            selectedKey = ((GroupItem) groups.get(0)).getGroupId();
            ArrayList stocks = dao.loadStocksByGroup(selectedKey);
            if(stocks.size() != items.size()){
                ret =  true;
            } else{
                for(int i = 0 ; i < stocks.size() ; i++){
                    // Codes are compared position by position, so the same stocks in a different
                    // order count as a change.
                    if( ! ((StockData)stocks.get(i)).getCode().equals(((QuickPanelItem)items.get(i)).getCode())) ret = true;
                }
            }
        }
        
        NotificationPrefs pref = new NotificationPrefs(context);
        if(itemCount != pref.getItemCount()){
            itemCount = pref.getItemCount();
            ret = true;
        }
        
        if(refreshTime != pref.getRefreshTime()){
            refreshTime = pref.getRefreshTime();
            ret = true;
        }
        
        if(bgColor != pref.getBgColor()){
            bgColor = pref.getBgColor();
            ret = true; 
        }
        return ret;
    }

    /**
     * Does nothing when a reload click is reported.
     */
    @Override
    public void onClickReloadEvent() {
        
    }
}
