// Stand-in for the game engine's particle expire modifier: (t) particles live t seconds, (t0, t1)
// a random time from t0 to t1.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public class d implements ParticleModifier {
	private final float minLifetime;
	private final float maxLifetime;

	public d(float lifetime) {
		this(lifetime, lifetime);
	}

	public d(float minLifetime, float maxLifetime) {
		this.minLifetime = minLifetime;
		this.maxLifetime = maxLifetime;
	}

	public void onInitialize(a_2 particle) {
		particle.setLifetime(org.andengine.d.g.a.a(minLifetime, maxLifetime));
	}

	public void onUpdate(a_2 particle) {
	}
}
