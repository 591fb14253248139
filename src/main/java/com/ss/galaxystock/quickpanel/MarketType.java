/*
 * Declares two market kinds, SE and SS, package-private.
 */
package com.ss.galaxystock.quickpanel;

enum MarketType {
    SE, SS
}
