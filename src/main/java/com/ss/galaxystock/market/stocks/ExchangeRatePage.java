/*
 * Adds no behaviour to ExchangePage: each override either forwards its arguments to the superclass
 * in their declared order or has an empty body that runs nothing. Data requests, list and title
 * updates, network results, button and menu clicks, and the Android lifecycle all reach
 * ExchangePage through the forwarding overrides. The selection and event callbacks with empty
 * bodies end at this class. getExchangePage returns this instance, so the base type and this
 * subclass refer to the same object.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.galaxystock.market.core.StockListView;

import java.util.ArrayList;

public class ExchangeRatePage extends ExchangePage {
    
    /**
     * Returns this same object under the subclass type; no state is read or changed.
     */
    public ExchangeRatePage asExchangeRatePage() {
        return this;
    }
    
    /**
     * Goes through asExchangeRatePage, so the base-type result is always the receiver itself.
     */
    @Override
    public ExchangePage getExchangePage() {
        return asExchangeRatePage();
    }
    
    @Override
    public void onTabSelected(int tabIndex) {
        super.onTabSelected(tabIndex);
    }
    
    /**
     * The view and the boolean are forwarded as given; the parameter names here differ from the
     * sibling page, but StocksPage and ExchangePage receive arguments by position only.
     */
    @Override
    public void bindItem(int tabIndex, int pageIndex, View rootView, boolean refresh) {
        super.bindItem(tabIndex, pageIndex, rootView, refresh);
    }
    
    @Override
    public void requestData(int tabIndex, StockListView itemData) {
        super.requestData(tabIndex, itemData);
    }
    
    @Override
    public void onCodeAction(int tabIndex, String code, String menuTitle) {
        super.onCodeAction(tabIndex, code, menuTitle);
    }
    
    @Override
    public void onListAction(int tabIndex, String actionKey, ArrayList newList) {
        super.onListAction(tabIndex, actionKey, newList);
    }
    
    @Override
    public void onNetworkEvent(boolean success, String action, String key, String message, Object payload) {
        super.onNetworkEvent(success, action, key, message, payload);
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
     * Passes back the superclass's return value without change.
     */
    @Override
    public int selectTab(int tabIndex) {
        return super.selectTab(tabIndex);
    }
    
    /**
     * Empty body: combo clicks on this page run nothing, and the ExchangePage version is not
     * called.
     */
    @Override
    public void onClickCombo(View view) {}
    
    /**
     * Both menu overrides forward the anchor view and item index unchanged.
     */
    @Override
    public void onSubMenuSelected(View anchorView, int itemIndex) {
        super.onSubMenuSelected(anchorView, itemIndex);
    }
    
    @Override
    public void onGnbMenuSelected(View anchorView, int itemIndex) {
        super.onGnbMenuSelected(anchorView, itemIndex);
    }
    
    /**
     * This callback and the ones below it through onResume2 do nothing on this page; events sent
     * to them are dropped.
     */
    @Override
    public void onCodeSelected(int tabIndex, String code) {}
    @Override
    public void onMenuSelected(String actionKey) {}
    @Override
    public void onPairSelected(String pairLeft, String pairRight) {}
    @Override
    public void onTripleSelected(String tripleLeft, String tripleCenter, String tripleRight) {}
    @Override
    public void onFlagSelected(String flagKey, String flagOn, String flagOff, boolean isChecked) {}
    @Override
    public void onUrlOpen(String url) {}
    @Override
    public void onPairChanged(String pairLeft, String pairRight) {}
    @Override
    public void onCodeChanged(String code) {}
    @Override
    public void onPairChanged2(String pairLeft, String pairRight) {}
    @Override
    public void onClear() {}
    @Override
    public void onItemOpen(String actionKey) {}
    @Override
    public void onRefresh() {}
    @Override
    public void onStart2() {}
    @Override
    public void onStop2() {}
    @Override
    public void onResume2() {}
    
    /**
     * Android raises an error if a lifecycle override skips super, so any added code must keep
     * these super calls.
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
}
