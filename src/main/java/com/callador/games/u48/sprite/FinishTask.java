/*
 * Holds an entity and an optional scene, both fixed at construction, and on run makes four calls
 * on the entity before any scene calls.
 */
package com.callador.games.u48.sprite;

import org.andengine.c.c_2;

class FinishTask implements Runnable {

    final SpriteFactory owner;
    final c_2 entity;
    final org.andengine.c.d.e scene;

    FinishTask(SpriteFactory owner, c_2 entity, org.andengine.c.d.e scene) {
        this.owner = owner;
        this.entity = entity;
        this.scene = scene;
    }

    @Override
    public void run() {
        entity.b(false);
        entity.c(true);
        entity.v();
        entity.t();

        // With no scene only the four entity calls run.
        if (scene != null) {
            // Only entities of type org.andengine.c.f.d also go to scene.b, cast to
            // org.andengine.c.d.d, before scene.d runs.
            if (entity instanceof org.andengine.c.f.d) {
                scene.b((org.andengine.c.d.d) entity);
            }
            scene.d(entity);
        }
    }
}
