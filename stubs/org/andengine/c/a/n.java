// Stand-in for the game engine's quadratic curve modifier (duration, x0, y0, x1, y1, x2, y2): moves
// its entity along the Bezier curve from (x0, y0) to (x2, y2) with (x1, y1) as the control point.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class n extends DurationModifier {
	private final float x0;
	private final float y0;
	private final float x1;
	private final float y1;
	private final float x2;
	private final float y2;

	public n(float duration, float x0, float y0, float x1, float y1, float x2, float y2) {
		super(duration);
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override
	protected void apply(c_2 item, float t) {
		float u = 1 - t;
		item.b(u * u * x0 + 2 * u * t * x1 + t * t * x2, u * u * y0 + 2 * u * t * y1 + t * t * y2);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.n(duration, x0, y0, x1, y1, x2, y2));
	}
}
