// Stand-in for the game engine's alpha modifier (duration, from, to).
package org.andengine.c.a;

import org.andengine.c.c_2;

/**
 * Linear here; AndEngine's version also accepts ease functions.
 */
public class a extends DurationModifier {
	private final float from;
	private final float to;

	public a(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(c_2 item, float percentDone) {
		((org.andengine.c.a_2) item).setAlpha(from + (to - from) * percentDone);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.a(duration, from, to));
	}
}
