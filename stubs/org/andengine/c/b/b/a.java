// Stand-in for the game engine's particle acceleration initializer (ax, ay), pixels per second².
package org.andengine.c.b.b;

import org.andengine.c.b.a_2;

public class a implements ParticleInitializer {
	private final float accelerationX;
	private final float accelerationY;

	public a(float accelerationX, float accelerationY) {
		this.accelerationX = accelerationX;
		this.accelerationY = accelerationY;
	}

	public void onInitialize(a_2 particle) {
		particle.setAcceleration(accelerationX, accelerationY);
	}
}
