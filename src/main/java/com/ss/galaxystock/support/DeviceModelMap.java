/*
 * Maps three fixed device key codes to product names through one lazily created shared instance;
 * callers obtain it from getInstance and look codes up with getProductName.
 */
package com.ss.galaxystock.support;

import java.util.HashMap;
import java.util.Map;

public class DeviceModelMap {
    private static DeviceModelMap instance = null;
    private Map modelNames = new HashMap();

    private DeviceModelMap() {
        this.modelNames.put("LZ10", "A8600");
        this.modelNames.put("LP10", "A8700");
        this.modelNames.put("LC10", "A8800");
    }

    public static DeviceModelMap getInstance() {
        if (instance == null) instance = new DeviceModelMap();
        return instance;
    }

    /**
     * Returns null for any code that is not one of the three keys put in the constructor.
     */
    public String getProductName(String aKeyCode) {
        String pn = (String) this.modelNames.get(aKeyCode);
        return pn;
    }
}
