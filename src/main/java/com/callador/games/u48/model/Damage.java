/*
 * Four damage levels; Ship.getEscort uses one to give escort strength.
 */
package com.callador.games.u48.model;

public enum Damage {
	NONE,
	SMALL,
	MEDIUM,
	HEAVY
}
