// Stand-in plumbing for the game engine's particle initializers: each sets up a new particle.
package org.andengine.c.b.b;

import org.andengine.c.b.a_2;

public interface ParticleInitializer {
	void onInitialize(a_2 particle);
}
