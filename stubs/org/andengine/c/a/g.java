// Stand-in for the game engine's entity modifier interface: a(listener) adds a listener, b() makes a
// copy; a is the entity modifier listener.
package org.andengine.c.a;

import org.andengine.c.c_2;

public interface g extends org.andengine.d.h.h<c_2> {

	/** A copy (listeners included) that starts from the beginning. */
	g b();

	// ---- engine plumbing (not called by the game) ----

	/** Runs the modifier on the item; returns the seconds it used. */
	float onUpdate(float secondsElapsed, c_2 item);

	boolean isFinished();

	/** Back to the start. */
	void reset();

	/** Entity modifier listener. */
	interface a<T> extends org.andengine.d.h.h.b<T> {
	}
}
