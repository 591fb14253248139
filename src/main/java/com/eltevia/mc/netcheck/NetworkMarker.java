/*
 * A marker interface that declares no methods or constants.
 */
package com.eltevia.mc.netcheck;

public interface NetworkMarker {
}
