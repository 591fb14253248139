/*
 * Wraps activity.checkNetworkMessage() in a Runnable so it can be handed to a thread or handler.
 */
package com.eltevia.mc.activity;

class StartTaskRunner implements Runnable {
    final StartActivity activity;

    StartTaskRunner(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkNetworkMessage();
    }
}
