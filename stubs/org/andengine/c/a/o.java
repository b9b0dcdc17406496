// Stand-in for the game engine's rotation modifier (duration, from, to), in degrees.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class o extends DurationModifier {
	private final float from;
	private final float to;

	public o(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(c_2 item, float percentDone) {
		item.f(from + (to - from) * percentDone);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.o(duration, from, to));
	}
}
