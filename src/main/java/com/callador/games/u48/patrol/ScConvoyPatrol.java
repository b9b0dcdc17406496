/*
 * Forms a five-ship convoy of random Liberty ships around a leader that is never added to the
 * list, and spawns it once the briefing is shown. On each update it checks collisions, visibility,
 * the sea-condition timer and the outcome. The destruction and escape callbacks only raise
 * counters that the update method reads. Five destructions win, and one escape ends the patrol
 * unless the same update also reaches five.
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
 * Patrol 2: five random Liberty ships. Sinking all five wins, and any escaped ship loses.
 */
public class ScConvoyPatrol extends Patrol {
    private List<Ship> ships;
    private int escapedCount;
    private int destroyedCount;
    private int timer;

    public ScConvoyPatrol(SeaBattleScene game) {
        super(game);

        patrolNumber = 2;
        bonus = 30;

        initShips();
    }

    private void initShips() {
        ships = new ArrayList<>();
        Ship leader;

        int[][] pos = {{0, 0}, {-90, 0}, {-180, 0}, {-180, 40}, {-180, -40}};
        leader = ShipFactory.createSpawnShip(120, 360, 300, 400);
        // Every ship takes this medium Liberty size plus 30, whatever random type createShip gave
        // it.
        leader.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 30);
        // Each convoy ship is placed relative to the leading ship.
        for (int[] p : pos) {
            Ship ship = createShip();
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            // The target and control point get the same offset as the start, so the formation
            // keeps its shape at all three points.
            ship.setTargetX(leader.getTargetX() + p[0]);
            ship.setTargetY(leader.getTargetY() + p[1]);
            ship.setControlX(leader.getControlX() + p[0]);
            ship.setControlY(leader.getControlY() + p[1]);
            ship.setSize(leader.getSize());
            ships.add(ship);
        }
    }

    private Ship createShip() {
        Ship ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
        // The random type sets the target's capacity; the size set on the next line is later
        // replaced with the leader's size.
        ship.setType(ShipFactory.randomLibertyType());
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
        game.updateShipVisibility();

        // Update the sea condition.
        if (timer > 650) {
            // Resets only after the timer passes 650, so the sea condition changes on every 652nd
            // update.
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
        // Each call counts one destruction; the next update compares the total with ships.size().
        ++destroyedCount;
    }

    @Override
    public void onEvent(org.andengine.c.f.d event) {
        ++escapedCount;
    }

    public boolean isAllDestroyed() {
        // ships.size() is 5 here, so the fifth destruction wins.
        return destroyedCount >= ships.size();
    }

    public boolean isFailed() {
        return escapedCount > 0;
    }

    @Override
    public void showBriefing() {
        game.showStartMessage(buildBriefing());
        // Centres the submarine after the briefing text and before the convoy is spawned.
        game.centerSubmarine();

        for (Ship ship : ships)
            game.spawnEnemyShip(ship);
    }

    public String buildBriefing() {
        // The radiogram is 1000 plus the epoch milliseconds modulo 9000; at 45000 ms the remainder
        // is 0, so it reads 1000.
        StringBuilder s = new StringBuilder();
        s
                .append(' ')
                .append("U-48 Patrol number: " + getPatrolNumber() + "\n")
                .append(' ')
                .append("12.07.1940")
                .append("    ")
                .append(" Radiogram: ").append("" + (1000L + new Date().getTime() % 9000L))
                .append("\n------------------------\n")
                .append("Patrol objective:\n\n")
                .append("Patrol grid: 44,47\n")
                .append("Attack SC-2 convoy.");

        return s.toString();
    }
}
