// Stand-in for the game engine's tiled texture region: an image cut into cols x rows tiles;
// b()/c() are a tile's width/height.
package org.andengine.opengl.c.c;

public class f extends b {
	private final int tileCount;

	public f(float imageWidth, float imageHeight, int columns, int rows, String file) {
		super(imageWidth / columns, imageHeight / rows, file);
		this.tileCount = columns * rows;
	}

	public int getTileCount() {
		return tileCount;
	}
}
