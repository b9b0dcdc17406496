/*
 * Nine event kinds, from a fired torpedo to a sinking ship.
 */
package com.callador.games.u48.model;

public enum GameEvent {
	TORPEDO_FIRED,
	SHIP_SPOTTED,
	TORPEDO_HIT,
	TORPEDO_MISS,
	SHIP_SINK,
	CRASH_DIVE,
	BEARING,
	SPEED,
	SHIP_SINKING	
}
