package com.ss.galaxystock.start;

/**
 * Only holds a reference to the activity.
 */
public class StartDialogHolder {

    final StartDialogAgreeFullActivity activity;

    public StartDialogHolder(StartDialogAgreeFullActivity startdialogagreefullactivity) {
        super();
        activity = startdialogagreefullactivity;
    }
}
