// Stand-in for the game engine's touch area: a(event, localX, localY) is called when the area is
// touched (false: not handled).
package org.andengine.c.d;

import org.andengine.input.a.a_2;

public interface d {
	boolean a(a_2 event, float localX, float localY);

	// ---- engine plumbing (not called by the game) ----

	/** The scene point in the area's own coordinates, or null when the area does not hold it. */
	float[] hit(float sceneX, float sceneY);
}
