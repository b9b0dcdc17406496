/*
 * The two maneuver choices, FIRE and DIVE, which carry no data.
 */
package com.callador.games.u48.model;

public enum Maneuver {
	FIRE,
	DIVE
}
