/*
 * Holds the DataReceiver listeners registered under one group name, compared by identity and kept
 * free of duplicates. The sizes that add and remove return let callers see when a group gains its
 * first listener or loses its last.
 */
package drfn.chart.ui;

import java.util.ArrayList;

import app.chart.util.DataReceiver;

class ListenerList {
    public ArrayList listeners = null;
    
    public String key = null;
    
    public ListenerList(String key) {
        this.key = key;
        listeners = new ArrayList();
    }
    
    
    
    /**
     * Returns -1 if this exact object is already present, otherwise the new size, so 1 marks the
     * first listener.
     */
    public int addListener(DataReceiver listener) {
        // Avoid duplication.
        for (int i = 0, size = listeners.size(); i < size; i++) {
            if ((DataReceiver) listeners.get(i) == listener) {
                return -1;
            }
        }
        listeners.add(listener);
        return listeners.size();
    }
    
    public ArrayList getListeners() {
        return listeners;
    }
    
    /**
     * Returns the remaining size, which is 0 when the last listener left, or -1 if the listener
     * was not present.
     */
    public int removeListener(DataReceiver listener) {
        for (int i = 0, size = listeners.size(); i < size; i++) {
            if ((DataReceiver) listeners.get(i) == listener) {
                listeners.remove(i);
                return listeners.size();
            }
        }
        return -1;
    }
}
