/*
 * Keeps named listener groups for one registry key. It reports which names need attention: those
 * that gain their first listener on add, or lose their last on remove. ListenerRegistryManager
 * holds one of these per key.
 */
package drfn.chart.ui;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chart.util.DataReceiver;

class ListenerRegistry {
  
  String format;
  
  public String key = null;
  
  Hashtable groups = new Hashtable();
  
  public ListenerRegistry(String key) {
      this.key = key;
      // format depends only on the key: "SAS" gets %4.4s, which pads or cuts a string to four
      // characters, and any other key gets %6.6s for six. A null key throws here.
      if (this.key.equals("SAS")) {
          this.format = "%4.4s";
      }
      else {
          this.format = "%6.6s";
      }
  }
  
  /**
   * An absent key gets a new list, stored so later additions find it.
   */
  public ListenerList getGroup(String key) {
      if (groups.containsKey(key)) {
          return (ListenerList) groups.get(key);
      }
      else {
          ListenerList list = new ListenerList(key);
          groups.put(key, list);
          return list;
      }
  }
  
  public String addListenerNames(DataReceiver listener, ArrayList group_name_list, int common_key) {
      String notRequest = new String();
      String group_name;
      ListenerList group;
      for (int i = 0, size = group_name_list.size(); i < size; i++) {
          group_name = (String) group_name_list.get(i);
          group = this.getGroup(group_name);
          // Example: adding to groups A and B, where only B already had listeners, returns "A";
          // names are joined without a separator.
          if (group.addListener(listener) == 1) {
              notRequest += group_name;
          }
      }
      return notRequest;
  }
  
  public ArrayList getListeners(String key) {
      if (groups.containsKey(key)) {
          ListenerList group = (ListenerList) groups.get(key);
          return group.getListeners();
      }
      return null;
  }
  
  public String removeListenerNames(DataReceiver listener, ArrayList group_name_list, int common_key) {
      String notRequest = new String();
      String group_name;
      ListenerList group;
      for (int i = 0, size = group_name_list.size(); i < size; i++) {
          group_name = (String) group_name_list.get(i);
          // An unknown name makes getGroup store an empty group; removing from it returns -1, so
          // that name is not reported.
          group = this.getGroup(group_name);
          // When the last listener is gone, the name is reported and the group dropped, so a later
          // add starts a fresh list and reports the name again.
          if (group.removeListener(listener) == 0) {
              notRequest += group_name;
              groups.remove(group_name);
          }
      }
      return notRequest;
  }
}
