/*
 * Seven sound identifiers, from STAMP through DIESEL_ENGINE, which carry no data.
 */
package com.callador.games.u48.model;

public enum Sound {
	STAMP,
	EXPLOSION,
	FIRE,
	SOS,
	GUN,
	HORN,
	DIESEL_ENGINE
}
