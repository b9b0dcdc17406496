/*
 * Hands each d item from callback a of the h listener to the SeaBattleScene's handleEntityRemoved.
 * It skips c_2 items that are not a d, and callback b does nothing.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.SeaBattleScene;

import org.andengine.c.c_2;
import org.andengine.c.f.d;
import org.andengine.d.h.h;

public class SelectionListener implements org.andengine.d.h.h.b {

    private SeaBattleScene levelController;

    public SelectionListener(SeaBattleScene levelController) {
        this.levelController = levelController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        // A non-c_2 item throws ClassCastException before onPathFinished runs.
        onPathFinished(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void onPathFinished(h<c_2> hEntityUpdateHandler, c_2 entity) {
        // The check is needed because handleEntityRemoved takes a d while the listener supplies a
        // c_2.
        if (entity instanceof d) {
            levelController.handleEntityRemoved((d) entity);
        }
    }
}
