/*
 * Kinds of push popup that PushPopupActivity derives from a four-character code.
 */
package com.eltevia.mc.c2dm;

enum PopupType {
		NULL,
		EASY,
		POP,
		BROWSER,
		EMERGENCE,
		MPOP,
		JDAL;
}
