// Stand-in for the game engine's texture region interface: b()/c() width/height.
package org.andengine.opengl.c.c;

public interface d {
	float b();

	float c();
}
