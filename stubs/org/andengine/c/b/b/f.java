// Stand-in for the game engine's particle velocity initializer (vx, vy): a(particle, x, y) gives the
// particle the velocity x, y (pixels per second).
package org.andengine.c.b.b;

import org.andengine.c.b.a_2;

public class f<T extends org.andengine.c.c_2> implements ParticleInitializer {
	private final float velocityX;
	private final float velocityY;

	public f(float velocityX, float velocityY) {
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	public void onInitialize(a_2 particle) {
		a(particle, velocityX, velocityY);
	}

	public void a(a_2 particle, float x, float y) {
		particle.setVelocity(x, y);
	}
}
