// Stand-in for the game engine's texture region interface: b()/c() width/height, getFile() the
// asset file it was opened from.
package org.andengine.opengl.c.c;

public interface d {
	float b();

	float c();

	String getFile();
}
