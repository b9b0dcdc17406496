// Stand-in for the game engine's scale modifier: (duration, from, to) on both axes, or (duration,
// fromX, toX, fromY, toY).
package org.andengine.c.a;

import org.andengine.c.c_2;

public class p extends DurationModifier {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public p(float duration, float from, float to) {
		this(duration, from, to, from, to);
	}

	public p(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(c_2 item, float p) {
		((org.andengine.c.a_2) item).setScale(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.p(duration, fromX, toX, fromY, toY));
	}
}
