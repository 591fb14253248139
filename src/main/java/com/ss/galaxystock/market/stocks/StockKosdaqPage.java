/*
 * A StocksPage subclass whose overrides either forward their arguments unchanged to StocksPage or
 * have empty bodies. Unlike the ExchangePage subclasses, which forward tab selection, this page
 * leaves onTabSelected and onStart2 empty, so those hooks of StocksPage never run through it.
 * Data, list, network, sort, detail, chart, menu and Android lifecycle calls all pass straight
 * through. getStocksPage returns this same instance.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.galaxystock.market.core.StockListView;

import java.util.ArrayList;

public class StockKosdaqPage extends StocksPage {
    
    /**
     * Returns the receiver itself under the subclass type; no state changes.
     */
    public StockKosdaqPage asStockKosdaqPage() {
        return this;
    }
    
    /**
     * Goes through asStockKosdaqPage, so the result is always this object.
     */
    @Override
    public StocksPage getStocksPage() {
        return asStockKosdaqPage();
    }
    
    /**
     * Empty body: the StocksPage version of this hook is not run for this page.
     */
    @Override
    public void onStart2() {}
    
    /**
     * Tab selection does nothing here. selectTab, by contrast, forwards to StocksPage and returns
     * its result.
     */
    @Override
    public void onTabSelected(int tabIndex) {}
    
    /**
     * Arguments go to StocksPage in their declared order; only the positions matter, not these
     * parameter names.
     */
    @Override
    public void bindItem(int index, int tabId, View itemView, boolean isSelected) {
        super.bindItem(index, tabId, itemView, isSelected);
    }
    
    @Override
    public void requestData(int tabId, StockListView item) {
        super.requestData(tabId, item);
    }
    
    @Override
    public void onCodeAction(int tabId, String code, String label) {
        super.onCodeAction(tabId, code, label);
    }
    
    @Override
    public void onListAction(int tabId, String action, ArrayList items) {
        super.onListAction(tabId, action, items);
    }
    
    /**
     * The success flag, the three strings and the payload object are passed on without change.
     */
    @Override
    public void onNetworkEvent(boolean success, String service, String page, String mode, Object params) {
        super.onNetworkEvent(success, service, page, mode, params);
    }
    
    @Override
    public void onNeedRefresh() {
        super.onNeedRefresh();
    }
    
    @Override
    public void updateList(int tabId) {
        super.updateList(tabId);
    }
    
    @Override
    public void updateTitle(int tabId) {
        super.updateTitle(tabId);
    }
    
    @Override
    public void requestSortUpdate(int tabId, StockListView item) {
        super.requestSortUpdate(tabId, item);
    }
    
    @Override
    public void reloadItem(int tabId) {
        super.reloadItem(tabId);
    }
    
    @Override
    public void btnClick(View view) {
        super.btnClick(view);
    }
    
    @Override
    public void updateDetail(int tabId) {
        super.updateDetail(tabId);
    }
    
    @Override
    public void updateChart(int tabId) {
        super.updateChart(tabId);
    }
    
    @Override
    public int selectTab(int tabId) {
        return super.selectTab(tabId);
    }
    
    /**
     * Combo clicks are dropped here rather than passed to StocksPage.
     */
    @Override
    public void onClickCombo(View view) {}
    
    /**
     * This and the callbacks below it through onResume2 have empty bodies, so these events change
     * nothing on this page.
     */
    @Override
    public void onCodeSelected(int tabId, String code) {}
    @Override
    public void onMenuSelected(String code) {}
    @Override
    public void onPairSelected(String left, String right) {}
    @Override
    public void onTripleSelected(String first, String second, String third) {}
    @Override
    public void onFlagSelected(String key, String value, String desc, boolean enabled) {}
    @Override
    public void onUrlOpen(String url) {}
    @Override
    public void onPairChanged(String left, String right) {}
    @Override
    public void onCodeChanged(String code) {}
    @Override
    public void onPairChanged2(String left, String right) {}
    @Override
    public void onClear() {}
    @Override
    public void onItemOpen(String code) {}
    @Override
    public void onRefresh() {}
    @Override
    public void onStop2() {}
    @Override
    public void onResume2() {}
    
    /**
     * Android requires these lifecycle overrides to call super, so any code added here must keep
     * that call.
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
     * Both menu overrides forward the view and integer unchanged.
     */
    @Override
    public void onGnbMenuSelected(View view, int code) {
        super.onGnbMenuSelected(view, code);
    }
    
    @Override
    public void onSubMenuSelected(View view, int code) {
        super.onSubMenuSelected(view, code);
    }
}
