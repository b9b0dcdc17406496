// Stand-in for the game engine's texture region: a part of an atlas holding one image; b()/c()
// width/height, i() a copy, getFile() the asset file it was opened from.
package org.andengine.opengl.c.c;

public class b implements d {
	private final float width;
	private final float height;
	private final String file;

	public b(float width, float height, String file) {
		this.width = width;
		this.height = height;
		this.file = file;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}

	public String getFile() {
		return file;
	}

	public b i() {
		return new b(width, height, file);
	}
}
