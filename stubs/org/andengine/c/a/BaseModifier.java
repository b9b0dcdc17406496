// Stand-in plumbing for the game engine's entity modifiers: calls the listeners' b(modifier, item)
// when the modifier starts and a(modifier, item) when it finishes.
package org.andengine.c.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.c_2;

public abstract class BaseModifier implements g {
	private final List<org.andengine.d.h.h.b<c_2>> listeners = new ArrayList<org.andengine.d.h.h.b<c_2>>();
	private boolean started;
	private boolean finished;

	public void a(org.andengine.d.h.h.b<c_2> listener) {
		listeners.add(listener);
	}

	public boolean isFinished() {
		return finished;
	}

	public void reset() {
		started = false;
		finished = false;
	}

	public float onUpdate(float secondsElapsed, c_2 item) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			for (org.andengine.d.h.h.b<c_2> listener : new ArrayList<org.andengine.d.h.h.b<c_2>>(listeners)) {
				listener.b(this, item);
			}
		}
		float used = step(secondsElapsed, item);
		if (isDone()) {
			finished = true;
			for (org.andengine.d.h.h.b<c_2> listener : new ArrayList<org.andengine.d.h.h.b<c_2>>(listeners)) {
				listener.a(this, item);
			}
		}
		return used;
	}

	/** Advances by up to the given seconds; returns the seconds used. */
	protected abstract float step(float secondsElapsed, c_2 item);

	protected abstract boolean isDone();

	/** Gives the copy this modifier's listeners. */
	protected <M extends BaseModifier> M withListeners(M copy) {
		((BaseModifier) copy).listeners.addAll(listeners);
		return copy;
	}
}
