/*
 * Builds twelve random Liberty ships around a leader that is never spawned. When the briefing is
 * shown, it centres the submarine, spawns every ship and sets the sea to Weather.STROM. This class
 * has no sea-condition timer, so only the briefing sets the weather. The sink and escape callbacks
 * raise two counters. Each update ends the patrol through its single showLevelEnd(true) call once
 * their sum reaches the list size or the torpedoes run out.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.model.Weather;
import com.callador.games.u48.logic.ShipFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Patrol 4: twelve random Liberty ships in a storm. There is no loss outcome. The patrol ends as a
 * win once escaped and sunk ships together reach 12, or the torpedoes are gone.
 */
public class StormConvoyPatrol extends Patrol {
    private List<Ship> ships;
    private int escapedCount;
    private int sunkCount;

    public StormConvoyPatrol(SeaBattleScene game) {
        super(game);

        patrolNumber = 4;
        bonus = 50;

        initShips();
    }

    private void initShips() {
        ships = new ArrayList<>();
        Ship leader;

        // Three columns of three at x 0, -90 and -180 with y of 0 and 30 either way, plus three
        // ships ahead at x 60 and 120, each 50 off in y.
        int[][] pos = {{0, 0},
                {0, -30},
                {0, 30},
                {-90, 0},
                {-90, -30},
                {-90, 30},
                {-180, 0},
                {-180, 30},
                {-180, -30},
                {60, -50},
                {60, 50},
                {120, 50}
        };
        leader = ShipFactory.createSpawnShip(120, 360, 300, 400);
        // All twelve ships end up with this medium Liberty size plus 30, because the loop copies
        // it over the size from each random type.
        leader.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 30);
        // Each convoy ship is placed relative to the leading ship.
        for (int[] p : pos) {
            Ship ship = createShip();
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            // Start, target and control point share one offset, which keeps each ship's place
            // relative to the leader at all three.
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
        // The random type decides capacity; the size taken from it is later replaced by the
        // caller.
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

        // Check whether the patrol is over.
        if (isMissionOver()) {
            game.showInterstitialOnce();
            game.showLevelEnd(true);
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void onShipEvent(Ship ship) {
        // Each sinking adds one to the sum that isMissionOver compares with ships.size(), which is
        // 12 here.
        ++sunkCount;
    }

    @Override
    public void onEvent(org.andengine.c.f.d event) {
        // An escaped ship counts toward the end the same as a sinking.
        ++escapedCount;
    }

    /**
     * The torpedo test ends the patrol as soon as fewer than one torpedo is left, even while ships
     * are still afloat.
     */
    public boolean isMissionOver() {
        // For example, 9 sinkings plus 3 escaped ships reach 12 and end the patrol.
        return escapedCount + sunkCount >= ships.size() || state.getSubmarine().getTorpedoes() < 1;
    }

    @Override
    public void showBriefing() {
        game.showStartMessage(buildBriefing());
        game.centerSubmarine();

        for (Ship ship : ships)
            game.spawnEnemyShip(ship);

        // Applied after spawning, and nothing in this class changes the weather later.
        game.setSeaCondition(Weather.STROM);
    }

    public String buildBriefing() {
        // The radiogram is 1000 plus the epoch milliseconds modulo 9000; at 100000 ms the
        // remainder is 1000, so it reads 2000.
        StringBuilder s = new StringBuilder();
        s
                .append(' ')
                .append("U-48 Patrol number: " + getPatrolNumber() + "\n")
                .append(' ')
                .append("29.10.1940")
                .append("    ")
                .append(" Radiogram: ").append("" + (1000L + new Date().getTime() % 9000L))
                .append("\n------------------------\n")
                .append("Large convoy has been detected!\n")
                .append("Patrol objective:\n\n")
                .append("Patrol grid: 44,47\n")
                .append("Attack HX-79 convoy.");

        return s.toString();
    }
}
