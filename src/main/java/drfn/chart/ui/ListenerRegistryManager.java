/*
 * Top-level index of listeners, keyed first by a common key string and then by group name, with
 * one ListenerRegistry per common key. Registries are created and stored on the first add. Add and
 * remove return the joined group names whose first listener was added or whose last listener was
 * removed.
 */
package drfn.chart.ui;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chart.util.DataReceiver;

public class ListenerRegistryManager {
    
    Hashtable registries = new Hashtable();
    
      public String addListenerNames(DataReceiver listener, String common_key, ArrayList group_name_list, int is_realtime) {
          ListenerRegistry registry;
          if (registries.containsKey(common_key)) {
              registry = (ListenerRegistry) registries.get(common_key);
          }
          else {
              registry = new ListenerRegistry(common_key);
              registries.put(common_key, registry);
          }
          return registry.addListenerNames(listener, group_name_list, is_realtime);
      }
      public ArrayList getListeners(String common_key, String group_name) {
          if (registries.containsKey(common_key)) {
              ListenerRegistry registry = (ListenerRegistry) registries.get(common_key);
            return registry.getListeners(group_name);
          }
          // Null when the common key is unknown, and also when the registry has no group by that
          // name.
          return null;
      }
      public String removeListenerNames(DataReceiver listener, String common_key, ArrayList group_name_list, int is_realtime) {
          ListenerRegistry registry;
          if (registries.containsKey(common_key)) {
              registry = (ListenerRegistry) registries.get(common_key);
          }
          else {
              // An unknown key gets a temporary registry that is never stored; since it has no
              // listeners, the call returns an empty string.
              registry = new ListenerRegistry(common_key);
          }
          return registry.removeListenerNames(listener, group_name_list, is_realtime);
      }

}
