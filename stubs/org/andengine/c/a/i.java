// Stand-in for the game engine's move-by modifier (duration, dx, dy): moves its entity by dx, dy
// over the duration, from wherever it is.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class i extends DurationModifier {
	private final float dx;
	private final float dy;
	private float done;

	public i(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	@Override
	public void reset() {
		super.reset();
		done = 0;
	}

	@Override
	protected void apply(c_2 item, float percentDone) {
		float part = percentDone - done;
		done = percentDone;
		item.b(item.m() + dx * part, item.n() + dy * part);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.i(duration, dx, dy));
	}
}
