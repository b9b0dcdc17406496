// Stand-in for the game engine's particle emitter interface: where new particles appear.
package org.andengine.c.b.a;

public interface b {
	// ---- engine plumbing (not called by the game) ----

	/** {x, y} of the next particle's centre, in the particle system's coordinates. */
	float[] spawnPoint();
}
