/*
 * Sixteen signals: green and red, each numbered 1 to 7, plus 0.
 */
package com.callador.games.u48.model;

public enum Signal {
	GREEN_1,
	GREEN_2,
	GREEN_3,
	GREEN_4,
	GREEN_5,
	GREEN_6,
	GREEN_7,
	GREEN_0,
	RED_1,
	RED_2,
	RED_3,
	RED_4,
	RED_5,
	RED_6,
	RED_7,
	RED_0
}
