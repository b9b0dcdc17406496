// Stand-in plumbing for the game engine's particle modifiers: each sets up a new particle and
// changes it every frame.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public interface ParticleModifier {
	void onInitialize(a_2 particle);

	void onUpdate(a_2 particle);
}
