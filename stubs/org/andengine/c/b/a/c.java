// Stand-in for the game engine's point particle emitter (x, y): particles appear centred on the point.
package org.andengine.c.b.a;

public class c implements b {
	private final float x;
	private final float y;

	public c(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float[] spawnPoint() {
		return new float[] {x, y};
	}
}
