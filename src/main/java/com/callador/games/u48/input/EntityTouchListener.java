/*
 * Forwards callback a of the h listener to whichever scene the listener was built with, and only
 * for items that are a d. A BattleScene gets onShipHit and a GameScene gets keepSprite. Each
 * constructor sets one field and leaves the other null, so one instance calls one scene. Callback
 * b does nothing.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.BattleScene;
import com.callador.games.u48.battle.GameScene;

import org.andengine.c.c_2;
import org.andengine.c.f.d;
import org.andengine.d.h.h;

public class EntityTouchListener implements org.andengine.d.h.h.b {
    private BattleScene menuController;
    private GameScene screenController;

    public EntityTouchListener(BattleScene menuController) {
        this.menuController = menuController;
    }

    public EntityTouchListener(GameScene screenController) {
        this.screenController = screenController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        // The cast to c_2 happens before the instanceof d check, so an item that is not a c_2
        // throws ClassCastException.
        dispatchEvent(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void dispatchEvent(h<c_2> hEntityUpdateHandler, c_2 entity) {
        // A c_2 that is not a d is dropped without calling either scene.
        if (entity instanceof d) {
            if (menuController != null) {
                menuController.onShipHit((d) entity);
            }

            if (screenController != null) {
                screenController.keepSprite((d)entity);
            }
        }
    }
}
