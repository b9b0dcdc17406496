/*
 * Four level events: start, closing the start, success and failure.
 */
package com.callador.games.u48.model;

public enum LevelEvent {
	START_LEVEL,
	CLOSE_START_LEVEL,
	END_LEVEL_SUCESSFUL,
	END_LEVEL_FAIL	
}
