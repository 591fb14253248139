/*
 * Runs on the UI thread. It promotes the owner's pending data to the live list, recalculates it,
 * and tells the adapter the data set changed.
 */
package com.ss.galaxystock.component.view;

class ListViewDataTask implements Runnable {
    final ListViewHandler handler;

    ListViewDataTask(ListViewHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // While pending data is null, the current list, its calculations and the adapter are all
        // left untouched.
        if (handler.owner.pendingData != null) {
            handler.owner.listData = handler.owner.pendingData;

            //데이터 계산
            handler.owner.calculator.calculate(handler.owner.listData, false);

            handler.owner.adapter.notifyDataSetChanged();
        }
    }
}
