/*
 * Thirteen equipment kinds; Item.getEquipment names the one an item provides.
 */
package com.callador.games.u48.model;

public enum Equipment {
	PERISCOPE,
	DIESEL,
	TORPEDOS,
	HYDROPHONE,
	RADIO,
	ENIGMA,
	SEAMINE,
	T5_TORPEDO2,
	SNORKEL,
	ELECTRIC_TORPEDO2,
	BOW_TUBES,
	MILKCOW,	
	SECOND_OFFICER
}
