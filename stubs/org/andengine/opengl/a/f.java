// Stand-in for the game engine's font interface.
package org.andengine.opengl.a;

public interface f {
	// ---- engine plumbing (not called by the game) ----

	/** Pixel size: the height of a line of text. */
	float getSize();
}
