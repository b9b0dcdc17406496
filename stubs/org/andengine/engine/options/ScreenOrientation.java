// Stand-in for the game engine's screen orientation option.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR
}
