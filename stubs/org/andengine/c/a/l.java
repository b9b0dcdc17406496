// Stand-in for the game engine's move-y modifier (duration, fromY, toY).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class l extends DurationModifier {
	private final float from;
	private final float to;

	public l(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(c_2 item, float percentDone) {
		item.e(from + (to - from) * percentDone);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.l(duration, from, to));
	}
}
