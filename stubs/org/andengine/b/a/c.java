// Stand-in for the game engine's camera (x, y, width, height): the part of the scene shown;
// a(xMin, xMax, yMin, yMax) bounds, a(boolean) bounds on, h() height.
package org.andengine.b.a;

public class c {
	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private float[] bounds;
	private boolean boundsEnabled;

	public c(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void a(float xMin, float xMax, float yMin, float yMax) {
		bounds = new float[] {xMin, xMax, yMin, yMax};
	}

	public void a(boolean boundsEnabled) {
		this.boundsEnabled = boundsEnabled;
	}

	public float h() {
		return height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}
}
