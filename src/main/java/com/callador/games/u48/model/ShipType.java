/*
 * Seven ship kinds, stored on a Ship through setType and getType.
 */
package com.callador.games.u48.model;

public enum ShipType {
	LIBERTY_SMALL,
	LIBERTY_MEDIUM,
	LIBERTY_BIG,
	DESTORYER,
	WARSHIP,
	CONVOY,
	MILKCOW
}
