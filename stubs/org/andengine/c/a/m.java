// Stand-in for the game engine's parallel entity modifier: runs its modifiers together and finishes
// when all have finished.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class m extends BaseModifier {
	private final g[] modifiers;

	public m(g... modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public void reset() {
		super.reset();
		for (g modifier : modifiers) {
			modifier.reset();
		}
	}

	@Override
	protected float step(float secondsElapsed, c_2 item) {
		float used = 0;
		for (g modifier : modifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
			}
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (g modifier : modifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	public g b() {
		g[] copies = new g[modifiers.length];
		for (int index = 0; index < modifiers.length; index++) {
			copies[index] = modifiers[index].b();
		}
		return withListeners(new org.andengine.c.a.m(copies));
	}
}
