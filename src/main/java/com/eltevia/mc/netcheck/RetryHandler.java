/*
 * Handler that, on any message, reruns the NetworkTask request with its stored requestParams, so a
 * delayed empty message acts as a retry.
 */
package com.eltevia.mc.netcheck;

import android.os.Handler;
import android.os.Message;

class RetryHandler extends Handler {
    final NetworkTask owner;

    RetryHandler(NetworkTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.runRequest(owner.requestParams);
    }
}
