// Stand-in plumbing for the game engine's particle modifiers that change a value with the
// particle's age: between fromTime and toTime the value goes from the one end to the other.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public abstract class AgeModifier implements ParticleModifier {
	private final float fromTime;
	private final float toTime;
	private final float fromValue;
	private final float toValue;

	protected AgeModifier(float fromTime, float toTime, float fromValue, float toValue) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromValue = fromValue;
		this.toValue = toValue;
	}

	public void onInitialize(a_2 particle) {
		onUpdate(particle);
	}

	public void onUpdate(a_2 particle) {
		float age = particle.getAge();
		if (age >= fromTime) {
			float p = toTime > fromTime ? Math.min(1, (age - fromTime) / (toTime - fromTime)) : 1;
			apply(particle, fromValue + (toValue - fromValue) * p);
		}
	}

	/** Gives the particle the value. */
	protected abstract void apply(a_2 particle, float value);
}
