// Stand-in for the game engine's bitmap texture atlas (textureManager, width, height, options);
// f() loads it. Regions placed on it must fit inside it.
package org.andengine.opengl.c.a.a;

import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.c.f;

public class a_2 {
	private final int width;
	private final int height;
	private boolean loaded;

	public a_2(TextureManager textureManager, int width, int height, f options) {
		this.width = width;
		this.height = height;
	}

	/** Loads the atlas. */
	public void f() {
		loaded = true;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
