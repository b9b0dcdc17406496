package com.callador.games.u48.sprite;

import org.andengine.c.c_2;

class FinishTask implements Runnable {

    final SpriteFactory owner;
    final c_2 entity;
    final org.andengine.c.d.e listener;

    FinishTask(SpriteFactory owner, c_2 entity, org.andengine.c.d.e listener) {
        this.owner = owner;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void run() {
        entity.b(false);
        entity.c(true);
        entity.v();
        entity.t();

        // With no listener only the four entity calls run.
        if (listener != null) {
            // b is called only for entities that are d instances; d is called for every entity.
            if (entity instanceof org.andengine.c.f.d) {
                listener.b((org.andengine.c.d.d) (org.andengine.c.f.d) entity);
            }
            listener.d(entity);
        }
    }
}
