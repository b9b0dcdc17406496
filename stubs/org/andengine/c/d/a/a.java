// Stand-in for the game engine's scene background: a plain colour (r, g, b from 0 to 1).
package org.andengine.c.d.a;

public class a {
	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
