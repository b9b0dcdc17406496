// Stand-in for the game engine's texture region: a part of an atlas holding one image; b()/c()
// width/height, i() a copy.
package org.andengine.opengl.c.c;

public class b implements d {
	private final float width;
	private final float height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}

	public b i() {
		return new b(width, height);
	}
}
