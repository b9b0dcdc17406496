/*
 * Turns scroll distances into a rotation of the BattleScene's periscope or the GameScene's turret,
 * depending on which constructor set its field. The other field stays null and is skipped.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.battle.BattleScene;
import com.callador.games.u48.battle.GameScene;

public class ScrollHandler implements org.andengine.b.a.a.a.a.a_2 {
    private BattleScene menuController;
    private GameScene screenController;

    public ScrollHandler(BattleScene menuController) {
        this.menuController = menuController;
    }

    public ScrollHandler(GameScene screenController) {
        this.screenController = screenController;
    }

    @Override
    public void a(org.andengine.b.a.a.a.b scrollDetector, float distanceX, float distanceY) {
        // A scroll with both distances zero is ignored. The horizontal distance is reduced to its
        // sign while the vertical one passes unchanged. For example, distanceX 12.5 with distanceY
        // 3 gives (1, 3), and distanceX 0 with distanceY 2 gives (-1, 2).
        if (distanceX != 0 || distanceY != 0) {
            if (menuController != null) {
                menuController.rotatePeriscope(distanceX > 0 ? 1 : -1, distanceY);
            }
            if (screenController != null) {
                screenController.rotateTurret(distanceX > 0 ? 1 : -1, distanceY);
            }
        }
    }

    /**
     * The second callback is left empty.
     */
    @Override
    public void a(org.andengine.b.a.a.a.a gesture) {

    }
}
