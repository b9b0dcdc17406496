/*
 * Only one mine kind is defined: MAGNETIC_MINE, with no data.
 */
package com.callador.games.u48.model;

public enum MineType {
	MAGNETIC_MINE
}
