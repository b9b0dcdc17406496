// Stand-in for the game engine's text auto-wrap mode: WORDS wraps between words.
package org.andengine.c.g;

public enum a_2 {
	WORDS
}
