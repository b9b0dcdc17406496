/*
 * Maps a touch on a d area to a SeaBattleScene action, chosen by the type and value of its D(). A
 * Range fires only when i() holds, and a Boolean closes the message with that value. Three
 * LevelEvent values hide the message, show the start message or go to the next turn, and
 * MAGNETIC_MINE lays a mine. Anything else closes the message with false. Touches are ignored
 * while isShown() holds.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.LevelEvent;
import com.callador.games.u48.model.MineType;
import com.callador.games.u48.model.Range;

import org.andengine.c.d.b;
import org.andengine.c.f.d;
import org.andengine.input.a.a_2;

public class LevelEventHandler implements b {

    private SeaBattleScene levelController;

    public LevelEventHandler(SeaBattleScene levelController) {
        this.levelController = levelController;
    }

    @Override
    public boolean a(a_2 event, org.andengine.c.d.d area, float x, float y) {
        // Only events where g() holds are handled; the others skip straight to return true.
        if (event.g()) {
            if (levelController.isShown()) {
                return false;
            }

            // The branches are tested in order. A Range area whose i() is false, a LevelEvent
            // outside the three listed, or a non-d area falls to the final else and closes the
            // message with false.
            if (area instanceof d && ((d) area).D() instanceof Range && ((d) area).i()) {
                levelController.onFireCommand((Range) ((d) area).D());
            } else if (area instanceof d && ((d) area).D() instanceof Boolean) {
                levelController.onMessageClosed((Boolean) ((d) area).D());
            } else if (area instanceof d && ((d) area).D() instanceof LevelEvent
                    && LevelEvent.CLOSE_START_LEVEL.equals(((d) area).D())) {
                levelController.hideMessage();
            } else if (area instanceof d && ((d) area).D() instanceof LevelEvent
                    && LevelEvent.START_LEVEL.equals(((d) area).D())) {
                // The start message is shown with an empty text.
                levelController.showStartMessage("");
            } else if (area instanceof d && ((d) area).D() instanceof LevelEvent
                    && LevelEvent.END_LEVEL_SUCESSFUL.equals(((d) area).D())) {
                levelController.onNextTurn();
            } else if (area instanceof d && ((d) area).D() instanceof MineType
                    && MineType.MAGNETIC_MINE.equals(((d) area).D())) {
                levelController.layMine();
            } else {
                levelController.onMessageClosed(false);
            }
        }

        // Returns true for every event, including those where g() is false. The only false result
        // is the isShown early exit.
        return true;
    }
}
