/*
 * Extends d without adding anything; the constructor passes all four arguments straight to d.
 */
package com.callador.games.u48.sprites;

import org.andengine.c.f.d;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.d.e;

public class BasicSprite extends d {
    public BasicSprite(final float pX, final float pY, final b pTextureRegion,
                      final e pSpriteVertexBufferObject) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
    }
}
