/*
 * Passes each item from callback a of the h listener to the BattleScene's onTorpedoHit after a
 * cast to c_2. Callback b does nothing.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.BattleScene;

import org.andengine.c.c_2;
import org.andengine.d.h.h;

public class ForwardListener implements org.andengine.d.h.h.b {

    private BattleScene menuController;

    public ForwardListener(BattleScene menuController) {
        this.menuController = menuController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        forwardEvent(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void forwardEvent(h<c_2> hEntityUpdateHandler, c_2 entity) {
        // The scene is called without a null check, so the constructor needs a non-null
        // BattleScene.
        menuController.onTorpedoHit(entity);
    }
}
