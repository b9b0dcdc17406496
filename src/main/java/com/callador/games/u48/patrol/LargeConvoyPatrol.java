/*
 * Builds seventeen ships around one leader that is never spawned. Fourteen random Liberty ships
 * come from one offset table and three destroyers come from a second table placed ahead of them.
 * The briefing moves the submarine to a fixed point, spawns every ship and then sets bad weather.
 * This class has no sea-condition timer, so the weather set in the briefing is not cycled here.
 * The sinking and escape callbacks raise two counters, and each update ends the patrol through
 * showLevelEnd(true) once their sum reaches the list size or no torpedo is left.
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
 * Patrol 15: fourteen random Liberty ships and three destroyers in bad weather. There is no loss
 * outcome. The patrol ends as a win once escaped and sunk ships together reach the ship count, or
 * the torpedoes are gone.
 */
public class LargeConvoyPatrol extends Patrol {
    private List<Ship> ships;
    private int escapedCount;
    private int sunkCount;

    public LargeConvoyPatrol(SeaBattleScene game) {
        super(game);

        patrolNumber = 15;
        bonus = 50;

        initShips();
    }

    private void initShips() {
        ships = new ArrayList<>();
        Ship leader;

        // Fourteen Liberty offsets: one ship 90 ahead of the leader in x, then columns at x 0,
        // -90, -180 and -270 spread up to 60 either way in y.
        int[][] pos = {
                {90, 0},
                {0, 0},
                {0, -30},
                {0, 30},
                {-90, -60},
                {-90, -30},
                {-90, 30},
                {-90, 60},
                {-180, -60},
                {-180, -30},
                {-180, 0},
                {-180, 30},
                {-180, 60},
                {-270, 0}
        };
        // The three destroyers sit 180 and 270 ahead in x, and two of them are 60 to either side
        // in y.
        int[][] pos2 = {
                {180, -60},
                {180, 60},
                {270, 0}
        };
        leader = ShipFactory.createSpawnShip(0, 360, 300, 400);
        // This size, the big Liberty length plus 10, goes onto all seventeen ships, destroyers
        // included, because both loops copy it over what the create methods set.
        leader.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_BIG) + 10);
        // Each convoy ship is placed relative to the leading ship.
        for (int[] p : pos) {
            Ship ship = createShip();
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            ship.setTargetX(leader.getTargetX() + p[0]);
            ship.setTargetY(leader.getTargetY() + p[1]);
            ship.setControlX(leader.getControlX() + p[0]);
            ship.setControlY(leader.getControlY() + p[1]);
            ship.setSize(leader.getSize());
            ships.add(ship);
        }

        // Runs after the Liberty loop, so the destroyers are always the last three entries of
        // ships.
        for (int[] p : pos2) {
            Ship ship = createShip2();
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            ship.setTargetX(leader.getTargetX() + p[0]);
            ship.setTargetY(leader.getTargetY() + p[1]);
            ship.setControlX(leader.getControlX() + p[0]);
            ship.setControlY(leader.getControlY() + p[1]);
            ship.setSize(leader.getSize());
            ships.add(ship);
        }
    }

    private Ship createShip() {
        Ship ship = ShipFactory.createSpawnShip(30, 420, 300, 400);
        // The random type decides each target's capacity, so capacity can differ from ship to ship
        // even though size does not.
        ship.setType(ShipFactory.randomLibertyType());
        ship.setEscort(Damage.NONE);
        ship.setSize(ShipFactory.getShipLength(ship.getType()) + 10);

        Target t = new Target();
        t.setSunk(false);
        t.setSpotted(false);
        t.setCapacity(ShipFactory.getShipCapacity(ship.getType()));

        List<Target> targets = ship.getTargets();
        targets.add(t);

        return ship;
    }

    /**
     * Same steps as createShip, with a destroyer type and a size of its length plus 20 that the
     * loop then replaces with the leader's.
     */
    private Ship createShip2() {
        Ship ship = ShipFactory.createSpawnShip(0, 60, 300, 400);
        ship.setType(ShipFactory.destroyerType());
        ship.setEscort(Damage.NONE);
        ship.setSize(ShipFactory.getShipLength(ship.getType()) + 20);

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
        // Each call adds one to the count that isMissionOver compares with ships.size().
        ++sunkCount;
    }

    @Override
    public void onEvent(org.andengine.c.f.d event) {
        // An escaped ship counts toward the end the same as a sinking.
        ++escapedCount;
    }

    /**
     * Either condition alone ends the patrol. Escapes count toward the same total, so even
     * seventeen escapes end it through the win path.
     */
    public boolean isMissionOver() {
        // With 17 ships, 12 sinkings plus 5 escaped ships end the patrol, and so does a torpedo count of 0.
        return escapedCount + sunkCount >= ships.size() || state.getSubmarine().getTorpedoes() < 1;
    }

    @Override
    public void showBriefing() {
        game.showStartMessage(buildBriefing());
        // Places the submarine at the fixed point (540, 240) before the ships are spawned.
        game.moveSubmarineTo(540, 240);

        for (Ship ship : ships)
            game.spawnEnemyShip(ship);

        // Set after spawning, and nothing in this class changes the weather afterwards.
        game.setSeaCondition(Weather.BAD);
    }

    public String buildBriefing() {
        // The radiogram is 1000 plus the epoch milliseconds modulo 9000, a value from 1000 to
        // 9999; at 9500 ms it is 1000 + 500 = 1500.
        StringBuilder s = new StringBuilder();
        s
                .append(' ')
                .append("U-48 Patrol number: " + getPatrolNumber() + "\n")
                .append(' ')
                .append("21.11.1940")
                .append("    ")
                .append(" Radiogram: ").append("" + (1000L + new Date().getTime() % 9000L))
                .append("\n------------------------\n")
                .append("Large convoy has been detected!\n")
                .append("Patrol objective:\n\n")
                .append("Patrol grid: 41,44,47\n")
                .append("Attack HX-120 convoy.");

        return s.toString();
    }
}
