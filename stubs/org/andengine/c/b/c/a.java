// Stand-in for the game engine's particle alpha modifier (fromTime, toTime, fromAlpha, toAlpha):
// between the two ages the particle's alpha goes from the one value to the other.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public class a extends AgeModifier {
	public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		super(fromTime, toTime, fromAlpha, toAlpha);
	}

	@Override
	protected void apply(a_2 particle, float alpha) {
		particle.getEntity().setAlpha(alpha);
	}
}
