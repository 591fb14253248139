/*
 * Lets the map view report the code of the tapped label.
 */
package com.ss.galaxystock.map;

public abstract interface ExchangeMapCallback
{
	public abstract void onCodeSelected(String code);
}
