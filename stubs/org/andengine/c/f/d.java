// Stand-in for the game engine's sprite (x, y, region, vbom): a shape the size of its region's image.
package org.andengine.c.f;

public class d extends org.andengine.c.e.b {

	public d(float x, float y, org.andengine.opengl.c.c.d region, org.andengine.opengl.d.e vbom) {
		super(x, y, region.b(), region.c());
	}
}
