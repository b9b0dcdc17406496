// Stand-in for the game engine's particle: a sprite of the particle system with a velocity, an
// acceleration, an age and a lifetime.
package org.andengine.c.b;

public class a_2 {
	private final org.andengine.c.f.d entity;
	private float velocityX;
	private float velocityY;
	private float accelerationX;
	private float accelerationY;
	private float age;
	private float lifetime = Float.POSITIVE_INFINITY;

	public a_2(org.andengine.c.f.d entity) {
		this.entity = entity;
	}

	public org.andengine.c.f.d getEntity() {
		return entity;
	}

	public void setVelocity(float x, float y) {
		velocityX = x;
		velocityY = y;
	}

	public void setAcceleration(float x, float y) {
		accelerationX = x;
		accelerationY = y;
	}

	public void setLifetime(float seconds) {
		lifetime = seconds;
	}

	public float getAge() {
		return age;
	}

	/** Ages and moves the particle; false once it has expired. */
	boolean update(float secondsElapsed) {
		age += secondsElapsed;
		velocityX += accelerationX * secondsElapsed;
		velocityY += accelerationY * secondsElapsed;
		entity.b(entity.m() + velocityX * secondsElapsed, entity.n() + velocityY * secondsElapsed);
		return age < lifetime;
	}
}
