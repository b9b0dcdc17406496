// Stand-in for the game engine's rectangle (x, y, width, height, vbom): g(scale) scales x,
// i(x) sets the scale centre's x.
package org.andengine.c.c;

public class b extends org.andengine.c.e.b {

	public b(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
		super(x, y, width, height);
	}

	/** Sets the x scale. */
	public void g(float scaleX) {
		this.scaleX = scaleX;
	}

	/** Sets the scale centre's x. */
	public void i(float scaleCenterX) {
		this.scaleCenterX = scaleCenterX;
	}
}
