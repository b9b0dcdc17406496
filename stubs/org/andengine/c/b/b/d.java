// Stand-in for the game engine's no-argument particle initializer; its callers show no effect of it,
// so it changes nothing here.
package org.andengine.c.b.b;

import org.andengine.c.b.a_2;

public class d implements ParticleInitializer {

	public d() {
	}

	public void onInitialize(a_2 particle) {
	}
}
