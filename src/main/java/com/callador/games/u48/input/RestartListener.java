package com.callador.games.u48.input;

import com.callador.games.u48.battle.BattleScene;
import com.callador.games.u48.battle.GameScene;

import org.andengine.c.c_2;
import org.andengine.d.h.h;

/**
 * Each constructor sets one scene. The unset field stays null and is skipped in endAttack.
 */
public class RestartListener implements org.andengine.d.h.h.b {
    private BattleScene menuController;
    private GameScene screenController;

    public RestartListener(BattleScene menuController) {
        this.menuController = menuController;
    }

    public RestartListener(GameScene screenController) {
        this.screenController = screenController;
    }

    // Listener callbacks forwarded to the typed handlers below
    @Override
    public void a(h modifier, Object item) {
        // A non-c_2 item throws ClassCastException before endAttack runs.
        endAttack(modifier, (c_2) item);
    }

    @Override
    public void b(h modifier, Object item) {
        // The b callback does nothing beyond the cast.
        ignore(modifier, (c_2) item);
    }

    public void ignore(h<c_2> hEntityUpdateHandler, c_2 entity) {
    }

    public void endAttack(h<c_2> hEntityUpdateHandler, c_2 entity) {
        if (menuController != null) {
            menuController.endMission();
        }

        if (screenController != null) {
            screenController.abortMission();
        }
    }
}
