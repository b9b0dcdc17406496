// Stand-in for the game engine's area touch listener of a scene: a(event, area, localX, localY).
package org.andengine.c.d;

import org.andengine.input.a.a_2;

public interface b {
	boolean a(a_2 event, d area, float localX, float localY);
}
