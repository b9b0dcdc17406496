// Stand-in for the game engine's tiled sprite (x, y, tiledRegion, vbom): the size of one tile;
// c(index) picks the tile shown, getCurrentTileIndex() tells it.
package org.andengine.c.f;

public class e extends d {
	protected final int tileCount;
	protected int tileIndex;

	public e(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
		this.tileCount = region.getTileCount();
	}

	/** Shows the tile with this index. */
	public void c(int index) {
		tileIndex = index;
	}

	public int getCurrentTileIndex() {
		return tileIndex;
	}
}
