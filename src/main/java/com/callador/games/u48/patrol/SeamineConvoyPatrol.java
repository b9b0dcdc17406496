package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Patrol 14: four medium-damaged big Liberty ships, fought with sea mines. The briefing grants
 * seamine equipment and sets 3 mines. Both are taken back, with 0 mines, when the patrol ends either
 * way.
 */
public class SeamineConvoyPatrol extends Patrol {
    private List<Ship> ships;
    private int escapedCount;
    private int destroyedCount;
    private int timer;
    private int sunkCount;

    public SeamineConvoyPatrol(SeaBattleScene game) {
        super(game);

        patrolNumber = 14;
        bonus = 30;

        initShips();
    }

    private void initShips() {
        ships = new ArrayList<>();
        Ship leader;

        int[][] pos = {{0, 0}, {-90, 0}, {-180, 0}, {-180, 40}};
        // The leader is only a reference point for the offsets. It is never added to ships or
        // spawned.
        leader = ShipFactory.createSpawnShip(120, 360, 300, 400);
        leader.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_BIG));
        // Each convoy ship is placed relative to the leading ship.
        for (int[] p : pos) {
            Ship ship = createShip();
            // Example: offset {-180, 40} puts a ship at leader x - 180 and leader y + 40, for both
            // position and target.
            ship.setX(leader.getX() + p[0]);
            ship.setY(leader.getY() + p[1]);
            ship.setTargetX(leader.getTargetX() + p[0]);
            ship.setTargetY(leader.getTargetY() + p[1]);
            ship.setControlX(leader.getControlX() + p[0]);
            ship.setControlY(leader.getControlY() + p[1]);
            // This replaces the size createShip set, so every ship has the leader's size.
            ship.setSize(leader.getSize());
            ships.add(ship);
        }
    }

    private Ship createShip() {
        Ship ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
        ship.setType(ShipType.LIBERTY_BIG);
        ship.setEscort(Damage.MEDIUM);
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

        // After the first sinking this moves the convoy once to x = 240 plus a random offset;
        // raising sunkCount past 1 keeps it from running again.
        if (sunkCount == 1) {
            int x = ShipFactory.randomInt(120) + 240;
            game.repositionShips(x, 0, ships, 15);
            ++sunkCount;
        }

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

            // Remove the seamines equipment.
            state.getSubmarine().getEquipment().remove(Equipment.SEAMINE);
            state.getSubmarine().setMines(0);
        } else if (isFailed()) {
            // An escaped ship ends the patrol only when this update has not won it.
            state.addBonus(startBonus - state.getSubmarine().getBonus());
            game.showLevelEnd(false);

            // Remove the seamines equipment.
            state.getSubmarine().getEquipment().remove(Equipment.SEAMINE);
            state.getSubmarine().setMines(0);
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
        // ships holds 4, so four sinkings win.
        return destroyedCount >= ships.size();
    }

    public boolean isFailed() {
        return escapedCount > 0;
    }

    @Override
    public void showBriefing() {
        // This is undone in update when the patrol ends, whether won or lost.
        state.getSubmarine().getEquipment().add(Equipment.SEAMINE);
        state.getSubmarine().setMines(3);

        game.updateMines();

        game.showStartMessage(buildBriefing());
        game.moveSubmarineTo(540, 240);
        game.showStartMessage(buildBriefing());

        for (Ship ship : ships)
            game.spawnEnemyShip(ship);
    }

    /**
     * The radiogram number is 1000 + (epoch millis mod 9000), always 1000..9999. A clock ending in
     * 12345 ms gives 1000 + 3345 = 4345.
     */
    public String buildBriefing() {
        StringBuilder s = new StringBuilder();
        s
                .append(' ')
                .append("U-48 Patrol number: " + getPatrolNumber() + "\n")
                .append(' ')
                .append("14.10.1941")
                .append("    ")
                .append(" Radiogram: ").append("" + (1000L + new Date().getTime() % 9000L))
                .append("\n------------------------\n")
                .append("Patrol objective:\n\n")
                .append("Patrol grid: 44,47\n")
                .append("Attack HX-151 convoy.");
        return s.toString();
    }
}
