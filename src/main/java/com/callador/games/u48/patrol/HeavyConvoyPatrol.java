/*
 * Sets up one four-ship convoy of big Liberty ships in two columns, and when the briefing is shown
 * it loads eight torpedoes and spawns the convoy. On each update it checks collisions, visibility,
 * the sea-condition timer and the outcome. The destruction and escape callbacks only raise
 * counters that the update method reads. All four destroyed wins, and one escape ends the patrol
 * unless the same update also reaches four.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Patrol 16: four heavily damaged big Liberty ships. Sinking all four wins, and any escaped ship
 * loses.
 */
public class HeavyConvoyPatrol extends Patrol {
    private List<Ship> ships;
    private int escapedCount;
    private int destroyedCount;
    private int timer;
    private int sunkCount;

    public HeavyConvoyPatrol(SeaBattleScene game) {
        super(game);

        patrolNumber = 16;
        bonus = 30;

        initShips();
    }

    private void initShips() {
        ships = new ArrayList<>();
        Ship leader;

        // Two columns 90 apart in x, with two ships 30 apart in y in each. A leader at (500, 200)
        // gives (500, 200), (500, 230), (410, 200) and (410, 230).
        int[][] pos = {{0, 0}, {0, 30}, {-90, 0}, {-90, 30}};
        leader = ShipFactory.createSpawnShip(0, 360, 300, 400);
        // Big Liberty length with no added margin; the loop copies it onto every ship.
        leader.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_BIG));
        // Each convoy ship is placed relative to the leading ship.
        for (int[] p : pos) {
            Ship ship = createShip();
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            // The target and control point take the same offset as the start, so each ship keeps
            // its place relative to the leader at all three points.
            ship.setTargetX(leader.getTargetX() + p[0]);
            ship.setTargetY(leader.getTargetY() + p[1]);
            ship.setControlX(leader.getControlX() + p[0]);
            ship.setControlY(leader.getControlY() + p[1]);
            ship.setSize(leader.getSize());
            ships.add(ship);
        }
    }

    /**
     * Makes a big Liberty ship, passes Damage.HEAVY to setEscort and adds one unsunk, unspotted
     * target whose capacity comes from the type. The loop then replaces its position.
     */
    private Ship createShip() {
        Ship ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
        ship.setType(ShipType.LIBERTY_BIG);
        ship.setEscort(Damage.HEAVY);
        ship.setSize(ShipFactory.getShipLength(ship.getType()));

        Target t = new Target();
        t.setSunk(false);
        t.setSpotted(false);
        t.setCapacity(ShipFactory.getShipCapacity(ship.getType()));

        List<Target> targets = ship.getTargets();
        targets.add(t);

        return ship;
    }

    @Override
    public void a(float delta) {
        game.checkCollisions();
        game.updateShipVisibility();

        // Update the sea condition.
        if (timer > 650) {
            // The timer resets only after it passes 650, so the sea condition changes once every
            // 652 updates.
            timer = 0;
            game.cycleSeaCondition();
        } else {
            ++timer;
        }

        // Check for an all ships destroyed condition.
        if (isAllDestroyed()) {
            game.showInterstitialOnce();
            game.showLevelEnd(true);
        } else if (isFailed()) {
            // An escaped ship ends the patrol only when this update has not won it.
            state.addBonus(startBonus - state.getSubmarine().getBonus());
            game.showLevelEnd(false);
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void onShipEvent(Ship ship) {
        ++destroyedCount;
        ++sunkCount;
    }

    @Override
    public void onEvent(org.andengine.c.f.d event) {
        ++escapedCount;
    }

    public boolean isAllDestroyed() {
        // ships.size() is 4, so the fourth destruction wins.
        return destroyedCount >= ships.size();
    }

    public boolean isFailed() {
        return escapedCount > 0;
    }

    @Override
    public void showBriefing() {
        // The 8 torpedoes are loaded before the briefing text and before the ships are spawned.
        state.loadTorpedoes(8);
        game.showStartMessage(buildBriefing());
        game.centerSubmarine();

        for (Ship ship : ships)
            game.spawnEnemyShip(ship);
    }

    public String buildBriefing() {
        // The radiogram value is 1000 plus the epoch milliseconds modulo 9000; at 20000 ms that is
        // 1000 + 2000 = 3000.
        StringBuilder s = new StringBuilder();
        s
                .append(' ')
                .append("U-48 Patrol number: " + getPatrolNumber() + "\n")
                .append(' ')
                .append("15.12.1941")
                .append("    ")
                .append(" Radiogram: ").append("" + (1000L + new Date().getTime() % 9000L))
                .append("\n------------------------\n")
                .append("Patrol objective:\n\n")
                .append("Find and attack HX-163 convoy.");

        return s.toString();
    }
}
