// Stand-in for the game engine's line (x1, y1, x2, y2, vbom): a shape from (x1, y1) to (x2, y2).
package org.andengine.c.c;

public class a_2 extends org.andengine.c.e.b {

	public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vbom) {
		super(x1, y1, x2 - x1, y2 - y1);
	}
}
