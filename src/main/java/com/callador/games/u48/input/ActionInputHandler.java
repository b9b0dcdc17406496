/*
 * Turns a touch into a battle-scene command. When event.f() holds and the area is a c_2 whose D()
 * value is a Maneuver, FIRE calls fireTorpedo and DIVE calls crashDive. Any other Maneuver does
 * nothing.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.BattleScene;
import com.callador.games.u48.model.Maneuver;

import org.andengine.c.c_2;
import org.andengine.c.d.b;
import org.andengine.c.d.d;
import org.andengine.input.a.a_2;

public class ActionInputHandler implements b {

    private BattleScene menuController;

    public ActionInputHandler(BattleScene menuController) {
        this.menuController = menuController;
    }

    @Override
    public boolean a(a_2 event, d area, float x, float y) {
        if (event.f()) {
            if (area instanceof c_2
                    && ((c_2) area).D() instanceof Maneuver) {
                if (Maneuver.FIRE.equals(((c_2) area).D())) {
                    menuController.fireTorpedo();
                } else if (Maneuver.DIVE.equals(((c_2) area).D())) {
                    menuController.crashDive();
                }
            }
        }

        // Returns false even after a command ran, so the touch is never reported as consumed.
        return false;
    }
}
