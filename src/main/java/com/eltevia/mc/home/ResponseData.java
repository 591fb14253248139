/*
 * Holds a message, an item list and a result listener. Only the items are exposed, and setItems
 * stores the given list itself.
 */
package com.eltevia.mc.home;

import java.util.ArrayList;

public class ResponseData {
	private String message = new String();

	private ArrayList items = new ArrayList();
	
	
	private ResultListener listener = null;
	
	

	public ArrayList getItems() {
		return items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	
	
}
