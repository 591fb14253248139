package com.ss.galaxystock.component.view;

/**
 * Message callback interface.
 */

public interface MessageCallback {

    /**
     * $type identifies the kind of message delivered.
     */
    public void onMessage(String $type);
}
