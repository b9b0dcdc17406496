// Stand-in for the game engine's update handler: a(seconds) runs every frame, a() resets it.
package org.andengine.b.b;

public interface d {
	void a(float secondsElapsed);

	void a();
}
