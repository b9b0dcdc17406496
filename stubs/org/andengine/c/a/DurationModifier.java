// Stand-in plumbing for the game engine's entity modifiers that run linearly over a duration.
package org.andengine.c.a;

import org.andengine.c.c_2;

public abstract class DurationModifier extends BaseModifier {
	protected final float duration;
	private float elapsed;

	protected DurationModifier(float duration) {
		this.duration = duration;
	}

	@Override
	public void reset() {
		super.reset();
		elapsed = 0;
	}

	@Override
	protected float step(float secondsElapsed, c_2 item) {
		if (!(duration > 0)) {
			apply(item, 1);
			return 0;
		}
		float used = Math.min(secondsElapsed, duration - elapsed);
		elapsed += used;
		apply(item, Math.min(1, elapsed / duration));
		return used;
	}

	@Override
	protected boolean isDone() {
		return !(duration > 0) || elapsed >= duration;
	}

	/** Sets the item to the given part (0..1) of the way. */
	protected abstract void apply(c_2 item, float percentDone);
}
