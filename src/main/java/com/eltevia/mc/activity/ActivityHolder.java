/*
 * An empty final class with no fields or methods; it cannot be subclassed.
 */
package com.eltevia.mc.activity;

public final class ActivityHolder {
}
