/*
 * Extends d with a stored float angle; the constructor passes its arguments to d unchanged, and
 * setAngle and getAngle only store and return the value.
 */
package com.callador.games.u48.sprites;

import org.andengine.c.f.d;
import org.andengine.opengl.c.c.b;
import org.andengine.opengl.d.e;

public class AngleSprite extends d {

    private float angle;
    public AngleSprite(final float pX, final float pY, final b pTextureRegion,
                      final e pSpriteVertexBufferObject) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return this.angle;
    }
}
