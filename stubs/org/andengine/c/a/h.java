// Stand-in for the game engine's loop entity modifier: repeats its modifier forever.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class h extends BaseModifier {
	private final g modifier;

	public h(g modifier) {
		this.modifier = modifier;
	}

	@Override
	public void reset() {
		super.reset();
		modifier.reset();
	}

	@Override
	protected float step(float secondsElapsed, c_2 item) {
		float used = 0;
		// a round that uses no time ends the frame, so an empty round cannot spin
		while (used < secondsElapsed) {
			float round = modifier.onUpdate(secondsElapsed - used, item);
			used += round;
			if (!modifier.isFinished()) {
				break;
			}
			modifier.reset();
			if (round <= 0) {
				break;
			}
		}
		return secondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return false;
	}

	public g b() {
		return withListeners(new org.andengine.c.a.h(modifier.b()));
	}
}
