/*
 * Contract for building the object behind an item from a view and its position.
 */
package com.ss.galaxystock.current;

import android.view.View;

public abstract interface ItemViewCreator {
    Object createItemView(View v, int position);
}
