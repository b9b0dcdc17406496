// Stand-in for the game engine's move-x modifier (duration, fromX, toX); a(entity, percentDone,
// value) sets the value.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class k extends DurationModifier {
	private final float from;
	private final float to;

	public k(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(c_2 item, float percentDone) {
		a(item, percentDone, from + (to - from) * percentDone);
	}

	protected void a(c_2 item, float percentDone, float value) {
		item.d(value);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.k(duration, from, to));
	}
}
