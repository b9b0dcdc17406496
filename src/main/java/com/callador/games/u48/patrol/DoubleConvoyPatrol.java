/*
 * Builds a four-ship convoy around a leader ship that is never added to the list, spawns it when
 * the briefing is shown, and on each update checks collisions, visibility, the sea-condition timer
 * and the counters. The destruction and escape callbacks only raise counters, and the update
 * method acts on them. Once four destructions are counted, the update method rebuilds the list
 * with the second convoy's spawn arguments and spawns those ships. Eight destructions across both
 * lists win, and a single escape ends the patrol unless the same update also reaches eight.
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
 * Patrol 3: two convoys of four medium Liberty ships, fought in turn. The second spawns once four
 * ships are destroyed, and eight destructions win. Any escaped ship loses.
 */
public class DoubleConvoyPatrol extends Patrol {
    /**
     * Holds only the current convoy; it is replaced when the second convoy is built, so it always
     * holds four ships.
     */
    private List<Ship> ships;
    private int escapedCount;
    private int destroyedCount;
    private int timer;
    /**
     * Set before initShips runs the second time, because initShips reads it to choose the spawn
     * arguments; it also stops the swap from happening twice.
     */
    private boolean secondConvoyActive;

    public DoubleConvoyPatrol(SeaBattleScene game) {
        super(game);

        patrolNumber = 3;
        bonus = 30;

        initShips();
    }

    private void initShips() {
        ships = new ArrayList<>();
        Ship leader;

        // Offsets from the leader in x and y. With the leader at (500, 200), the ships start at
        // (500, 200), (410, 200), (320, 200) and (320, 240).
        int[][] pos = {{0, 0}, {-90, 0}, {-180, 0}, {-180, 40}};

        if (secondConvoyActive)
            leader = ShipFactory.createSpawnShip(20, 120, 300, 400);
        else
            leader = ShipFactory.createSpawnShip(120, 360, 300, 400);

        // The leader's position, target, control point and size are only the base that every
        // convoy ship copies with its offset.
        leader.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 30);

        // Each convoy ship is placed relative to the leading ship.
        for (int[] p : pos) {
            Ship ship = createShip();
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            ship.setTargetX(leader.getTargetX() + p[0]);
            ship.setTargetY(leader.getTargetY() + p[1]);
            ship.setControlX(leader.getControlX() + p[0]);
            ship.setControlY(leader.getControlY() + p[1]);
            // Overwrites the size set in createShip, though both use the medium Liberty length
            // plus 30 here.
            ship.setSize(leader.getSize());
            ships.add(ship);
        }
    }

    private Ship createShip() {
        Ship ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
        ship.setType(ShipType.LIBERTY_MEDIUM);
        ship.setEscort(Damage.NONE);
        ship.setSize(ShipFactory.getShipLength(ship.getType()) + 30);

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

        if (destroyedCount >= 4 && !secondConvoyActive) {
            secondConvoyActive = true;
            initShips();
            // After initShips the first convoy's ships are no longer in the list, so only the new
            // four are spawned.
            for (Ship ship : ships)
                game.spawnEnemyShip(ship);
        }

        game.updateShipVisibility();

        // Update the sea condition.
        if (timer > 650) {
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
    }

    @Override
    public void onEvent(org.andengine.c.f.d event) {
        ++escapedCount;
    }

    /**
     * Uses the fixed total 8 rather than ships.size(), which is 4 for either convoy, because
     * destroyedCount is never reset between convoys.
     */
    public boolean isAllDestroyed() {
        return destroyedCount >= 8;
    }

    public boolean isFailed() {
        return escapedCount > 0;
    }

    @Override
    public void showBriefing() {
        game.showStartMessage(buildBriefing());
        game.centerSubmarine();

        for (Ship ship : ships)
            game.spawnEnemyShip(ship);
    }

    public String buildBriefing() {
        // The radiogram number is 1000 plus the epoch milliseconds modulo 9000, which gives 1000
        // to 9999; at 1234567 ms it is 1000 + 1567 = 2567.
        StringBuilder s = new StringBuilder();
        s
                .append(' ')
                .append("U-48 Patrol number: " + getPatrolNumber() + "\n")
                .append(' ')
                .append("20.08.1940")
                .append("    ")
                .append(" Radiogram: ").append("" + (1000L + new Date().getTime() % 9000L))
                .append("\n------------------------\n")
                .append("Patrol objective:\n\n")
                .append("Patrol grid: 44,47\n")
                .append("Attack SC-5 convoy.\n")
                .append("Patrol grid: 41,42\n")
                .append("Attack SC-7 convoy.");

        return s.toString();
    }
}
