/*
 * Detaches sprites through the GameScene when callback a of the h listener fires. An item that is
 * a d is passed to detachSprite, other c_2 items are skipped, and callback b does nothing.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.GameScene;

import org.andengine.c.c_2;
import org.andengine.c.f.d;
import org.andengine.d.h.h;

public class ItemListener implements org.andengine.d.h.h.b {
    private GameScene screenController;

    public ItemListener(GameScene screenController) {
        this.screenController = screenController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        // A non-c_2 item throws ClassCastException before removeSplash runs.
        removeSplash(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void removeSplash(h<c_2> hEntityUpdateHandler, c_2 entity) {
        // The check is needed because detachSprite takes a d while the listener supplies a c_2.
        if (entity instanceof d) {
            screenController.detachSprite((d) entity);
        }
    }
}
