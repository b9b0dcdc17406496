/*
 * The three ship sections a Target can record: BOW, MIDSHIP, STERN.
 */
package com.callador.games.u48.model;

public enum Section {
	BOW,
	MIDSHIP,
	STERN
}
