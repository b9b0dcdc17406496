// Stand-in for the game engine's font factory: a(fontManager, textureManager, width, height,
// typeface, size, colour) makes a font.
package org.andengine.opengl.a;

import android.graphics.Typeface;

import org.andengine.opengl.c.TextureManager;

public class b {
	public static a_2 a(FontManager fontManager, TextureManager textureManager, int width, int height,
			Typeface typeface, float size, int colour) {
		return new a_2(typeface, size, colour);
	}
}
