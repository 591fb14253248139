package com.ss.galaxystock.current;

public abstract interface CurrentViewCallback
{
    public abstract boolean isReady();

    public abstract boolean isLoaded();

    /**
     * The detail view switched to tab tabSelect; chart is its selected chart period.
     */
    public abstract void onDetailTabChanged(int tabSelect, int chart);

    public abstract void onDetailChartChanged(int tabSelect, int chart);

    public abstract void recalculate(boolean reverse);

    public abstract void setEnabled(boolean paused);

    public abstract void release();

    public abstract void reset();

    public abstract void start();

    public abstract void stop();

    public abstract void setStatus(boolean isFirst, String code);

    public abstract void setCode(String code);

    public abstract void requestRefresh();

    /**
     * Opens the full chart for chartId in the given screen orientation.
     */
    public abstract void updateItem(int chartId, int orientation);

    public abstract void showMessage(String title, String url);

    /**
     * Opens the purchase info input for the item.
     */
    public abstract void showDialog(String gubun, String code, String name, String price);

    public abstract void showToast(String gubun, String code);

    public abstract void addTrade(String gubun, String code, String name, String price);
}
