/*
 * Refreshes the popup activity's stock price, then starts a service in one fixed package with the
 * alarm time and the stock's name, current price, change and rate as extras.
 */
package com.ss.galaxystock.priceAlarm;

import android.content.Intent;

/**
 * Updates the stock price and passes it to the provider service.
 */
class PopupNotifyCopyRunnable implements Runnable {
    final PriceAlarmPopupActivity activity;

    PopupNotifyCopyRunnable(PriceAlarmPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs first so the extras below read the refreshed stockData values.
        activity.updateStockPrice();
        // The action comes from the activity's alarmPackage field, and setPackage limits delivery
        // to the single named package.
        Intent intent = new Intent(activity.alarmPackage);
        intent.setPackage("com.samsungpop.gstock.provider");
        intent.putExtra("TIME", activity.alarmTime);
        intent.putExtra("CODENAME", activity.stockData.getCodeName());
        intent.putExtra("CURRENT", activity.stockData.getCurrentPrc());
        intent.putExtra("DAEBI", activity.stockData.getDaebi());
        intent.putExtra("RATE", activity.stockData.getRate());
        activity.startService(intent);
    }
}
