// Stand-in for the game engine's scene background: a plain colour (r, g, b from 0 to 1).
package org.andengine.c.d.a;

public class a {
	private final org.andengine.d.d.a colour;

	public a(float red, float green, float blue) {
		colour = new org.andengine.d.d.a(red, green, blue);
	}
}
