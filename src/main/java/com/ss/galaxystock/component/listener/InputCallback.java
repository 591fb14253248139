/*
 * Callback interface whose one method receives an entered String.
 */
package com.ss.galaxystock.component.listener;

public interface InputCallback {
        void onInputEntered(String input);
}
