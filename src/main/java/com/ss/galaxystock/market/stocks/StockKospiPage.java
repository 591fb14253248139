/*
 * Extends StocksPage without adding behaviour: each override either hands its arguments, in order,
 * to StocksPage or has an empty body. As in StockKosdaqPage, onStart2 and onTabSelected are empty,
 * so those StocksPage hooks do not run for this page. Item binding, data and sort requests,
 * network results, list, title, detail and chart updates, menu selections and the Android
 * lifecycle pass straight through. getStocksPage returns this same instance.
 */
package com.ss.galaxystock.market.stocks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ss.galaxystock.market.core.StockListView;

import java.util.ArrayList;

public class StockKospiPage extends StocksPage {

    /**
     * Returns this object typed as the subclass; nothing is copied.
     */
    public StockKospiPage asStockKospiPage() {
        return this;
    }

    /**
     * Delegates to asStockKospiPage, so callers always receive the receiver itself.
     */
    @Override
    public StocksPage getStocksPage() {
        return asStockKospiPage();
    }

    /**
     * Empty body: the StocksPage version is not run for this page.
     */
    @Override
    public void onStart2() {
    }

    /**
     * Selecting a tab does nothing here; selectTab still forwards to StocksPage.
     */
    @Override
    public void onTabSelected(int tab) {
    }

    /**
     * The position, pager id, view and changed flag are forwarded in order; StocksPage sees only
     * these positions, not the names.
     */
    @Override
    public void bindItem(int position, int pagerId, View view,
                            boolean changed) {
        super.bindItem(position, pagerId, view, changed);
    }

    @Override
    public void requestData(int code, StockListView data) {
        super.requestData(code, data);
    }

    @Override
    public void onCodeAction(int pagerId, String code, String name) {
        super.onCodeAction(pagerId, code, name);
    }

    @Override
    public void onListAction(int pagerId, String action, ArrayList list) {
        super.onListAction(pagerId, action, list);
    }

    /**
     * The network result, including its payload object, reaches StocksPage untouched.
     */
    @Override
    public void onNetworkEvent(boolean success, String cmd, String service, String operation, Object data) {
        super.onNetworkEvent(success, cmd, service, operation, data);
    }

    @Override
    public void onNeedRefresh() {
        super.onNeedRefresh();
    }

    @Override
    public void updateList(int pagerId) {
        super.updateList(pagerId);
    }

    @Override
    public void updateTitle(int position) {
        super.updateTitle(position);
    }

    @Override
    public void requestSortUpdate(int index, StockListView data) {
        super.requestSortUpdate(index, data);
    }

    @Override
    public void reloadItem(int index) {
        super.reloadItem(index);
    }

    @Override
    public void btnClick(View view) {
        super.btnClick(view);
    }

    @Override
    public void updateDetail(int index) {
        super.updateDetail(index);
    }

    @Override
    public void updateChart(int index) {
        super.updateChart(index);
    }

    /**
     * Returns the value from StocksPage as is.
     */
    @Override
    public int selectTab(int position) {
        return super.selectTab(position);
    }

    /**
     * Combo clicks are ignored, and the StocksPage handler is not called.
     */
    @Override
    public void onClickCombo(View view) {
    }

    /**
     * From here through onResume2 the callbacks have empty bodies, so an event delivered through
     * any of them has no effect on this page.
     */
    @Override
    public void onCodeSelected(int position, String code) {
    }

    @Override
    public void onMenuSelected(String menuId) {
    }

    @Override
    public void onPairSelected(String code, String name) {
    }

    @Override
    public void onTripleSelected(String code, String name, String desc) {
    }

    @Override
    public void onFlagSelected(String key, String value, String flag, boolean isOn) {
    }

    @Override
    public void onUrlOpen(String url) {
    }

    @Override
    public void onPairChanged(String oldCode, String newCode) {
    }

    @Override
    public void onCodeChanged(String code) {
    }

    @Override
    public void onPairChanged2(String code, String name) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onItemOpen(String itemId) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onStop2() {
    }

    @Override
    public void onResume2() {
    }

    /**
     * Android throws if a lifecycle override skips super, so added code must keep these calls.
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
     * Both menu overrides pass the view and position on unchanged.
     */
    @Override
    public void onGnbMenuSelected(View menu, int position) {
        super.onGnbMenuSelected(menu, position);
    }

    @Override
    public void onSubMenuSelected(View menu, int position) {
        super.onSubMenuSelected(menu, position);
    }

}
