// Stand-in for the game engine's font: its pixel size sets the size of texts; d() loads it.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class a_2 implements f {
	private final Typeface typeface;
	private final float size;
	private final int colour;
	private boolean loaded;

	public a_2(Typeface typeface, float size, int colour) {
		this.typeface = typeface;
		this.size = size;
		this.colour = colour;
	}

	/** Loads the font. */
	public void d() {
		loaded = true;
	}

	public float getSize() {
		return size;
	}
}
