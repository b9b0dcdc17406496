// Stand-in for the game engine's move modifier (duration, fromX, toX, fromY, toY).
package org.andengine.c.a;

import org.andengine.c.c_2;

/**
 * Linear only; AndEngine's MoveModifier also accepts an ease function.
 */
public class j extends DurationModifier {
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public j(float duration, float fromX, float toX, float fromY, float toY) {
		super(duration);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(c_2 item, float p) {
		item.b(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.j(duration, fromX, toX, fromY, toY));
	}
}
