/*
 * Adds up the time passed to each b call and, once the total reaches 3, calls a(false) after that
 * and every later super.b call.
 */
package com.callador.games.u48.particle;

import org.andengine.c.b.c_2;
import org.andengine.opengl.d.e;

public class ExpiringSprite extends c_2 {

    /**
     * Sum of every secondsElapsed passed to b since construction; it is never reset.
     */
    private float elapsed;

    public ExpiringSprite(org.andengine.c.b.a.b emitter, float rateMinimum, float rateMaximum, int particlesMaximum, org.andengine.opengl.c.c.b textureRegion, e pVertexBufferObjectManager) {
        super(emitter, rateMinimum, rateMaximum, particlesMaximum, textureRegion, pVertexBufferObjectManager);
    }

    @Override
    protected void b(final float secondsElapsed) {
        elapsed += secondsElapsed;
        super.b(secondsElapsed);
        // switched off once three seconds have passed
        if (elapsed >= 3) {
            a(false);
        }
    }
}
