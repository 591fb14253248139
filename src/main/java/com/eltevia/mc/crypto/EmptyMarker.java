/*
 * Carries no fields or behaviour; its constructor does nothing.
 */
package com.eltevia.mc.crypto;

public class EmptyMarker {
	
	public EmptyMarker() {
		
	}

}
