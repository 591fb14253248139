/*
 * Callback that RenameGroupDialog calls with an accepted, non-empty group name.
 */
package com.ss.galaxystock.component.view;

public interface OnNameSelectedListener {  
    public void onNameSelected(String name);  
}
