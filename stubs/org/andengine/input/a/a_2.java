// Stand-in for the game engine's touch event: b()/c() the point in scene coordinates, f() finger
// down, g() finger up.
package org.andengine.input.a;

public class a_2 {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	public boolean f() {
		return action == ACTION_DOWN;
	}

	public boolean g() {
		return action == ACTION_UP;
	}
}
