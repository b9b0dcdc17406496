// Stand-in for the game engine's shape: an entity with a size; e()/f() width/height (scaled),
// a(shape) tells whether the two scene-space boxes overlap. Every shape is a touch area.
package org.andengine.c.e;

import org.andengine.c.d.d;
import org.andengine.input.a.a_2;

public abstract class b extends org.andengine.c.a_2 implements d {

	protected b(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	/** Width, scaled. */
	public float e() {
		return width * scaleX;
	}

	/** Height, scaled. */
	public float f() {
		return height * scaleY;
	}

	/** Collides with: the scene-space boxes overlap. */
	public boolean a(b other) {
		float[] mine = sceneBox();
		float[] theirs = other.sceneBox();
		return mine[0] <= theirs[2] && theirs[0] <= mine[2] && mine[1] <= theirs[3] && theirs[1] <= mine[3];
	}

	/** Touched: not handled here. */
	public boolean a(a_2 event, float localX, float localY) {
		return false;
	}

	public float[] hit(float sceneX, float sceneY) {
		float[] local = toLocal(sceneX, sceneY);
		if (local == null || local[0] < 0 || local[1] < 0 || local[0] > width || local[1] > height) {
			return null;
		}
		return local;
	}

	/** {minX, minY, maxX, maxY} in scene coordinates. */
	private float[] sceneBox() {
		float[] box = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		float[][] corners = {{0, 0}, {width, 0}, {0, height}, {width, height}};
		for (float[] corner : corners) {
			float[] point = toScene(corner[0], corner[1]);
			box[0] = Math.min(box[0], point[0]);
			box[1] = Math.min(box[1], point[1]);
			box[2] = Math.max(box[2], point[0]);
			box[3] = Math.max(box[3], point[1]);
		}
		return box;
	}
}
