// Stand-in for the game engine's animated sprite (x, y, tiledRegion, vbom): a(frameMillis, loop)
// steps through the tiles, one every frameMillis, once or looping; b() stops it.
package org.andengine.c.f;

public class a_2 extends e {
	private long frameMillis;
	private boolean loop;
	private boolean animating;
	private float frameSeconds;

	public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vbom) {
		super(x, y, region, vbom);
	}

	/** Animates from the first tile. */
	public void a(long frameMillis, boolean loop) {
		this.frameMillis = frameMillis;
		this.loop = loop;
		this.animating = true;
		this.frameSeconds = 0;
		c(0);
	}

	/** Stops the animation. */
	public void b() {
		animating = false;
	}

	@Override
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		if (ignoreUpdate || !animating || frameMillis <= 0) {
			return;
		}
		frameSeconds += secondsElapsed;
		while (animating && frameSeconds * 1000 >= frameMillis) {
			frameSeconds -= frameMillis / 1000f;
			if (tileIndex + 1 < tileCount) {
				tileIndex++;
			} else if (loop) {
				tileIndex = 0;
			} else {
				animating = false;
			}
		}
	}
}
