/*
 * Eight menu choices, covering patrols, settings, help, map and exit.
 */
package com.callador.games.u48.model;

public enum MenuOption {
	NEW_PATROL,
	CONTINUE_PATROL,
	EXIT,
	SETTINGS,
	MENU,
	HELP,
	MAP_MENU_CONTINUE,
	MAP_MENU_EXIT
}
