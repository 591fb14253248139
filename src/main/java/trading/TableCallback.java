/*
 * Single-method callback that delivers an int code with a raw, untyped Hashtable, whose keys and
 * values implementers must cast.
 */
package trading;

import java.util.Hashtable;

public interface TableCallback {
    void onTableReceived(int code, Hashtable table);
}
