package com.ss.galaxystock.priceAlarm;

import java.util.ArrayList;

/**
 * Wrapper class that holds a list of items.
 */
public class ActionItemList {
    /**
     * This is a raw list, so callers must cast the elements they read.
     */
    ArrayList items = new ArrayList();

    ActionItemList() {
    }
}
