/*
 * Mutable pair of float coordinates whose fields are read and written directly within the package.
 */
package com.brivelio.view;

public class FloatPoint {
	float posX;
	float posY;
}
