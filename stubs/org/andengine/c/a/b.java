// Stand-in for the game engine's colour modifier (duration, from colour, to colour).
package org.andengine.c.a;

import org.andengine.c.c_2;

/**
 * Linear only; AndEngine's ColorModifier also accepts an ease function.
 */
public class b extends DurationModifier {
	private final org.andengine.d.d.a from;
	private final org.andengine.d.d.a to;

	public b(float duration, org.andengine.d.d.a from, org.andengine.d.d.a to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(c_2 item, float p) {
		item.a(from.getRed() + (to.getRed() - from.getRed()) * p,
				from.getGreen() + (to.getGreen() - from.getGreen()) * p,
				from.getBlue() + (to.getBlue() - from.getBlue()) * p);
	}

	public g b() {
		return withListeners(new org.andengine.c.a.b(duration, from, to));
	}
}
