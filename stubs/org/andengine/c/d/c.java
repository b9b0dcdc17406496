// Stand-in for the game engine's scene touch listener: a(scene, event).
package org.andengine.c.d;

import org.andengine.input.a.a_2;

public interface c {
	boolean a(e scene, a_2 event);
}
