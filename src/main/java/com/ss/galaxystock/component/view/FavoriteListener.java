/*
 * Callback pair that a list uses to add or remove a stock favorite.
 */
package com.ss.galaxystock.component.view;

import com.eltevia.mc.db.StockData;

public interface FavoriteListener {
	public void addFavorite(StockData data);
	public void removeFavorite(StockData data);
}
