/*
 * Single-method callback that receives the search EditText when onBackButton is called.
 */
package chart.comp;

import android.widget.EditText;

public interface BackButtonListener {
    void onBackButton(EditText searchView);
}
