// Stand-in for the game engine's particle alpha modifier (fromTime, toTime, fromAlpha, toAlpha):
// between the two ages the particle's alpha goes from the one value to the other.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public class a implements ParticleModifier {
	private final float fromTime;
	private final float toTime;
	private final float fromAlpha;
	private final float toAlpha;

	public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}

	public void onInitialize(a_2 particle) {
		onUpdate(particle);
	}

	public void onUpdate(a_2 particle) {
		float age = particle.getAge();
		if (age >= fromTime) {
			float p = toTime > fromTime ? Math.min(1, (age - fromTime) / (toTime - fromTime)) : 1;
			particle.getEntity().setAlpha(fromAlpha + (toAlpha - fromAlpha) * p);
		}
	}
}
