// Stand-in for the game engine's texture options (f and b); nothing is drawn, so they change nothing.
package org.andengine.opengl.c;

public class f {
	public static final f f = new f();
	public static final f b = new f();
}
