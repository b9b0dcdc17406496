// Stand-in for the game engine's text options: () none, or (a_2.WORDS, width) wrap lines between
// words to fit the width.
package org.andengine.c.g;

public class c {
	private final a_2 autoWrap;
	private final float autoWrapWidth;

	public c() {
		this(null, 0);
	}

	public c(a_2 autoWrap, float autoWrapWidth) {
		this.autoWrap = autoWrap;
		this.autoWrapWidth = autoWrapWidth;
	}

	public a_2 getAutoWrap() {
		return autoWrap;
	}

	public float getAutoWrapWidth() {
		return autoWrapWidth;
	}
}
