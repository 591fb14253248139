package com.ss.galaxystock.current;

public abstract interface CurrentViewCallback
{
    public abstract boolean isReady();

    public abstract boolean isLoaded();

    /**
     * Sets the sequence range from startSeq to endSeq.
     */
    public abstract void setRange(int startSeq, int endSeq);

    public abstract void scrollTo(int scrollState, int scrollTarget);

    public abstract void setVisible(boolean visible);

    public abstract void setEnabled(boolean enabled);

    public abstract void release();

    public abstract void reset();

    public abstract void start2();

    public abstract void stop();

    public abstract void setStatus(boolean visible, String message);

    public abstract void setCode(String code);

    public abstract void refresh();

    /**
     * relativePosition is measured from the current page, and updateDepth is the nesting depth of
     * the page's update.
     */
    public abstract void updateItem(int relativePosition, int updateDepth);

    public abstract void showMessage(String title, String message);

    /**
     * Takes separate labels for the confirm and cancel buttons.
     */
    public abstract void showDialog(String title, String message, String buttonText, String cancelText);

    public abstract void showToast(String title, String message);

    public abstract void addTrade(String orderType, String orderQuantity, String price, String priceType);
}
