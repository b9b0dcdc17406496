// Stand-in for the game engine's sprite (x, y, region, vbom): a shape the size of its region's image.
package org.andengine.c.f;

public class d extends org.andengine.c.e.b {
	private final org.andengine.opengl.c.c.d region;

	public d(float x, float y, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbom) {
		super(x, y, region.b(), region.c());
		this.region = region;
	}

	public org.andengine.opengl.c.c.d getTextureRegion() {
		return region;
	}
}
