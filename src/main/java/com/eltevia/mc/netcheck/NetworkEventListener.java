/*
 * Callback for network results in two forms: a short one with only a message, and one that adds
 * tr, key, result and error info.
 */
package com.eltevia.mc.netcheck;

public interface NetworkEventListener {
    public void NetworkEvent(boolean bSuccess, String msg);

    public void NetworkEvent(boolean bSuccess, String tr, String key, String result, Object errorInfo);
}
