package com.callador.games.u48.input;

import com.callador.games.u48.battle.BattleScene;

import org.andengine.c.c_2;
import org.andengine.d.h.h;

/**
 * Only a BattleScene can be set, so hideTorpedoTimer calls it without a null check.
 */
public class ExitListener implements org.andengine.d.h.h.b {

    private BattleScene menuController;

    public ExitListener(BattleScene menuController) {
        this.menuController = menuController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        // A non-c_2 item throws ClassCastException before hideTorpedoTimer runs.
        hideTorpedoTimer(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void hideTorpedoTimer(h<c_2> hEntityUpdateHandler, c_2 entity) {
        menuController.hideTorpedoTimer();
    }
}
