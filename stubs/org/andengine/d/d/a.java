// Stand-in for the game engine's colour: red, green and blue from 0 to 1.
package org.andengine.d.d;

public class a {
	/** White. */
	public static final a a = new a(1, 1, 1);
	/** Black. */
	public static final a b_3 = new a(0, 0, 0);
	/** Red. */
	public static final a e = new a(1, 0, 0);

	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public float getRed() {
		return red;
	}

	public float getGreen() {
		return green;
	}

	public float getBlue() {
		return blue;
	}
}
