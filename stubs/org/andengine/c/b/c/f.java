// Stand-in for the game engine's particle scale modifier (fromTime, toTime, fromScale, toScale):
// between the two ages the particle's scale goes from the one value to the other.
package org.andengine.c.b.c;

import org.andengine.c.b.a_2;

public class f extends AgeModifier {
	public f(float fromTime, float toTime, float fromScale, float toScale) {
		super(fromTime, toTime, fromScale, toScale);
	}

	@Override
	protected void apply(a_2 particle, float scale) {
		particle.getEntity().h(scale);
	}
}
