/*
 * Five range bands, one stored per mission through Mission.setRange.
 */
package com.callador.games.u48.model;

public enum Range {
	ZERO,
	SHORT,
	MEDIUM,
	LONG,
	DECKGUN	
}
