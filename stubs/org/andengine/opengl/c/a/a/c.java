// Stand-in for the game engine's second texture region factory: a(atlas, context, file, x, y, n)
// makes a region of the whole image like b.a(atlas, context, file, x, y), from the same base path;
// n changes nothing here.
package org.andengine.opengl.c.a.a;

import android.content.Context;

public class c {
	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String file, int x, int y, int n) {
		return b.a(atlas, context, file, x, y);
	}
}
