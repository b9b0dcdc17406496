/*
 * Four weather states, one stored per mission through Mission.setWeather.
 */
package com.callador.games.u48.model;

public enum Weather {
	BAD,
	NIGHT,
	GOOD,
	STROM	
}
