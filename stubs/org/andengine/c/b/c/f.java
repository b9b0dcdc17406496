// Stand-in for the game engine's particle scale modifier (fromTime, toTime, fromScale, toScale):
// between the two ages the particle's scale goes from the one value to the other.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public class f implements ParticleModifier {
	private final float fromTime;
	private final float toTime;
	private final float fromScale;
	private final float toScale;

	public f(float fromTime, float toTime, float fromScale, float toScale) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromScale = fromScale;
		this.toScale = toScale;
	}

	public void onInitialize(a_2 particle) {
		onUpdate(particle);
	}

	public void onUpdate(a_2 particle) {
		float age = particle.getAge();
		if (age >= fromTime) {
			float p = toTime > fromTime ? Math.min(1, (age - fromTime) / (toTime - fromTime)) : 1;
			particle.getEntity().h(fromScale + (toScale - fromScale) * p);
		}
	}
}
