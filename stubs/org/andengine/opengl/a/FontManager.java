// Stand-in for the game engine's font manager; nothing is drawn, so it holds nothing.
package org.andengine.opengl.a;

public class FontManager {
}
