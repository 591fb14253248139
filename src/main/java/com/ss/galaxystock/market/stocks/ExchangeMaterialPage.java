/*
 * Adds no behaviour of its own to ExchangePage: every override either passes its arguments, in the
 * same order, to the superclass or has an empty body. Tab, list, data, network, refresh, menu and
 * Android lifecycle calls reach the ExchangePage versions through the forwarding overrides. The
 * selection and event callbacks with empty bodies stop here and run nothing. getExchangePage hands
 * back this same instance, so code holding the base type works on this object directly.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.galaxystock.market.core.StockListView;

import java.util.ArrayList;

public class ExchangeMaterialPage extends ExchangePage {
    
    /**
     * Returns the receiver itself, typed as the subclass; nothing is copied and no state changes.
     */
    public ExchangeMaterialPage asExchangeMaterialPage() {
        return this;
    }
    
    /**
     * Answers the base-type accessor through asExchangeMaterialPage, so the result is always this
     * very object, never a new page.
     */
    @Override
    public ExchangePage getExchangePage() {
        return asExchangeMaterialPage();
    }
    
    @Override
    public void onTabSelected(int tabIndex) {
        super.onTabSelected(tabIndex);
    }
    
    @Override
    public void bindItem(int tabIndex, int podIndex, View containerView, boolean flag) {
        super.bindItem(tabIndex, podIndex, containerView, flag);
    }
    
    @Override
    public void requestData(int tabIndex, StockListView itemData) {
        super.requestData(tabIndex, itemData);
    }
    
    @Override
    public void onCodeAction(int tabIndex, String partCode, String partLabel) {
        super.onCodeAction(tabIndex, partCode, partLabel);
    }
    
    @Override
    public void onListAction(int tabIndex, String titleText, ArrayList rows) {
        super.onListAction(tabIndex, titleText, rows);
    }
    
    @Override
    public void onNetworkEvent(boolean success, String action, String metricCode, String endpoint, Object dataPayload) {
        super.onNetworkEvent(success, action, metricCode, endpoint, dataPayload);
    }
    
    @Override
    public void onNeedRefresh() {
        super.onNeedRefresh();
    }
    
    @Override
    public void updateList(int tabIndex) {
        super.updateList(tabIndex);
    }
    
    @Override
    public void updateTitle(int tabIndex) {
        super.updateTitle(tabIndex);
    }
    
    @Override
    public void requestSortUpdate(int tabIndex, StockListView itemData) {
        super.requestSortUpdate(tabIndex, itemData);
    }
    
    @Override
    public void reloadItem(int tabIndex) {
        super.reloadItem(tabIndex);
    }
    
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
    }
    
    @Override
    public void updateDetail(int tabIndex) {
        super.updateDetail(tabIndex);
    }
    
    @Override
    public void updateChart(int tabIndex) {
        super.updateChart(tabIndex);
    }
    
    /**
     * Returns the tab index the superclass reports, unmodified.
     */
    @Override
    public int selectTab(int tabIndex) {
        return super.selectTab(tabIndex);
    }
    
    /**
     * Empty body: a combo click delivered to this page does nothing, and the ExchangePage version
     * of this method is not run.
     */
    @Override
    public void onClickCombo(View view) {}
    
    /**
     * This and the callbacks below it up to onResume2 are no-ops here; any event delivered through
     * them changes no state and starts no request on this page.
     */
    @Override
    public void onCodeSelected(int tabIndex, String partCode) {}
    @Override
    public void onMenuSelected(String menuText) {}
    @Override
    public void onPairSelected(String menuCode, String menuName) {}
    @Override
    public void onTripleSelected(String tripleA, String tripleB, String tripleC) {}
    @Override
    public void onFlagSelected(String switchId, String switchValue, String switchArg, boolean switchFlag) {}
    @Override
    public void onUrlOpen(String urlAction) {}
    @Override
    public void onPairChanged(String menuCode, String updatedTitle) {}
    @Override
    public void onCodeChanged(String partCode) {}
    @Override
    public void onPairChanged2(String menuCode, String updatedTitle) {}
    @Override
    public void onClear() {}
    @Override
    public void onItemOpen(String itemCode) {}
    @Override
    public void onRefresh() {}
    @Override
    public void onStart2() {}
    @Override
    public void onStop2() {}
    @Override
    public void onResume2() {}
    
    /**
     * Android requires onCreate, onStart, onStop, onRestart, onPause and onResume to call through
     * to super, so code added to these overrides must keep the super call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * The menu view and index are passed on unchanged to the superclass.
     */
    @Override
    public void onSubMenuSelected(View menuView, int menuIndex) {
        super.onSubMenuSelected(menuView, menuIndex);
    }
    
    @Override
    public void onGnbMenuSelected(View menuView, int menuIndex) {
        super.onGnbMenuSelected(menuView, menuIndex);
    }
}
