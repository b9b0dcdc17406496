/*
 * Calls the SeaBattleScene's onDetached when callback a fires with a c_2 item; callback b does
 * nothing.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.SeaBattleScene;

import org.andengine.c.c_2;
import org.andengine.d.h.h;

public class RetryListener implements org.andengine.c.a.g.a {

    private SeaBattleScene levelController;

    public RetryListener(SeaBattleScene levelController) {
        this.levelController = levelController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        retryLevel(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void retryLevel(h<c_2> hEntityUpdateHandler, c_2 entity) {
        // The entity is not used and the scene gets no null check, so each a call with a c_2 item
        // triggers onDetached once.
        levelController.onDetached();
    }
}
