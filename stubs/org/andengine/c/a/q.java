// Stand-in for the game engine's sequence entity modifier: runs its modifiers one after another;
// a() is a copy.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class q extends BaseModifier {
	private final g[] modifiers;
	private int current;

	public q(g... modifiers) {
		this.modifiers = modifiers;
	}

	/** A copy. */
	public q a() {
		return b();
	}

	@Override
	public void reset() {
		super.reset();
		current = 0;
		for (g modifier : modifiers) {
			modifier.reset();
		}
	}

	@Override
	protected float step(float secondsElapsed, c_2 item) {
		float used = 0;
		while (current < modifiers.length) {
			used += modifiers[current].onUpdate(secondsElapsed - used, item);
			if (!modifiers[current].isFinished()) {
				break;
			}
			current++;
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return current >= modifiers.length;
	}

	public q b() {
		g[] copies = new g[modifiers.length];
		for (int index = 0; index < modifiers.length; index++) {
			copies[index] = modifiers[index].b();
		}
		return withListeners(new org.andengine.c.a.q(copies));
	}
}
